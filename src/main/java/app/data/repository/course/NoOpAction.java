/*
 * Shared no-argument callback that does nothing and returns Unit, for places that need a Function0
 * with no work.
 */
package app.data.repository.course;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
	public static final NoOpAction INSTANCE = new NoOpAction();

	public NoOpAction() {
		super(0);
	}

	@Override 
	public Unit invoke() {
		return Unit.INSTANCE;
	}
}
