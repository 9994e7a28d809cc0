package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members. Implementers must satisfy every listed interface and GeneratedComponent.
 */
public abstract class ServiceBindings implements m.a.a.b.a, m.a.a.c.c.a.a_2, m.a.a.c.c.c.c_2, GeneratedComponent {
}
