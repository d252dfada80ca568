/*
 * Turns JSON text into beans by reflection. fromJsonString and fromJsonType parse the text and
 * pass it to construct, which finds the constructor with the exact parameter types, opens it even
 * when private, and reports any failure as a JSONException. toMap copies an object's top-level
 * entries.
 */
package com.tds.common.net.json;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds beans from JSON the way the beans are written: a class X through its {@code X(JSONObject)}
 * constructor, a generic {@code G<X>} through its {@code G(JSONObject, Class<X>)} constructor.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonString(String json, Class<T> type) throws JSONException {
        // A String target gets the raw text unparsed, so plain text or non-object JSON still works
        // here.
        if (type == String.class) {
            return (T) json;
        }
        return fromJsonObject(new JSONObject(json), type);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) throws JSONException {
        Type type = typeToken.getType();
        if (type instanceof Class) {
            return fromJsonString(json, (Class<T>) type);
        }
        // Any other type must be parameterized, and only its first argument counts. For
        // ResponseBean<List<Foo>> the bean gets List.class, the raw type.
        ParameterizedType parameterized = (ParameterizedType) type;
        Type argument = parameterized.getActualTypeArguments()[0];
        Class<?> argumentClass = (Class<?>) (argument instanceof ParameterizedType ? ((ParameterizedType) argument).getRawType() : argument);
        return (T) construct((Class<?>) parameterized.getRawType(), new Class<?>[]{JSONObject.class, Class.class},
                new JSONObject(json), argumentClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonObject(JSONObject json, Class<T> type) throws JSONException {
        // A JSONObject target gets the same object back, not a copy.
        if (type == JSONObject.class) {
            return (T) json;
        }
        return (T) construct(type, new Class<?>[]{JSONObject.class}, json);
    }

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Values stay as org.json holds them, so nested objects remain JSONObject or
            // JSONArray.
            map.put(key, json.get(key));
        }
        return map;
    }

    private static Object construct(Class<?> type, Class<?>[] parameterTypes, Object... args) throws JSONException {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // A constructor's own exception arrives wrapped; a JSONException is unwrapped so
            // callers see the bean's message.
            if (e.getCause() instanceof JSONException) {
                throw (JSONException) e.getCause();
            }
            throw new JSONException(type.getName() + ": " + e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new JSONException(type.getName() + " cannot be built from JSON: " + e);
        }
    }
}
