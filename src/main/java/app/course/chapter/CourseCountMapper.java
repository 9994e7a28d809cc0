/*
 * Maps course details to the total number of courses summed over all of its groups, as a Function
 * suited to LiveData transformations.
 */
package app.course.chapter;

import androidx.arch.core.util.Function;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseGroup;

import java.util.Iterator;

public final class CourseCountMapper implements Function<CourseDetails, Integer> {
    /**
     * The mapper holds no state, so one shared instance serves every caller.
     */
    public static final CourseCountMapper instance = new CourseCountMapper();

    @Override
    public final Integer apply(CourseDetails courseDetails) {
        // Null details give null, not zero.
        if (courseDetails == null) {
            return null;
        }
        Iterable<CourseGroup> groups = courseDetails.getGroups();
        int total = 0;
        for (CourseGroup courseGroup : groups) {
            Iterable courses = courseGroup.getCourses();
            int count = 0;
            // Each group exposes only an Iterable, so its courses are counted by walking the
            // iterator; groups of 2 and 3 courses give 5.
            Iterator it = courses.iterator();
            while (it.hasNext()) {
                it.next();
                count++;
            }
            total += count;
        }
        return Integer.valueOf(total);
    }
}
