package com.jaldalia.leplus.utils;

/**
 * Utilities for encoding and decoding the Base64 representation of binary data.
 */
public final class Base64 {

  private static final int BITS_PER_BYTE = 8;
  /**
   * -128 is 0x80 as an int, so this tests the top (sign) bit of a byte.
   */
  private static final int SIGN_BIT_MASK = -128;

  private static final int ALPHABET_SIZE = 64; // [A-Za-z0-9+/]

  private static final int BITS_PER_GROUP = 3 * BITS_PER_BYTE; // base64 input grouping

  private static final char PAD_CHAR = '=';
  private static final boolean URL_SAFE =false;

  private static final int DECODE_TABLE_SIZE = 128;
  /**
   * Covers ASCII only. isValidChar rejects chars of 128 and above before they index this table.
   */
  private static final byte[] DECODE_TABLE = new byte[DECODE_TABLE_SIZE];
  private static final char[] ENCODE_TABLE = new char[ALPHABET_SIZE];

  private static final int SIXTEEN_BIT = 16;
  private static final int CHARS_PER_QUAD = 4; // base64 characters per group
  static {
    // Set all entries as invalid
    for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
      // -1 marks a character that is not in the alphabet. Both '=' and whitespace keep this value,
      // so isValidChar fails on them.
      DECODE_TABLE[i] = (byte)-1;
    }
    // A..Z  => 0..25
    for (byte i = 'Z'; i >= 'A'; i--) {
      DECODE_TABLE[i] = (byte)(i - 'A');
    }
    // a..z  => 26..51
    for (byte i = 'z'; i >= 'a'; i--) {
      DECODE_TABLE[i] = (byte)(i - 'a' + 26);
    }
    // 0..9  => 52..61
    for (byte i = '9'; i >= '0'; i--) {
      DECODE_TABLE[i] = (byte)(i - '0' + 52);
    }

    DECODE_TABLE['+'] = 62;
    DECODE_TABLE['/'] = 63;

    // 0 .. 25 => A .. Z
    for (byte i = 0; i <= 25; i++) {
      ENCODE_TABLE[i] = (char)('A' + i);
    }
    // 26 .. 51 => a .. z
    for (byte i = 26, j = 0; i <= 51; i++, j++) {
      ENCODE_TABLE[i] = (char)('a' + j);
    }
    // 52 .. 61 => 0 .. 9
    for (byte i = 52, j = 0; i <= 61; i++, j++) {
      ENCODE_TABLE[i] = (char)('0' + j);
    }

    ENCODE_TABLE[62] = '+';
    ENCODE_TABLE[63] = '/';

  }

  /**
   * Remove whitespace from MIME containing encoded Base64 data, in place.
   *
   * @param data the char array of base64 data (with WS)
   * @return the number of characters left at the start of the array (without WS)
   */
  private static int stripWhitespace(char[] data) {

    int bytes = 0;

    if (data != null) {
      for (int i = 0, length = data.length; i < length; i++) {
        if (!isWhitespace(data[i])) {
          data[bytes++] = data[i];
        }
      }
    }

    return bytes;
  }
  /**
   * Encode a byte array into Base64 representation
   */
  public static String encode( byte[] octetString) {
    if (octetString == null) {
      return null;
    }

    // This is a bit count, not a byte count. It fits in an int only for arrays under 2^28 bytes.
    int bits24 = octetString.length * BITS_PER_BYTE;

    if (bits24 == 0) {
      return "";
    }

    // This is 0, 8 or 16, meaning zero, one or two bytes left after the full 3-byte groups.
    int remainderGroups = bits24 % BITS_PER_GROUP;
    int divisibleCutoff = bits24 - remainderGroups;

    // Four chars for every started 3-byte group. For example, 5 bytes is 40 bits: one full group
    // plus one partial group gives 8 chars.
    char out[] = new char[((divisibleCutoff / BITS_PER_GROUP) + (remainderGroups == 0 ? 0 : 1)) << 2];

    /** encode translation buffer */
    int lookUpIndex;
    /** first unencoded digit in chunk 1 */
    byte digit1;
    /** second unencoded digit in chunk 1 */
    byte digit2;
    /** third unencoded digit in chunk 1 */
    byte digit3;
    /** octet position */
    int i = 0;
    /** output position */
    int j = 0;

    while (i < divisibleCutoff / BITS_PER_BYTE) {
      digit1 = octetString[i++];
      digit2 = octetString[i++];
      digit3 = octetString[i++];

      // Java's >> sign-extends negative bytes, and the XOR clears the copied sign bits. For
      // example, byte 0xFF (-1) gives -1 ^ 0xc0, which truncates to 0x3F = 63.
      lookUpIndex = (digit1 & SIGN_BIT_MASK) == 0 ? (byte)(digit1 >> 2) : (byte)((digit1 >> 2) ^ 0xc0);
      // These are the top 4 bits of digit2, with the same sign correction. The next line does the
      // same for the top 2 bits of digit3.
      byte val2 = (digit2 & SIGN_BIT_MASK) == 0 ? (byte)(digit2 >> 4) : (byte)((digit2 >> 4) ^ 0xf0);
      byte val3 = (digit3 & SIGN_BIT_MASK) == 0 ? (byte)(digit3 >> 6) : (byte)((digit3 >> 6) ^ 0xfc);
      out[j++] = ENCODE_TABLE[lookUpIndex];
      // The low 2 bits of digit1 become the high bits of the second 6-bit char.
      lookUpIndex = digit1 & 0x03;
      lookUpIndex <<= 4;
      lookUpIndex |= val2 ;
      out[j++] = ENCODE_TABLE[lookUpIndex];
      lookUpIndex = digit2 & 0x0f;
      lookUpIndex <<= 2;
      lookUpIndex |= val3 ;
      out[j++] = ENCODE_TABLE[lookUpIndex];
      lookUpIndex = digit3 & 0x3f;
      out[j++] = ENCODE_TABLE[lookUpIndex];
    }

    // form integral number of 6-bit groups
    if (remainderGroups == 8) {
      digit1 = octetString[i];
      lookUpIndex = (digit1 & SIGN_BIT_MASK) == 0 ? (byte)(digit1 >> 2) : (byte)((digit1 >> 2) ^ 0xc0);
      out[j++] = ENCODE_TABLE[lookUpIndex];
      lookUpIndex = digit1 & 0x03;
      lookUpIndex <<= 4;
      out[j++] = ENCODE_TABLE[lookUpIndex];
      out[j++] = PAD_CHAR;
      out[j++] = PAD_CHAR;
    } else if (remainderGroups == 16) {
      digit1 = octetString[i];
      digit2 = octetString[i + 1];
      lookUpIndex = (digit1 & SIGN_BIT_MASK) == 0 ? (byte)(digit1 >> 2) : (byte)((digit1 >> 2) ^ 0xc0);
      byte val2 = (digit2 & SIGN_BIT_MASK) == 0 ? (byte)(digit2 >> 4) : (byte)((digit2 >> 4) ^ 0xf0);
      out[j++] = ENCODE_TABLE[lookUpIndex];
      lookUpIndex = digit1 & 0x03;
      lookUpIndex <<= 4;
      lookUpIndex |= val2 ;
      out[j++] = ENCODE_TABLE[lookUpIndex];
      lookUpIndex = digit2 & 0x0f;
      lookUpIndex <<= 2;
      out[j++] = ENCODE_TABLE[lookUpIndex];
      out[j++] = PAD_CHAR;
    }

    return new String(out);
  }

  /**
   * check base64 space.
   * @param octect  character
   * @return   true or false;
   */
  private static boolean isWhitespace(char octect) {
    // Only space, CR, LF and tab are skipped. Any other stray character makes decode return null.
    return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
  }

  /**
   * Decode a string of characters that represent a base64 value
   * @param base64Data the base64 string
   * @return a byte array of binary data, or null if the data is not valid base64
   */
  public static byte[] decode( String base64Data) {
    byte[] binaryData = null;
    if (base64Data != null) {
      // This works on a copy, so the in-place stripping leaves the String untouched.
      char[] buf = base64Data.toCharArray();
      int len = stripWhitespace(buf);
      if (len % CHARS_PER_QUAD != 0) {
        return binaryData;// should be divisible by four
      }

      int numberQuadruple = (len / CHARS_PER_QUAD);
      if (numberQuadruple == 0) {
        return new byte[0];
      }

      char c1;
      char c2;
      char c3;
      char c4;
      byte d3;
      byte d4;
      byte d1;
      byte d2;
      // Sized for three bytes per quad, and trimmed below when the last quad has padding.
      byte[] decodedData = new byte[numberQuadruple * 3];

      int pos = 0, xpos = 0;
      // Every quad except the last must be four alphabet chars. Padding is accepted only in the
      // last quad.
      for (int i = 0; i < numberQuadruple - 1; i++) {
        c1 = buf[pos++];
        if (!isValidChar(c1)) {
          return binaryData;
        }
        c2 = buf[pos++];
        if (!isValidChar(c2)) {
          return binaryData;
        }
        c3 = buf[pos++];
        if (!isValidChar(c3)) {
          return binaryData;
        }
        c4 = buf[pos++];
        if (!isValidChar(c4)) {
          return binaryData;
        }

        d1 = DECODE_TABLE[c1];
        d2 = DECODE_TABLE[c2];
        d3 = DECODE_TABLE[c3];
        d4 = DECODE_TABLE[c4];

        // Each d value is 0..63. The byte casts drop the bits shifted above 8.
        decodedData[xpos++] = (byte)((d1 << 2) | (d2 >> 4));
        decodedData[xpos++] =(byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
        decodedData[xpos++] = (byte)((d3 << 6) | d4);
      }

      // decode the last quadruple.
      c1 = buf[pos++];

      if (!isValidChar(c1)) {
        return binaryData;
      }
      c2 = buf[pos++];
      if (!isValidChar(c2)) {
        return binaryData;
      }
      d1 = DECODE_TABLE[c1];
      d2 = DECODE_TABLE[c2];
      c3 = buf[pos++];

      // A last quad with no padding yields a full 3 bytes.
      if (isValidChar(c3) && isValidChar(buf[pos])) {
        d3 = DECODE_TABLE[c3];
        d4 = DECODE_TABLE[buf[pos]];
        decodedData[xpos++] = (byte) ((d1 << 2) | (d2 >> 4));
        decodedData[xpos++] = (byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
        decodedData[xpos++] = (byte) ((d3 << 6) | d4);
        return decodedData;
      } else if (isPadding(c3) && isPadding(buf[pos])) {// '=='

        // With "==", the second char's low 4 bits carry no data and must be zero. Otherwise the
        // input is not a canonical encoding.
        if ((d2 & 0xf) != 0) {
          return binaryData; // last 4 bits should be 0
        }

        // For example, two quads ending in "==" give 6 - 2 = 4 bytes. At this point xpos equals
        // the count of bytes copied.
        byte[] tmp = new byte[numberQuadruple * 3 - 2];
        System.arraycopy(decodedData, 0, tmp, 0, numberQuadruple * 3 - 3);
        tmp[xpos] = (byte)((d1 << 2) | (d2 >> 4));
        binaryData = tmp;
      } else if (!isPadding(c3) && isPadding(buf[pos])) { // x='='

        d3 = DECODE_TABLE[c3];
        if ((d3 & 0x3) != 0) {
          return binaryData; // last 2 bits should be 0
        }

        byte[] tmp = new byte[numberQuadruple * 3 - 1];
        System.arraycopy(decodedData, 0, tmp, 0, numberQuadruple * 3 - 3);
        tmp[xpos++] =(byte) ((d1 << 2) | (d2 >> 4));
        tmp[xpos] =(byte) (((d2 & 0xf) << 4) | ((d3 >> 2) & 0xf));
        binaryData = tmp;
      }

    }

    return binaryData;
  }

  private static boolean isPadding(char octect) {

    return octect == PAD_CHAR;
  }

  /**
   *
   * @param octect character to check.
   * @return true or false
   */
  private static boolean isValidChar(char octect) {

    // Guards the 128-entry table against non-ASCII input.
    if (octect >= DECODE_TABLE_SIZE) {
      return false;
    }

    return DECODE_TABLE[octect] != -1;
  }

}
