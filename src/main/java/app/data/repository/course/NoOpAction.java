package app.data.repository.course;

import functional.r_2;
import d.y.b.a;
import d.y.c.l_2;

/**
 * Stateless action with no side effect; INSTANCE is shared, so nothing per call is kept on it.
 */
public final class NoOpAction extends l_2 implements a {
	public static final NoOpAction INSTANCE = new NoOpAction();

	public NoOpAction() {
		super(0);
	}

	@Override 
	public Object r() {
		return r_2.a;
	}
}
