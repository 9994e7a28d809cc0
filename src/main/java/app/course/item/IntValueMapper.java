package app.course.item;

/**
 * Passes an Integer through unchanged for kinds 0 and 1.
 */
public final class IntValueMapper<I, O> implements androidx.arch.core.util.Function {
    // Selects which of the merged progress mappers this instance stands for.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((Integer) obj);
            case 1:
                return ((Integer) obj);
            default:
                throw null;
        }
    }

    public IntValueMapper(int kind) {
        this.kind = kind;
    }
}
