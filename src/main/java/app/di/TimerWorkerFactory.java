/*
 * Builds a timer worker for WorkManager on each call, passing only the context, the worker
 * parameters and coroutine dispatchers taken from the app-level component.
 */
package app.di;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.beltezo.app.domain.workers.TimerWorker;


public class TimerWorkerFactory implements WorkerAssistedFactory {
    public final AppComponent component;

    public TimerWorkerFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ListenableWorker create(Context appContext, WorkerParameters params) {
        AppComponent appComponent = component.applicationComponent;
        return new TimerWorker(appContext, params, appComponent.createDispatchers());
    }
}
