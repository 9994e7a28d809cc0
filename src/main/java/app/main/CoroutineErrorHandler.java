/*
 * Coroutine exception handler that wraps each uncaught failure with its coroutine context in a
 * ContextualException and hands it to the view model's emitError. A subclass override such as
 * ErrorHandlingViewModel's then decides how the failure is logged.
 */
package app.main;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BaseAndroidViewModel handler;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, BaseAndroidViewModel baseAndroidViewModel) {
        super(key);
        this.handler = baseAndroidViewModel;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        this.handler.emitError(new ContextualException(context, exception));
    }
}
