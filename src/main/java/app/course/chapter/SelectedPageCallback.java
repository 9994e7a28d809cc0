/*
 * Page change callback that logs each selected pager position and stores it in the details
 * fragment's scrollPosition, where the pager observer restores the page from.
 */
package app.course.chapter;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.beltezo.app.presentation.course.detail.CourseDetailsFragment;

public final class SelectedPageCallback extends ViewPager2.OnPageChangeCallback {
    public SelectedPageCallback(CourseDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("Selected_Page", String.valueOf(position));
        this.fragment.scrollPosition = position;
    }

    public final CourseDetailsFragment fragment;
}
