/*
 * Encrypts and decrypts with a symmetric cipher and carries the ciphertext as Base64 text.
 * decryptString decodes Base64 and decrypts, using the key string as both key and IV, while
 * encryptToBase64 encrypts and encodes. Both paths go through crypt, which builds key bytes from
 * the key string and an IV spec from the iv string, then runs Cipher in the requested mode. The
 * algorithm, transformation and digest names are constants fixed when the class loads. crypt is
 * synchronized, so concurrent calls run one at a time.
 */
package cn.jiguang.appinfo;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.jiguang.device2.ByteUtils;
import cn.jiguang.log.Logger2;

import obfuse.NPStringFog;

public class CryptoUtils {

   public static final String KEY_ALGORITHM = ByteUtils.decode(new byte[]{});
   public static final String CIPHER_TRANSFORMATION = ByteUtils.decode(new byte[]{});
   public static final String DIGEST_ALGORITHM = ByteUtils.decode(new byte[]{});
   public static final String SALT = ByteUtils.decode(new byte[]{});

   /**
    * Looks up the public constructor matching parameterTypes and invokes it with args; reflection
    * failures propagate to the caller.
    */
   private static <T> T instantiate(Class<T> clazz, Object[] args, Class<?>[] parameterTypes) throws IllegalAccessException,
         InstantiationException, NoSuchMethodException, InvocationTargetException {
      return clazz.getConstructor(parameterTypes).newInstance(args);
   }

   public static String decryptString(String s, String key) {
      try {
         // If crypt returns null, new String(null) throws a NullPointerException, which is caught
         // here, so any failure ends as an empty string.
         return new String(decryptFromBase64(s, key, key));
      } catch (Throwable e) {
         Logger2.error("", NPStringFog.decode(""));
         return "";
      }
   }

   public static String encryptToBase64(byte[] data, String key, String iv) {
      // Flag 2 is Base64.NO_WRAP, so the output carries no line breaks.
      return Base64.encodeToString(crypt(data, key, iv, true), 2);
   }

   private static IvParameterSpec createIv(byte[] ivBytes) {
      try {
         Object[] args = {ivBytes};
         // Any failure here returns null, and crypt then passes that null IV to cipher.init.
         return instantiate(IvParameterSpec.class, args, new Class[]{byte[].class});
      } catch (Throwable e) {
         return null;
      }
   }

   public static byte[] decryptFromBase64(String s, String key, String iv) {
      // Decodes with NO_WRAP; malformed Base64 throws IllegalArgumentException here, which this
      // method does not catch.
      return crypt(Base64.decode(s, 2), key, iv, false);
   }

   // Encrypts when encrypt is true, decrypts otherwise; returns null on any failure.
   public static synchronized byte[] crypt(byte[] data, String key, String iv, boolean encrypt) {
      // Only a null key is checked up front; a null iv throws at getBytes, and the catch turns
      // that into null.
      if (key == null) {
         return null;
      }
      try {
         byte[] keyBytes = buildKeyBytes(key, NPStringFog.decode(""));
         SecretKeySpec keySpec = new SecretKeySpec(keyBytes, KEY_ALGORITHM);
         IvParameterSpec ivSpec = createIv(iv.getBytes(NPStringFog.decode("")));
         Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
         // 1 and 2 are Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
         cipher.init(encrypt ? 1 : 2, keySpec, ivSpec);
         return cipher.doFinal(data);
      } catch (Throwable e) {
         return null;
      }
   }

   // Joins the encoded bytes of both halves of the string into an array sized by the string length.
   private static byte[] buildKeyBytes(String s, String charsetName) throws UnsupportedEncodingException {
      // The array is sized by character count, not byte count. When each character encodes to one
      // byte, "abcd" splits into "ab" and "cd" and fills all 4 slots. If encoding yields more
      // bytes than characters, the second copy throws, and crypt returns null.
      byte[] result = new byte[s.length()];
      byte[] firstHalf = s.substring(0, s.length() / 2).getBytes(charsetName);
      byte[] secondHalf = s.substring(s.length() / 2).getBytes(charsetName);
      System.arraycopy(firstHalf, 0, result, 0, firstHalf.length);
      System.arraycopy(secondHalf, 0, result, firstHalf.length, secondHalf.length);
      return result;
   }
}
