/*
 * Carries a TermsAndConditionsViewData to the destination reached by
 * action_show_terms_and_conditions. It implements NavDirections, so navigation code gets both the
 * action id and a ready argument bundle from one object. The payload is fixed at construction and
 * is stored under the key termsAndConditionsData, the same string as its field name.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;


import com.beltezo.app.presentation.terms.TermsAndConditionsViewData;
import com.beltezo.learn.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class ActionShowTermsAndConditions implements NavDirections {
    public final TermsAndConditionsViewData termsAndConditionsData;

    public ActionShowTermsAndConditions(TermsAndConditionsViewData termsAndConditionsData) {
        // The null check at construction keeps hashCode from throwing later.
        Intrinsics.checkNotNullParameter(termsAndConditionsData, "termsAndConditionsData");
        this.termsAndConditionsData = termsAndConditionsData;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The branch is chosen by the class, not the value. Parcelable wins over Serializable, and
        // a class with neither makes getArguments throw UnsupportedOperationException rather than
        // return a partial bundle.
        if (Parcelable.class.isAssignableFrom(TermsAndConditionsViewData.class)) {
            bundle.putParcelable("termsAndConditionsData", termsAndConditionsData);
        } else if (Serializable.class.isAssignableFrom(TermsAndConditionsViewData.class)) {
            bundle.putSerializable("termsAndConditionsData", (Serializable) (Object) termsAndConditionsData);
        } else {
            throw new UnsupportedOperationException(Intrinsics.stringPlus(TermsAndConditionsViewData.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_show_terms_and_conditions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionShowTermsAndConditions)) {
            return false;
        }
        ActionShowTermsAndConditions other = (ActionShowTermsAndConditions) o;
        if (!Intrinsics.areEqual(this.termsAndConditionsData, other.termsAndConditionsData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.termsAndConditionsData.hashCode();
    }

    @Override
    public String toString() {
        // Shows the payload through its own toString, for logs and debugging.
        return new StringBuilder("ActionShowTermsAndConditions(termsAndConditionsData=").append(this.termsAndConditionsData).append(')').toString();
    }
}
