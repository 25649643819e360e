/*
 * Retrofit converter factory that claims only String bodies: responses are read to text, and
 * request strings are sent as UTF-8 plain text. For any other type both methods return null, so
 * Retrofit asks the next registered factory. To get String ahead of a factory that accepts every
 * type, this one must be added first.
 */
package com.baidu.bcpoem.libnetwork.retrofit.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit bodies as plain text: a String response is the body's text, a String request goes as text. */
public class StringConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The match is on the exact class, so generic or other types are left to other factories.
        if (type != String.class) return null;
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                try {
                    return value.string();
                } finally {
                    // Closing in finally releases the connection even when reading the body
                    // throws.
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) return null;
        return (Converter<String, RequestBody>) value -> RequestBody.create(TEXT, value);
    }
}
