/*
 * Serves an offline assessment or survey page from local data by answering the page's requests
 * inside the WebView. onPageStarted injects the package's script when the launch URL starts
 * loading and refreshes the host activity's up button. shouldInterceptRequest turns each request
 * into an action, reports it on the view model's submitRequests flow and, depending on whether
 * meta is AssessmentMeta or SurveyMeta, reads or writes the matching repositories and returns a
 * JSON response. Both paths share the fragment's view model and the package's course data, meta
 * and attempt id.
 */
package app.course.lesson.assessment.offline;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.assessment.data.entity.AssessmentOptionEntity;
import app.assessment.data.entity.AssessmentQuestionEntity;
import app.assessment.data.entity.QuestionResponseEntity;
import app.course.survey.offline.SurveyRequestHandler;
import app.course.usecase.xapi.XapiAction;
import app.data.course.assessment.AssessmentRepositoryImpl;
import app.data.repository.course.survey.SurveyRepositoryImpl;
import app.data.repository.languages.TermsRepositoryImpl;
import app.data.statement.OfflineWebResourceRequest;
import app.databinding.WebViewBindingBase;
import app.domain.assessment.HandleAssessmentRequestUseCase;
import app.ext.AppExtensionsKt;
import app.main.MainNavigator;

import com.squareup.moshi.JsonAdapter;

import com.beltezo.app.domain.type.course.CourseDetails;
import com.beltezo.app.domain.type.course.CourseInfo;
import com.beltezo.app.domain.type.course.CourseLessonDetail;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentGradeOffline;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentMeta;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentOfflineMapperKt;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentOption;
import com.beltezo.app.domain.type.lesson.assessment.AssessmentQuestion;
import com.beltezo.app.domain.type.lesson.assessment.QuestionsOffline;
import com.beltezo.app.domain.type.lesson.assessment.ResetResponseRequestParams;
import com.beltezo.app.domain.type.lesson.assessment.SubmitResponseRequestParams;
import com.beltezo.app.domain.type.lesson.survey.Question;
import com.beltezo.app.domain.type.lesson.survey.SurveyMeta;
import com.beltezo.app.domain.type.lesson.survey.SurveyOfflineMapperKt;
import com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineFragment;
import com.beltezo.app.presentation.course.lesson.assessment.AssessmentOfflineViewModel;
import com.beltezo.learn.R;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.flow.MutableSharedFlow;
import timber.log.Timber;

public final class AssessmentOfflineWebViewClient extends WebViewClient {
    public final AssessmentOfflineFragment fragment;
    /**
     * Carries everything the callbacks read: launchUrl and jsCode for script injection, and
     * courseDataBundle, attemptId and meta for request handling. It is final, so each client
     * serves exactly one package.
     */
    public final LaunchPackage<Object> launchPackage;

    public AssessmentOfflineWebViewClient(LaunchPackage<Object> launchPackage, AssessmentOfflineFragment assessmentOfflineFragment) {
        this.launchPackage = launchPackage;
        this.fragment = assessmentOfflineFragment;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(webView, "view");
        super.onPageStarted(webView, url, bitmap);
        Timber.d(Intrinsics.stringPlus("onPageStarted ", url));
        // Injection happens only when the started URL is exactly equal to launchUrl. Any other
        // page, or a URL differing even by a trailing slash or query string, gets no script, and
        // evaluateJavascript is given no result callback.
        if (Intrinsics.areEqual(url, this.launchPackage.launchUrl)) {
            webView.evaluateJavascript(this.launchPackage.jsCode, null);
        }
        // The menu update runs only when the hosting activity implements MainNavigator; otherwise
        // it is skipped without error.
        MainNavigator mainNavigator = this.fragment.getActivity() instanceof MainNavigator ? (MainNavigator) this.fragment.getActivity() : null;
        if (mainNavigator != null) {
            WebViewBindingBase bindingBase = this.fragment.binding;
            if (bindingBase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The icon comes from the web view's own history. With a page to go back to, for
            // example after following a link from the launch page, the up item shows a back arrow;
            // on the first page it shows a close icon. The title is the navigation_up string in
            // both cases.
            int i = bindingBase.webView.canGoBack() ? R.drawable.ic_back_arrow : R.drawable.ic_baseline_close_24;
            String string = this.fragment.getString(R.string.navigation_up);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.navigation_up)");
            mainNavigator.setMenuItemTitle(i, string);
        }
    }

    /**
     * Called for every resource the page requests, on a WebView worker thread rather than the main
     * thread. Returning a response serves the request from local data, while returning null lets
     * the WebView load it normally.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String json;
        Intrinsics.checkNotNullParameter(webView, "view");
        Intrinsics.checkNotNullParameter(webResourceRequest, "request");
        Timber.d(Intrinsics.stringPlus("intercept request, ", webResourceRequest.getUrl()));
        int defaultIndex = AssessmentOfflineFragment.defaultIndex;
        AssessmentOfflineViewModel viewModel = this.fragment.getViewModel();
        CourseDataBundle courseDataBundle = this.launchPackage.courseDataBundle;
        // The raw request first goes through the view model's loading handler. The action and the
        // submit and reset parameters are then parsed from the OfflineWebResourceRequest it
        // returns.
        OfflineWebResourceRequest data = this.fragment.getViewModel().getLoadingHandler().interceptRequest(webResourceRequest);
        Object meta = this.launchPackage.meta;
        String attemptId = this.launchPackage.attemptId;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(courseDataBundle, "courseDataBundle");
        Intrinsics.checkNotNullParameter(data, "request");
        // meta is the package's only unchecked field, so a package built with null meta fails here
        // with an exception instead of reaching the type dispatch below.
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(attemptId, "attemptId");
        // Dispatch is on meta's runtime type: AssessmentMeta and SurveyMeta each use their own
        // handler, repositories and JSON adapters, and any other type throws.
        if (meta instanceof AssessmentMeta) {
            HandleAssessmentRequestUseCase assessmentOfflineHandler = viewModel.getHandleAssessmentRequestUseCase();
            CourseInfo courseInfo = courseDataBundle.courseInfo;
            CourseDetails courseDetails = courseDataBundle.courseDetails;
            CourseLessonDetail courseLessonDetail = courseDataBundle.lessonDetail;
            AssessmentMeta assessmentMeta = (AssessmentMeta) meta;
            MutableSharedFlow<XapiAction> eventChannel = viewModel.getSubmitRequests();
            Objects.requireNonNull(assessmentOfflineHandler);
            Intrinsics.checkNotNullParameter(courseInfo, "courseInfo");
            Intrinsics.checkNotNullParameter(courseDetails, "courseDetails");
            Intrinsics.checkNotNullParameter(courseLessonDetail, "lessonDetail");
            Intrinsics.checkNotNullParameter(data, "request");
            Intrinsics.checkNotNullParameter(assessmentMeta, "meta");
            Intrinsics.checkNotNullParameter(attemptId, "attemptId");
            Intrinsics.checkNotNullParameter(eventChannel, "eventChannel");
            XapiAction toAssessmentAction = AppExtensionsKt.toAssessmentAction(data);
            Timber.d(Intrinsics.stringPlus("handle request type ", toAssessmentAction));
            // Every classified request is offered to submitRequests before it is answered,
            // including ones that end up returning null. tryEmit never suspends; if the flow
            // cannot take the value without suspending, it returns false, which is ignored, so the
            // page still gets its response.
            eventChannel.tryEmit(toAssessmentAction);
            int ordinal = toAssessmentAction.ordinal();
            // Ordinal 0 serves the translation data held by the terms repository, serialised with
            // the handler's translation adapter.
            if (ordinal == 0) {
                json = assessmentOfflineHandler.getTranslationAdapter().toJson(((TermsRepositoryImpl) assessmentOfflineHandler.getTermsRepository()).getTranslationResponse());
                Intrinsics.checkNotNullExpressionValue(json, "translationResponseAdapter\n                    .toJson(termsRepository.getOfflineTranslationResponse())");
            } else if (ordinal == 1) {
                String preMessage = assessmentMeta.getPreMessage();
                // With a null or blank pre-message, for example "   ", the intro is skipped and
                // this returns the same full assessment response that ordinal 2 builds. A
                // non-blank pre-message returns only the meta mapped with this attempt id.
                if (preMessage == null || StringsKt.isBlank(preMessage)) {
                    return assessmentOfflineHandler.buildAssessmentResponse(courseInfo, courseDetails, courseLessonDetail, assessmentMeta.getId(), attemptId);
                }
                json = assessmentOfflineHandler.getAssessmentOfflineAdapter().toJson(AssessmentOfflineMapperKt.toAssessmentOffline(assessmentMeta, attemptId));
                Intrinsics.checkNotNullExpressionValue(json, "assessmentOfflineAdapter.toJson(meta.toAssessmentOffline(attemptId))");
            } else if (ordinal == 2) {
                // buildAssessmentResponse already yields a complete WebResourceResponse, so this
                // path returns it directly and bypasses the JSON wrapping at the end.
                return assessmentOfflineHandler.buildAssessmentResponse(courseInfo, courseDetails, courseLessonDetail, assessmentMeta.getId(), attemptId);
            } else {
                if (ordinal == 3) {
                    // Submitting an answer is a read-modify-write. The stored question is looked
                    // up by the request's question id and attempt id, copied with the submitted
                    // response, text answers and time spent, and written back before the options
                    // are read.
                    SubmitResponseRequestParams submitResponseRequestParams = AppExtensionsKt.toSubmitResponseRequestParams(data, attemptId);
                    AssessmentRepositoryImpl assessmentRepository = (AssessmentRepositoryImpl) assessmentOfflineHandler.getAssessmentRepository();
                    Objects.requireNonNull(assessmentRepository);
                    Intrinsics.checkNotNullParameter(submitResponseRequestParams, "responseRequestParams");
                    AssessmentQuestionEntity storedQuestion = assessmentRepository.assessmentDao.getQuestion(submitResponseRequestParams.getQuestionId(), submitResponseRequestParams.getAttemptId());
                    // Copy of the stored question marked as answered with the submitted response
                    AssessmentQuestionEntity answeredQuestion = new AssessmentQuestionEntity(storedQuestion.id, storedQuestion.assessmentId, storedQuestion.attemptId, storedQuestion.name, storedQuestion.order, storedQuestion.type, true, storedQuestion.isCorrect, storedQuestion.correctReply, storedQuestion.incorrectReply, submitResponseRequestParams.getResponse(), submitResponseRequestParams.getTextAnswers(), submitResponseRequestParams.getTimeSpent(), storedQuestion.inputCharacterLimit, storedQuestion.attachmentUrl, storedQuestion.attachment, storedQuestion.weight);
                    assessmentRepository.assessmentDao.updateQuestion(answeredQuestion);
                    // Options are fetched by question id alone and mapped one by one.
                    // collectionSizeOrDefault presizes the list to the number of options, or to 10
                    // when the result is not a Collection.
                    Iterable<AssessmentOptionEntity> optionEntities = assessmentRepository.assessmentDao.getOptions(submitResponseRequestParams.getQuestionId());
                    ArrayList<AssessmentOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionEntities, 10));
                    for (AssessmentOptionEntity optionEntity : optionEntities) {
                        options.add(AppExtensionsKt.toAssessmentOption(optionEntity));
                    }
                    // The response is built from the answered copy, not the row that was read, so
                    // it reflects the new answer. Whether correct answers and feedback are shown
                    // follows the assessment's showAnswers and showFeedback settings.
                    AssessmentQuestion question = AppExtensionsKt.toAssessmentQuestion(answeredQuestion, options);
                    json = assessmentOfflineHandler.getQuestionsAdapter().toJson(AssessmentOfflineMapperKt.toQuestionsOffline(question, assessmentMeta.getShowAnswers(), assessmentMeta.getShowFeedback()));
                    Intrinsics.checkNotNullExpressionValue(json, "questionOfflineAdapter.toJson(\n                    question.toQuestionsOffline(\n                        showAnswers = meta.showAnswers,\n                        showFeedback = meta.showFeedback\n                    )\n                )");
                } else if (ordinal == 4) {
                    // Ordinal 4 submits the whole attempt through the handler, and the grade it
                    // returns is serialised as the reply.
                    AssessmentGradeOffline gradeAndQueueSubmission = assessmentOfflineHandler.submitAssessment(courseInfo, courseDetails, courseLessonDetail, assessmentMeta, attemptId);
                    json = assessmentOfflineHandler.getGradeAdapter().toJson(gradeAndQueueSubmission);
                    Intrinsics.checkNotNullExpressionValue(json, "assessmentGradeAdapter.toJson(result)");
                } else if (ordinal != 5) {
                    // Any ordinal past 5 is not answered by this client, so null hands the request
                    // back to the WebView.
                    return null;
                } else {
                    // Ordinal 5 resets one question: the parameters carry the question id and
                    // attempt id used to find the stored row, which the cleared copy below then
                    // overwrites.
                    ResetResponseRequestParams params = AppExtensionsKt.toResetResponseRequestParams(data, attemptId);
                    JsonAdapter<QuestionsOffline> questionsAdapter = assessmentOfflineHandler.getQuestionsAdapter();
                    AssessmentRepositoryImpl assessmentRepository2 = (AssessmentRepositoryImpl) assessmentOfflineHandler.getAssessmentRepository();
                    Objects.requireNonNull(assessmentRepository2);
                    Intrinsics.checkNotNullParameter(params, "resetResponseRequestParams");
                    AssessmentQuestionEntity storedQuestion2 = assessmentRepository2.assessmentDao.getQuestion(params.getQuestionId(), params.getAttemptId());
                    // Copy of the stored question with the answer state and response cleared
                    AssessmentQuestionEntity clearedQuestion = new AssessmentQuestionEntity(storedQuestion2.id, storedQuestion2.assessmentId, storedQuestion2.attemptId, storedQuestion2.name, storedQuestion2.order, storedQuestion2.type, false, null, storedQuestion2.correctReply, storedQuestion2.incorrectReply, EmptyList.INSTANCE, EmptyList.INSTANCE, 0L, storedQuestion2.inputCharacterLimit, storedQuestion2.attachmentUrl, storedQuestion2.attachment, storedQuestion2.weight);
                    assessmentRepository2.assessmentDao.updateQuestion(clearedQuestion);
                    Iterable<AssessmentOptionEntity> optionEntities2 = assessmentRepository2.assessmentDao.getOptions(params.getQuestionId());
                    ArrayList<AssessmentOption> options2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(optionEntities2, 10));
                    for (AssessmentOptionEntity optionEntity2 : optionEntities2) {
                        options2.add(AppExtensionsKt.toAssessmentOption(optionEntity2));
                    }
                    // A cleared question is always serialised with showAnswers and showFeedback
                    // both false, whatever the assessment's own settings are.
                    json = questionsAdapter.toJson(AssessmentOfflineMapperKt.toQuestionsOffline(AppExtensionsKt.toAssessmentQuestion(clearedQuestion, options2), false, false));
                    Intrinsics.checkNotNullExpressionValue(json, "questionOfflineAdapter\n                    .toJson(\n                        assessmentRepository\n                            .clearResponse(resetRequest)\n                            .toQuestionsOffline(\n                                showAnswers = false,\n                                showFeedback = false\n                            )\n                    )");
                }
            }
            // Reached by ordinals 0, 3, 4 and 5, and by ordinal 1 when a pre-message is present;
            // the JSON string becomes the response body.
            return AppExtensionsKt.createJsonWebResponse(json);
        } else if (meta instanceof SurveyMeta) {
            // The survey branch follows the assessment one action for action, using the same
            // toAssessmentAction classification and submitRequests flow, so ordinals mean the same
            // thing for both kinds of meta. Only the handler, repository and adapters differ.
            SurveyRequestHandler surveyRequestHandler = viewModel.getHandleSurveyRequestUseCase();
            CourseInfo courseInfo2 = courseDataBundle.courseInfo;
            CourseDetails courseDetails2 = courseDataBundle.courseDetails;
            CourseLessonDetail courseLessonDetail2 = courseDataBundle.lessonDetail;
            SurveyMeta surveyMeta = (SurveyMeta) meta;
            MutableSharedFlow<XapiAction> eventChannel2 = viewModel.getSubmitRequests();
            Objects.requireNonNull(surveyRequestHandler);
            Intrinsics.checkNotNullParameter(courseInfo2, "courseInfo");
            Intrinsics.checkNotNullParameter(courseDetails2, "courseDetails");
            Intrinsics.checkNotNullParameter(courseLessonDetail2, "lessonDetail");
            Intrinsics.checkNotNullParameter(data, "request");
            Intrinsics.checkNotNullParameter(surveyMeta, "meta");
            Intrinsics.checkNotNullParameter(attemptId, "attemptId");
            Intrinsics.checkNotNullParameter(eventChannel2, "eventChannel");
            XapiAction toAssessmentAction2 = AppExtensionsKt.toAssessmentAction(data);
            Timber.d(Intrinsics.stringPlus("handle request type ", toAssessmentAction2));
            eventChannel2.tryEmit(toAssessmentAction2);
            switch (toAssessmentAction2.ordinal()) {
                case 0:
                    json = surveyRequestHandler.translationResponseAdapter.toJson(((TermsRepositoryImpl) surveyRequestHandler.termsRepository).getTranslationResponse());
                    Intrinsics.checkNotNullExpressionValue(json, "translationResponseAdapter\n                    .toJson(termsRepository.getOfflineTranslationResponse())");
                    break;
                case 1:
                    String introductionMessage = surveyMeta.getIntroductionMessage();
                    // A null or blank introduction message returns the full survey response that
                    // ordinal 2 builds; otherwise only the survey meta without its questions is
                    // sent.
                    if (introductionMessage == null || StringsKt.isBlank(introductionMessage)) {
                        return surveyRequestHandler.buildSurveyResponse(courseInfo2, courseDetails2, courseLessonDetail2, attemptId, surveyMeta);
                    }
                    json = surveyRequestHandler.surveyMetaAdapter.toJson(SurveyOfflineMapperKt.toSurveyMetaOfflineWithoutQuestions(surveyMeta));
                    Intrinsics.checkNotNullExpressionValue(json, "surveyMetaWithoutQuestionsAdapter.toJson(meta.toSurveyMetaOfflineWithoutQuestions())");
                    break;
                case 2:
                    return surveyRequestHandler.buildSurveyResponse(courseInfo2, courseDetails2, courseLessonDetail2, attemptId, surveyMeta);
                case 3:
                    // Saving a survey answer inserts a response entity keyed by attempt id and
                    // question id. The question is then rebuilt from the stored question, the rows
                    // getSurveyQuestions returns for that id and the same entity, so the reply
                    // carries the answer just saved.
                    SubmitResponseRequestParams submitResponseRequestParams2 = AppExtensionsKt.toSubmitResponseRequestParams(data, attemptId);
                    String questionId = submitResponseRequestParams2.getQuestionId();
                    List<String> response = submitResponseRequestParams2.getResponse();
                    SurveyRepositoryImpl surveyRepositoryImpl = (SurveyRepositoryImpl) surveyRequestHandler.surveyRepository;
                    Objects.requireNonNull(surveyRepositoryImpl);
                    Intrinsics.checkNotNullParameter(questionId, "questionId");
                    Intrinsics.checkNotNullParameter(attemptId, "attemptId");
                    Intrinsics.checkNotNullParameter(response, "responses");
                    QuestionResponseEntity responseEntity = new QuestionResponseEntity(attemptId, questionId, response);
                    surveyRepositoryImpl.getSurveyDao().insertAnswer(responseEntity);
                    Question question3 = surveyRepositoryImpl.toQuestion(surveyRepositoryImpl.getSurveyDao().getQuestion(questionId), surveyRepositoryImpl.getSurveyDao().getSurveyQuestions(questionId), responseEntity);
                    json = surveyRequestHandler.surveyQuestionOfflineAdapter.toJson(SurveyOfflineMapperKt.toSurveyQuestionOfflineResponse(question3));
                    Intrinsics.checkNotNullExpressionValue(json, "surveyQuestionOfflineResponseAdapter.toJson(question.toSurveyQuestionOfflineResponse())");
                    break;
                case 4:
                    // submitSurvey returns the updated SurveyMeta, which is serialised as the
                    // completion result with the same adapter used for the introduction.
                    SurveyMeta submitSurvey = surveyRequestHandler.submitSurvey(courseInfo2, courseDetails2, courseLessonDetail2, attemptId);
                    json = surveyRequestHandler.surveyMetaAdapter.toJson(SurveyOfflineMapperKt.toSurveyCompleteResult(submitSurvey));
                    Intrinsics.checkNotNullExpressionValue(json, "surveyMetaWithoutQuestionsAdapter.toJson(updated.toSurveyCompleteResult())");
                    break;
                case 5:
                    // Resetting deletes the stored answer for this question and attempt, then
                    // rebuilds the question with a null response so the page receives it
                    // unanswered.
                    ResetResponseRequestParams params2 = AppExtensionsKt.toResetResponseRequestParams(data, attemptId);
                    String questionId2 = params2.getQuestionId();
                    SurveyRepositoryImpl surveyRepositoryImpl2 = (SurveyRepositoryImpl) surveyRequestHandler.surveyRepository;
                    Objects.requireNonNull(surveyRepositoryImpl2);
                    Intrinsics.checkNotNullParameter(questionId2, "questionId");
                    Intrinsics.checkNotNullParameter(attemptId, "attemptId");
                    surveyRepositoryImpl2.getSurveyDao().deleteAnswer(questionId2, attemptId);
                    Question question4 = surveyRepositoryImpl2.toQuestion(surveyRepositoryImpl2.getSurveyDao().getQuestion(questionId2), surveyRepositoryImpl2.getSurveyDao().getSurveyQuestions(questionId2), null);
                    json = surveyRequestHandler.surveyQuestionOfflineAdapter.toJson(SurveyOfflineMapperKt.toSurveyQuestionOfflineResponse(question4));
                    Intrinsics.checkNotNullExpressionValue(json, "surveyQuestionOfflineResponseAdapter.toJson(question.toSurveyQuestionOfflineResponse())");
                    break;
                default:
                    // As in the assessment branch, unknown ordinals are left for the WebView to
                    // load.
                    return null;
            }
            return AppExtensionsKt.createJsonWebResponse(json);
        } else {
            // A meta that is neither AssessmentMeta nor SurveyMeta fails the request, with its
            // simple class name in the message; a String meta, for example, gives "unsupported
            // meta data class String".
            throw new RuntimeException(Intrinsics.stringPlus("unsupported meta data class ", Reflection.getOrCreateKotlinClass(meta.getClass()).getSimpleName()));
        }
    }
}
