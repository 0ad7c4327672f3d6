/*
 * Finds a rectangular two-dimensional barcode in a binary BitMatrix and samples it into a module
 * grid. locate takes four corner points from RectangleDetector, counts colour changes along each
 * side with transitionsBetween, and treats the two sides with the fewest changes as the solid L
 * whose shared point is its vertex. The corner on neither side is pushed outward by
 * findAlignmentPoint or findAlignmentPointWithSizes before sampleGrid hands all four points to
 * GridSampler.
 */
package qr.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.BitMatrix;
import common.DetectorResult;
import common.GridSampler;
import support.MathUtils;
import support.RectangleDetector;

public final class MatrixLocator {

    /**
     * Sorts sides by ascending transition count; the subtraction cannot overflow because
     * transitionsBetween only yields non-negative counts.
     */
    private static final class TransitionComparator implements Serializable, Comparator {
        public int compareTransitions(Transition a, Transition b) {
            return a.getTransitions() - b.getTransitions();
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareTransitions((Transition) o1, (Transition) o2);
        }
    }

    private final BitMatrix image;
    /**
     * Supplies the four candidate corners that locate starts from, over the same image.
     */
    private final RectangleDetector finder;

    public MatrixLocator(BitMatrix image) {
        this.image = image;
        this.finder = new RectangleDetector(image);
    }

    // Estimates the fourth corner of a square symbol from both neighbouring sides and keeps the more consistent one.
    private ResultPoint findAlignmentPoint(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight, int modulesToBottomRight) {
        // Module size: the topLeft-topRight length divided by the module count, so 100 pixels over
        // 20 modules gives 5.
        float correctionToTopLeft = distance(topLeft, topRight) / (float) modulesToBottomRight;
        int distanceToBottomRight = distance(bottomLeft, bottomRight);
        // Unit direction from bottomLeft to bottomRight; a side that rounds to length 0 yields
        // infinite or NaN coordinates, which isInImage rejects.
        float cosToBottomRight = (bottomRight.getX() - bottomLeft.getX()) / distanceToBottomRight;
        float sinToBottomRight = (bottomRight.getY() - bottomLeft.getY()) / distanceToBottomRight;
        // Candidate c3 lies one module past bottomRight along that direction: with bottomLeft
        // (10,50), bottomRight (110,50) and correction 5 it is (115,50).
        ResultPoint c3 = new ResultPoint(bottomRight.getX() + cosToBottomRight * correctionToTopLeft, bottomRight.getY() + correctionToTopLeft * sinToBottomRight);

        float correctionTopRight = distance(topLeft, bottomLeft) / (float) modulesToBottomRight;
        int distanceToTopRight = distance(topRight, bottomRight);
        float cosToTopRight = (bottomRight.getX() - topRight.getX()) / distanceToTopRight;
        float sinToTopRight = (bottomRight.getY() - topRight.getY()) / distanceToTopRight;
        // Candidate c4 instead extends the topRight-bottomRight side by one module, sized from the
        // topLeft-bottomLeft length.
        ResultPoint c4 = new ResultPoint(bottomRight.getX() + cosToTopRight * correctionTopRight, bottomRight.getY() + correctionTopRight * sinToTopRight);

        // A single candidate inside the image wins outright; null means neither is inside, and
        // locate then keeps its own estimate.
        if (!isInImage(c3)) {
            if (isInImage(c4)) {
                return c4;
            }
            return null;
        }

        if (!isInImage(c4)) {
            return c3;
        }

        // Keeps the candidate whose transition counts from bottomLeft and from topRight differ
        // least, as the two sides of a square should match; ties go to c3.
        int deltaC3 = Math.abs(transitionsBetween(bottomLeft, c3).getTransitions() - transitionsBetween(topRight, c3).getTransitions());
        int deltaC4 = Math.abs(transitionsBetween(bottomLeft, c4).getTransitions() - transitionsBetween(topRight, c4).getTransitions());

        return deltaC3 <= deltaC4 ? c3 : c4;
    }

    // Same as findAlignmentPoint for rectangular symbols, comparing against the expected module counts of both sides.
    private ResultPoint findAlignmentPointWithSizes(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, ResultPoint bottomRight, int modulesToBottomLeft, int modulesToBottomRight) {
        // Each candidate uses its own expected count: c3 divides by modulesToBottomLeft, and c4
        // divides by modulesToBottomRight.
        float correctionBottomLeft = (float) distance(topLeft, topRight) / modulesToBottomLeft;
        int dist3 = distance(bottomLeft, bottomRight);
        float cos3 = (bottomRight.getX() - bottomLeft.getX()) / dist3;
        float sin3 = (bottomRight.getY() - bottomLeft.getY()) / dist3;
        ResultPoint c3 = new ResultPoint(bottomRight.getX() + cos3 * correctionBottomLeft, bottomRight.getY() + correctionBottomLeft * sin3);

        float correctionBottomRight = (float) distance(topLeft, bottomLeft) / modulesToBottomRight;
        int dist4 = distance(topRight, bottomRight);
        float cos4 = (bottomRight.getX() - topRight.getX()) / dist4;
        float sin4 = (bottomRight.getY() - topRight.getY()) / dist4;
        ResultPoint c4 = new ResultPoint(bottomRight.getX() + cos4 * correctionBottomRight, bottomRight.getY() + correctionBottomRight * sin4);

        if (!isInImage(c3)) {
            if (isInImage(c4)) {
                return c4;
            }
            return null;
        }

        if (!isInImage(c4)) {
            return c3;
        }

        // Each score sums the gaps between measured and expected counts, so expecting 14 and 32
        // but measuring 13 and 33 scores 2; the lower score wins, and ties go to c3.
        int bottomLeftDelta = Math.abs(modulesToBottomLeft - transitionsBetween(bottomLeft, c3).getTransitions()) + Math.abs(modulesToBottomRight - transitionsBetween(topRight, c3).getTransitions());
        int bottomRightDelta = Math.abs(modulesToBottomLeft - transitionsBetween(bottomLeft, c4).getTransitions()) + Math.abs(modulesToBottomRight - transitionsBetween(topRight, c4).getTransitions());

        return bottomLeftDelta <= bottomRightDelta ? c3 : c4;
    }

    private static int distance(ResultPoint a, ResultPoint b) {
        return MathUtils.round(ResultPoint.distance(a, b));
    }

    private static void incrementCount(Map<ResultPoint, Integer> table, ResultPoint key) {
        Integer value = table.get(key);
        table.put(key, value == null ? 1 : value + 1);
    }

    /**
     * Column 0 counts as inside but row 0 does not, because y must be strictly positive; the width
     * and height values themselves fall outside.
     */
    private boolean isInImage(ResultPoint pattern) {
        return pattern.getX() >= 0 && pattern.getX() < image.getWidth()
                && pattern.getY() > 0 && pattern.getY() < image.getHeight();
    }

    private static BitMatrix sampleGrid(BitMatrix image,
                                        ResultPoint topLeft,
                                        ResultPoint topRight,
                                        ResultPoint bottomRight,
                                        ResultPoint bottomLeft,
                                        int dimensionX,
                                        int dimensionY) {

        GridSampler transform =
                GridSampler.getInstance();
        // Destination corners sit half a module inside each edge of the dimensionX by dimensionY
        // grid; the image points follow in the order topLeft, bottomLeft, bottomRight, topRight.
        return transform.sampleGrid(image,
                dimensionX,
                dimensionY,
                0.5f,
                0.5f,
                dimensionX - 0.5f,
                0.5f,
                dimensionX - 0.5f,
                dimensionY - 0.5f,
                0.5f,
                dimensionY - 0.5f,
                topLeft.getX(),
                topLeft.getY(),
                bottomLeft.getX(),
                bottomLeft.getY(),
                bottomRight.getX(),
                bottomRight.getY(),
                topRight.getX(),
                topRight.getY());
    }

    // Counts black/white changes along the line between the two points (Bresenham walk).
    private Transition transitionsBetween(ResultPoint from, ResultPoint to) {
        // Endpoints are truncated to whole pixels, but the Transition keeps the original points,
        // which locate later uses as map keys.
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();


        // For steep lines x and y are swapped so the loop steps along the longer axis; every image
        // read swaps them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }


        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting at minus half of dx makes y advance once the accumulated dy passes the
        // midpoint.
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;


        // The start pixel's colour is the baseline, so the start pixel never adds a transition
        // itself.
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        // The loop stops when x reaches toX, so the end pixel is never read, and a walk of zero
        // length returns 0.
        for (int x = fromX, y = fromY; x != toX; x += xstep) {

            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            // Each change counts once, so a run of black, white, black, white yields 3.
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new Transition(from, to, transitions);
    }


    /**
     * Returns the sampled bits with the points ordered bottomRightCorner, bottomLeft,
     * bottomLeftCorner, topRightCorner; any failure, including NotFoundException, escapes
     * unchanged through sneakyThrow.
     */
    public DetectorResult locate() {
        try {
            // The sides tested below are AB, AC, BD and CD, so A and D, and likewise B and C, are
            // treated as opposite corners.
            ResultPoint[] info = finder.detect();
            ResultPoint pointA = info[0];
            ResultPoint pointB = info[1];
            ResultPoint pointC = info[2];
            ResultPoint pointD = info[3];


            List<Transition> transitions = new ArrayList<>(4);
            transitions.add(transitionsBetween(pointA, pointB));
            transitions.add(transitionsBetween(pointA, pointC));
            transitions.add(transitionsBetween(pointB, pointD));
            transitions.add(transitionsBetween(pointC, pointD));
            Collections.sort(transitions, new TransitionComparator());


            Transition lSideOne = transitions.get(0);
            Transition lSideTwo = transitions.get(1);

            // If the two smoothest sides share a point, that point gets count 2 and the other two
            // get 1, leaving three keys.
            Map<ResultPoint, Integer> pointCount = new HashMap<>();
            incrementCount(pointCount, lSideOne.getFrom());
            incrementCount(pointCount, lSideOne.getTo());
            incrementCount(pointCount, lSideTwo.getFrom());
            incrementCount(pointCount, lSideTwo.getTo());

            ResultPoint maybeTopLeft = null;
            ResultPoint bottomLeft = null;
            ResultPoint maybeBottomRight = null;
            // HashMap iteration order is unspecified, so which count-1 point lands in which
            // variable is arbitrary; orderBestPatterns fixes the order below.
            for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                ResultPoint item = entry.getKey();
                if (entry.getValue() == 2) {
                    bottomLeft = item;
                } else {

                    if (maybeTopLeft == null) {
                        maybeTopLeft = item;
                    } else {
                        maybeBottomRight = item;
                    }
                }
            }

            // Opposite sides such as AB and CD leave no count of 2, so bottomLeft stays null and
            // detection fails.
            if (maybeTopLeft == null || bottomLeft == null || maybeBottomRight == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint[] corners = {maybeTopLeft, bottomLeft, maybeBottomRight};
            // orderBestPatterns puts in the middle slot the point opposite the longest pairwise
            // distance, the vertex of the L, and orders the other two around it.
            ResultPoint.orderBestPatterns(corners);
            ResultPoint bottomLeftCorner = corners[0];
            bottomLeft = corners[1];
            ResultPoint bottomRightCorner = corners[2];


            // The fourth corner is whichever detected point is not a key, since it lies on neither
            // smooth side; pointD is the fallback.
            ResultPoint topRightCorner;
            if (!pointCount.containsKey(pointA)) {
                topRightCorner = pointA;
            } else if (!pointCount.containsKey(pointB)) {
                topRightCorner = pointB;
            } else if (!pointCount.containsKey(pointC)) {
                topRightCorner = pointC;
            } else {
                topRightCorner = pointD;
            }

            // Each count is rounded up to even and then raised by 2, so 17 becomes 20, and 18 also
            // becomes 20.
            int dimensionTop = transitionsBetween(bottomRightCorner, topRightCorner).getTransitions();
            int dimensionRight = transitionsBetween(bottomLeftCorner, topRightCorner).getTransitions();
            if ((dimensionTop & 0x01) == 1) {
                dimensionTop++;
            }
            dimensionTop += 2;
            if ((dimensionRight & 0x01) == 1) {
                dimensionRight++;
            }
            dimensionRight += 2;

            BitMatrix bits;
            ResultPoint correctedTopRightCorner;


            // Both sides of similar length: treat the symbol as square.
            if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {


                // The square case needs each side to be under 7/4 of the other: 20 and 14 pass (80
                // < 98, 56 < 140), but 26 and 14 fail.
                int swdim = dimensionRight;

                // The smaller count serves as the module count; the rotated arguments make
                // topRightCorner the corner extended past, along the sides from bottomRightCorner
                // and from bottomLeftCorner, and a null result keeps the estimate.
                correctedTopRightCorner = findAlignmentPoint(bottomLeft, bottomLeftCorner, bottomRightCorner, topRightCorner, Math.min(swdim, dimensionTop));
                if (correctedTopRightCorner != null) {
                    topRightCorner = correctedTopRightCorner;
                }
                // The size is re-measured from the corrected corner as the larger count plus 1,
                // rounded up to even, so 17 and 18 give 20.
                int dimension = Math.max(transitionsBetween(bottomRightCorner, topRightCorner).getTransitions(),
                        transitionsBetween(bottomLeftCorner, topRightCorner).getTransitions()) + 1;
                if ((dimension & 0x01) == 1) {
                    dimension++;
                }

                bits = sampleGrid(image, bottomRightCorner, bottomLeft, bottomLeftCorner, topRightCorner, dimension, dimension);

            } else {
                // The rectangular case passes the padded dimensionTop and dimensionRight as the
                // expected counts.
                correctedTopRightCorner = findAlignmentPointWithSizes(bottomLeft, bottomLeftCorner, bottomRightCorner, topRightCorner, dimensionTop, dimensionRight);
                if (correctedTopRightCorner != null) {
                    topRightCorner = correctedTopRightCorner;
                }

                // Re-measured counts are only rounded up to even, without the +2 used above, so 13
                // becomes 14.
                int dimensionCorrected = transitionsBetween(bottomRightCorner, topRightCorner).getTransitions();
                int dimensionLeft = transitionsBetween(bottomLeftCorner, topRightCorner).getTransitions();
                if ((dimensionCorrected & 0x01) == 1) {
                    dimensionCorrected++;
                }
                if ((dimensionLeft & 0x01) == 1) {
                    dimensionLeft++;
                }

                bits = sampleGrid(image, bottomRightCorner, bottomLeft, bottomLeftCorner, topRightCorner, dimensionCorrected, dimensionLeft);
            }

            return new DetectorResult(bits, new ResultPoint[]{bottomRightCorner, bottomLeft, bottomLeftCorner, topRightCorner});
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from detection without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown without a
        // throws clause; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Immutable record of one measured segment: its original endpoints and its colour-change
     * count.
     */
    private static final class Transition {
        private final ResultPoint from;
        private final ResultPoint to;
        private final int transitions;

        private Transition(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }

        ResultPoint getFrom() {
            return from;
        }

        ResultPoint getTo() {
            return to;
        }

        int getTransitions() {
            return transitions;
        }

        @Override
        public String toString() {
            return from + "/" + to + '/' + transitions;
        }
    }
}
