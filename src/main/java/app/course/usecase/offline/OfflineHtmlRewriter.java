/*
 * Copies an HTML file to a second file as UTF-8, streaming each line through HeadScriptInjector.
 * The reader is opened first and the writer inside its try block, so the writer is closed before
 * the reader. closeFinally attaches a close failure as a suppressed exception instead of letting
 * it replace an error already in flight.
 */
package app.course.usecase.offline;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class OfflineHtmlRewriter {
    public final void rewriteFile(File file, File outputFile) throws FileNotFoundException {
        FileInputStream fileInputStream = new FileInputStream(file);
        Charset charset = Charsets.UTF_8;
        InputStreamReader reader = new InputStreamReader(fileInputStream, charset);
        Throwable th = null;
        try {
            // FileOutputStream truncates an existing output file. If it cannot be opened, the
            // outer finally still closes the input reader.
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, charset);
            Throwable th2 = null;
            try {
                TextStreamsKt.forEachLine(reader, new HeadScriptInjector(writer));
            } catch (Throwable th3) {
                th2 = th3;
                throw th3;
            } finally {
                CloseableKt.closeFinally(writer, th2);
            }
        } catch (Throwable th4) {
            th = th4;
            throw th4;
        } finally {
            CloseableKt.closeFinally(reader, th);
        }
    }
}
