/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using a fixed key string
 * and IV. Encryption output is Base64-encoded and then URL-encoded. Decryption undoes these steps
 * in reverse order, so the two methods round-trip each other. main runs one such round trip and
 * prints both results.
 */
package com.velralio.taoflight.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtils
{
  private static final String IV = "";
  private static final String SECRET = "";

  public static void main(String[] args)
    throws Exception
  {
    String memberId = "";
    String enMemberId = encrtpy(memberId);
    System.out.println(enMemberId);
    String deMemberId = decrypt(enMemberId);
    System.out.println(deMemberId);
  }

  public static String decrypt(String decryptSrc)
    throws Exception
  {
    // URL-decodes first, because encrtpy URL-encodes the Base64 text last.
    String decoded = URLDecoder.decode(decryptSrc, "UTF-8");
    DESKeySpec keySpec = new DESKeySpec("".substring(0, 8).getBytes("UTF-8"));
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    SecretKey secretKey = keyFactory.generateSecret(keySpec);
    Cipher.getInstance("DES/CBC/PKCS5Padding");
    IvParameterSpec ivSpec = new IvParameterSpec("".getBytes("UTF-8"));
    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
    // Mode 2 is Cipher.DECRYPT_MODE; encrtpy uses 1, Cipher.ENCRYPT_MODE.
    cipher.init(2, secretKey, ivSpec);
    // The plaintext bytes are decoded with the platform default charset, while encrtpy encodes
    // them as UTF-8.
    return new String(cipher.doFinal(Base64.decode(decoded)));
  }

  public static String encrtpy(String encrtpySrc)
    throws Exception
  {
    DESKeySpec keySpec = new DESKeySpec("".substring(0, 8).getBytes("UTF-8"));
    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    SecretKey secretKey = keyFactory.generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
    IvParameterSpec ivSpec = new IvParameterSpec("".getBytes("UTF-8"));
    cipher.init(1, secretKey, ivSpec);
    byte[] bytes = cipher.doFinal(encrtpySrc.getBytes("UTF-8"));
    return URLEncoder.encode(Base64.encode(bytes), "UTF-8");
  }
}
