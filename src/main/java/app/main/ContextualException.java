/*
 * Runtime exception that keeps the coroutine context in which a failure happened, so its message
 * can name the coroutine that threw.
 */
package app.main;

import kotlin.jvm.internal.Intrinsics;

public final class ContextualException extends RuntimeException {
    public final kotlin.coroutines.CoroutineContext context;

    public ContextualException(kotlin.coroutines.CoroutineContext context, Throwable cause) {
        super(cause);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.context = context;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        // Yields "<name>: <cause message>"; when the context holds no CoroutineName, get returns
        // null and the prefix reads "null: ".
        StringBuilder builder = new StringBuilder().append(this.context.get(kotlinx.coroutines.CoroutineName.Key)).append(": ");
        Throwable cause = getCause();
        return builder.append(cause == null ? null : cause.getMessage()).toString();
    }
}
