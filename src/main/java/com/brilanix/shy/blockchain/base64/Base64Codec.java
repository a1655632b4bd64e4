/*
 * Converts between byte arrays and standard Base64 text using the A–Z, a–z, 0–9, '+', '/' alphabet
 * with '=' padding, through two lookup tables filled once in the static initializer. encode takes
 * the input in 3-byte groups, writing 4 characters per group and padding a final 1- or 2-byte
 * remainder. decode first removes whitespace from its char copy with stripWhitespace, then turns
 * each 4-character quad back into 3 bytes, treating only the last quad as possibly padded. Both
 * return null for null input, and decode also returns null for malformed text.
 */
package com.brilanix.shy.blockchain.base64;

/**
 *
 * 进行Base64编码与解码。
 *
 */
public final class Base64Codec {

    private static final int ALPHABET_SIZE = 64;

    private static final int BITS_PER_GROUP = 3 * 8;

    private static final int BITS_PER_BYTE = 8;

    private static final int HALF_GROUP_BITS = 16;

    private static final int CHARS_PER_QUAD = 4;

    private static final int ASCII_LIMIT = 0x80;

    private static char PAD = '=';

    private static final int SIGN = -128;

    /**
     * Maps an ASCII code to its 6-bit value; every entry left at -1, including '=', marks a
     * character outside the alphabet.
     */
    private static byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    private static char[] ENCODE_TABLE = new char[ALPHABET_SIZE];
    static {
        for (int i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; i <= 25; i++, j++) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; i <= 9; i++, j++) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD;
    }

    /**
     * The range is checked first so that characters at or above 0x80 are rejected without indexing
     * past the 128-entry table.
     */
    private static boolean isBase64Char(char ch) {
        return (ch < ASCII_LIMIT) && (DECODE_TABLE[ch] != -1);
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        int dataBits = data.length * BITS_PER_BYTE;
        if (dataBits == 0) {
            return "";
        }

        // For example, 4 bytes give 32 bits: ngroup is 1 and remainderBits is 8, so the output
        // holds 4 * 2 = 8 characters, the last two being pad.
        int remainderBits = dataBits % BITS_PER_GROUP;

        int ngroup = dataBits / BITS_PER_GROUP;
        int byteLength = remainderBits != 0
                ? CHARS_PER_QUAD * (ngroup + 1) : (CHARS_PER_QUAD * ngroup);
        char[] out = new char[byteLength];
        int encodeIndex = 0;
        int dataIndex = 0;
        byte b0, b1, b2, b1a, b2a, b2b, b1b;

        for (int group = 0; group < ngroup; group++) {
            b0 = data[dataIndex++];
            b1 = data[dataIndex++];
            b2 = data[dataIndex++];

            b1a = (byte) (b1 & 0x0f);
            b2a = (byte) (b0 & 0x03);

            // Java's >> keeps the sign, so for a negative byte the XOR clears the copied-in high
            // bits; for 0xFF, -1 >> 4 is -1, and XOR 0xf0 leaves 0x0F, the intended top nibble 15.
            b1b = ((b1 & 0x80) == 0) ? (byte) (b1 >> 4)
                    : (byte) ((b1 >> 4) ^ 0xf0);
            b2b = ((b2 & 0x80) == 0) ? (byte) (b2 >> 6)
                    : (byte) ((b2 >> 6) ^ 0xfc);

            // Worked case "Man" (77, 97, 110): 77 >> 2 = 19 'T'; (77 & 3) << 4 | 97 >> 4 = 22 'W';
            // (97 & 0xf) << 2 | 110 >> 6 = 5 'F'; 110 & 0x3f = 46 'u', giving "TWFu".
            out[encodeIndex++] = ENCODE_TABLE[((b0 & 0x80) == 0) ? (byte) (b0 >> 2)
                    : (byte) ((b0 >> 2) ^ 0xc0)];
            out[encodeIndex++] = ENCODE_TABLE[b2a << 4 | b1b];
            out[encodeIndex++] = ENCODE_TABLE[b1a << 2 | b2b];
            out[encodeIndex++] = ENCODE_TABLE[b2 & 0x3f];
        }

        // One leftover byte: two characters plus two pad characters
        if (remainderBits == (BITS_PER_BYTE)) {
            b0 = data[dataIndex++];
            b2a = (byte) (b0 & 0x03);
            out[encodeIndex++] = ENCODE_TABLE[((b0) & 0x80) == 0 ? (byte) (b0 >> 2)
                    : (byte) ((b0 >> 2) ^ 0xc0)];
            out[encodeIndex++] = ENCODE_TABLE[b2a << 4];
            // Both indices are evaluated left to right before the assignment, so the two remaining
            // slots each receive '='.
            out[encodeIndex++] = out[encodeIndex++] = PAD;
        } else if (remainderBits == HALF_GROUP_BITS) {
            // Two leftover bytes: three characters plus one pad character
            b0 = data[dataIndex++];
            b1 = data[dataIndex++];
            b1a = (byte) (b1 & 0x0f);
            b2a = (byte) (b0 & 0x03);
            b1b = ((b1) & 0x80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
            out[encodeIndex++] = ENCODE_TABLE[((b0) & 0x80) == 0 ? (byte) (b0 >> 2)
                    : (byte) ((b0 >> 2) ^ 0xc0)];
            out[encodeIndex++] = ENCODE_TABLE[(b2a << 4) | b1b];
            out[encodeIndex++] = ENCODE_TABLE[b1a << 2];
            out[encodeIndex++] = PAD;
        }

        return new String(out);
    }

    public static byte[] decode(String data) {

        if (data == null) {
            return null;
        }

        // Works on a copy so the caller's string is untouched; length then counts only the
        // non-whitespace chars at the front of buf.
        char[] buf = data.toCharArray();
        int length = stripWhitespace(buf);

        int chunkCount = length / CHARS_PER_QUAD;

        if (length % CHARS_PER_QUAD != 0) {
            return null;
        }
        if (chunkCount == 0) {
            return new byte[0];
        }

        byte[] raw = new byte[chunkCount * 3];

        int bufIndex = 0;
        int rawIndex = 0;

        byte b1, b2, b3, b4;
        char c1, c2, c3, c4;

        // Every quad except the last must be four alphabet characters, so '=' anywhere before the
        // final quad yields null.
        for (int i = 0; i < chunkCount - 1; i++) {
            c1 = buf[bufIndex++];
            if (!isBase64Char(c1)) {
                return null;
            }
            c2 = buf[bufIndex++];
            if (!isBase64Char(c2)) {
                return null;
            }
            c3 = buf[bufIndex++];
            if (!isBase64Char(c3)) {
                return null;
            }
            c4 = buf[bufIndex++];
            if (!isBase64Char(c4)) {
                return null;
            }

            b1 = DECODE_TABLE[c1];
            b2 = DECODE_TABLE[c2];
            b3 = DECODE_TABLE[c3];
            b4 = DECODE_TABLE[c4];
            // Repacks four 6-bit values a, b, c, d into the bytes a<<2|b>>4, (b&0xf)<<4|c>>2 and
            // c<<6|d; the casts drop bits above the low eight.
            raw[rawIndex++] = (byte) (b1 << 2 | b2 >> 4);
            raw[rawIndex++] = (byte) ((b2 & 0xf) << 4 | ((b3 >> 2) & 0xf));
            raw[rawIndex++] = (byte) (b3 << 6 | b4);
        }
        c1 = buf[bufIndex++];
        if (!isBase64Char(c1)) {
            return null;
        }
        c2 = buf[bufIndex++];
        if (!isBase64Char(c2)) {
            return null;
        }
        b1 = DECODE_TABLE[c1];
        b2 = DECODE_TABLE[c2];
        c3 = buf[bufIndex++];
        c4 = buf[bufIndex++];
        if (!isBase64Char(c3) || !isBase64Char(c4)) {
            // Only the forms xx== and xxx= are accepted as padding; any other non-alphabet mix in
            // the last quad is rejected.
            if (isPadChar(c3) && isPadChar(c4)) {

                // With one output byte, the low 4 bits of the second value are unused and must be
                // zero for the text to be accepted.
                if ((b2 & 0xf) != 0)
                    return null;

                byte[] tmp = new byte[chunkCount * 3 - 2];
                System.arraycopy(raw, 0, tmp, 0, chunkCount * 3 - 3);
                tmp[rawIndex++] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            } else if (isBase64Char(c3) && isPadChar(c4)) {

                b3 = DECODE_TABLE[c3];
                // Example "TWE=": T=19, W=22, E=4; E's low two bits are 0, and the bytes come out
                // as 76|1 = 77 'M' and 96|1 = 97 'a'.
                if ((b3 & 0x3) != 0) {
                    return null;
                }
                byte[] tmp = new byte[chunkCount * 3 - 1];
                System.arraycopy(raw, 0, tmp, 0, chunkCount * 3 - 3);
                tmp[rawIndex++] = (byte) (b1 << 2 | b2 >> 4);
                tmp[rawIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
                return tmp;
            } else {
                return null;
            }
        } else {

            b3 = DECODE_TABLE[c3];
            b4 = DECODE_TABLE[c4];
            raw[rawIndex++] = (byte) (b1 << 2 | b2 >> 4);
            raw[rawIndex++] = (byte) (((b2 & 0xf) << 4) | ((b3 >> 2) & 0xf));
            raw[rawIndex++] = (byte) (b4 | (b3 << 6));
            return raw;
        }
    }

    /**
     * Compacts in place by shifting kept chars left over the removed ones, and returns how many
     * remain; chars past that count are stale.
     */
    private static int stripWhitespace(char[] data) {

        if (data == null)
            return 0;

        int bytesCopied = 0;
        int length = data.length;
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(data[i])) {
                data[bytesCopied++] = data[i];
            }
        }
        return bytesCopied;
    }

    private static boolean isWhitespace(char ch) {
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }
}
