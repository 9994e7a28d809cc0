/*
 * Bound reference to DownloadManagementViewModel.showError, handed to row building so any
 * Throwable passed in is reported through that view model.
 */
package app.presentation.downloads.coroutines;

import com.beltezo.app.presentation.downloads.DownloadManagementViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowErrorFunction extends FunctionReferenceImpl implements Function1 {

    public ShowErrorFunction(DownloadManagementViewModel model) {
        // The model becomes the receiver; the name and descriptor identify a method taking a
        // Throwable and returning void.
        super(
            1,
            model,
            DownloadManagementViewModel.class,
            "showError",
            "showError(Ljava/lang/Throwable;)V",
            0);
    }

    @Override
    public Object invoke(Object p0) {
        ((DownloadManagementViewModel) receiver).showError((Throwable) p0);
        return Unit.INSTANCE;
    }
}
