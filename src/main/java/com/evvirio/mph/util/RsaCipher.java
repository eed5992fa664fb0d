/*
 * Encrypts and decrypts UTF-8 text with RSA and PKCS#1 v1.5 padding, splitting the data into
 * key-sized blocks and carrying the ciphertext as Base64. Keys arrive as Base64 strings, which the
 * parse methods decode as X.509 public or PKCS#8 private key bytes. Each call re-initialises one
 * shared Cipher object, so both operations are synchronized.
 */
package com.evvirio.mph.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    private Cipher cipher;
    public static RsaCipher instance;
    /**
     * 117 is the most one block of a 1024-bit key can carry under PKCS#1 v1.5 padding (128 bytes
     * less 11 for padding), and 128 is that key's output block size; keys of another size do not
     * fit these limits.
     */
    private final int encryptBlockSize = 117;
    private final int decryptBlockSize = 128;

    public RsaCipher() {
        try {
            // If this transformation is unavailable the exception is only logged and cipher stays
            // null, so encrypt then returns null and decrypt throws.
            cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        }  catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the shared instance on the first call and returns that same instance after that.
     */
    public static RsaCipher getInstance() {
        if (instance == null)
            instance = new RsaCipher();
        return instance;
    }

    public synchronized String encrypt(String publicKey, String plainString) {
        try {
            byte[] plainBytes = plainString.getBytes("utf8");
            int inputLen = plainBytes.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            cipher.init(Cipher.ENCRYPT_MODE, parsePublicKey(publicKey));
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // Each pass encrypts at most 117 bytes; a 300-byte input is split into 117, 117 and 66
            // bytes, giving three 128-byte blocks, 384 bytes in all. Empty input skips the loop
            // and yields an empty encoding.
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > encryptBlockSize) {
                    cache = cipher.doFinal(plainBytes, offSet, encryptBlockSize);
                } else {
                    cache = cipher.doFinal(plainBytes, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                offSet = encryptBlockSize * (++i);
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            // Base64.DEFAULT wraps long output into lines and ends it with a newline.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was logged, so callers get null instead of an error.
        return null;
    }

    /**
     * Decodes the Base64 text and builds an RSA public key from its X.509 bytes; malformed bytes
     * raise InvalidKeySpecException.
     */
    public PublicKey parsePublicKey(String publicKeyBase64)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] publicKeyByte = Base64.decode(publicKeyBase64, Base64.DEFAULT);
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKeyByte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pKey = keyFactory.generatePublic(x509);
        return pKey;
    }

    public synchronized String decrypt(String privateKey, String cipherText)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException {
        // Unlike encrypt, key, Base64 and padding errors here propagate to the caller.
        cipher.init(Cipher.DECRYPT_MODE, parsePrivateKey(privateKey));
        byte[] encryptedData = Base64.decode(cipherText, Base64.DEFAULT);
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // Ciphertext is read in 128-byte blocks; a 384-byte input decrypts as three blocks whose
        // plaintexts are joined in order.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > decryptBlockSize) {
                cache = cipher.doFinal(encryptedData, offSet, decryptBlockSize);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            offSet = decryptBlockSize * (++i);
        }
        byte[] plain = out.toByteArray();
        out.close();
        return new String(plain, "utf8");
    }

    /**
     * Same as parsePublicKey, but reads PKCS#8-encoded private key bytes.
     */
    public PrivateKey parsePrivateKey(String privateKeyBase64)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] privateKeyByte = Base64.decode(privateKeyBase64, Base64.DEFAULT);
        PKCS8EncodedKeySpec x509 = new PKCS8EncodedKeySpec(privateKeyByte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey pKey = keyFactory.generatePrivate(x509);
        return pKey;
    }
}
