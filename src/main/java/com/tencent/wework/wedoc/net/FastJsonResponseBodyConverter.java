/*
 * Retrofit converter that reads a whole response body into memory as UTF-8 text and parses it with
 * fastjson into the type given at construction.
 */
package com.tencent.wework.wedoc.net;

import android.util.Log;

import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

import com.alibaba.fastjson.JSON;

public class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Type type;

    public FastJsonResponseBodyConverter(Type type) {
        this.type = type;
    }

    public T convert(ResponseBody value) throws IOException {
        // The source is closed right after reading, which releases the response body before
        // parsing.
        BufferedSource bufferedSource = Okio.buffer(value.source());
        String tempStr = bufferedSource.readUtf8();
        bufferedSource.close();
        Log.d("zkzk", "response:" + tempStr);
        // No parser features are enabled; malformed text makes fastjson throw its unchecked
        // JSONException out of convert.
        return JSON.parseObject(tempStr, this.type, new Feature[0]);
    }
}
