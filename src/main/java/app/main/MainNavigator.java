/*
 * Contract for navigation chrome actions: opening and closing the drawer, refreshing the menu and
 * setting item titles, toggling sync, registering back-press listeners, and showing messages and
 * the screen title.
 */
package app.main;

import kotlin.jvm.functions.Function1;

public interface MainNavigator {
    void closeDrawer();

    void openDrawer();

    void refreshMenu();

    void addBackPressListener(Function1<? super Integer, Boolean> listener);

    void removeBackPressListener(Function1<? super Integer, Boolean> listener);

    void setMenuItemTitle(int itemId, String title);

    void setSyncEnabled(boolean enabled);

    void showMessage(String message);

    void showTitle(String title);
}
