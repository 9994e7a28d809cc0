/*
 * Shows the fallback message for an application lesson whose file no app can open, once the course
 * info arrives. The message starts with a localized missing-player term. If the course allows
 * download, it adds a download prompt and shows a Download button wired to DownloadClickListener;
 * otherwise it adds a contact-administrator prompt. The combined text is set on the fragment's
 * message view.
 */
package app.lesson.content;

import android.view.View;
import android.widget.Button;

import app.databinding.ActionMessageBindingBase;

import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.lesson.LessonContentResource;
import com.beltezo.app.presentation.course.lesson.application.ApplicationLessonFragment;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import java.util.Map;

public final class ApplicationLessonInfoObserver implements Observer {
    public final ApplicationLessonFragment fragment;
    public final Map terms;
    public final LessonContentResource resource;

    @Override
    public final void onChanged(Object obj) {
        ApplicationLessonFragment fragment = this.fragment;
        Map terms = this.terms;
        LessonContentResource resource = this.resource;
        CourseInfo info = (CourseInfo) obj;
        int initialState = ApplicationLessonFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(terms, "$terms");
        Intrinsics.checkNotNullParameter(resource, "$resource");
        // Each localized part is looked up by a term key, with a string resource id passed
        // alongside it.
        StringBuilder sb = new StringBuilder(fragment.getLocalizedTerm(terms, "MissingLessonPlayer", Integer.valueOf((int) R.string.lesson_info_no_app)));
        Integer stringRes;
        String termKey;
        // The button is only touched when download consent is given, so without consent it keeps
        // whatever visibility the layout sets.
        if (info.getConsentToDownload()) {
            ActionMessageBindingBase binding = fragment.binding;
            if (binding != null) {
                Button button = binding.actionButton;
                // Inside this branch consent is true, so the button always becomes visible.
                button.setVisibility(info.getConsentToDownload() ? View.VISIBLE : View.GONE);
                // terms.get returns null when the map has no Download entry, which leaves the
                // button text empty.
                button.setText((CharSequence) terms.get("Download"));
                button.setOnClickListener(new DownloadClickListener(fragment, resource, terms));
                stringRes = R.string.download_to_complete;
                termKey = "DownloadFileToComplete";
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            stringRes = R.string.contact_admin;
            termKey = "PleaseContactAdministrator";
        }
        // The two parts are appended with no separator between them.
        StringBuilder append = sb.append(fragment.getLocalizedTerm(terms, termKey, stringRes));
        ActionMessageBindingBase binding2 = fragment.binding;
        if (binding2 != null) {
            binding2.messageText.setText(append);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public ApplicationLessonInfoObserver(ApplicationLessonFragment applicationLessonFragment, Map map, LessonContentResource lessonContentResource) {
        this.fragment = applicationLessonFragment;
        this.terms = map;
        this.resource = lessonContentResource;
    }
}
