/*
 * Adapts the litesuits HTTP library's Json converter to fastjson, so each serialize and parse call
 * the library makes goes straight to the matching JSON static method.
 */
package com.melrodor.smartwheelownerpoland.http;

import com.alibaba.fastjson.JSON;
import com.litesuits.http.data.Json;

import java.lang.reflect.Type;

public class FastJson extends Json {
    private static final String TAG = FastJson.class.getSimpleName();

    public FastJson() {
    }

    @Override
    public String toJson(Object src) {
        return JSON.toJSONString(src);
    }

    @Override
    public <T> T toObject(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    @Override
    public <T> T toObject(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    @Override
    public <T> T toObject(byte[] e, Class<T> type) {
        return JSON.parseObject(e, type);
    }
}
