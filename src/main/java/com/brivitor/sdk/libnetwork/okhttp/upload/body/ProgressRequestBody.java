/*
 * Wraps another request body so every byte it writes passes through a counting sink, and after
 * each chunk calls the listener with the bytes written so far, the total from contentLength, and
 * whether the two are equal. Content type and length come straight from the wrapped body.
 */
package com.brivitor.sdk.libnetwork.okhttp.upload.body;

import com.brivitor.sdk.libnetwork.okhttp.upload.UploadFile;
import com.brivitor.sdk.libnetwork.okhttp.upload.UploadProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** A request body that tells its listener how many bytes have been written. */
public final class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UploadFile uploadFile;
    private final UploadProgressListener listener;

    public ProgressRequestBody(RequestBody delegate, UploadFile uploadFile, UploadProgressListener listener) {
        this.delegate = delegate;
        this.uploadFile = uploadFile;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once, before any writing, so every callback reports the same total.
        // For example, a 1000-byte body written in chunks of 600 and 400 reports (600, 1000,
        // false) and then (1000, 1000, true).
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are passed on before they are counted, so if a write throws, the listener
                // never hears about those bytes.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) listener.update(written, total, written == total);
            }
        };
        // The delegate writes into this buffer, which feeds the counting sink. The flush pushes
        // the last buffered bytes through, so the final callback fires before writeTo returns.
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        buffered.flush();
    }
}
