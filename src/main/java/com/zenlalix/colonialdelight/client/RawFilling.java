package com.zenlalix.colonialdelight.client;

/**
 * Picks, for each cell of a 10 by 10 raw filling, which texel of the template to draw it with.
 */
public final class RawFilling {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private RawFilling() {
    }

    public enum Style {
        PLAIN,
        CRUSTED,
        KERNELS,
        LID
    }

    /**
     * The lid pattern, one string per row: 'L' pastry, 'M' fleck, 'V' vent, anything else batter.
     */
    private static final String[] LID_CELLS = {
        "L.L.L.L.L.",
        ".V......VL",
        "L.V....V..",
        "...M..M..L",
        "L.........",
        ".........L",
        "L..M..M...",
        "..V....V.L",
        "LV......V.",
        ".L.L.L.L.L"
    };

    /**
     * The texel arrays are returned directly by texel(), so callers must not write into them.
     */
    private static final int[] VENT = {4, 6};

    private static final int[] FLECK = {7, 6};

    private static final int[] PASTRY_LIT = {4, 7};

    private static final int[] BATTER = {3, 8};
    private static final int[] LIT = {4, 7};

    private static final int[] KERNEL = {4, 6};

    /** Cells drawn with the lit batter texel. */
    private static final int[][] SHEEN_CELLS = {
        {1, 4}, {3, 4}, {2, 5}, {1, 6}, {4, 6}
    };

    /** Cells drawn as kernels in the KERNELS style. */
    private static final int[][] KERNEL_CELLS = {
        {6, 0}, {1, 1}, {8, 1}, {4, 2}, {7, 3}, {0, 4},
        {6, 5}, {9, 5}, {2, 7}, {7, 7}, {4, 8}, {9, 8},
        {1, 9}, {6, 9}
    };

    /**
     * The template texel for cell ({@code i}, {@code j}) of a filling in the given style.
     */
    public static int[] texel(Style style, int i, int j) {
        // i is the column and j the row, each from 0 to 9. LID indexes the strings with them and
        // throws outside that range.
        if (style == Style.KERNELS) {
            for (int[] c : KERNEL_CELLS) {
                if (c[0] == i && c[1] == j) {
                    return KERNEL;
                }
            }
            return isSheen(i, j) ? LIT : BATTER;
        }
        if (style == Style.LID) {
            char at = LID_CELLS[j].charAt(i);
            return at == 'L' ? PASTRY_LIT
                : at == 'M' ? FLECK
                : at == 'V' ? VENT
                : BATTER;
        }
        // A crusted filling keeps a batter patch with sheen in its middle rows.
        if (style == Style.CRUSTED && i >= 1 && i <= 4 && j >= 4 && j <= 6) {
            return isSheen(i, j) ? LIT : BATTER;
        }
        // Example: rows 0–3 give band 0, rows 4–6 band 1, rows 7–9 band 2. Columns map to texel x
        // 3 through 12.
        int band = j * 3 / 10;
        // Three bands down the filling; a crusted filling draws its first band from row 8.
        return new int[]{3 + i, style == Style.CRUSTED && band == 0 ? 8 : 6 + band};
    }

    private static boolean isSheen(int i, int j) {
        for (int[] c : SHEEN_CELLS) {
            if (c[0] == i && c[1] == j) {
                return true;
            }
        }
        return false;
    }
}
