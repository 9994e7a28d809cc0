/*
 * Holds two shared static constants: the Kotlin Metadata annotation class and a plain Object.
 */
package b.f.a.i0.a;

import kotlin.Metadata;

public final class c {
    public static final Class<Metadata> a = Metadata.class;
    public static final Object b = new Object();
}
