/*
 * Turns a string into an Aztec symbol scaled into a matrix of at least the requested size. encode
 * reads the character set, error-correction percentage and layer count from the hints, defaulting
 * to ISO-8859-1, 33 and 0. encodeBytes checks the format and converts the text to bytes for
 * Encoder.encode. renderMatrix then copies each module into a square block, centred by padding.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.nio.charset.Charset;
import java.util.Map;

import common.BitMatrix;
import encoder.AztecCode;
import encoder.Encoder;

/**
 * Encodes contents as an Aztec code and renders it into a bit matrix.
 */
public final class AztecWriter implements Writer {
  private static final Charset ISO_8859_1 = Charset.forName("ISO-8859-1");
  
  private static BitMatrix encodeBytes(String contents,
                                       BarcodeFormat format,
                                       int width,
                                       int height,
                                       Charset charset,
                                       int eccPercent,
                                       int layers) {
      if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }
      // Characters the charset cannot represent are replaced by String.getBytes rather than
      // rejected.
      byte[] payload = contents.getBytes(charset);
    AztecCode aztec = Encoder.encode(payload, eccPercent, layers);
    return renderMatrix(aztec, width, height);
  }

  private static BitMatrix renderMatrix(AztecCode aztec, int width, int height) {
    BitMatrix matrix = aztec.getMatrix();
    if (matrix == null) {
      throw new IllegalStateException();
    }

    int originalWidth = matrix.getWidth();
    int originalHeight = matrix.getHeight();
    // resize input matrix to fit requested width/height
    int outputWidth = Math.max(width, originalWidth);
    int outputHeight = Math.max(height, originalHeight);

    // Integer division keeps modules square and whole. For a 15x15 symbol in 100x80, scale is
    // min(6, 5) = 5, giving a 75x75 image with topPadding 2 and leftPadding 12; the odd leftover
    // pixel goes to the right or bottom edge.
    int scale = Math.min(outputWidth / originalWidth,
                         outputHeight / originalHeight);

    int topPadding = (outputHeight - (originalHeight * scale)) / 2;
    int leftPadding = (outputWidth - (originalWidth * scale)) / 2;
    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
      
    // Output coordinates advance by scale per input module, so each set module fills one
    // scale-by-scale block.
    for (int inputY = 0, outputY = topPadding; inputY < originalHeight; inputY++, outputY += scale) {
      for (int inputX = 0, outputX = leftPadding; inputX < originalWidth; inputX++, outputX += scale) {
        if (matrix.get(inputX, inputY)) {
          output.setRegion(outputX, outputY, scale, scale);
        }
      }
    }
    return output;
  }
  
  @Override
  public BitMatrix encode(String contents,
                                  BarcodeFormat format,
                                  int width,
                                  int height,
                                  Map<EncodeHintType, ?> hints) {
	  Charset charset = ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
        if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        // The hint is read through toString, and Charset.forName throws for an unknown or
        // malformed name.
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
        if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        // A value that is not a plain integer string makes parseInt throw NumberFormatException.
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
        if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeBytes(contents, format, width, height, charset, eccPercent, layers);
  }

}
