/*
 * Retrofit converter that reads the whole response body into memory as UTF-8 text, logs it, and
 * parses it with fastjson into the Type given at construction.
 */
package com.tencent.wework.docshare.net;

import android.util.Log;

import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

import com.alibaba.fastjson.JSON;

/**
 * 使用FastJson解析结果
 */
public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;
    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The source is closed as soon as it has been read, before parsing, so a parse failure
        // does not leave the body open.
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String json = bufferedSource.readUtf8();
        bufferedSource.close();
        Log.d("zkzk", "response:" + json);
        return (T) JSON.parseObject(json, type, new Feature[0]);
    }
}
