/*
 * Stateless two-argument Kotlin function, shared through one singleton, that
 * SortingOptionsViewModel hands to LiveDataUtils.combine.
 */
package com.beltezo.app.presentation.course.listing;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Pairs the language terms with the brand info
public final class TermsWithBrandCombiner extends Lambda implements Function2 {
    public static final TermsWithBrandCombiner INSTANCE = new TermsWithBrandCombiner();

    @Override
    public Object invoke(Object term, Object brandInfo) {
        // Arguments are neither cast nor checked, so nulls pass into the Pair as they are.
        return new kotlin.Pair(term, brandInfo);
    }

    public TermsWithBrandCombiner() {
        super(2);
    }
}
