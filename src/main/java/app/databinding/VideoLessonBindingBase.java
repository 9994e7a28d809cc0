/*
 * Abstract binding for the video lesson layout: holds the container frame and the player view that
 * a subclass passes in, and requires subclasses to accept a VideoLessonViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.beltezo.app.presentation.course.lesson.video.VideoLessonViewModel;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class VideoLessonBindingBase extends ViewDataBinding {
  public final FrameLayout videoContainer;
  public final StyledPlayerView videoPlayer;

  public VideoLessonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout videoContainer, StyledPlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoContainer = videoContainer;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Each subclass decides whether and how the view model is kept.
   */
  public abstract void setViewModel(VideoLessonViewModel viewModel);
}
