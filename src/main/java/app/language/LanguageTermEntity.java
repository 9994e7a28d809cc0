/*
 * Holds one language term as an id and its value, both required non-null; equality and hashing use
 * both fields, so the same id with a different value counts as a different term.
 */
package app.language;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageTermEntity {
    /**
     * The Id of language term.
     */
    public final String id;
    /**
     * The value of language term.
     */
    public final String value;

    public LanguageTermEntity(String id, String value) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LanguageTermEntity)) {
            return false;
        }
        LanguageTermEntity other = (LanguageTermEntity) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields can be dereferenced because the constructor rejects null; hashes 1 and 2
        // combine to 1 * 31 + 2 = 33.
        int result = id.hashCode();
        result = result * 31 + value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LanguageTermEntity(id=" + id + ", value=" + value + ')';
    }
}
