/*
 * Plays a video lesson. onCreateView inflates the binding and watches completion status,
 * onViewCreated restores the saved player state and observes the video source and lesson detail,
 * and onPause and onResume drive the player. The player controller and a per-lesson SimpleCache
 * are built lazily by their getters and dropped when the view is destroyed, so the next read
 * builds fresh ones. On resume, playbackReleased chooses between resuming the player and posting
 * launchIds to the view model again so the lesson reloads.
 */
package com.beltezo.app.presentation.course.lesson.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.VideoLessonBindingBase
import app.course.lesson.video.dialog.CompletionObserver
import app.course.lesson.video.dialog.FullscreenVideoDialog
import app.course.lesson.video.dialog.PosterObserver
import app.course.lesson.video.dialog.ToggleFullScreenAdapter
import app.course.lesson.video.dialog.VideoPlayerController
import app.course.lesson.video.dialog.VideoSourceObserver
import coil.ImageLoader
import com.beltezo.learn.R
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class VideoLessonFragment : Hilt_VideoLessonFragment() {
    val viewModel by viewModels<VideoLessonViewModel>()

    // Set by the fragment component; loads the poster.
    lateinit var imageLoader: ImageLoader

    private var videoCacheInstance: SimpleCache? = null

    // Built on first use after each onCreateView, as onDestroyView releases it.
    val videoCache: SimpleCache
        get() = videoCacheInstance ?: run {
            // Each lesson id gets its own cache directory. The least recently used entries
            // are evicted once the cache grows past 10 * 1024 * 1024 = 10,485,760 bytes.
            SimpleCache(
                    File(requireContext().cacheDir, launchIds.lessonId),
                    LeastRecentlyUsedCacheEvictor(10 * 1024 * 1024L),
                    ExoDatabaseProvider(requireContext())
            )
        }.also { videoCacheInstance = it }

    private var playbackControllerInstance: VideoPlayerController? = null

    /**
     * Built on first read with the current playerView, so it must not be read before onCreateView
     * has set binding.
     */
    val playbackController: VideoPlayerController
        get() = playbackControllerInstance
                ?: VideoPlayerController(requireContext(), playerView, ToggleFullScreenAdapter(this) as (Boolean) -> Unit)
                        .also { playbackControllerInstance = it }

    // When set, the lesson is reloaded on resume instead of resuming the player.
    @JvmField
    val playbackReleased = AtomicBoolean(false)

    val controlsView get() = binding.videoContainer
    val playerView get() = binding.videoPlayer
    val eventHelper by lazy { FullscreenVideoDialog(this, requireContext()) }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reading videoCache here builds a cache if none exists yet; that cache is then released like
     * any other.
     */
    override fun onDestroyView() {
        Timber.d("onDestroyView()")

        playbackController.player.release()

        val cache = videoCache
        // The field is cleared before release so a later read of videoCache builds a new cache
        // instead of returning the released one.
        videoCacheInstance = null
        // The release runs inside the view model's launchWithName block, not directly in this
        // callback.
        viewModel.launchWithName {
            cache.release()
        }

        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("onCreateView()")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_lesson, container, false)
        // Dropping the old controller makes the getter bind a new one to this inflation's
        // playerView rather than to the destroyed view.
        playbackControllerInstance = null
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = run { viewLifecycleOwner }

        setupObservers(viewModel, R.id.video_lesson)

        viewModel.run {
            markCompleteStatus
                    .observe(
                            viewLifecycleOwner,
                            CompletionObserver(this@VideoLessonFragment)
                    )
        }

        return binding.root
    }

    override fun onPause() {
        Timber.d("onPause()")

        super.onPause()

        playbackController.pause()
    }

    override fun onResume() {
        Timber.d("onResume()")

        super.onResume()

        // A set flag re-posts launchIds to the view model instead of resuming the current player.
        if (playbackReleased.get()) {
            viewModel.launchIds.value = launchIds
        } else {
            playbackController.resume()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The controller writes its resume state into outState, and onViewCreated reads it back
        // when the fragment is recreated.
        playbackController.saveResumeState(outState)

        Timber.d("onSaveInstanceState($outState)")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a recreated fragment restores state; a first creation keeps the controller's
        // starting values.
        if (savedInstanceState != null)
            playbackController.restoreResumeState(savedInstanceState)

        viewModel.run {
            videoSource
                    .observe(viewLifecycleOwner, VideoSourceObserver(this@VideoLessonFragment))

            courseLessonDetail
                    .observe(viewLifecycleOwner, PosterObserver(this@VideoLessonFragment))
        }
    }

    /**
     * Assigned in onCreateView; controlsView, playerView and playbackController fail if read
     * before then.
     */
    private lateinit var binding: VideoLessonBindingBase
}
