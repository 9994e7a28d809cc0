package app.storage.csv;

import com.beltezo.app.domain.type.AnalyticEvent;

import java.util.Map;

/**
 * The analytics tracker: events and caught errors go to the analytics service.
 */
public interface CsvSource {

    void reportCrash(Throwable throwable, Map<String, String> properties);

    void reportEvent(AnalyticEvent event);

}
