/*
 * Byte and hex helpers: reading and writing little-endian ints, encoding bytes as hex, and
 * decoding a hex string as UTF-8 text that falls back to the input when the result looks garbled.
 */
package com.galsaza.utils;

import java.util.regex.Pattern;

public final class HexUtils {
    public static int readLittleEndianInt(byte[] data) {
        // Reads bytes 4 to 7, not 0 to 3, so data needs at least 8 bytes. The masks drop each
        // shifted byte's sign extension, so bytes 01 02 00 00 at that spot give 1 + 512 = 513.
        return (data[4] & 255) + ((data[5] << 8) & 65280) + ((data[6] << 16) & 16711680) + ((data[7] << 24) & -16777216);
    }

    // Decodes a hex string as UTF-8; keeps the input when it is not hex or decodes to empty or garbled text.
    public static String decodeHexString(String src) {
        if (src.replaceAll("[a-f0-9A-F]", "").length() != 0) {
            return src;
        }
        // An odd-length input loses its last character. An empty input decodes to an empty string,
        // so src comes back unchanged.
        byte[] bytes = new byte[(src.length() / 2)];
        for (int i = 0; i < bytes.length; i++) {
            try {
                bytes[i] = (byte) (Integer.parseInt(src.substring(i * 2, (i * 2) + 2), 16) & 255);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            String decoded = new String(bytes, "utf-8");
            if (!(decoded.length() == 0 || isGarbled(decoded))) {
                return decoded;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return src;
    }

    // Text counts as garbled when more than 40% of its non-space, non-punctuation
    // characters are neither letters, digits nor CJK characters.
    private static boolean isGarbled(String text) {
        float i=0.0F;
        char[] chars = Pattern.compile("\\s*|\t*|\r*|\n*").matcher(text).replaceAll("").replaceAll("\\p{P}", "").trim().toCharArray();
        int j = chars.length;
        // If nothing is left after stripping, i / j is 0 / 0 = NaN, and NaN > .4 is false, so
        // empty text does not count as garbled. The limit is strict: 4 counted out of 10 gives
        // 0.4, which still passes.
        for (int k = 0; ; k++)
        {
            if (k >= chars.length)
            {
                float f=i / j;
                if (f > .4)
                {
                     return true;
                }
                else
                {
                     return false;
                }
            }
            char c = chars[k];
            if ((!Character.isLetterOrDigit(c)) && (!isChinese(c)))
            {
                i +=1.0F;
                System.out.print(c);
            }
        }

    }

    private static boolean isChinese(char c)
    {
        boolean k;
       Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
       // Along with CJK ideographs, the general punctuation, CJK symbols and halfwidth/fullwidth
       // blocks are also accepted, so such characters left after the \p{P} strip are not counted.
       if ((block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) || (block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
        || (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) || (block == Character.UnicodeBlock.GENERAL_PUNCTUATION)
        || (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) || (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS))
        {
         k = true;
       }
       else {
           k = false;
      }
       return k;
    }

    public static void writeLittleEndianInt(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value & 255);
        buffer[offset + 1] = (byte) ((65280 & value) >> 8);
        buffer[offset + 2] = (byte) ((16711680 & value) >> 16);
        // For negative values the arithmetic shift sign-extends, but the byte cast keeps only the
        // low 8 bits, so 513 still writes 01 02 00 00. Writing at offset 4 produces exactly what
        // readLittleEndianInt reads.
        buffer[offset + 3] = (byte) ((value & -16777216) >> 24);
    }

    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        if (data.length <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < data.length; i++) {
            String str = Integer.toHexString(data[i] & 255);
            // Pads one-digit values: 0x0A becomes "0a", and -1 masks to 255 and becomes "ff".
            if (str.length() < 2) {
                builder.append(0);
            }
            builder.append(str);
        }
        return builder.toString();
    }
}
