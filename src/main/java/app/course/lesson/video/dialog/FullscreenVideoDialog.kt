/*
 * Moves the fragment's player view into this full-screen dialog on show and back into its controls
 * container on dismiss. A back press clicks the player's fullscreen button before the default
 * handling runs.
 */
package app.course.lesson.video.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.beltezo.app.presentation.course.lesson.video.VideoLessonFragment
import com.beltezo.learn.R

/**
 * Full-screen dialog that temporarily hosts the fragment's player view.
 */
class FullscreenVideoDialog(private val fragment: VideoLessonFragment, context: Context) :
    Dialog(context, android.R.style.Theme_Material_NoActionBar_Fullscreen) {

    override fun dismiss() {
        // An Android view may have only one parent, so it leaves the dialog's content frame before
        // it rejoins controlsView.
        val parent = fragment.playerView.parent as ViewGroup
        parent.removeView(fragment.playerView)
        fragment.controlsView.addView(fragment.playerView)
        super.dismiss()
    }

    override fun onBackPressed() {
        val fullscreenButton = fragment.playbackController.rootView.findViewById<View>(R.id.exo_fullscreen)
        // The click is skipped when no exo_fullscreen view is found.
        fullscreenButton?.performClick()
        super.onBackPressed()
    }

    override fun show() {
        // Same single-parent rule.
        fragment.controlsView.removeView(fragment.playerView)
        addContentView(fragment.playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        super.show()
    }
}
