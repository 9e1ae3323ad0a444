/*
 * Builds a fixed String-to-Integer lookup table whose keys are held only in encoded form. At class
 * load the static block fills an int table first, then uses it while decoding each key with one of
 * three routines: Base64 with a repeating XOR key, DES with a key taken from a digest, or a cipher
 * whose algorithm and digest are both named by string. The constructor then inserts each decoded
 * key with a value from the int table, and several keys share one value. A decode that throws
 * leaves a null in the string table, which then becomes a null key in the map.
 */
package app.shaman.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class EncodedStringMap extends HashMap<String, Integer> {
    /**
     * Decoded keys, reached only through entries of constants. initStrings fills this array once,
     * and every constructor call reads it; any slot that is never assigned stays null.
     */
    private static String[] strings;
    /**
     * Integer table for array indices, the cipher mode, the DES key length and the map values.
     * Each entry is computed by bit arithmetic in initConstants.
     */
    private static int[] constants;

    static {
        // initConstants must run first, because initStrings, decodeXor and both decrypt routines
        // read constants. Reversing these two calls would throw NullPointerException during class
        // initialization.
        initConstants();
        initStrings();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    // Base64-decodes the data and XORs it with the repeating key.
    private static String decodeXor(String encodedData, String key) {
        // The Base64 bytes are turned back into UTF-8 text before the XOR, so the key is applied
        // per char, not per byte. Byte sequences that are not valid UTF-8 become replacement
        // characters before any XOR happens.
        String decodedData = new String(Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyLength = keyChars.length;
        // index walks the key and i walks the data. Both start at constants[0] and advance
        // together, and index % keyLength wraps the key so a short key repeats across longer data.
        int index = constants[0];
        char[] dataChars = decodedData.toCharArray();
        int length = dataChars.length;
        int i = constants[0];
        while (isLessThan(i, length)) {
            char c = dataChars[i];
            // Key positions repeat every keyLength chars. With a two-char key, for example,
            // consecutive data chars alternate between the two key chars, and applying the same
            // XOR again restores the original char.
            char encodedChar = (char) (c ^ keyChars[index % keyLength]);
            result.append(encodedChar);
            index++;
            i++;
            if (-(0x39 ^ 0x3d) >= 0) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    /**
     * Decrypts Base64 data with DES. The key string is hashed, Arrays.copyOf cuts or zero-pads the
     * digest to constants[10] bytes, and that array becomes the DES key. Any failure, such as an
     * unknown algorithm, a bad key length or bad padding, is printed and turns into a null result.
     */
    private static String decryptDes(String encodedData, String key) {
        try {
            byte[] hashedKey = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    constants[10]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(hashedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is passed as the Cipher opmode, so it decides whether this call
            // decrypts. decryptDigestCipher passes the same entry.
            cipher.init(constants[3], secretKeySpec);
            byte[] encodedBytes = Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptDes, but the whole digest is used as the key, and both the key algorithm
     * and the cipher are chosen by name. The digest length must therefore be one that the named
     * algorithm accepts, or init throws and the method returns null.
     */
    private static String decryptDigestCipher(String encodedData, String key) {
        try {
            byte[] hashedKey = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(hashedKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKeySpec);
            byte[] encodedBytes = Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        // Sized to hold index 47, the highest entry assigned below.
        constants = new int[47 + 1];
        constants[0] = (0x52 ^ 0x18) & ~(0xb ^ 0x41);
        constants[1] = ~0 & 0x7fffffff;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x49 ^ 0x59 ^ (0x1f ^ 0xb);
        constants[6] = -" ".length() & (~0 & 0x7ffffffe);
        constants[7] = 0x43 ^ 0xb ^ (0x26 ^ 0x6b);
        constants[8] = 0x2a ^ 0x1b ^ (0x3f ^ 8);
        constants[9] = 62 + 83 - 104 + 94 ^ 62 + 30 - -3 + 33;
        constants[10] = 0x88 ^ 0x80;
        constants[11] = ~0x307 & 0x1cff7;
        constants[12] = 150 + 5 - 73 + 83 ^ 131 + 149 - 141 + 33;
        constants[13] = ~0x4946 & 0x1cbfe;
        constants[14] = 3 ^ 0x5e ^ (0xf ^ 0x58);
        constants[15] = ~0x2900 & 0x98bf7f;
        constants[16] = 0x2c ^ 0x27;
        constants[17] = -(~0x1534 & 0x7db6) & (~0 & 0x98feff);
        constants[18] = 1 + 107 - 72 + 102 ^ 85 + 126 - 91 + 14;
        constants[19] = -(~0x5754 & 0x7f57) & (~0x100 & 0x98bf7f);
        constants[20] = 0x24 ^ 0x29;
        constants[21] = ~0x6800 & 0x98fe7c;
        constants[22] = 0x84 ^ 0x8a;
        constants[23] = -(~0x7220 & 0x7b3f) & (~0x2000 & 0x1afbe);
        constants[24] = 0xb ^ 0x6f ^ (0x2b ^ 0x40);
        constants[25] = 0xd ^ 0x6b ^ (0xd5 ^ 0xa3);
        constants[26] = 0xd4 ^ 0x92 ^ (0x3f ^ 0x68);
        constants[27] = 0x87 ^ 0xa4 ^ (0x82 ^ 0xb3);
        constants[28] = 0x88 ^ 0x9b;
        constants[29] = -(~0x6908 & 0x6bbb) & (~0x2001 & 0x1ebbb);
        constants[30] = 0xc7 ^ 0x9c ^ (0xfa ^ 0xb5);
        constants[31] = -(0x2a ^ 0x2c) & (~0x512 & 0x17fff);
        constants[32] = 0x87 ^ 0x98 ^ (0x99 ^ 0x93);
        constants[33] = ~0x2e & 0x1772e;
        constants[34] = 0x57 ^ 0x41;
        constants[35] = -(~0x2820 & 0x38ec) & (~0 & 0x17ffb);
        constants[36] = 0x55 ^ 0x42;
        constants[37] = -(112 + 135 - 245 + 145) & (~4 & 0x16bde);
        constants[38] = 0x6b ^ 0x73;
        constants[39] = 0x41 ^ 0xf ^ (0x39 ^ 0x6e);
        constants[40] = -(0xaf ^ 0x92) & (~0x6002 & 0x7f7e);
        constants[41] = 0x63 ^ 0x79;
        constants[42] = ~0x2417 & 0x27ff;
        constants[43] = 0x57 ^ 0x4c;
        constants[44] = ~0x404a & 0x44fa;
        constants[45] = 82 + 129 - 119 + 99 ^ 22 + 143 - 38 + 36;
        constants[46] = -(~0x202c & 0x6cae) & (~0x1006 & 0x5fa7);
        constants[47] = 0x27 ^ 0x3a;
    }

    private static void initStrings() {
        // The array length comes from constants[47]. Every constants value used below as a strings
        // index must stay under it; otherwise the assignment throws ArrayIndexOutOfBoundsException
        // and the class fails to initialize.
        strings = new String[constants[47] + "".length()];
        // Each slot gets one of the three decoders, and the choice of decoder and key is fixed per
        // slot. It must match how that entry was encoded, or the slot ends up with garbled text or
        // null.
        strings[constants[0]] = decryptDes(
                "",
                "");
        strings[constants[2]] = decodeXor(
                "",
                "");
        strings[constants[3]] = decryptDes(
                "",
                "");
        strings[constants[4]] = decodeXor(
                "",
                "");
        strings[constants[5]] = decryptDes(
                "",
                "");
        strings[constants[7]] = decryptDigestCipher(
                "",
                "");
        strings[constants[8]] = decryptDes(
                "",
                "");
        strings[constants[9]] = decryptDes(
                "",
                "");
        strings[constants[10]] = decryptDigestCipher(
                "",
                "");
        strings[constants[12]] = decryptDes(
                "",
                "");
        strings[constants[14]] = decodeXor(
                "",
                "");
        strings[constants[16]] = decryptDes(
                "",
                "");
        strings[constants[18]] = decryptDigestCipher(
                "",
                "");
        strings[constants[20]] = decodeXor(
                "",
                "");
        strings[constants[22]] = decryptDes(
                "",
                "");
        strings[constants[24]] = decryptDes(
                "",
                "");
        strings[constants[25]] = decodeXor(
                "",
                "");
        strings[constants[26]] = decodeXor(
                "",
                "");
        strings[constants[27]] = decodeXor(
                "",
                "");
        strings[constants[28]] = decryptDes(
                "",
                "");
        strings[constants[30]] = decodeXor(
                "",
                "");
        strings[constants[32]] = decryptDigestCipher(
                "",
                "");
        strings[constants[34]] = decryptDes(
                "",
                "");
        strings[constants[36]] = decryptDigestCipher(
                "",
                "");
        strings[constants[38]] = decryptDigestCipher(
                "",
                "");
        strings[constants[39]] = decryptDigestCipher(
                "",
                "");
        strings[constants[41]] = decryptDigestCipher(
                "",
                "");
        strings[constants[43]] = decryptDes(
                "",
                "");
        strings[constants[45]] = decodeXor(
                "",
                "");
    }

    /**
     * Every instance repeats the same puts, so every map starts with identical contents. Keys are
     * decoded strings and values come from constants; several keys share a value, for example
     * constants[23] for five keys. If two decoded keys are equal, or both are null, HashMap keeps
     * a single entry holding the later value.
     */
    EncodedStringMap() {
        this.put(strings[constants[0]],
                constants[1]);
        this.put(strings[constants[2]],
                constants[1]);
        this.put(strings[constants[3]],
                constants[1]);
        this.put(strings[constants[4]],
                constants[1]);
        this.put(strings[constants[5]],
                constants[6]);
        this.put(strings[constants[7]],
                constants[6]);
        this.put(strings[constants[8]],
                constants[6]);
        // constants[2] is used here as a value, while it also serves as a strings index for the
        // key put just before.
        this.put(strings[constants[9]],
                constants[2]);
        this.put(strings[constants[10]],
                constants[11]);
        this.put(strings[constants[12]],
                constants[13]);
        this.put(strings[constants[14]],
                constants[15]);
        this.put(strings[constants[16]],
                constants[17]);
        this.put(strings[constants[18]],
                constants[19]);
        this.put(strings[constants[20]],
                constants[21]);
        this.put(strings[constants[22]],
                constants[23]);
        this.put(strings[constants[24]],
                constants[23]);
        this.put(strings[constants[25]],
                constants[23]);
        this.put(strings[constants[26]],
                constants[23]);
        this.put(strings[constants[27]],
                constants[23]);
        this.put(strings[constants[28]],
                constants[29]);
        this.put(strings[constants[30]],
                constants[31]);
        this.put(strings[constants[32]],
                constants[33]);
        this.put(strings[constants[34]],
                constants[35]);
        this.put(strings[constants[36]],
                constants[37]);
        this.put(strings[constants[38]],
                constants[37]);
        this.put(strings[constants[39]],
                constants[40]);
        this.put(strings[constants[41]],
                constants[42]);
        this.put(strings[constants[43]],
                constants[44]);
        this.put(strings[constants[45]],
                constants[46]);
    }
}
