package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding a message text and a download action button, both supplied by the subclass.
 */
public abstract class ActionMessageBindingBase extends ViewDataBinding {

	public ActionMessageBindingBase(Object bindingComponent, View root, int localFieldCount, Button actionButton, TextView messageText) {
		super(bindingComponent, root, localFieldCount);
		this.actionButton = actionButton;
		this.messageText = messageText;
	}

	// views
	public final Button actionButton;
	public final TextView messageText;

}
