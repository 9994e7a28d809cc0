package core.shared.app.data.repository.paging;

/**
 * Page keys of a course list; a refresh clears both so the next fetch starts at the first page.
 */
public final class PageCursor {
    public Object previousPageKey;
    public Object nextPageKey;
}
