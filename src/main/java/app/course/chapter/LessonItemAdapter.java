/*
 * RecyclerView adapter showing one lesson row per LessonItemViewModel in its lessons list. Binding
 * wires the row's data binding, its button and logo clicks, and an observer on the lesson's
 * buttonEnabled LiveData. Two maps keyed by view holder remember the lesson and observer from each
 * holder's last bind, so rebinding a reused holder first detaches the old observer. The lessons
 * list starts empty and is not filled here.
 */
package app.course.chapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LoadingButtonBinding;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LessonItemAdapter extends RecyclerView.Adapter<LessonItemViewHolder> {
    public final LifecycleOwner lifecycleOwner;
    /**
     * Read directly by getItemCount and binding, so any change to it needs a notify call before it
     * shows.
     */
    public final List<LessonItemViewModel> lessons = new ArrayList<>();
    /**
     * Holds, per holder, the lesson and observer from its last bind; both maps are always updated
     * together.
     */
    private final Map<LessonItemViewHolder, LessonItemViewModel> observedLessons = new HashMap<>();
    private final Map<LessonItemViewHolder, LessonEnabledObserver> enabledObservers = new HashMap<>();

    public LessonItemAdapter(LifecycleOwner lifecycleOwner) {
        super();
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        return this.lessons.size();
    }

    @Override
    public void onBindViewHolder(LessonItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        LessonItemViewModel lessonItemViewModel = this.lessons.get(position);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(lessonItemViewModel, "lessonItemViewModel");
        holder.binding.setLifecycleOwner(lifecycleOwner);
        holder.binding.setViewModel(lessonItemViewModel);
        CircularProgressButton circularProgressButton = holder.binding.submitButton;
        // Stops any loading animation left on a reused button before it shows another lesson.
        circularProgressButton.stopAnimation();
        circularProgressButton.setOnClickListener(new LessonButtonClickListener(circularProgressButton, lessonItemViewModel));
        ImageView imageView = holder.binding.logoImage;
        // Tapping the logo selects the lesson without the button animation, and the logo only
        // responds when the lesson allows start.
        imageView.setOnClickListener(new LessonSelectClickListener(lessonItemViewModel));
        imageView.setEnabled(lessonItemViewModel.allowStart);
        // Each bind replaces this holder's observer from its previous bind with one tied to
        // lifecycleOwner for this position's lesson.
        LessonItemViewModel previousLesson = this.observedLessons.remove(holder);
        LessonEnabledObserver previousObserver = this.enabledObservers.remove(holder);
        // Both maps are removed from and put into as a pair, so a holder is either in both or in
        // neither.
        if (previousLesson != null && previousObserver != null) {
            previousLesson.buttonEnabled.removeObserver(previousObserver);
        }
        LessonEnabledObserver enabledObserver = new LessonEnabledObserver(holder);
        // Observing through lifecycleOwner also ends this observation when that owner is
        // destroyed.
        lessonItemViewModel.buttonEnabled.observe(lifecycleOwner, enabledObserver);
        this.observedLessons.put(holder, lessonItemViewModel);
        this.enabledObservers.put(holder, enabledObserver);
    }

    @Override
    public LessonItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LoadingButtonBinding loadingButtonBinding = LoadingButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(loadingButtonBinding, "inflate(LayoutInflater.from(parent.context), parent, false)");
        return new LessonItemViewHolder(loadingButtonBinding);
    }

    @Override
    public void onViewRecycled(LessonItemViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Releases the row's data binding; the observer maps are only updated on the holder's next
        // bind.
        holder.binding.unbind();
    }
}
