package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members. It joins one interface with GeneratedComponent.
 */
public abstract class ListenerBindings implements m.a.a.c.b.d_2.b_2, GeneratedComponent {
}
