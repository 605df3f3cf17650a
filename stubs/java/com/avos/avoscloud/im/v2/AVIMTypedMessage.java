// Stand-in for LeanCloud's com.avos.avoscloud.im.v2.AVIMTypedMessage: a message whose content is a JSON
// object built from the class's @AVIMMessageField fields plus "_lctype" (the class's @AVIMMessageType).
// Received messages are rebuilt as the class registered for their type, fields read back from the JSON.
package com.avos.avoscloud.im.v2;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AVIMTypedMessage extends AVIMMessage {

    public AVIMTypedMessage() {
    }

    public int getMessageType() {
        return typeOf(getClass());
    }

    @Override
    public String getContent() {
        JSONObject json = new JSONObject();
        try {
            json.put("_lctype", getMessageType());
            for (Field field : messageFields()) {
                Object value = field.get(this);
                if (value != null) {
                    json.put(field.getAnnotation(AVIMMessageField.class).name(), JSONObject.wrap(value));
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    @Override
    public void setContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            for (Field field : messageFields()) {
                String name = field.getAnnotation(AVIMMessageField.class).name();
                if (json.has(name)) {
                    field.set(this, convert(json.get(name), field));
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException("not a typed message body: " + content, e);
        }
    }

    /** Runs just before the hub stores the message (file messages upload their file here). */
    protected void beforeSend() {
    }

    static int typeOf(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            AVIMMessageType type = c.getAnnotation(AVIMMessageType.class);
            if (type != null) {
                return type.type();
            }
        }
        // A class with no @AVIMMessageType on it or any superclass gets 0. This stub's
        // AVIMFileMessage has no annotation, so its type is 0, while in the LeanCloud SDK
        // AVIMFileMessage is type -6.
        return 0;
    }

    private List<Field> messageFields() {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = getClass(); c != AVIMTypedMessage.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(AVIMMessageField.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object convert(Object json, Field field) {
        Object plain = plain(json);
        Class<?> type = field.getType();
        if (plain == null) {
            return type.isPrimitive() ? (type == boolean.class ? (Object) false : (Object) 0) : null;
        }
        if (type == String.class) {
            return plain instanceof String ? plain : json.toString();
        }
        if (plain instanceof Number) {
            Number n = (Number) plain;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (type.isInstance(plain)) {
            return plain;
        }
        return new Gson().fromJson(json.toString(), field.getGenericType());
    }

    /** JSONObject/JSONArray to Map/List, JSON null to null; numbers keep their parsed kind. */
    static Object plain(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, plain(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return json;
    }
}
