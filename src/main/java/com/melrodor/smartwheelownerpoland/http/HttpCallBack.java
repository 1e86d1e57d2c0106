/*
 * Bridges OkHttp's background callback to the main thread: a successful response has its body read
 * once, parsed with fastjson into the subclass's type argument, and posted to onSuccess with both
 * raw text and parsed object; any other response posts its body text to onFailure. Subclasses must
 * supply a concrete type argument, as in new HttpCallBack<Foo>() {...}, or the ParameterizedType
 * cast fails, and must also implement Callback's onFailure(Call, IOException).
 */
package com.melrodor.smartwheelownerpoland.http;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.utils.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallBack<T> implements Callback {


    /**
     * Bound to the main looper so posted runnables run on the UI thread.
     */
    Handler mainHandler = new Handler(MyApplication.getAppContext().getMainLooper());


    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null && response.isSuccessful()) {
            // A response body can be read only once, so the text is kept for both parsing and
            // onSuccess.
            String resStr = response.body().string();
            // Parse into the concrete type argument given by the subclass
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            T data = JSON.parseObject(new String(resStr.getBytes()), type);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(resStr, data);
                }
            });

        } else {
            final String body = response.body().string();

            Logger.i("tony", "body:" + body);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(body);
                }
            });
        }
    }

    public abstract void onSuccess(String resStr, T data);

    public abstract void onFailure(String msg);


}
