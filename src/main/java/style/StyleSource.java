package style;

/**
 * The number styles: for each style an id (a number) and the glyphs of the digits 0 to 9.
 */
public final class StyleSource {
    /**
     * Code point of 0 and of 1 in each style; 2 to 9 follow 1.
     */
    private static final int[][] DIGITS = {
            {0x24EA, 0x2460},   // circled
            {0x24FF, 0x2776},   // negative circled
            {0x1F10B, 0x2780},  // circled sans-serif
            {0x1F10C, 0x278A},  // negative circled sans-serif
            {0x1D7CE, 0x1D7CF}, // bold
            {0x1D7D8, 0x1D7D9}, // double-struck
            {0x1D7E2, 0x1D7E3}, // sans-serif
            {0x1D7EC, 0x1D7ED}, // sans-serif bold
            {0x1D7F6, 0x1D7F7}, // monospace
            {0xFF10, 0xFF11},   // full-width
            {0x2080, 0x2081},   // subscript
            {0x1F100, 0x2488},  // with a full stop
            {0x1F101, 0x1F102}, // with a comma
    };
    private static final String SUPERSCRIPT = "\u2070\u00B9\u00B2\u00B3\u2074\u2075\u2076\u2077\u2078\u2079";

    /**
     * There are two rows beyond DIGITS: superscript at index DIGITS.length, then keycap. With 13
     * rows in DIGITS that gives 15 styles, with ids "1" to "15".
     */
    public static String[] NUMBER_STYLES = new String[DIGITS.length + 2];
    public static String[][] styles = new String[DIGITS.length + 2][10];

    static {
        for (int i = 0; i < styles.length; i++) {
            NUMBER_STYLES[i] = String.valueOf(i + 1);
            for (int d = 0; d < 10; d++) {
                if (i < DIGITS.length) {
                    // Zero has its own code point, and 1 to 9 run on from the second. For example,
                    // style index 1, digit 3 gives 0x2776 + 2 = 0x2778. toChars gives two chars
                    // for code points above 0xFFFF.
                    styles[i][d] = new String(Character.toChars(d == 0 ? DIGITS[i][0] : DIGITS[i][1] + d - 1));
                } else if (i == DIGITS.length) {
                    styles[i][d] = String.valueOf(SUPERSCRIPT.charAt(d));
                } else {
                    // Each keycap glyph is three chars: the digit and two marks.
                    styles[i][d] = d + "\uFE0F\u20E3"; // keycap
                }
            }
        }
    }
}
