package app.data.net.upload;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Request body that streams its content from an [InputStream].
 */
public final class InputStreamRequestBody extends RequestBody {
    public final MediaType contentType;
    /**
     * Returned unchanged, so it must equal the number of bytes the stream will yield.
     */
    public final long contentLength;
    public final InputStream stream;

    public InputStreamRequestBody(MediaType contentType, long contentLength, InputStream stream) {
        super();
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    /**
     * The stream's bytes, read on the first write: a call sent again (after a token refresh, or on
     * a new connection) writes them once more, as the stream can be read only once.
     */
    private Buffer content;

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (content == null) {
            Buffer read = new Buffer();
            Source source = Okio.source(stream);
            try {
                read.writeAll(source);
            } catch (Throwable error) {
                try {
                    // Rethrows the original error after the finally block has run with that error.
                    throw error;
                } finally {
                    CloseableKt.closeFinally(source, error);
                }
            }
            CloseableKt.closeFinally(source, null);
            content = read;
        }
        sink.writeAll(content.copy());
    }
}
