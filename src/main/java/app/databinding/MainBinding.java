package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.beltezo.app.presentation.MainViewModel;

/**
 * Base for the main screen binding. It holds the drawer, toolbar, header image and nested content
 * binding. mViewModel is not assigned by this constructor and starts null.
 */
public abstract class MainBinding extends ViewDataBinding {
  public final MainDrawerBinding contentBinding;
  public final DrawerLayout drawerLayout;
  public final Toolbar toolbar;
  public MainViewModel mViewModel;
  public final ImageView headerImage;

  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, MainDrawerBinding contentBinding,
      DrawerLayout drawerLayout, FragmentContainerView fragmentContainer,
      Toolbar toolbar, ImageView headerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
    this.headerImage = headerImage;
  }

  public abstract void setViewModel(MainViewModel viewModel);
}
