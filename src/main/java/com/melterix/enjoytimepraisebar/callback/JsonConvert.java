/*
 * Converts an OkHttp response body into T by handing a Gson JsonReader over the body to
 * Convert.fromJson, with the parsing strategy chosen from the target type. convertResponse
 * dispatches parameterized types to parseParameterizedType, plain classes to parseClass, and
 * anything else to parseType. For LzyResponse wrappers it also checks the server code and throws
 * on any non-zero value, so callers receive only successful payloads.
 */
package com.melterix.enjoytimepraisebar.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.melterix.enjoytimepraisebar.model.LzyResponse;
import com.melterix.enjoytimepraisebar.model.SimpleResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;

    /**
     * With no type given, convertResponse reflects on the generic superclass. That works only for
     * a subclass that binds T, such as new JsonConvert<Foo>(){}.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz != null) {
                return parseClass(response, clazz);
            }
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        T result = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray read the whole body as text; any other class is
        // streamed from the reader, and the response is closed afterwards.
        if (rawType == String.class) {
            //noinspection unchecked
            result = (T) body.string();
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            result = (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            //noinspection unchecked
            result = (T) new JSONArray(body.string());
        } else {
            result = Convert.fromJson(jsonReader, rawType);
            response.close();
        }

        return result;
    }

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        T result = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        result = Convert.fromJson(jsonReader, type);
        response.close();
        return result;
    }


    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        T result = null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                     //基类，不包含泛型参数
        Type typeArgument = type.getActualTypeArguments()[0]; //泛型的参数
        // Only the first type argument is inspected, and only LzyResponse gets code checking; any
        // other parameterized type is parsed as-is.
        if (rawType != LzyResponse.class) {
            result = Convert.fromJson(jsonReader, type);//非lzy实体类
            response.close();
        } else {
            // LzyResponse<Void> is parsed as SimpleResponse and then converted, so a Void payload
            // still yields an LzyResponse.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();
            } else {
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                response.close();

                int code = lzyResponse.code;
                // Code 0 is the only success. 40014 and 40015 get fixed messages, and any other
                // code, e.g. 7 with msg "x", throws "错误代码：7，错误信息：x". The exception leaves
                // convertResponse to its caller.
                if (code == 0) {
                    result = (T) lzyResponse;
                } else if (code == 40014) {
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 40015) {
                    throw new IllegalStateException("用户收取信息已过期");
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.msg);
                }
            }
        }

        return result;
    }

}
