package app.databinding;

import android.view.View;

/**
 * Binding for the drawer layout, included by MainActivityBinding as its slot 3.
 * MainActivityBinding pushes its view model here through setMainViewModel when flag 2 or 3 is set.
 */
public  abstract class MainDrawerBinding extends androidx.databinding.ViewDataBinding {
    // variables
    public com.beltezo.app.presentation.MainViewModel mainViewModel;
    /**
     * Views are taken in a fixed order. Three of them are ImageViews, so swapping those arguments
     * still compiles but binds the wrong views.
     */
    public MainDrawerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView avatarImage
        , android.widget.ImageView drawerLogo
        , android.widget.LinearLayout headerLayout
        , android.widget.ImageView imageClose
        , android.widget.FrameLayout contentFrame
        , android.widget.TextView textBuildVersion
        , com.google.android.material.navigation.NavigationView navigationView
        , com.google.android.material.progressindicator.CircularProgressIndicator progress) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.drawerLogo = drawerLogo;
        this.headerLayout = headerLayout;
        this.imageClose = imageClose;
        this.contentFrame = contentFrame;
        this.textBuildVersion = textBuildVersion;
        this.navigationView = navigationView;
        this.progress = progress;
    }
    // views
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView drawerLogo;
    public final android.widget.LinearLayout headerLayout;
    public final android.widget.ImageView imageClose;
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.TextView textBuildVersion;
    public final com.google.android.material.navigation.NavigationView navigationView;
    public final com.google.android.material.progressindicator.CircularProgressIndicator progress;
    public abstract void setMainViewModel(com.beltezo.app.presentation.MainViewModel mainViewModel);
}
