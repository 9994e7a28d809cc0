package app.main;

import d.y.b.l_2;

/**
 * Listeners receive a menu item id and return a Boolean.
 */
public interface MainNavigator {
    void closeDrawer();

    void openDrawer();

    void refreshMenu();

    void setItemClickListener(l_2<? super Integer, Boolean> listener);

    void setItemSelectedListener(l_2<? super Integer, Boolean> listener);

    void setMenuItemTitle(int itemId, String title);

    void setSyncEnabled(boolean enabled);

    void showMessage(String message);

    void showTitle(String title);
}
