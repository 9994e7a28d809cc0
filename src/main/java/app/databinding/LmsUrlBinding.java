/*
 * Abstract base for a data binding: the constructor hands the root view and binding component to
 * ViewDataBinding and keeps the seven child views it receives in final public fields. The view
 * model lives in a mutable field that a subclass fills through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.beltezo.app.presentation.account.login.LmsUrlViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LmsUrlBinding extends ViewDataBinding {

    public final TextView titleText;

    public final TextView subtitleText;

    public final EditText urlInput;

    public final Button submitButton;

    public final CircularProgressIndicator progressIndicator;

    public final CheckBox rememberCheckBox;

    public final TextInputLayout urlInputLayout;

    public LmsUrlViewModel viewModel;

    public abstract void setViewModel(LmsUrlViewModel viewModel);

    public LmsUrlBinding(Object bindingComponent, View root, int viewIndex, TextView titleText, TextView subtitleText, EditText urlInput, Button submitButton, CircularProgressIndicator progressIndicator, CheckBox rememberCheckBox, TextInputLayout urlInputLayout) {
        // viewIndex is forwarded unchanged to ViewDataBinding, where it is the count of observable
        // fields this binding can track.
        super(bindingComponent, root, viewIndex);

        this.titleText = titleText;

        this.subtitleText = subtitleText;

        this.urlInput = urlInput;

        this.submitButton = submitButton;

        this.progressIndicator = progressIndicator;

        this.rememberCheckBox = rememberCheckBox;

        this.urlInputLayout = urlInputLayout;

    }
}
