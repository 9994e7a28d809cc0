/*
 * Produces random verifier strings by drawing each character independently from a 64-symbol pool,
 * using one SecureRandom shared across all instances.
 */
package app.lms.support;

import java.security.SecureRandom;
import java.util.NoSuchElementException;

public final class VerifierGenerator {
    private static final String charPool = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_";
    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Builds a 44-character random string from the base64url alphabet.
     */
    public final String randomString() {
        final StringBuilder result = new StringBuilder(44);
        while (result.length() < 44) {
            if (charPool.length() == 0) {
                throw new NoSuchElementException("Char sequence is empty.");
            }
            // nextInt(64) picks an index from 0 to 63 uniformly, so 44 draws carry 44 × 6 = 264
            // random bits.
            result.append(charPool.charAt(secureRandom.nextInt(charPool.length())));
        }
        String str = result.toString();
        return str;
    }

    /**
     * The same random string, under the name OnlineCourseUrlUseCase calls.
     */
    public final String generateVerifier() {
        return randomString();
    }
}
