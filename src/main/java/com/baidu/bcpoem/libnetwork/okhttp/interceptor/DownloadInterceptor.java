/*
 * Sits in an OkHttp chain and swaps each response body for one that counts bytes as the caller
 * reads them. On every read it reports the running total, the expected length and whether the end
 * was reached to the listener. Counting happens as the body is consumed, so nothing is reported
 * until someone reads it, and progress follows the reader's pace.
 */
package com.baidu.bcpoem.libnetwork.okhttp.interceptor;

import com.baidu.bcpoem.libnetwork.okhttp.download.listener.ResponseBodyProgressListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/** Wraps download responses so the listener hears how much of the body has been read. */
public class DownloadInterceptor implements Interceptor {
    private final ResponseBodyProgressListener listener;

    public DownloadInterceptor(ResponseBodyProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Responses without a body, or any response when no listener was given, pass through
        // unchanged.
        if (body == null || listener == null) return response;
        return response.newBuilder().body(new ProgressBody(body, listener)).build();
    }

    private static final class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final ResponseBodyProgressListener listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, ResponseBodyProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The counting source is built once and cached, so repeated source() calls share one
            // running total.
            if (source == null) {
                Source counting = new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // A read of -1 marks the end of the stream and adds nothing. For example,
                        // reads of 8192 and 1000 bytes followed by -1 report 8192, then 9192, then
                        // 9192 with done set.
                        total += read == -1 ? 0 : read;
                        // OkHttp gives -1 as the content length when the server sent none, so the
                        // listener may see -1 as the total.
                        listener.update(total, body.contentLength(), read == -1);
                        return read;
                    }
                };
                source = Okio.buffer(counting);
            }
            return source;
        }
    }
}
