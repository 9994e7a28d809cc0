package app.domain.usecase.account;

import app.data.LinkRepository;
import app.data.PasswordRepository;
import app.data.repository.LinkRepositoryImpl;
import app.data.repository.PasswordRepositoryImpl;

import com.beltezo.app.domain.type.account.ValidateTokenResponse;

import d.y.c.j_2;

import java.util.ArrayList;
import java.util.List;

public final class ValidateTokenUseCase {

    public final PasswordRepository passwordRepository;

    public final LinkRepository linkRepository;

    public ValidateTokenUseCase(PasswordRepository passwordRepository, LinkRepository linkRepository) {
        j_2.e(passwordRepository, "passwordRepository");
        j_2.e(linkRepository, "linkRepository");
        this.passwordRepository = passwordRepository;
        this.linkRepository = linkRepository;
    }


    public final Object validateToken(d.v.d_2<? super ValidateTokenResponse> $completion) {

        // The fixed key must match the one the link was saved under. Otherwise nothing is found
        // here.
        String token = j.p.a.T(((LinkRepositoryImpl) this.linkRepository).preferences, "62ae94e4-4755-4d10-845f-c8f11fc439e3", null, 2, null);

        // Splits the stored token on "/" and picks one part as the reset token.
        String[] delimiters = {"/"};
        j_2.e(token, "$this$split");
        j_2.e(delimiters, "delimiters");
        String delimiter = delimiters[0];
        List parts;
        // With the "/" delimiter only this first branch runs; the else branch handles an empty
        // delimiter.
        if (delimiter.length() != 0) {
            parts = d.d0.f.C(token, delimiter, false, 0);
        } else {
            Iterable ranges = d.c0.q_2.a(d.d0.f.t(token, delimiters, 0, false, 0, 2));
            ArrayList substrings = new ArrayList<>(b.d.a.c.b.b_2.d0(ranges, 10));
            for (Object range : ranges) {
                substrings.add(d.d0.f.J(token, (d.b0.c) range));
            }
            parts = substrings;
        }
        String resetToken = (String) d.t.h.B(parts);

        // Both repositories must be the Impl classes. Other implementations make these casts throw
        // ClassCastException.
        return ((PasswordRepositoryImpl) passwordRepository).accountApi.validateToken(resetToken, $completion);
    }
}
