/*
 * View model base that adds logging and crash reporting on top of the base error emission.
 * emitError first lets the base class publish the error. It then logs the error with details of
 * the HTTP response when the error carries one, and sends every other error to the analytics
 * tracker as a crash. shouldEmitError singles out one specific forbidden response as not worth
 * emitting.
 */
package app.main;

import android.app.Application;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.domain.terms.TermsUseCase;
import app.live.combine.AnalyticsReporter;

import kotlin.jvm.internal.Intrinsics;

import app.ext.AppExtensionsKt;

import java.util.Map;

public class ErrorHandlingViewModel extends BaseAndroidViewModel {
    /**
     * Receives crash reports for errors that are not HTTP failures; it must also implement
     * AnalyticsReporter, since emitError casts it to that type.
     */
    public final CsvSource analyticTracker;

    public ErrorHandlingViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase) {
        super(context, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(analyticTracker, "analyticTracker");
        Intrinsics.checkNotNullParameter(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        Intrinsics.checkNotNullParameter(getLanguageTermsUseCase, "getLanguageTermsUseCase");
        Intrinsics.checkNotNullParameter(observeBrandUseCase, "observeBrandUseCase");
        this.analyticTracker = analyticTracker;
    }

    @Override // app.main.BaseAndroidViewModel
    public void emitError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(t, "t");
        super.emitError(t);
        kotlin.Unit unit = null;
        // Retrofit failures are logged with a description of the raw OkHttp response. unit stays
        // null when there is no response or raw body, which leads to the fallback message below.
        if (t instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) t;
            retrofit2.Response response = httpException.response();
            if (response != null) {
                okhttp3.Response body = response.raw();
                if (body != null) {
                    timber.log.Timber.e(t, AppExtensionsKt.describeResponse(body));
                    unit = kotlin.Unit.INSTANCE;
                }
            }
            if (unit == null) {
                timber.log.Timber.e("OkHttp exception without response");
            }
        } else if (t instanceof coil.network.HttpException) {
            timber.log.Timber.e(t, AppExtensionsKt.describeResponse(((coil.network.HttpException) t).getResponse()));
        } else {
            timber.log.Timber.e(t);
            CsvSource tracker = this.analyticTracker;
            String message = t.getMessage();
            // A null message is replaced so that the crash report always carries a "message"
            // entry.
            if (message == null) {
                message = "Unknown";
            }
            Map data = kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>("message", message));
            ((AnalyticsReporter) tracker).reportCrash(t, data);
        }
    }

    @Override // app.main.BaseAndroidViewModel
    public boolean shouldEmitError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        if (t instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) t;
            // Only a 403 whose error code is exactly "403.109" is suppressed; a 403 with a null or
            // different code, any other status, or a non-Retrofit error returns true.
            if (httpException.code() == 403) {
                String errorCode = AppExtensionsKt.errorCodeOf(httpException);
                if (errorCode != null && Intrinsics.areEqual(errorCode, "403.109")) {
                    return false;
                }
            }
        }
        Intrinsics.checkNotNullParameter(t, "t");
        return true;
    }
}
