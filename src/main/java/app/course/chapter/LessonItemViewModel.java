/*
 * View model for one lesson row. It carries the lesson's ids, texts, links, button look and
 * attempt info, and passes itself to a selection callback when the user picks the lesson. Three
 * LiveData fields track row state: buttonEnabled starts with no value, while isLaunching and
 * isLoading start false. Equality, hashing and toString cover every constructor value, including
 * the attempt LiveData and the callback, but none of the three state fields. The button color
 * shown is derived once from allowStart and the two colors.
 */
package app.course.chapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class LessonItemViewModel extends ViewModel {
    /**
     * The adapter uses this to enable the logo tap, and the constructor uses it to pick the button
     * color.
     */
    public final boolean allowStart;
    public final LiveData<LessonItemAttempt> lessonAttempt;
    public final String lessonId;
    public final String lessonLink;
    public final boolean hasMaxAttempt;
    /**
     * Starts with no value, so observers are not called until it is set; the adapter's observer
     * reverts the button animation each time it turns false.
     */
    public final MutableLiveData<Boolean> buttonEnabled;
    public final String title;
    public final String description;
    public final String consumeLicenseLink;
    public final String chapterId;
    public final String buttonCaption;
    public final int buttonColor;
    public final int buttonIcon;
    public final int disabledColor;
    public final String pendingWarningText;
    /**
     * Receives this view model from selectLesson. The cast only narrows the wildcard type.
     */
    public final Function1<LessonItemViewModel, Unit> onLessonSelected;
    /**
     * The disabled color when start is not allowed, otherwise the button color. With buttonColor
     * 5, disabledColor 9 and allowStart false, it is 9.
     */
    public final int effectiveButtonColor;
    public final MutableLiveData<Boolean> isLaunching;
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);

    /**
     * id, title, description, lessonLink, chapterId, buttonCaption, lessonAttempt and
     * onLessonSelected must be non-null or construction throws; consumeLicenseLink and
     * pendingWarningText may be null.
     */
    public LessonItemViewModel(String id, String title, String description, String lessonLink, String consumeLicenseLink, boolean allowStart, String chapterId, String buttonCaption, int buttonColor, int buttonIcon, int disabledColor, boolean hasMaxAttempt, String pendingWarningText, LiveData<LessonItemAttempt> lessonAttempt, Function1<? super LessonItemViewModel, Unit> onLessonSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(lessonLink, "lessonLink");
        Intrinsics.checkNotNullParameter(chapterId, "chapterId");
        Intrinsics.checkNotNullParameter(buttonCaption, "buttonCaption");
        Intrinsics.checkNotNullParameter(lessonAttempt, "lessonAttempt");
        Intrinsics.checkNotNullParameter(onLessonSelected, "onLessonSelected");
        this.lessonId = id;
        this.title = title;
        this.description = description;
        this.lessonLink = lessonLink;
        this.consumeLicenseLink = consumeLicenseLink;
        this.allowStart = allowStart;
        this.chapterId = chapterId;
        this.buttonCaption = buttonCaption;
        this.buttonColor = buttonColor;
        this.buttonIcon = buttonIcon;
        this.disabledColor = disabledColor;
        this.hasMaxAttempt = hasMaxAttempt;
        this.pendingWarningText = pendingWarningText;
        this.lessonAttempt = lessonAttempt;
        this.onLessonSelected = (Function1<LessonItemViewModel, Unit>) onLessonSelected;
        // Becomes true only through expand.
        this.isLaunching = new MutableLiveData<>(Boolean.FALSE);
        this.buttonEnabled = new MutableLiveData<>();
        this.effectiveButtonColor = !allowStart ? disabledColor : buttonColor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LessonItemViewModel)) {
            return false;
        }
        LessonItemViewModel lessonItemViewModel = (LessonItemViewModel) obj;
        // Checks each constructor field in declaration order and stops at the first mismatch.
        // lessonAttempt and onLessonSelected are compared with their own equals, which without an
        // override means identity, so rows built with different LiveData or callback instances are
        // unequal.
        if (!Intrinsics.areEqual(this.lessonId, lessonItemViewModel.lessonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, lessonItemViewModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, lessonItemViewModel.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonLink, lessonItemViewModel.lessonLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumeLicenseLink, lessonItemViewModel.consumeLicenseLink)) {
            return false;
        }
        if (this.allowStart != lessonItemViewModel.allowStart) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chapterId, lessonItemViewModel.chapterId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonCaption, lessonItemViewModel.buttonCaption)) {
            return false;
        }
        if (this.buttonColor != lessonItemViewModel.buttonColor) {
            return false;
        }
        if (this.buttonIcon != lessonItemViewModel.buttonIcon) {
            return false;
        }
        if (this.disabledColor != lessonItemViewModel.disabledColor) {
            return false;
        }
        if (this.hasMaxAttempt != lessonItemViewModel.hasMaxAttempt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingWarningText, lessonItemViewModel.pendingWarningText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonAttempt, lessonItemViewModel.lessonAttempt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onLessonSelected, lessonItemViewModel.onLessonSelected)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A 31-multiplier chain over the same fields equals checks, in the same order, so equal
        // instances give equal hashes.
        int hash = (((this.lessonId.hashCode() * 31 + this.title.hashCode()) * 31 + this.description.hashCode()) * 31 + this.lessonLink.hashCode()) * 31;
        String licenseLink = this.consumeLicenseLink;
        int warningHash = 0;
        // A null license link adds 0, as a null warning text does below.
        int linkHash = (hash + (licenseLink == null ? 0 : licenseLink.hashCode())) * 31;
        // Booleans add 1 for true and 0 for false.
        int allowStartHash = this.allowStart ? 1 : 0;
        int colorsHash = ((((((allowStartHash + linkHash) * 31 + this.chapterId.hashCode()) * 31 + this.buttonCaption.hashCode()) * 31 + this.buttonColor) * 31 + this.buttonIcon) * 31 + this.disabledColor) * 31;
        int maxAttemptHash = this.hasMaxAttempt ? 1 : 0;
        int attemptHash = (colorsHash + maxAttemptHash) * 31;
        String warningText = this.pendingWarningText;
        if (warningText != null) {
            warningHash = warningText.hashCode();
        }
        // The chain ends with the warning text, then lessonAttempt, then onLessonSelected.
        return this.onLessonSelected.hashCode() + ((this.lessonAttempt.hashCode() + ((attemptHash + warningHash) * 31)) * 31);
    }

    /**
     * Prints every constructor field in declaration order, under the name id for lessonId.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("LessonItemViewModel(id=");
        sb.append(this.lessonId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", lessonLink=");
        sb.append(this.lessonLink);
        sb.append(", consumeLicenseLink=");
        // A null license link is written as the text null.
        sb.append((Object) this.consumeLicenseLink);
        sb.append(", allowStart=");
        sb.append(this.allowStart);
        sb.append(", chapterId=");
        sb.append(this.chapterId);
        sb.append(", buttonCaption=");
        sb.append(this.buttonCaption);
        sb.append(", buttonColor=");
        sb.append(this.buttonColor);
        sb.append(", buttonIcon=");
        sb.append(this.buttonIcon);
        sb.append(", disabledColor=");
        sb.append(this.disabledColor);
        sb.append(", hasMaxAttempt=");
        sb.append(this.hasMaxAttempt);
        sb.append(", pendingWarningText=");
        sb.append((Object) this.pendingWarningText);
        sb.append(", lessonAttempt=");
        sb.append(this.lessonAttempt);
        sb.append(", onLessonSelected=");
        sb.append(this.onLessonSelected);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Opens the row, as a tap on it does.
     */
    public final void expand() {
        // LiveData.setValue must run on the main thread; observers of isLaunching are told of the
        // change on that call.
        this.isLaunching.setValue(Boolean.TRUE);
    }

    /**
     * Logs the title and both links at debug level, then hands this view model to the selection
     * callback. The button and logo click listeners both end up here.
     */
    public final void selectLesson() {
        StringBuilder sb = new StringBuilder("Selected: ");
        sb.append(this.title);
        sb.append("; launchLink=");
        sb.append(this.lessonLink);
        sb.append(", consumeLicenseLink=");
        sb.append((Object) this.consumeLicenseLink);
        Timber.d(sb.toString());
        // The callback runs synchronously on the calling thread, after the log entry is written.
        this.onLessonSelected.invoke(this);
    }
}
