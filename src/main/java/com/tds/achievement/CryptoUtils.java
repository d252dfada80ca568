package com.tds.achievement;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import sdk.common.core.log.SdkLogger;

/**
 * AES/CBC encryption of cache contents with one key under KEY_ALIAS. From API 23 the key lives in
 * AndroidKeyStore. Below that, or where the system has no AndroidKeyStore, it is a software key
 * kept in a keystore file under files/crypto.
 */
public class CryptoUtils {
    private static final String TAG = CryptoUtils.class.getSimpleName();
    public static final String KEY_ALIAS = "default_secretkey_name";
    public static final String CRYPTO_DIR = "crypto";
    private KeyStore keyStore;

    private static final SdkLogger logger = SdkLogger.get("achievement_log");


    private CryptoUtils(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    /**
     * Returns null if loading the keystore or creating the key fails, and the error is only
     * logged. Synchronized so two stores built at once do not both generate and save a key.
     */
    public synchronized static CryptoUtils create(Context context) {
        File dir = new File(context.getFilesDir(), CRYPTO_DIR);
        try {
            KeyStore keyStore = loadKeyStore(dir);
            ensureKey(keyStore, dir);
            return new CryptoUtils(keyStore);
        } catch (Exception e) {
            logger.error(TAG, e);
        }
        return null;
    }

    private static boolean hasAndroidKeyStore() {
        return Build.VERSION.SDK_INT >= 23 && Security.getProvider("AndroidKeyStore") != null;
    }

    private static void ensureKey(KeyStore keyStore, File keyStoreFile) throws Exception {
        //密钥若存在，则无需提前创建
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return;
        }

        KeyGenerator keyGenerator = createKeyGenerator();
        saveKey(keyStore, keyStoreFile, keyGenerator.generateKey());
    }

    private static void saveKey(
            KeyStore keyStore,
            File keyStoreFile,
            SecretKey secretKey
    ) throws Exception {
        if (hasAndroidKeyStore()) {
            // 安卓 Android M 开始提供 KeyStore 方式，直接保存在系统中即可
            keyStore.setKeyEntry(KEY_ALIAS, secretKey, null, null);
        } else {
            // Without AndroidKeyStore the keystore lives only in memory, so it is written to the file after the
            // key is added. A failed write is logged, and the key then lasts only for this
            // process.
            keyStore.setKeyEntry(KEY_ALIAS, secretKey, null, null);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(keyStoreFile);
                keyStore.store(fos, null);
                fos.close();
                fos = null;
            } catch (Exception e) {
                logger.error(TAG, e);
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
    }

    /**
     * Without AndroidKeyStore, a missing or zero-length file starts an empty keystore. A file that fails to load
     * is logged and the keystore is returned unloaded. containsAlias then throws, and create
     * returns null.
     */
    private static KeyStore loadKeyStore(File keyStoreFile) throws Exception {
        if (hasAndroidKeyStore()) {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore;
        } else {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            if (!keyStoreFile.exists()) {
                if (keyStoreFile.createNewFile()) {
                    keyStore.load(null, null);
                } else {
                    // Aborts create, which returns null.
                    throw new SecurityException("创建内部存储文件失败");
                }
            } else if (keyStoreFile.length() <= 0)  {
                keyStore.load(null, null);
            } else {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(keyStoreFile);
                    keyStore.load(fis, null);
                    fis.close();
                    fis = null;
                } catch (Exception e) {
                    logger.error(TAG, e);
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            }
            return keyStore;
        }
    }

    /**
     * In AndroidKeyStore the key is bound to CBC with PKCS7 padding, matching the cipher string in
     * encrypt and decrypt. No user authentication is required, so it works without user interaction.
     * Without AndroidKeyStore it is a 128-bit AES key.
     */
    private static KeyGenerator createKeyGenerator() throws Exception {
        if (hasAndroidKeyStore()) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            KEY_ALIAS,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                    ).setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(false)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build()
            );
            return keyGenerator;
        } else {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = new SecureRandom();
            keyGenerator.init(128, secureRandom);
            return keyGenerator;
        }
    }

    /**
     * The cipher picks a fresh random IV on each call, as AndroidKeyStore requires by default for
     * CBC keys. The IV is returned with the Base64 ciphertext. name plays no part in the
     * encryption. Returns null on any failure.
     */
    public EncryptData encrypt(String name, String data) {
        long nowTime = System.currentTimeMillis();
        logger.debug(TAG, "Encrypt start:" + nowTime);
        try {
            final SecretKey secretKey = loadSecretKey(keyStore);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] dataBuffer = cipher.doFinal(StringUtils.encodeUtf8(data));
            byte[] iv = cipher.getIV();

            String cipherText = Base64.encodeToString(dataBuffer, Base64.NO_WRAP);
            long nowTime2 = System.currentTimeMillis();
            logger.debug(TAG, "Encrypt end:" + nowTime2 + "|" + (nowTime2 - nowTime));
            return new EncryptData(name, cipherText, iv);
        } catch (Exception e) {
            logger.error(TAG, e);
        }
        return null;
    }

    /**
     * Needs the IV stored with this ciphertext. Any failure, such as a missing key, a different
     * key or altered data, is logged and yields null.
     */
    public String decrypt(EncryptData encryptData) {
        long nowTime = System.currentTimeMillis();
        logger.debug(TAG, "Decrypt start:" + nowTime);
        try {
            final SecretKey secretKey = loadSecretKey(keyStore);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(encryptData.getIv()));
            byte[] plainBuffer = cipher.doFinal(Base64.decode(encryptData.getCipherText(), Base64.NO_WRAP));
            long nowTime2 = System.currentTimeMillis();
            logger.debug(TAG, "Decrypt end:" + nowTime2 + "|" + (nowTime2 - nowTime));
            return StringUtils.decodeUtf8(plainBuffer);
        } catch (Exception e) {
            logger.error(TAG, e);
        }
        return null;
    }

    /**
     * Null when the alias is missing or the key cannot be read.
     */
    private static SecretKey loadSecretKey(KeyStore keyStore) {
        try {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (Exception e) {
            logger.error(TAG, e);
        }
        return null;
    }

    public static class EncryptData {
        String name;
        String cipherText;
        byte[] iv;

        public EncryptData(String name, String cipherText, byte[] iv) {
            this.name = name;
            this.cipherText = cipherText;
            this.iv = iv;
        }

        public String getCipherText() {
            return cipherText;
        }

        public byte[] getIv() {
            return iv;
        }

        /**
         * Serialized form: Base64 ciphertext, then "[i]", then the raw IV bytes as ISO-8859-1
         * characters. Latin-1 maps each byte 0–255 to exactly one char, so a 16-byte IV becomes 16
         * chars and round-trips exactly.
         */
        @Override
        public String toString() {
            return cipherText + "[i]" + StringUtils.decodeLatin1(iv);
        }

        /**
         * Empty input leaves every field null. The Base64 alphabet has no '[', so the first "[i]"
         * is always the separator, even if the IV chars contain it. Input without the marker makes
         * substring throw.
         */
        public EncryptData(String name, String data) {
            if (TextUtils.isEmpty(data)) {
                return;
            }
            int pos = data.indexOf("[i]");
            this.name = name;
            this.cipherText = data.substring(0, pos);
            this.iv = StringUtils.encodeLatin1(data.substring((pos + 3)));
        }
    }

    private static class StringUtils {

        /**
         * Decodes the entire contents of the given byte array using the ISO-8859-1
         * character encoding.
         */
        public static String decodeLatin1(byte[] bytesToDecode) {
            return new String(bytesToDecode, StandardCharsets.ISO_8859_1);
        }

        /**
         * Decodes the entire contents of the given byte array using the UTF-8
         * character encoding.
         */
        public static String decodeUtf8(byte[] bytesToDecode) {
            return new String(bytesToDecode, StandardCharsets.UTF_8);
        }

        /**
         * Encodes the given string using the ISO-8859-1 character encoding.
         */
        public static byte[] encodeLatin1(String bytesToDecode) {
            return bytesToDecode.getBytes(StandardCharsets.ISO_8859_1);
        }

        /**
         * Encodes the given string using the UTF-8 character encoding.
         */
        public static byte[] encodeUtf8(String bytesToEncode) {
            return bytesToEncode.getBytes(StandardCharsets.UTF_8);
        }
    }
}
