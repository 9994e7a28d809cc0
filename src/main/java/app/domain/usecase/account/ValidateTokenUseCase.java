/*
 * Reads a string stored in the link repository's preferences, takes its last "/"-separated segment
 * and passes it to the account API's password-reset validation, completing with a
 * ValidateTokenResponse.
 */
package app.domain.usecase.account;

import app.data.LinkRepository;
import app.lms.support.PasswordRepository;
import app.data.repository.LinkRepositoryImpl;
import app.data.repository.PasswordRepositoryImpl;
import app.ext.AppExtensionsKt;

import com.beltezo.app.domain.type.account.ValidateTokenResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class ValidateTokenUseCase {

    public final PasswordRepository passwordRepository;

    public final LinkRepository linkRepository;

    public ValidateTokenUseCase(PasswordRepository passwordRepository, LinkRepository linkRepository) {
        Intrinsics.checkNotNullParameter(passwordRepository, "passwordRepository");
        Intrinsics.checkNotNullParameter(linkRepository, "linkRepository");
        this.passwordRepository = passwordRepository;
        this.linkRepository = linkRepository;
    }


    public final Object validateToken(Continuation<? super ValidateTokenResponse> $completion) {

        // Both repositories are cast to their Impl classes to reach preferences and accountApi, so
        // any other implementation throws ClassCastException.
        String token = AppExtensionsKt.getStringOrEmpty(((LinkRepositoryImpl) this.linkRepository).preferences, "62ae94e4-4755-4d10-845f-c8f11fc439e3");

        // Splits the stored token on "/" and picks one part as the reset token.
        List<String> parts = StringsKt.split(token, new String[]{"/"}, false, 0);
        // For "a/b/xyz" the parts are [a, b, xyz] and xyz is sent; an empty string or a trailing
        // "/" yields an empty last part, which is sent as is.
        String resetToken = CollectionsKt.last(parts);

        return ((PasswordRepositoryImpl) passwordRepository).accountApi.validatePasswordReset(resetToken, $completion);
    }
}
