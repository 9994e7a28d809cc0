package app.main;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends d.v.a implements CoroutineExceptionHandler {
    public final BaseAndroidViewModel handler;

    public CoroutineErrorHandler(CoroutineExceptionHandler.a key, BaseAndroidViewModel baseAndroidViewModel) {
        super(key);
        this.handler = baseAndroidViewModel;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(d.v.f context, Throwable exception) {
        this.handler.emitError(new ContextualException(context, exception));
    }
}
