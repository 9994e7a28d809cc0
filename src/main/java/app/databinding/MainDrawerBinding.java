package app.databinding;

import android.view.View;

/**
 * Binding for the drawer layout, included by MainActivityBinding as its slot 3.
 * MainActivityBinding pushes its view model here through setMainViewModel when flag 2 or 3 is set.
 */
public  abstract class MainDrawerBinding extends androidx.databinding.ViewDataBinding {
    // variables
    public com.beltezo.app.presentation.MainViewModel mMainViewModel;
    /**
     * Views are taken in a fixed order. Three of them are ImageViews, so swapping those arguments
     * still compiles but binds the wrong views.
     */
    public MainDrawerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView avatarImage
        , android.widget.ImageView drawerLogo
        , android.widget.LinearLayout header
        , android.widget.ImageView imageClose
        , android.widget.FrameLayout navHeader
        , android.widget.TextView textBuildVersion
        , com.google.android.material.navigation.NavigationView navigationView
        , com.google.android.material.progressindicator.CircularProgressIndicator progress) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.drawerLogo = drawerLogo;
        this.logoImage = drawerLogo;
        this.header = header;
        this.headerLayout = header;
        this.imageClose = imageClose;
        this.closeImage = imageClose;
        this.navHeader = navHeader;
        this.textBuildVersion = textBuildVersion;
        this.versionText = textBuildVersion;
        this.navigationView = navigationView;
        this.progress = progress;
        this.progressIndicator = progress;
    }
    // views
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView drawerLogo;
    // The same view under the name the header binding uses.
    public final android.widget.ImageView logoImage;
    public final android.widget.LinearLayout header;
    // The same view under the name the header binding uses.
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.ImageView imageClose;
    // The same view under the name the header binding uses.
    public final android.widget.ImageView closeImage;
    public final android.widget.FrameLayout navHeader;
    public final android.widget.TextView textBuildVersion;
    // The same view under the name the header binding uses.
    public final android.widget.TextView versionText;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final com.google.android.material.progressindicator.CircularProgressIndicator progress;
    // The same view under the name the header binding uses.
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    public abstract void setMainViewModel(com.beltezo.app.presentation.MainViewModel mainViewModel);
}
