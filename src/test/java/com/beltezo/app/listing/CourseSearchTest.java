/*
 * Drives the course search inside a Robolectric MainActivity. Each test signs in to the course
 * home, opens the search from the toolbar menu, types a term into the search view's text field and
 * submits it with the search editor action. It then polls until the results list, count summary,
 * empty text, error dialog or view model reaches the expected state. Tests that add courses or
 * turn search off undo that in a finally block, so later tests see the shared TestLms unchanged.
 */
package com.beltezo.app.listing;

import static com.beltezo.app.listing.Lists.await;
import static com.beltezo.app.listing.Lists.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.databinding.CourseSearchBindingImpl;

import com.beltezo.app.TestLms;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;
import com.beltezo.learn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course search, opened from the course home's toolbar. */
@RunWith(RobolectricTestRunner.class)
public class CourseSearchTest {

    /** The lists as the seed has them, whatever earlier test classes did on the shared stand-in LMS. */
    @org.junit.Before
    public void seedLms() {
        com.beltezo.app.TestLms.get().reset();
    }

    @After
    public void tearDown() {
        // home() accepts the learner's site terms through the API, so the flag is set back here
        // for later tests that expect the terms screen.
        Lists.termsDueAgain();
    }

    /**
     * Assigned inside search()'s await and read by the tests afterwards for its child fragment
     * manager and view model.
     */
    private CourseSearchFragment search;

    private CourseSearchBindingImpl search(String term) throws Exception {
        MainActivity activity = Lists.home();
        Lists.tabs(activity);
        shadowOf(activity).clickMenuItem(R.id.action_search);
        // The assignment sits inside the condition so the fragment is kept as soon as it is
        // attached. Its view must exist too, because the binding's views are used right after.
        await(() -> (search = Lists.fragment(activity, CourseSearchFragment.class)) != null && search.getView() != null);
        CourseSearchBindingImpl binding = (CourseSearchBindingImpl) search.binding;
        // The query text lives in the SearchView's inner text field, found by the AppCompat id.
        // Firing IME_ACTION_SEARCH on it stands for pressing the keyboard's search key.
        TextView field = binding.searchTermEdit.findViewById(androidx.appcompat.R.id.search_src_text);
        field.setText(term);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return binding;
    }

    @Test
    public void aTermShowsItsResultsUnderACountHeader() throws Exception {
        CourseSearchBindingImpl binding = search("safety");
        await(() -> titles(binding.searchResults).size() == 1);
        assertEquals("Workplace Safety", titles(binding.searchResults).get(0));
        // The header uses "results" even for a count of 1.
        assertEquals("1 results for \"safety\"", binding.searchSummary.getText().toString());
        assertEquals(View.VISIBLE, binding.searchSummary.getVisibility());
        assertEquals(View.GONE, binding.noResultsText.getVisibility());
    }

    @Test
    public void aTermWithoutResultsSaysSo() throws Exception {
        CourseSearchBindingImpl binding = search("astrophysics");
        // the words come with the language terms, the view shows once the search has come back empty
        await(() -> binding.noResultsText.getVisibility() == View.VISIBLE);
        assertEquals("No results", binding.noResultsText.getText().toString());
    }

    @Test
    public void scrollingFetchesTheNextPageOfResults() throws Exception {
        // Adds Elective 10 to Elective 34, 25 courses. The first page holds 20 of them; scrolling
        // to index 19, the last loaded row, brings in the remaining 5.
        for (int i = 10; i < 35; i++) TestLms.get().putCourse("e-" + i, "Elective " + i);
        try {
            CourseSearchBindingImpl binding = search("elective");
            await(() -> titles(binding.searchResults).size() == 20);
            binding.searchResults.scrollToPosition(19);
            await(() -> titles(binding.searchResults).size() == 25);
            assertEquals("Elective 34", titles(binding.searchResults).get(24));
        } finally {
            // Kept in finally so it runs even when an await times out.
            for (int i = 10; i < 35; i++) TestLms.get().putCourse("e-" + i, null);
        }
    }

    @Test
    public void aFailingSearchServiceShowsItsDialog() throws Exception {
        // Search is turned off on the shared LMS for this test only; finally turns it back on
        // whatever the outcome.
        TestLms.get().setSearchDown(true);
        try {
            search("safety");
            // The error dialog is a child of the search fragment under the tag ErrorDialog; its
            // AlertDialog's message view holds the text.
            await(() -> search.getChildFragmentManager().findFragmentByTag("ErrorDialog") != null);
            AlertDialog dialog = (AlertDialog) ((DialogFragment) search.getChildFragmentManager().findFragmentByTag("ErrorDialog")).getDialog();
            assertEquals("Search is not available right now.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            TestLms.get().setSearchDown(false);
        }
    }

    @Test
    public void anEmptyTermSendsNothing() throws Exception {
        search("");
        // the search the term started has ended
        await(() -> !search.getViewModel().getViewModelJob().getChildren().iterator().hasNext());
        // Null rather than an empty list: no result was ever posted to the LiveData.
        assertNull(search.getViewModel().getSearchResults().getValue());
    }
}
