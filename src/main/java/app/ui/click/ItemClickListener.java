/*
 * Binds a fixed item position to a click handler so that each click on the view reports that
 * position together with the clicked view.
 */
package app.ui.click;

import android.view.View;

/**
 * Handle item click for a {@link View.OnClickListener}.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int position;
    public final ItemClickHandler handler;

    public ItemClickListener(ItemClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onItemClick(position, v);
    }

    public interface ItemClickHandler {

        void onItemClick(int position, View v);
    }

}
