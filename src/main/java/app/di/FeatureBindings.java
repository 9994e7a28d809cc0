/*
 * Gathers the injector and callback interfaces of the app's fragments into one abstract component
 * type. These cover the login and password screens, the logout dialog, course chapters and groups,
 * each lesson kind, the catalog and course lists, sorting, search, downloads, notifications and
 * terms, plus Hilt's fragment view-model entry point.
 */
package app.di;

import app.account.login.ForgotPasswordFragmentListener;
import app.account.login.LmsUrlFragmentListener;
import app.account.login.ResetPasswordHandler;
import app.account.login.SamlLoginHandler;
import app.account.login.UsernamePasswordHandler;
import app.ui.account.logout.listeners.LogoutDialogInjector;
import app.course.chapter.CourseChapterFragmentCallback;
import app.course.chapter.CourseGroupFragmentListener;
import app.course.chapter.DetailsAttachable;
import app.lesson.aicc.offline.AiccLaunchListener;
import app.lesson.content.ApplicationLessonDownloadListener;
import app.course.lesson.assessment.offline.AssessmentOfflineFragmentComponent;
import app.lesson.external.ExternalFragmentCallback;
import app.course.lesson.online.attempt.OnlineToolbarCallback;
import app.course.lesson.scorm.offline.ScormOfflineFragmentCallback;
import app.course.lesson.scorm.offline.ScormOnlineFragmentCallback;
import app.course.lesson.video.dialog.VideoLessonBinder;
import app.ui.xapi.offline.XapiFragmentListener;
import app.course.item.CatalogFragmentInjector;
import app.course.item.CoursesTabFragmentCallback;
import app.course.item.MyCoursesFragmentCallback;
import app.course.item.SortingOptionsCallback;
import app.course.listing.search.binding.SearchFragmentCallback;
import app.presentation.downloads.coroutines.DownloadManagementInjector;
import app.notification.NotificationFragmentComponent;
import app.presentation.terms.TermsNavigator;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The interfaces and the GeneratedComponent marker are the whole contract, since the class
 * declares no members of its own. A concrete subclass must implement every abstract method they
 * declare. A cast of the component to any one of these interfaces succeeds only because that
 * interface is listed here.
 */
public abstract class FeatureBindings implements ForgotPasswordFragmentListener, LmsUrlFragmentListener, ResetPasswordHandler, SamlLoginHandler, UsernamePasswordHandler, LogoutDialogInjector, CourseChapterFragmentCallback, DetailsAttachable, CourseGroupFragmentListener, AiccLaunchListener, ApplicationLessonDownloadListener, AssessmentOfflineFragmentComponent, ExternalFragmentCallback, OnlineToolbarCallback, ScormOfflineFragmentCallback, ScormOnlineFragmentCallback, VideoLessonBinder, XapiFragmentListener, CatalogFragmentInjector, MyCoursesFragmentCallback, SortingOptionsCallback, CoursesTabFragmentCallback, SearchFragmentCallback, DownloadManagementInjector, NotificationFragmentComponent, TermsNavigator, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
