/*
 * Small string helpers. They cover Base64 decoding, blank checks and regex stripping. digestHex
 * hashes a string with MessageDigest, using the algorithm named in CryptoUtils, and renders the
 * digest through bytesToHex.
 */
package cn.jiguang.appinfo;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.regex.Pattern;

import cn.jiguang.device2.ByteUtils;

import obfuse.NPStringFog;

public class StringUtils2 {
   public static final String HEX_CHARS = ByteUtils.decode(new byte[]{});

   public static String decodeBase64(String s) {
      // The platform default charset is used both to encode the input and to build the result.
      return new String(Base64.decode(s.getBytes(), 2));
   }

   public static String bytesToHex(byte[] bytes) {
      if (bytes == null) {
         return NPStringFog.decode("");
      }
      // Each byte becomes two hex characters, so capacity is preset to twice the length.
      StringBuffer buffer = new StringBuffer(bytes.length * 2);
      for (byte b : bytes) {
         appendHexByte(buffer, b);
      }
      return buffer.toString();
   }

   private static void appendHexByte(StringBuffer buffer, byte b) {
      String chars = HEX_CHARS;
      // b >> 4 sign-extends negative bytes, but the mask keeps indices in 0..15. Byte 0xA7 (-89)
      // gives indices 10 and 7. HEX_CHARS needs at least 16 characters.
      buffer.append(chars.charAt(b >> 4 & 0xf));
      buffer.append(chars.charAt(b & 0xf));
   }

   public static String stripMatches(String s) {
      boolean blank = isBlank(s);
      String empty = NPStringFog.decode("");
      if (blank) {
         return empty;
      }
      return Pattern.compile(NPStringFog.decode("")).matcher(s).replaceAll(empty);
   }

   public static boolean isBlank(String s) {
      if (s == null) {
         return true;
      }
      if (s.length() == 0) {
         return true;
      }
      return s.trim().length() == 0;
   }

   public static String digestHex(String s) {
      // A null input or one equal to the decoded string returns null without hashing; a digest
      // failure also returns null.
      if (s != null && !NPStringFog.decode("").equals(s)) {
         try {
            MessageDigest digest = MessageDigest.getInstance(CryptoUtils.DIGEST_ALGORITHM);
            digest.update(s.getBytes());
            return bytesToHex(digest.digest());
         } catch (Throwable e) {
            return null;
         }
      }
      return null;
   }
}
