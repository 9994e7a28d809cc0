/*
 * Holds the message layout's button and text view, each stored under two names, so code using
 * either actionDownload and screenMessage or actionButton and messageText reaches the same view
 * objects.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionMessageBindingBase extends ViewDataBinding {

	public ActionMessageBindingBase(Object bindingComponent, View root, int localFieldCount, Button actionDownload, TextView screenMessage) {
		super(bindingComponent, root, localFieldCount);
		this.actionDownload = actionDownload;
		this.screenMessage = screenMessage;
		// The aliases are plain copies of the same references, set once here.
		this.actionButton = actionDownload;
		this.messageText = screenMessage;
	}

	// views
	public final Button actionDownload;
	public final TextView screenMessage;
	// The same views under the names the lesson screens use.
	public final Button actionButton;
	public final TextView messageText;

}
