package com.brisania.fish.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Base64 with the standard alphabet, in the flags of Base64OutputStream (0x8 breaks lines at 76
 * characters). The decode table marks whitespace -5, the padding sign -1 and other bytes -9.
 */
public class Base64Codec {

    private static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.US_ASCII);
    /**
     * Indexed by a 7-bit byte value; decode masks each byte with 0x7F to stay inside it.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        Arrays.fill(DECODE_TABLE, (byte) -9);
        for (int i = 0; i < ALPHABET.length; i++) {
            // Inverse of ALPHABET: 'A' maps to 0 and '/' to 63.
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
        DECODE_TABLE[' '] = DECODE_TABLE['\t'] = DECODE_TABLE['\n'] = DECODE_TABLE['\r'] = -5;
        DECODE_TABLE['='] = -1;
    }

    /**
     * The same table whatever the flags.
     */
    public static byte[] getDecodeTable(int flags) {
        return DECODE_TABLE;
    }

    /**
     * Encodes count (1 to 3) bytes of source into the four bytes of target, padded with '='.
     */
    public static byte[] encodeChunk(byte[] target, byte[] source, int count, int flags) {
        // Missing bytes count as zero. Example: "Man" (0x4D 0x61 0x6E) gives 0x4D616E and the
        // chunk "TWFu".
        int bits = (source[0] & 0xFF) << 16 | (count > 1 ? (source[1] & 0xFF) << 8 : 0) | (count > 2 ? source[2] & 0xFF : 0);
        target[0] = ALPHABET[bits >>> 18];
        target[1] = ALPHABET[(bits >>> 12) & 0x3F];
        // One source byte gives two characters and "==", two give three characters and "=". 'M'
        // alone encodes as "TQ==".
        target[2] = count > 1 ? ALPHABET[(bits >>> 6) & 0x3F] : (byte) '=';
        target[3] = count > 2 ? ALPHABET[bits & 0x3F] : (byte) '=';
        return target;
    }

    /**
     * Decodes the four characters at source[offset] into target[targetOffset] and returns how many
     * bytes they hold (1 to 3).
     */
    public static int decode(byte[] source, int offset, byte[] target, int targetOffset, int flags) {
        int bits = 0;
        int chars = 0;
        // Stops at the first '=', so four bytes must be readable from offset unless padding comes
        // earlier.
        while (chars < 4 && source[offset + chars] != '=') {
            bits |= DECODE_TABLE[source[offset + chars] & 0x7F] << (18 - 6 * chars);
            chars++;
        }
        for (int i = 0; i < chars - 1; i++) {
            target[targetOffset + i] = (byte) (bits >>> (16 - 8 * i));
        }
        // Two characters give one byte, three give two and four give three. "TQ==" gives 1.
        return chars - 1;
    }

    public static String encode(byte[] data, int flags) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (Base64OutputStream encoder = new Base64OutputStream(out, flags | 0x1)) {
            encoder.write(data, 0, data.length);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new String(out.toByteArray(), StandardCharsets.US_ASCII);
    }
}
