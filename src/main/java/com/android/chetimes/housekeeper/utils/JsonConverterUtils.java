/*
 * Retrofit converter factory that treats every request and response body as JSON, whatever type
 * the service method declares. Responses are parsed into an org.json JSONObject. Requests are sent
 * as the argument's toString text with a JSON content type.
 */
package com.android.chetimes.housekeeper.utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterUtils extends Converter.Factory {
    // MediaType 定义请求实体类型
    private final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterUtils create() {
        return new JsonConverterUtils();
    }

    /**
     * 响应实体转换器
     *
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // The type is ignored, so even a method declaring another return type gets a JSONObject.
        return new JsonResponseBodyConverter<JSONObject>();
    }

    /**
     * 请求实体转换器
     *
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<JSONObject>();
    }

    private final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

        @Override
        public RequestBody convert(T t) throws IOException {
            // For a JSONObject, toString yields its JSON text; any other argument is sent as its
            // own toString.
            return RequestBody.create(MEDIA_TYPE, t.toString());
        }
    }

    private final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        @Override
        public T convert(ResponseBody responseBody) throws IOException {
            try {
                // string() reads the whole body; malformed JSON prints the trace and returns null
                // instead of throwing.
                return (T) new JSONObject(responseBody.string());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
