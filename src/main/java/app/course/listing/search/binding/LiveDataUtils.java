/*
 * Builds combined LiveData by giving one MediatorLiveData an observer on each source; each
 * observer is handed the other sources, the map function and the mediator. combine and
 * combineNullable differ only in which set of observer classes from app.live.combine they
 * register. The class also holds two screen helpers: formatTerm turns a server text with numbered
 * placeholders into a filled string, and showDialog packs an ErrorDialogModel into an
 * ErrorDialog's arguments with a type tag chosen by the model's class.
 */
package app.course.listing.search.binding;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.error.CourseDownloadErrorModel;
import app.error.CourseSyncErrorModel;
import app.error.ErrorDialogModel;
import app.error.NotEnoughStorageModel;
import app.live.combine.MapFourSourcesObserver;
import app.live.combine.MapFourSourcesObserverB;
import app.live.combine.MapFourSourcesObserverC;
import app.live.combine.MapFourSourcesObserverD;
import app.live.combine.MapMiddleSourceObserver;
import app.live.combine.MapSource1Observer;
import app.live.combine.MapSource2Observer;
import app.live.combine.MapSourceOneObserver;
import app.live.combine.MapSourceTwoObserver;
import app.live.combine.MapSourceTwoThreeObserver;
import app.live.combine.MapSources12Observer;
import app.live.combine.MapSources23Observer;
import app.live.combine.MapSourcesOneThreeObserver;
import app.live.combine.MapSourcesTwoObserver;

import com.beltezo.app.presentation.error.ErrorDialog;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Combines LiveData sources into one: the result takes mapFunction of the latest values whenever
 * any source changes. combine waits until every source holds a value; combineNullable passes
 * missing values as null. A null result is never emitted.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class LiveDataUtils {

    // Has no instances, because every member is static.
    private LiveDataUtils() {
    }

    public static <A, B, R> LiveData<R> combine(LiveData<A> source1, LiveData<B> source2,
            Function2<? super A, ? super B, ? extends R> mapFunction) {
        // The mediator is raw, which is why the class suppresses rawtypes and unchecked warnings;
        // the LiveData<R> return is an unchecked view of it.
        MediatorLiveData result = new MediatorLiveData();
        // Each source's observer is given the other source, so a change on source1 is paired with
        // source2's current value, and a change on source2 with source1's.
        result.addSource(source1, new MapSourceTwoObserver(source2, mapFunction, result));
        result.addSource(source2, new MapSourceOneObserver(source1, mapFunction, result));
        return result;
    }

    public static <A, B, C, R> LiveData<R> combine(LiveData<A> source1, LiveData<B> source2,
            LiveData<C> source3, Function3<? super A, ? super B, ? super C, ? extends R> mapFunction) {
        MediatorLiveData result = new MediatorLiveData();
        // Each of the three sources is registered with an observer that holds the two sources it
        // does not watch, so a change on any one recomputes from all three current values.
        result.addSource(source1, new MapSourceTwoThreeObserver(source2, source3, mapFunction, result));
        result.addSource(source2, new MapSourcesOneThreeObserver(source1, source3, mapFunction, result));
        result.addSource(source3, new MapSources12Observer(source1, source2, mapFunction, result));
        return result;
    }

    public static <A, B, C, D, R> LiveData<R> combine(LiveData<A> source1, LiveData<B> source2,
            LiveData<C> source3, LiveData<D> source4,
            Function4<? super A, ? super B, ? super C, ? super D, ? extends R> mapFunction) {
        MediatorLiveData result = new MediatorLiveData();
        // The same scheme for four sources: the observer on each source holds the other three. The
        // constructor arguments, not the observer class names, show which sources each observer
        // reads.
        result.addSource(source1, new MapFourSourcesObserverD(source2, source3, source4, mapFunction, result));
        result.addSource(source2, new MapFourSourcesObserverB(source1, source3, source4, mapFunction, result));
        result.addSource(source3, new MapFourSourcesObserverC(source1, source2, source4, mapFunction, result));
        result.addSource(source4, new MapFourSourcesObserver(source1, source2, source3, mapFunction, result));
        return result;
    }

    // combine under the names the lesson view model calls.
    public static <A, B, R> LiveData<R> combineLiveData(LiveData<A> source1, LiveData<B> source2,
            Function2<? super A, ? super B, ? extends R> mapFunction) {
        return combine(source1, source2, mapFunction);
    }

    public static <A, B, C, D, R> LiveData<R> combineLiveData4(LiveData<A> source1, LiveData<B> source2,
            LiveData<C> source3, LiveData<D> source4,
            Function4<? super A, ? super B, ? super C, ? super D, ? extends R> mapFunction) {
        return combine(source1, source2, source3, source4, mapFunction);
    }

    public static <A, B, R> LiveData<R> combineNullable(LiveData<A> source1, LiveData<B> source2,
            Function2<? super A, ? super B, ? extends R> mapFunction) {
        MediatorLiveData result = new MediatorLiveData();
        // The nullable observers take mapFunction first, then the other source, then the mediator,
        // which is a different argument order from the combine observers.
        result.addSource(source1, new MapSource2Observer(mapFunction, source2, result));
        result.addSource(source2, new MapSource1Observer(mapFunction, source1, result));
        return result;
    }

    public static <A, B, C, R> LiveData<R> combineNullable(LiveData<A> source1, LiveData<B> source2,
            LiveData<C> source3, Function3<? super A, ? super B, ? super C, ? extends R> mapFunction) {
        MediatorLiveData result = new MediatorLiveData();
        result.addSource(source1, new MapSources23Observer(mapFunction, source2, source3, result));
        result.addSource(source2, new MapMiddleSourceObserver(mapFunction, source1, source3, result));
        result.addSource(source3, new MapSourcesTwoObserver(mapFunction, source1, source2, result));
        return result;
    }

    /**
     * Fills the {n} placeholders of a server text in order, whatever their numbers.
     */
    public static String formatTerm(String template, Object... args) {
        // Literal percent signs are doubled first so String.format keeps them, then every {digits}
        // becomes %s. For example, "{1} of {0} done, 50%" becomes "%s of %s done, 50%%", and
        // formatTerm with "2" and "3" gives "2 of 3 done, 50%".
        String format = Pattern.compile("\\{\\d+\\}").matcher(template.replace("%", "%%")).replaceAll("%s");
        // If there are fewer args than placeholders, String.format throws
        // MissingFormatArgumentException; extra args are ignored.
        return String.format(format, args);
    }

    /**
     * Shows the model in an ErrorDialog; the dialog's type tells the host which retry to run.
     */
    public static void showDialog(ErrorDialogModel model, FragmentManager fragmentManager) {
        // The dialog receives plain strings in its arguments Bundle instead of the model. A
        // fragment's arguments are kept across recreation by the fragment manager, and a model
        // reference would not be.
        Bundle arguments = new Bundle();
        arguments.putString("title", model.title);
        arguments.putString("msg", model.message);
        arguments.putString("pText", model.positiveButtonCaption);
        arguments.putString("nText", model.negativeButtonCaption);
        // The instanceof checks run in this order, so the first matching class decides the tag.
        // Any other ErrorDialogModel subclass falls through to generic.
        if (model instanceof CourseDownloadErrorModel) {
            arguments.putString("type", "download");
            arguments.putString("courseId", ((CourseDownloadErrorModel) model).courseId);
        } else if (model instanceof CourseSyncErrorModel) {
            arguments.putString("type", "sync");
            // Only the first course id of a sync error reaches the dialog. An empty list leaves
            // courseId absent rather than failing on get(0).
            if (!((CourseSyncErrorModel) model).courseIds.isEmpty()) {
                arguments.putString("courseId", ((CourseSyncErrorModel) model).courseIds.get(0));
            }
        } else if (model instanceof NotEnoughStorageModel) {
            // Storage errors put no course id in the arguments.
            arguments.putString("type", "disk");
        } else {
            arguments.putString("type", "generic");
        }
        ErrorDialog dialog = new ErrorDialog();
        dialog.setArguments(arguments);
        // A non-cancelable model stops back presses and outside taps from dismissing the dialog,
        // so the user has to press a button.
        dialog.setCancelable(model.cancelable);
        dialog.show(fragmentManager, "ErrorDialog");
    }

    // showDialog under the name the chapter, details and list error observers call.
    public static void showErrorDialog(ErrorDialogModel model, FragmentManager fragmentManager) {
        showDialog(model, fragmentManager);
    }
}
