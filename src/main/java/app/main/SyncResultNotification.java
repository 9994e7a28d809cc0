/*
 * Immutable value holding a sync result message with background and text colors and a duration,
 * compared and hashed over all four fields.
 */
package app.main;


import kotlin.jvm.internal.Intrinsics;

public final class SyncResultNotification {
    public final int backgroundColor;
    public final int duration;
    public final String message;
    public final int textColor;

    public SyncResultNotification(String str, int i, int i2, int i3) {
        // Only message is null-checked; the ints can take any value, including 0.
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
        this.backgroundColor = i;
        this.textColor = i2;
        this.duration = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncResultNotification)) {
            return false;
        }
        SyncResultNotification syncResultNotification = (SyncResultNotification) obj;
        if (!Intrinsics.areEqual(this.message, syncResultNotification.message)) {
            return false;
        }
        if (this.backgroundColor != syncResultNotification.backgroundColor) {
            return false;
        }
        if (this.textColor != syncResultNotification.textColor) {
            return false;
        }
        return this.duration == syncResultNotification.duration;
    }

    public int hashCode() {
        // Combines the fields in declaration order: ((message hash * 31 + backgroundColor) * 31 +
        // textColor) * 31 + duration. For message "a" (97), colors 1 and 2 and duration 3, the
        // steps give 3008, then 93250, then 2890753. Larger values wrap in int arithmetic.
        return Integer.hashCode(this.duration) + ((((this.message.hashCode() * 31) + this.backgroundColor) * 31 + this.textColor) * 31);
    }

    public String toString() {
        return new StringBuilder("SyncAllResultNotification(message=").append(this.message).append(", backgroundColor=").append(this.backgroundColor).append(", textColor=").append(this.textColor).append(", duration=").append(this.duration).append(')').toString();
    }
}
