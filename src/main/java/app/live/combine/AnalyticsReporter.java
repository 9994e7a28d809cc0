/*
 * Sends crash reports and analytics events to App Center, stamping each with the client URL read
 * from the LmsUrlRepository at call time. Both methods copy the caller's properties into a new
 * mutable map before adding the URL, so the input map is left as it was.
 */
package app.live.combine;

import com.beltezo.app.domain.type.AnalyticEvent;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import app.storage.csv.CsvSource;
import app.data.auth.LmsUrlRepository;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AnalyticsReporter implements CsvSource {

    public final LmsUrlRepository urlRepository;

    public AnalyticsReporter(LmsUrlRepository lmsUrlRepository) {
        Intrinsics.checkNotNullParameter(lmsUrlRepository, "lmsUrlRepository");
        this.urlRepository = lmsUrlRepository;
    }

    @Override
    public void reportCrash(Throwable throwable, Map<String, String> properties) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Map<String, String> finalProperties = MapsKt.toMutableMap(properties);
        // Written after the copy, so a "client URL" key already in properties is overwritten by
        // the repository's current value.
        finalProperties.put("client URL", urlRepository.getClientUrl());
        // No attachments are sent with the error.
        Crashes.trackError(throwable, finalProperties,
                EmptyList.INSTANCE);
    }

    @Override
    public void reportEvent(AnalyticEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Map<String, String> finalProperties = MapsKt.toMutableMap(event.getProperties());
        finalProperties.put("client URL", urlRepository.getClientUrl());
        Analytics.trackEvent(event.getName().getEventName(), finalProperties);
    }

}
