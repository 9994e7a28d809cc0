/*
 * Connects brand-info updates to the forgot-password fragment's stroke helper. Nothing is cached,
 * so each non-null emission repaints both layouts.
 */
package app.account.login

import android.graphics.drawable.StateListDrawable
import androidx.lifecycle.Observer
import com.beltezo.app.domain.type.brand.BrandInfo
import com.beltezo.app.presentation.account.login.ForgotPasswordFragment

/**
 * Applies the brand's primary colour to both input backgrounds when brand info arrives.
 */
class BrandInfoObserver(private val fragment: ForgotPasswordFragment) : Observer<BrandInfo?> {

    override fun onChanged(value: BrandInfo?) {
        if (value != null) {
            // Both casts throw ClassCastException unless each layout background is a
            // StateListDrawable.
            fragment.applyStrokeColor(fragment.binding.passwordLayout.background as StateListDrawable, value.primary)
            fragment.applyStrokeColor(fragment.binding.emailLayout.background as StateListDrawable, value.primary)
        }
    }
}
