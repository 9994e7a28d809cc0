/*
 * A UrlQuerySanitizer value sanitizer that returns every value unchanged, so parsed query values
 * keep all their characters.
 */
package app.course.aicc.offline;

import android.net.UrlQuerySanitizer;

public final class PassthroughValueSanitizer implements UrlQuerySanitizer.ValueSanitizer {
    /**
     * It has no state, so one shared instance serves every caller.
     */
    public static final PassthroughValueSanitizer instance = new PassthroughValueSanitizer();

    @Override
    public final String sanitize(String value) {
        return value;
    }
}
