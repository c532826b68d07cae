/*
 * Creates and uses AES-GCM keys held in the Android Keystore under a caller-chosen alias.
 * generateCipher makes a key for the alias and returns a cipher already set up to encrypt. The
 * caller must keep the IV that cipher picks, because decryptIV later looks up the key by the same
 * alias and decrypts with that IV. Both methods log any exception and return null rather than
 * throw it.
 */
package com.evneno.reblasts.Util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class KeystoreHelper {

    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * Each call generates a new key under key_alias, which replaces any key the Keystore already
     * holds for that alias. Data encrypted under the earlier key can then no longer be decrypted.
     */
    public static Cipher generateCipher(String key_alias){

        try {
            final KeyGenerator keyGenerator;
            keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);

            KeyGenParameterSpec keyGenParameterSpec;

            keyGenParameterSpec = new KeyGenParameterSpec.Builder
                    (key_alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build();

            if (keyGenerator != null){
                keyGenerator.init(keyGenParameterSpec);
                SecretKey key = keyGenerator.generateKey();

                Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE);

                // No IV is passed, so the Keystore picks a random one. Read it with cipher.getIV()
                // after encrypting, since decryptIV needs the same bytes.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return cipher;
            }

        }catch (Exception e){
            // Any failure, such as an unknown provider or a keystore error, is only logged at
            // debug level, and null is returned, so callers must check for null.
            Log.d("Exception",e.toString());
        }
        return null;
    }

    public static byte[] decryptIV(byte[] iv, byte[] encryptedBytes, String key_alias){
        try {
            KeyStore keystore = KeyStore.getInstance(ANDROID_KEY_STORE);
            if (keystore != null){
                // The Keystore must be loaded before its entries can be read; the Android Keystore
                // takes no stream or password, hence null.
                keystore.load(null);

                // Entries have no password, so null protection is passed. If no key exists for the
                // alias, getEntry returns null and the next line throws, which ends in the catch
                // and a null result.
                KeyStore.SecretKeyEntry secretKeyEntry =
                        (KeyStore.SecretKeyEntry) keystore.getEntry(key_alias, null);
                final SecretKey key = secretKeyEntry.getSecretKey();

                final Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_GCM + "/"
                        + KeyProperties.ENCRYPTION_PADDING_NONE);

                // The 128-bit tag matches the default GCM tag length used when encrypting. A wrong
                // IV, key or tag makes doFinal throw, which again yields null.
                GCMParameterSpec spec = new GCMParameterSpec(128, iv);
                cipher.init(Cipher.DECRYPT_MODE, key,spec);

                return cipher.doFinal(encryptedBytes);
            }
        }
        catch (Exception e)
        {
            Log.d("Exception",e.toString());
        }

        return null;
    }

}
