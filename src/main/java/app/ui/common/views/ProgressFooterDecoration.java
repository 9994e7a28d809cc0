/*
 * Adds space under the last row of a linear list while a circular progress indicator is visible,
 * so the list leaves room the height of that indicator.
 */
package app.ui.common.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressFooterDecoration extends RecyclerView.ItemDecoration {
    public final LinearLayoutManager layoutManager;
    public final CircularProgressIndicator progressIndicator;

    public ProgressFooterDecoration(LinearLayoutManager layoutManager,
                                    CircularProgressIndicator progressIndicator) {
        this.layoutManager = layoutManager;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();

        // Every view starts at zero offsets, so only the last row ever gets extra space and the +=
        // below adds to zero.
        outRect.set(0, 0, 0, 0);

        int itemPosition = layoutManager.getPosition(view);

        // A row counts as last when its position equals getItemCount() minus one.
        boolean isLast = itemPosition == layoutManager.getItemCount() - 1;

        // leave room below the last item for the visible loading indicator
        if (isLast && progressIndicator.getVisibility() == View.VISIBLE) {
            // With 5 items, only position 4 matches; a 48 px indicator gives that row a 48 px
            // bottom offset. The row gets nothing if the indicator is invisible, gone or not yet
            // measured.
            outRect.bottom += progressIndicator.getHeight();
        }
    }
}
