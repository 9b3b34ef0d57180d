package tech.garrador.fafa.util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the phone number and password the sign-in screens send, with the RSA public key the
 * app holds (2048 bits, PKCS#1 v1.5 padding); the backend reads them with the private half.
 */
public class RSAUtils {

    /** X.509 SubjectPublicKeyInfo, Base64. */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1uqwspzJ5ZicHVb5osPrQHYjRfvtfHOv" +
            "UzhDeGvVy1C6ZHt/Q3dmR+wmOYBG1J0/e+oRk87GyNKDU/z1V4zK3Aiqm5W4V/pR6Tug+w12H6ZX" +
            "xxn3AX88QPCisXpn7bItMsFedLfvGSYjZd30byUnAiTAql/0IflRRlWtPpmx2mMSc9MZDQoVEZxp" +
            "i2w1Sd155+7h4umawDF5XqSdmZV/f4qmoCngs7pdaNARVW6uyn/G//VpsxNeJqGN8OJv5xq5E94E" +
            "zCC+AUPLfjDVKVmltoyG5OkiWVRnPGKPGDRqtGmsKue1Gy/tamtWOtxo3bxasU8USasje/kLL9i3" +
            "1uR9YQIDAQAB";

    /**
     * The text's UTF-8 bytes encrypted and written as one line of Base64; "" for none or when
     * encryption fails.
     */
    public static String rsaEncrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] der = android.util.Base64.decode(PUBLIC_KEY, android.util.Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return android.util.Base64.encodeToString(encrypted, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
