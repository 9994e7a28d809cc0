package app.main;

import d.y.c.j_2;

public final class ContextualException extends RuntimeException {
    public final d.v.f context;

    public ContextualException(d.v.f context, Throwable cause) {
        super(cause);
        j_2.e(context, "context");
        j_2.e(cause, "cause");
        this.context = context;
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        // Formats as the context element, ": ", then the cause's message. Either part may print as
        // "null", for example "null: timeout".
        StringBuilder builder = new StringBuilder().append(this.context.get(o.a.d0.h)).append(": ");
        Throwable cause = getCause();
        return builder.append(cause == null ? null : cause.getMessage()).toString();
    }
}
