/*
 * Shows the forgot-password screen. onCreateView inflates a data-bound layout, and onViewCreated
 * gives the binding its view model and view lifecycle owner. It then observes the view model's
 * request state and brand info through observers that receive this fragment. applyStrokeColor
 * recolours the border of a two-state drawable.
 */
package com.beltezo.app.presentation.account.login

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.account.login.BrandInfoObserver
import app.account.login.ResultAlertObserver
import app.databinding.ForgotPasswordBinding
import com.beltezo.learn.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {
    private val viewModel: ForgotPasswordViewModel by viewModels()
    lateinit var binding: ForgotPasswordBinding

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // With a null parent, LayoutInflater ignores the attach flag, and the returned root is
        // attached by the fragment itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                                          R.layout.fragment_forgot_password,
                                          null,
                                          true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            setForgotPasswordViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.apply {
            // Both observers are tied to viewLifecycleOwner, so they stop receiving updates once
            // the view is destroyed.
            requestState.observe(viewLifecycleOwner, ResultAlertObserver(this@ForgotPasswordFragment))
            brandInfo.observe(viewLifecycleOwner, BrandInfoObserver(this@ForgotPasswordFragment))
        }
    }

    /**
     * The drawable's first two children must be GradientDrawables, or the casts throw. The first
     * gets the given colour and the second the fixed edit_text_border colour, each as a 2-pixel
     * stroke.
     */
    fun applyStrokeColor(stateListDrawable: StateListDrawable, strokeColor: Int) {
        (stateListDrawable.constantState as DrawableContainer.DrawableContainerState).children.let {
            (it[0] as GradientDrawable).setStroke(2, strokeColor)
            (it[1] as GradientDrawable).setStroke(
                2, resources.getColor(R.color.edit_text_border, null)
            )
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
