/*
 * Value object for one course fetch: which tab's list, which paging mode and which sort order,
 * with equality and hashing over all three fields.
 */
package app.course.item;

import com.beltezo.app.domain.type.CourseSortingOption;

/**
 * fetch courseSelectionType by paging
 */
public final class FetchRequest {
    public final CourseTab courseSelectionType;
    public final PagingMode paging;
    public final CourseSortingOption sort;

    public FetchRequest(CourseTab courseSelectionType, PagingMode paging, CourseSortingOption sort) {
        this.courseSelectionType = courseSelectionType;
        this.paging = paging;
        this.sort = sort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FetchRequest)) {
            return false;
        }
        FetchRequest other = (FetchRequest) o;
        // Fields are compared with ==, so two requests are equal only when each field holds the
        // identical object.
        if (courseSelectionType != other.courseSelectionType) {
            return false;
        }
        if (paging != other.paging) {
            return false;
        }
        return sort == other.sort;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as (a*31 + b)*31 + c; e.g. hashes 1, 2 and 3 give (31 + 2)*31
        // + 3 = 1026. Every field must be non-null here.
        int result = courseSelectionType.hashCode() * 31;
        result = (paging.hashCode() + result) * 31;
        return sort.hashCode() + result;
    }

    @Override
    public String toString() {
        return "FetchRequest(courseSelectionType=" + courseSelectionType + ", paging=" + paging
                + ", sort=" + sort + ')';
    }
}
