/*
 * Keeps a GradeSource in the field named surveyRepository; the constructor rejects null, and the
 * class defines nothing else.
 */
package app.course.survey.offline;

import app.data.course.grade.GradeSource;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyUseCase {

    public final GradeSource surveyRepository;

    public SurveyUseCase(GradeSource surveyRepository) {
        Intrinsics.checkNotNullParameter(surveyRepository, "surveyRepository");
        this.surveyRepository = surveyRepository;
    }
}
