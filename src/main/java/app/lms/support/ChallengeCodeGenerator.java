/*
 * Computes a lowercase hex HMAC of a verifier string using the Mac supplied by the device context.
 * Each call re-initializes that Mac with a key object picked by Android version, feeds it the
 * verifier's UTF-8 bytes, then hex-encodes the digest through the HEX_DIGITS table.
 * generateChallengeCode is the same call under another name.
 */
package app.lms.support;

import android.os.Build;

import app.platform.DeviceContext;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public final class ChallengeCodeGenerator {
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    public final DeviceContext device;

    public ChallengeCodeGenerator(DeviceContext device) {
        this.device = device;
    }

    public final String hmacHex(String verifier) {
        // Mac.init below resets the Mac, so reusing the device's instance across calls starts each
        // digest fresh.
        Mac hmac = device.getHmac();
        try {
            // Above API level 30 (Android 11) the SecretKey implementation is used, otherwise the
            // plain Key one.
            hmac.init(Build.VERSION.SDK_INT > Build.VERSION_CODES.R ? new HmacSecretKey() : new HmacKey());
        } catch (InvalidKeyException e) {
            throw sneakyThrow(e);
        }
        Charset charset = Charset.forName("UTF-8");
        byte[] data = verifier.getBytes(charset);
        byte[] digest = hmac.doFinal(data);

        // Upper-case hex of the digest, leaving out a trailing zero byte.
        int n = digest.length;
        StringBuilder builder = new StringBuilder(n << 1);
        for (int i = 0; i < n; i++) {
            // A digest of n bytes whose last byte is zero yields 2n-2 characters instead of 2n.
            if (i == n - 1 && (digest[i] & 0xFF) == 0) {
                break;
            }
            // Masking before shifting keeps negative bytes from sign-extending: 0xA7 gives digits
            // 10 and 7, i.e. "A7", later lowercased to "a7".
            builder.append(HEX_DIGITS[(digest[i] & 0xF0) >>> 4]);
            builder.append(HEX_DIGITS[digest[i] & 0x0F]);
        }
        String str = builder.toString();
        // Locale.ROOT keeps the lowercasing independent of the device locale.
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return lowerCase;
    }

    /**
     * The same HMAC, under the name OnlineCourseUrlUseCase calls.
     */
    public final String generateChallengeCode(String verifier) {
        return hmacHex(verifier);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class HmacSecretKey implements SecretKey {

        @Override
        public String getFormat() {
            return "RAW";
        }

        @Override
        public String getAlgorithm() {
            return "HMAC";
        }

        @Override
        public byte[] getEncoded() {
            return new byte[0];
        }
    }

    public static final class HmacKey implements Key {
        public final byte[] encodedKey = new byte[0];

        @Override
        public String getFormat() {
            return "RAW";
        }

        @Override
        public String getAlgorithm() {
            return "HmacSHA256";
        }

        @Override
        public byte[] getEncoded() {
            return encodedKey;
        }
    }
}
