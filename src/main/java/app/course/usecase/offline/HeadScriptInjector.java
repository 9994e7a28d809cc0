/*
 * Acts as the per-line callback for OfflineHtmlRewriter. Kotlin's forEachLine hands it each line
 * without its terminator, and it appends the result to a writer that the caller owns and closes.
 * Every line it writes ends in '\n', including the last line of the file.
 */
package app.course.usecase.offline;

import java.io.IOException;
import java.io.OutputStreamWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/** Copies each line to the writer and adds the offline HTTP override script right after {@code <head>}. */
public final class HeadScriptInjector extends Lambda implements Function1 {
    public final OutputStreamWriter writer;

    @Override
    public Object invoke(Object o) {
        String line = (String) o;
        try {
            // The match is exact and case-sensitive, so a tag such as <HEAD> or <head lang="en">
            // is copied unchanged. Only the first <head> in a line is split.
            if (StringsKt.contains(line, "<head>", false)) {
                String substringBefore = StringsKt.substringBefore(line, "<head>", line);
                if (substringBefore.length() != 0) {
                    writer.append(substringBefore);
                }
                writer.append("<head>").append('\n');
                writer.append("<script src=\"https://localhost/android_asset/offlineHttpOverride.js\" type=\"text/javascript\"></script>").append('\n');
                // Example: "<html><head><title>" becomes the lines "<html><head>", then the script
                // tag, then "<title>". A line holding only "<head>" produces just the first two.
                String substringAfter = StringsKt.substringAfter(line, "<head>", line);
                if (substringAfter.length() > 0) {
                    writer.append(substringAfter).append('\n');
                }
            } else {
                writer.append(line).append('\n');
            }
        } catch (IOException e) {
            // invoke cannot declare IOException, so the original exception is thrown on unwrapped.
            throw rethrowUnchecked(e);
        }
        return Unit.INSTANCE;
    }

    public HeadScriptInjector(OutputStreamWriter writer) {
        super(1);
        this.writer = writer;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
