/*
 * Fetches a JSON array of entries from a fixed address and turns it into a list of item objects
 * through an RxJava Single. loadItems chains a download step and a parse step. The parse step also
 * stores the list in the items field, which starts as an empty list, before emitting it to the
 * subscriber.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.common.web.IJsonData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Function;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import com.alibaba.fastjson.JSON;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AppBrandLauncherDebugListManifestJson {
    private ArrayList<AppBrandLauncherDebugListItem> items;
    private static String url = "https://downloads.example/temp/miniapp_top100.json";
    /**
     * One OkHttp client is shared by every instance and every call, so its connection pool is
     * reused.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static class AppBrandLauncherDebugListItem implements IJsonData {
        public String appid;
        public String iconUrl;
        public String name;
        public String nickName;
        public int open_count;

        /**
         * fastjson builds each item with this constructor and then sets only the fields present in
         * the JSON, so entries lacking nickName or iconUrl keep empty strings instead of null.
         */
        public AppBrandLauncherDebugListItem() {
            this.nickName = "";
            this.iconUrl = "";
        }
    }

    public AppBrandLauncherDebugListManifestJson() {
        this.items = new ArrayList<>(0);
    }

    // Downloads the manifest off the main thread, parses it and delivers the items on the main thread.
    public Single<ArrayList<AppBrandLauncherDebugListItem>> loadItems() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override // unnamed.AsyncCallProducer
            public void subscribe(SingleEmitter<String> emitter) throws Exception {
                // execute blocks until the response arrives, and body().string() reads the whole
                // body into memory. It runs on the io scheduler chosen by subscribeOn below.
                emitter.onSuccess(AppBrandLauncherDebugListManifestJson.client.newCall(new Request.Builder().url(AppBrandLauncherDebugListManifestJson.url).build()).execute().body().string());
            }
        }).flatMap(new Function<String, SingleSource<ArrayList<AppBrandLauncherDebugListItem>>>() {
            @Override // unnamed.AsyncCallMapper
            public SingleSource<ArrayList<AppBrandLauncherDebugListItem>> apply(final String json) throws Exception {
                return Single.create(new SingleOnSubscribe<ArrayList<AppBrandLauncherDebugListItem>>() {
                    @Override // unnamed.AsyncCallProducer
                    public void subscribe(SingleEmitter<ArrayList<AppBrandLauncherDebugListItem>> emitter) throws Exception {
                        List parseArray = JSON.parseArray(json, AppBrandLauncherDebugListItem.class);
                        // The parsed list is copied into a new ArrayList, kept in the field and
                        // emitted, so the subscriber receives the same list object that the field
                        // holds.
                        AppBrandLauncherDebugListManifestJson.this.items = new ArrayList<>(parseArray);
                        emitter.onSuccess(AppBrandLauncherDebugListManifestJson.this.items);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
