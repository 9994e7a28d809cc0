package app.data.device;

import com.beltezo.app.domain.type.account.Link;
import com.beltezo.app.domain.type.lesson.TranslationResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The UI terms of the LMS in the learner's language.
 */
public interface DeviceStore {

    Object refresh(Link languageMapHal, String expectedLanguage, Continuation<? super Unit> $completion);

    TranslationResponse getTranslationResponse();
}
