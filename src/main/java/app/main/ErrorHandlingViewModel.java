package app.main;

import android.app.Application;

import app.storage.csv.CoroutineDispatchers;
import app.storage.csv.CsvSource;
import app.brand.usecase.BrandRepositoryHolder;
import app.domain.terms.TermsUseCase;
import app.live.combine.AnalyticsReporter;

import d.y.c.j_2;

import app.ext.a;

import java.util.Map;

public class ErrorHandlingViewModel extends BaseAndroidViewModel {
    public final CsvSource analyticTracker;

    public ErrorHandlingViewModel(Application context, CsvSource analyticTracker, CoroutineDispatchers coroutineDispatcherProvider, TermsUseCase getLanguageTermsUseCase, BrandRepositoryHolder observeBrandUseCase) {
        super(context, coroutineDispatcherProvider, getLanguageTermsUseCase, observeBrandUseCase, null);
        j_2.e(context, "context");
        j_2.e(analyticTracker, "analyticTracker");
        j_2.e(coroutineDispatcherProvider, "coroutineDispatcherProvider");
        j_2.e(getLanguageTermsUseCase, "getLanguageTermsUseCase");
        j_2.e(observeBrandUseCase, "observeBrandUseCase");
        this.analyticTracker = analyticTracker;
    }

    @Override // app.main.BaseAndroidViewModel
    public void emitError(Throwable t) {
        j_2.e(t, "t");
        j_2.e(t, "t");
        // Every error is posted to errorEvent first. The branches below only decide how it is
        // logged.
        errorEvent.d(t);
        d.r_2 unit = null;
        if (t instanceof r.j_2) {
            r.j_2 httpException = (r.j_2) t;
            r.a0 response = httpException.i;
            // unit stays null unless a response body is logged, so the fallback line covers both a
            // missing response and a missing body.
            if (response != null) {
                p.k0 body = response.a_4;
                if (body != null) {
                    s.a.a.d(t, a.a(body));
                    unit = d.r_2.a;
                }
            }
            if (unit == null) {
                s.a.a.b("OkHttp exception without response");
            }
        } else if (t instanceof l.q.b_2) {
            s.a.a.d(t, a.a(((l.q.b_2) t).h));
        } else {
            // Only errors outside both branches above are sent to analytics. A null message is
            // recorded as "Unknown".
            s.a.a.c(t);
            CsvSource tracker = this.analyticTracker;
            String message = t.getMessage();
            if (message == null) {
                message = "Unknown";
            }
            Map data = b.d.a.c.b.b_2.C4(new d.j_2<>("message", message));
            ((AnalyticsReporter) tracker).recordException(t, data);
        }
    }

    @Override // app.main.BaseAndroidViewModel
    public boolean shouldEmitError(Throwable t) {
        j_2.e(t, "t");
        if (t instanceof r.j_2) {
            r.j_2 httpException = (r.j_2) t;
            // A 403 with error code "403.109" is the only case this returns false. Every other
            // throwable returns true.
            if (httpException.h == 403) {
                String errorCode = a.A(httpException);
                if (errorCode != null && j_2.a(errorCode, "403.109")) {
                    return false;
                }
            }
        }
        j_2.e(t, "t");
        return true;
    }
}
