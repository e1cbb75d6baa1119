package generators;

import android.content.Context;

import java.util.ArrayList;

/**
 * Writes a text in every font style: the Unicode styled alphabets (bold, script, fraktur, ...), the
 * enclosed and full-width letters, small capitals and three combining-line styles. Characters a
 * style has no glyph for stay as typed.
 */
public final class WordGenerator {
    /**
     * First code point of A, a and 0 in each styled alphabet; 0 where the style has no such glyphs.
     */
    private static final int[][] ALPHABETS = {
            {0x1D400, 0x1D41A, 0x1D7CE}, // bold
            {0x1D434, 0x1D44E, 0},       // italic
            {0x1D468, 0x1D482, 0x1D7CE}, // bold italic
            {0x1D49C, 0x1D4B6, 0},       // script
            {0x1D4D0, 0x1D4EA, 0x1D7CE}, // bold script
            {0x1D504, 0x1D51E, 0},       // fraktur
            {0x1D56C, 0x1D586, 0x1D7CE}, // bold fraktur
            {0x1D538, 0x1D552, 0x1D7D8}, // double-struck
            {0x1D5A0, 0x1D5BA, 0x1D7E2}, // sans-serif
            {0x1D5D4, 0x1D5EE, 0x1D7EC}, // sans-serif bold
            {0x1D608, 0x1D622, 0x1D7E2}, // sans-serif italic
            {0x1D63C, 0x1D656, 0x1D7EC}, // sans-serif bold italic
            {0x1D670, 0x1D68A, 0x1D7F6}, // monospace
            {0x24B6, 0x24D0, 0},         // circled
            {0x1F150, 0x1F150, 0},       // negative circled (capitals only)
            {0x1F130, 0x1F130, 0},       // squared (capitals only)
            {0x1F170, 0x1F170, 0},       // negative squared (capitals only)
            {0x249C, 0x249C, 0},         // parenthesized (small letters only)
            {0xFF21, 0xFF41, 0xFF10},    // full-width
    };
    /**
     * The styled alphabets leave gaps where an older letterlike symbol already stood: gap, symbol.
     */
    private static final int[] GAPS = {
            0x1D455, 0x210E,
            0x1D49D, 0x212C, 0x1D4A0, 0x2130, 0x1D4A1, 0x2131, 0x1D4A3, 0x210B, 0x1D4A4, 0x2110,
            0x1D4A7, 0x2112, 0x1D4A8, 0x2133, 0x1D4AD, 0x211B, 0x1D4BA, 0x212F, 0x1D4BC, 0x210A,
            0x1D4C4, 0x2134,
            0x1D506, 0x212D, 0x1D50B, 0x210C, 0x1D50C, 0x2111, 0x1D515, 0x211C, 0x1D51D, 0x2128,
            0x1D53A, 0x2102, 0x1D53F, 0x210D, 0x1D545, 0x2115, 0x1D547, 0x2119, 0x1D548, 0x211A,
            0x1D549, 0x211D, 0x1D551, 0x2124,
    };
    private static final String SMALL_CAPS = "\u1D00\u0299\u1D04\u1D05\u1D07\uA730\u0262\u029C\u026A\u1D0A\u1D0B\u029F\u1D0D\u0274\u1D0F\u1D18\u01EB\u0280\uA731\u1D1B\u1D1C\u1D20\u1D21x\u028F\u1D22";
    /** Strike-through, underline and slash, each put after every character. */
    private static final char[] MARKS = {'\u0336', '\u0332', '\u0338'};

    /**
     * The context is not used.
     */
    public WordGenerator(Context context) {
    }

    /**
     * Returns 23 strings in a fixed order: the 19 alphabets, small capitals, then the three marks.
     * Empty text gives 23 empty strings.
     */
    public ArrayList<String> generate(String text) {
        ArrayList<String> fonts = new ArrayList<>();
        for (int[] alphabet : ALPHABETS) {
            fonts.add(styled(text, alphabet));
        }
        StringBuilder smallCaps = new StringBuilder();
        for (char c : text.toCharArray()) {
            char lower = Character.toLowerCase(c);
            // Uppercase letters are lowered first, then the letter indexes the table, with a as 0
            // and z as 25. Other characters stay as typed.
            smallCaps.append(lower >= 'a' && lower <= 'z' ? SMALL_CAPS.charAt(lower - 'a') : c);
        }
        fonts.add(smallCaps.toString());
        for (char mark : MARKS) {
            StringBuilder marked = new StringBuilder();
            for (char c : text.toCharArray()) {
                // The mark follows every character, spaces included.
                marked.append(c).append(mark);
            }
            fonts.add(marked.toString());
        }
        return fonts;
    }

    private static String styled(String text, int[] alphabet) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            int cp = c;
            if (c >= 'A' && c <= 'Z') {
                // The letter's offset is added to the style's first code point: bold C is 0x1D400
                // + 2 = 0x1D402. Capital-only styles share one start, so lowercase letters map to
                // capitals too.
                cp = alphabet[0] + (c - 'A');
            } else if (c >= 'a' && c <= 'z') {
                cp = alphabet[1] + (c - 'a');
            } else if (c >= '0' && c <= '9' && alphabet[2] != 0) {
                // A 0 start leaves digits as typed.
                cp = alphabet[2] + (c - '0');
            }
            // Swaps a reserved gap for its older symbol. The symbols are below 0x1D400, so no
            // value is swapped twice.
            for (int i = 0; i < GAPS.length; i += 2) {
                if (GAPS[i] == cp) {
                    cp = GAPS[i + 1];
                }
            }
            // Each UTF-16 unit is handled alone. A surrogate pair passes through as its two
            // halves, which join again here.
            out.appendCodePoint(cp);
        }
        return out.toString();
    }
}
