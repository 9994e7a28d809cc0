/*
 * Mutable value object for paging course lists, with value-based equals, hashCode and toString
 * over its three counters.
 */
package app.lms.support.course;

public final class CoursesPageInfo {
    public int pageOffset;
    public int totalItems;
    public int itemsRetrieved;
    public CoursesPageInfo(int pageOffset, int totalItems, int itemsRetrieved) {
        this.pageOffset = pageOffset;
        this.totalItems = totalItems;
        this.itemsRetrieved = itemsRetrieved;
    }

    // Each set bit of defaults (1, 2, 4) replaces the matching argument with 0.
    public CoursesPageInfo(int pageOffset, int totalItems, int itemsRetrieved, int defaults) {
        // For example defaults 5 (bits 1 and 4) zeroes pageOffset and itemsRetrieved but keeps
        // totalItems.
        this((defaults & 1) != 0 ? 0 : pageOffset,
                (defaults & 2) != 0 ? 0 : totalItems,
                (defaults & 4) != 0 ? 0 : itemsRetrieved);
    }

    public CoursesPageInfo() {
        this(0,0,0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof CoursesPageInfo))
            return false;
        CoursesPageInfo o = (CoursesPageInfo) other;
        // Equal only when all three counters match; the instanceof test also rejects null.
        if (pageOffset != o.pageOffset) return false;
        if (totalItems != o.totalItems) return false;
        return itemsRetrieved == o.itemsRetrieved;
    }

    @Override
    public int hashCode() {
        // Unboxing makes each term the int itself: (1, 2, 3) hashes to (1*31+2)*31+3 = 1026. The
        // fields are mutable, so changing one alters the hash of an object already stored in a
        // hash set.
        int result = (Integer)pageOffset;
        result = result * 31 + (Integer)totalItems;
        result = result * 31 + (Integer)itemsRetrieved;
        return result;
    }

    @Override
    public String toString() {
        // Produces text such as "CoursesPageInfo(pageOffset=1, totalItems=2, itemsRetrieved=3)".
        StringBuilder builder = new StringBuilder();
        builder.append("CoursesPageInfo(");
        builder.append("pageOffset=");
        builder.append(pageOffset);
        builder.append(", ");
        builder.append("totalItems=");
        builder.append(totalItems);
        builder.append(", ");
        builder.append("itemsRetrieved=");
        builder.append(itemsRetrieved);
        builder.append(')');
        return builder.toString();
    }
}
