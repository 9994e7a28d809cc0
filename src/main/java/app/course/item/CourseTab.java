/*
 * Names the three course listings: enrolled courses, catalog and search.
 */
package app.course.item;

public enum CourseTab {
    ENROLLED,
    CATALOG,
    SEARCH;
}
