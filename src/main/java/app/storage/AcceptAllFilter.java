/*
 * Singleton predicate over an XmlPullParser that returns true for every element. It fails only on
 * a null parser, through the Kotlin parameter check.
 */
package app.storage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.xmlpull.v1.XmlPullParser;

public final class AcceptAllFilter extends Lambda<Boolean> implements Function1<XmlPullParser, Boolean> {
    public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

    public AcceptAllFilter() {
        // Passes the arity of one argument to the Kotlin Lambda base class.
        super(1);
    }

    @Override
    public Boolean invoke(XmlPullParser xmlPullParser) {
        Intrinsics.checkNotNullParameter(xmlPullParser, "it");
        return true;
    }
}
