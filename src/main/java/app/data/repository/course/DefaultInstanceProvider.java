/*
 * Zero-argument function object whose call returns Unit.INSTANCE. The static instance lets callers
 * share one copy instead of creating new ones.
 */
package app.data.repository.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultInstanceProvider extends Lambda implements Function0 {
    public static final DefaultInstanceProvider instance = new DefaultInstanceProvider();

    public DefaultInstanceProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
