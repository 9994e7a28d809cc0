/*
 * Pairs a RecentCourseInfo with a mutable fulfilled flag; equality and hashing cover both, so
 * flipping the flag changes both results.
 */
package app.lms.support.course;

import java.util.Objects;

public final class ResumeRequest {
    public final RecentCourseInfo recent;
    public boolean fulfilled;

    // Bit 2 of defaults replaces fulfilled with false.
    public ResumeRequest(RecentCourseInfo recent, boolean fulfilled, int defaults) {
        // Only the 2 bit is checked: defaults 2 forces false even when true is passed, while
        // defaults 0 or 1 keeps the argument.
        if ((defaults & 2) != 0) fulfilled = false;
        this.recent = recent;
        this.fulfilled = fulfilled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResumeRequest)) {
            return false;
        }
        final ResumeRequest o = (ResumeRequest) other;
        if (!Objects.equals(recent, o.recent)) {
            return false;
        }
        return fulfilled == o.fulfilled;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(recent);
        // The flag adds 1 when true: a recent that hashes to 5 gives 156 when fulfilled and 155
        // otherwise.
        result = result * 31 + (fulfilled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ResumeRequest(");
        builder.append("recent=");
        builder.append(recent);
        builder.append(", ");
        builder.append("fulfilled=");
        builder.append(fulfilled);
        builder.append(')');
        return builder.toString();
    }
}
