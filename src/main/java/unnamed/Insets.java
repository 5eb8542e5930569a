/*
 * Holds padding and margin per side in four-element arrays indexed by the side numbers. Lookups
 * made with rtl swap left and right.
 */
package unnamed;

/**
 * The padding and margin of a widget on each side, in pixels. Sides are 0 top, 1 left, 2 bottom
 * and 3 right; right to left swaps left and right.
 */
public final class Insets {

    private final int[] padding = new int[4];
    private final int[] margin = new int[4];

    public int getPadding(boolean rtl, int side) {
        return padding[side(rtl, side)];
    }

    public int getMargin(boolean rtl, int side) {
        return margin[side(rtl, side)];
    }

    public int getMarginSize(int side) {
        // Unlike getMargin, reads the side as given, with no right-to-left swap.
        return margin[side];
    }

    private static int side(boolean rtl, int side) {
        if (rtl && (side == 1 || side == 3)) {
            // Maps 1 to 3 and 3 to 1; top and bottom are unchanged.
            return 4 - side;
        }
        return side;
    }
}
