package app.data.net.upload;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

import p.MediaType;
import p.RequestBody;

import q.BufferedSink;
import q.Source;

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

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        Source source = d.a.a.a.v0.m.k1.c.y0(stream);
        try {
            sink.writeAll(source);
        } catch (Throwable error) {
            try {
                // Rethrows the original error after the finally block has run with that error.
                throw error;
            } finally {
                b.d.a.c.b.b_2.Y(source, error);
            }
        }
        b.d.a.c.b.b_2.Y(source, null);
    }
}
