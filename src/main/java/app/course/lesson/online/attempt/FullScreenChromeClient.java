/*
 * Switches the lesson WebView in and out of fullscreen custom content. When the page asks to show
 * a custom view, it hides the status bar, turns off toolbar syncing and puts the view into the
 * fullscreen container; hiding reverses each step. The customView field carries the shown view
 * from the show call to the matching hide call, so hide is expected to follow show. JavaScript
 * confirm dialogs are only logged before the default handling.
 */
package app.course.lesson.online.attempt;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.main.MainNavigator;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Enables a fullscreen WebView.
 *
 * @property window We need to manipulate the status bars so we need the window handle.
 */
public final class FullScreenChromeClient extends WebChromeClient {

    public final Window window;
    public final MainNavigator toolbarController;
    public final ViewGroup fullScreenContainer;
    /**
     * Holds the view added in onShowCustomView so onHideCustomView can remove that same view; null
     * while nothing is shown.
     */
    public View customView;

    /**
     * @param window The active [Window]
     * @param toolbarController Used to disable the nav bar whenever fullscreen
     * @param fullScreenContainer A full-screen container view.
     */
    public FullScreenChromeClient(Window window, MainNavigator toolbarController, ViewGroup fullScreenContainer) {
        Intrinsics.checkNotNullParameter(window, "window");
        Intrinsics.checkNotNullParameter(toolbarController, "toolbarController");
        Intrinsics.checkNotNullParameter(fullScreenContainer, "fullScreenContainer");
        this.window = window;
        this.toolbarController = toolbarController;
        this.fullScreenContainer = fullScreenContainer;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Timber.d("onJsConfirm() - message: " + message + ", url: " + url);
        // The base WebChromeClient returns false here, which leaves the WebView to show its own
        // confirm dialog.
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);

        // API 30 and later hide the status bar through the insets controller; older releases fall
        // back to the window fullscreen flag.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = this.window.getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars());
            }
        } else {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        this.toolbarController.setSyncEnabled(false);
        this.customView = view;
        this.fullScreenContainer.addView(this.customView);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = this.window.getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars());
            }
        } else {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        this.toolbarController.setSyncEnabled(true);
        this.fullScreenContainer.removeView(this.customView);
        // Clearing the field drops the reference to the removed view so it is not kept past the
        // fullscreen session.
        this.customView = null;
    }
}
