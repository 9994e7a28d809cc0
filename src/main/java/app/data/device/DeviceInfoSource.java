package app.data.device;

import java.time.LocalDateTime;

/**
 * The language of the stored UI terms and when they were saved.
 */
public interface DeviceInfoSource {

    String getTermsLanguage();

    LocalDateTime getTermsLastUpdated();

    void saveTermsLanguage(String language);

    void clearLanguageTermsInfo();
}
