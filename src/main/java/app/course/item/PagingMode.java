/*
 * Two-valued mode carried by each FetchRequest and part of its equality.
 */
package app.course.item;

public enum PagingMode {
    Refresh,
    Paging
}
