package com.beltezo.app.listing;

import static com.beltezo.app.listing.Lists.await;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.CourseSearchBinding;

import com.beltezo.app.App;
import com.beltezo.app.presentation.MainActivity;
import com.beltezo.app.presentation.course.listing.search.CourseSearchFragment;
import com.beltezo.learn.R;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.analytics.ingestion.models.EventLog;
import com.microsoft.appcenter.channel.AbstractChannelListener;
import com.microsoft.appcenter.channel.Channel;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.properties.StringTypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** List views and searches reach App Center's analytics as events. */
@RunWith(RobolectricTestRunner.class)
public class CourseListAnalyticsTest {

    /** The lists as the seed has them, whatever earlier test classes did on the shared stand-in LMS. */
    @org.junit.Before
    public void seedLms() {
        com.beltezo.app.TestLms.get().reset();
    }

    @After
    public void tearDown() throws Exception {
        Lists.termsDueAgain();
        AppCenter.setEnabled(false).get(); // App Center stays started in this JVM; later tests send nothing to it
    }

    @Test
    public void listViewsAndSearchesAreReported() throws Exception {
        // The app starts App Center without an app secret; here it runs with one, offline, and the
        // events its analytics queues are read from its channel.
        AppCenter.setNetworkRequestsAllowed(false);
        AppCenter.start(ApplicationProvider.<App>getApplicationContext(), "0d6e4a8e-6d0c-4a7e-9c1b-2f3b5c7d9e11", Analytics.class);
        // App Center starts, and reads its channel's listeners, on its own looper thread: the
        // listener is added there, after the start that this thread queued before.
        Field handler = AppCenter.class.getDeclaredField("mHandler");
        Field channel = AppCenter.class.getDeclaredField("mChannel");
        handler.setAccessible(true);
        channel.setAccessible(true);
        List<String> events = new CopyOnWriteArrayList<>();
        AbstractChannelListener listener = new AbstractChannelListener() {
            @Override
            public void onPreparedLog(Log log, String groupName, int flags) {
                if (log instanceof EventLog) {
                    StringBuilder event = new StringBuilder(((EventLog) log).getName());
                    for (TypedProperty p : ((EventLog) log).getTypedProperties()) {
                        event.append(' ').append(p.getName()).append('=').append(((StringTypedProperty) p).getValue());
                    }
                    events.add(event.toString());
                }
            }
        };
        FutureTask<Object> listening = new FutureTask<>(() -> {
            ((Channel) channel.get(AppCenter.getInstance())).addListener(listener);
            return null;
        });
        ((Handler) handler.get(AppCenter.getInstance())).post(listening);
        listening.get();
        MainActivity activity = Lists.home();
        Lists.myCourses(activity);
        await(() -> events.stream().anyMatch(e -> e.startsWith("course list ") && e.contains("type=ENROLLED")));
        shadowOf(activity).clickMenuItem(R.id.action_search);
        await(() -> Lists.fragment(activity, CourseSearchFragment.class) != null);
        TextView term = ((CourseSearchBinding) Lists.fragment(activity, CourseSearchFragment.class).binding)
                .searchTermEdit.findViewById(androidx.appcompat.R.id.search_src_text);
        term.setText("safety");
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> events.stream().anyMatch(e -> e.startsWith("search ") && e.contains("query=safety")));
    }
}
