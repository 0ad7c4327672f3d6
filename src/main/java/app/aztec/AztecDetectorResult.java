/*
 * Extends the detector result, which carries the bit matrix and result points, with three values
 * fixed at construction: whether the symbol is compact, its data block count and its layer count.
 * Each is read back unchanged through its getter.
 */
package app.aztec;

import com.google.zxing.ResultPoint;

import common.BitMatrix;
import common.DetectorResult;

/**
 * This class contains the result of detecting a barcode in a binary image
 */
public final class AztecDetectorResult extends DetectorResult {

  private final boolean compact;
  private final int nbDatablocks;
  private final int nbLayers;

  public AztecDetectorResult(BitMatrix bits,
                             ResultPoint[] resultPoints,
                             boolean compact,
                             int nbDatablocks,
                             int nbLayers) {
    // The superclass keeps the matrix and points, which getPoints returns.
    super(bits, resultPoints);
    this.compact = compact;
    this.nbDatablocks = nbDatablocks;
    this.nbLayers = nbLayers;
  }

  public int getNbDatablocks() {
    return nbDatablocks;
  }

  public int getNbLayers() {
    return nbLayers;
  }

  public boolean isCompact() {
    return compact;
  }

}
