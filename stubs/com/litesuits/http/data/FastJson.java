// Small working replacement of the LiteHttp library (com.litesuits.http): only the members the app uses.
package com.litesuits.http.data;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * Json by fastjson.
 */
public class FastJson extends Json {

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
    public <T> T toObject(byte[] bytes, Class<T> type) {
        return JSON.parseObject(bytes, type);
    }
}
