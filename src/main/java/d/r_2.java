package d;

/**
 * Marker class whose shared instance is the static a and whose text form is kotlin.Unit.
 */
public final class r_2 {
    public static final r_2 a = new r_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
