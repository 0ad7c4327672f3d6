package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

import common.DecoderResult;
import decoder.Decoder;
import detector.Detector;

/**
 * This implementation can detect and decode Aztec codes in an image.
 */
public final class AztecReader implements Reader {

  /**
   * Locates and decodes an Aztec code in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if an Aztec code cannot be found
   * @throws FormatException if an Aztec code cannot be decoded
   */
  @Override
    public Result decode(BinaryBitmap image, Map hints)
      throws NotFoundException, FormatException {

    // Each stays null until an attempt assigns it; the retry depends on decoderResult, and the
    // saved exceptions pick which error is thrown.
    AztecDetectorResult detectorResult = null;
    DecoderResult decoderResult = null;
    ResultPoint[] points = null;
    NotFoundException notFoundException = null;
    FormatException formatException = null;

    // One detector serves both attempts, so the retry works on the same image.
    Detector detector = new Detector(image.a());
    try {
      // 1. First attempt with the detection flag off.
      detectorResult = detector.detect(false);
      points = detectorResult.getPoints();
      decoderResult = new Decoder().decode(detectorResult);
    } catch (NotFoundException e) {
      notFoundException = e;
    } catch (FormatException e) {
      formatException = e;
    }

    // The second pass runs only when the first gave no decoded result, whether detection or
    // decoding failed.
    if (decoderResult == null) {
      try {
        // 2. Retry with the detection flag on; on failure report the first error.
        detectorResult = detector.detect(true);
        points = detectorResult.getPoints();
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // An error from the first attempt outranks one from the retry; the retry's own error is
        // thrown only when none was saved.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    } 

    if (hints != null) {
        android.support.v4.media.session.b_2.a(hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK));
    }
    Result result = new Result(decoderResult.getText(),
        decoderResult.getRawBytes(),
        decoderResult.getNumBits(),
        points,
        BarcodeFormat.AZTEC,
        System.currentTimeMillis());
    
    List<byte[]> byteSegments = decoderResult.getByteSegments();
    // Metadata entries are added only for values the decoder supplied.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

}
