/*
 * Binds the video lesson layout: maps the container frame and the player view, and observes no
 * data, so each binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonViewModel;
import com.beltezo.learn.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoLessonBinding extends VideoLessonBindingBase {
  /**
   * The player view has an id but no binding tag, so this map places it in slot 1; slot 0 is the
   * container.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.videoPlayer, 1);
  }

  public VideoLessonBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a two-slot array from the container's binding tag and the player's id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private VideoLessonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (FrameLayout) bindings[0]
      , (StyledPlayerView) bindings[1]
      );
    // Only the container's tag is cleared; the player view was found by its id instead.
    this.videoContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x4 is the full-rebind flag and the only bit this binding sets.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(VideoLessonViewModel ViewModel) {
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 3 is accepted and passed to setViewModel; any other id returns false.
    boolean variableSet = true;
    // 3 is the binding id of the view model variable
    if (3 == variableId) {
      setViewModel((VideoLessonViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 2 (0x4L): null
    flag mapping end*/
}
