/*
 * Shows a block of text cut to five lines with an ellipsis, with a borderless button under it that
 * appears only when the text needs more lines. Each setText builds a new TextMeasureHelper. The
 * helper lays the text out off-screen at the view's width to count lines and heights, and it
 * prepares a height animator. When that animator ends, its callback flips expanded and swaps
 * maxLines and the button label. The two label setters read the same expanded flag to choose what
 * the button shows.
 */
package com.beltezo.app.presentation.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import app.ui.common.views.ExpandToggleListener
import app.ui.binding.ViewExtensionsKt
import com.beltezo.learn.R

class ExpandableTextView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Replaced on every setText and again after the first layout; the toggle callback reads this
     * property, so it always refers to the newest helper.
     */
    lateinit var textMeasureHelper: TextMeasureHelper

    private val textView = TextView(context).apply {
        maxLines = COLLAPSED_MAX_LINES
        ellipsize = TextUtils.TruncateAt.END
        setTextAppearance(R.style.Text_14sp)
        // Makes link spans in the converted text clickable instead of only drawn.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private val toggleButton = @SuppressLint("PrivateResource")
    Button(context, null, android.R.style.Widget_Material_Button_Borderless).apply {
        isAllCaps = true
        setOnClickListener(ExpandToggleListener(this@ExpandableTextView))
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        val paddingVertical = resources.getDimensionPixelSize(R.dimen.spacing_xsmall)
        setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
    }

    /**
     * False means collapsed; only the animator's end callback changes it, and the label setters
     * read it to pick which label to show.
     */
    @JvmField var expanded = false
    private var collapsingText: String? = null
    private var expandingText: String? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(toggleButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        toggleButton.isVisible = false
    }

    fun setText(text: String?) {
        // The SPANNABLE buffer type keeps the text's spans attached so the movement method can act
        // on them; a null text becomes an empty string first.
        textView.setText(ViewExtensionsKt.toSpanned(text.orEmpty()), TextView.BufferType.SPANNABLE)
        bindMeasureHelper()
        // Before the first measure the width is 0, so the helper is built again once laid out.
        if (textView.measuredWidth == 0) textView.doOnLayout { bindMeasureHelper() }
    }

    private fun bindMeasureHelper() {
        textMeasureHelper = TextMeasureHelper(textView) {
            // Runs when the height animation ends: e.g. with 8 laid-out lines and a limit of 5,
            // expanding sets maxLines to 8 and shows collapsingText, and collapsing restores 5 and
            // shows expandingText.
            expanded = !expanded
            if (expanded) {
                textView.maxLines = textMeasureHelper.layout.lineCount
                toggleButton.text = collapsingText
            } else {
                textView.maxLines = textMeasureHelper.collapsedMaxLines
                toggleButton.text = expandingText
            }
        }
        // Short text that fits the collapsed limit gets no button.
        toggleButton.isVisible = textMeasureHelper.hasOverflow
    }

    fun setCollapsingText(value: String?) {
        collapsingText = value
        // The button shows collapsingText only while expanded, so storing it while collapsed
        // leaves expandingText on screen.
        toggleButton.text = if (!expanded) expandingText else value
    }

    fun setExpandingText(value: String?) {
        expandingText = value
        toggleButton.text = if (expanded) collapsingText else value
    }

    fun setToggleButtonColor(@ColorInt color: Int) {
        toggleButton.setTextColor(color)
    }

    /**
     * A helper class to get lazy access to our initial layout. We do calculations on it before
     * animating.
     */
    class TextMeasureHelper(textView: TextView, onAnimationEnd: () -> Unit) {
        val fullText: CharSequence = textView.text
        /**
         * Captured from the TextView at bind time, so it holds whatever maxLines is at that
         * moment, 5 while collapsed.
         */
        val collapsedMaxLines: Int = textView.maxLines
        /**
         * Although lazy, it is built during construction because lineCount below reads it at once,
         * using the TextView's measured width at that moment.
         */
        val layout: StaticLayout by lazy {
            StaticLayout.Builder.obtain(fullText, 0, fullText.length, textView.paint, textView.measuredWidth)
                .build()
        }
        val lineCount: Int = layout.lineCount
        /**
         * Height of one line taken from the first line's bounds; guarded to 0 when the layout has
         * no lines.
         */
        val lineHeight = if (lineCount > 0) layout.getLineBottom(0) - layout.getLineTop(0) else 0
        val hasOverflow = lineCount > collapsedMaxLines
        /**
         * Example: 5 collapsed lines of 20 px give 100 px, the start value of the animation.
         */
        val truncatedHeight = collapsedMaxLines * lineHeight
        val fullHeight = layout.height
        @JvmField
        val heightAnimator: ObjectAnimator = ObjectAnimator.ofInt(
            textView,
            "height",
            truncatedHeight,
            fullHeight
        ).apply {
            // Starting this animator cancels any running animator on the same TextView and height
            // property, so repeated toggles do not stack.
            setAutoCancel(true)
            duration = ExpandableTextView.ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Invokes the callback passed in by the view, which flips the expanded state.
                    onAnimationEnd()
                }
            })
        }
    }

    companion object {

        const val INITIAL_STATE = 0
        private const val COLLAPSED_MAX_LINES = 5
        private const val ANIMATION_DURATION = 200L
    }
}
