/*
 * Singleton predicate that reads the parser's current element for a type attribute and tests it
 * against two accepted values.
 */
package app.storage;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;

// Matches elements whose "type" attribute marks a course activity.
public final class CourseTypeFilter extends Lambda<Boolean> implements Function1<XmlPullParser, Boolean> {
    public static final CourseTypeFilter INSTANCE = new CourseTypeFilter();

    public CourseTypeFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(XmlPullParser xmlPullParser) {
        Intrinsics.checkNotNullParameter(xmlPullParser, "it");
        // A null namespace looks the attribute up by its plain name. The result is null when the
        // attribute is absent.
        String attributeValue = xmlPullParser.getAttributeValue(null, "type");
        // Case-insensitive match on either the full activity-type IRI or the bare word. A null
        // attribute matches neither value, so the result is false.
        return StringsKt.equals(attributeValue, "http://adlnet.gov/expapi/activities/course", true) || StringsKt.equals(attributeValue, "course", true);
    }
}
