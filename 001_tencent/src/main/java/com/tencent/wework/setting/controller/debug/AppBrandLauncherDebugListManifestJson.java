package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.common.web.IJsonData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.AsyncCall;
import unnamed.AsyncCallEmitter;
import unnamed.AsyncCallMapper;
import unnamed.AsyncCallProducer;
import unnamed.AsyncCallSource;
import com.alibaba.fastjson.JSON;
import unnamed.MainThreadSchedulers;
import unnamed.WorkSchedulers;

public class AppBrandLauncherDebugListManifestJson {
    private ArrayList<AppBrandLauncherDebugListItem> items;
    /**
     * The URL and the client are static, so every instance shares one client.
     */
    private static String url = "https://downloads.example/temp/miniapp_top100.json";
    private static OkHttpClient client = new OkHttpClient();

    public static class AppBrandLauncherDebugListItem implements IJsonData {
        public String appid;
        public String iconUrl;
        public String name;
        public String nickName;
        public int open_count;

        public AppBrandLauncherDebugListItem() {
            // These two start as empty strings. appid and name have no default.
            this.nickName = "";
            this.iconUrl = "";
        }
    }

    public AppBrandLauncherDebugListManifestJson() {
        // Stays empty until a load completes.
        this.items = new ArrayList<>(0);
    }

    // Downloads the manifest off the main thread, parses it and delivers the items on the main thread.
    public AsyncCall<ArrayList<AppBrandLauncherDebugListItem>> loadItems() {
        return AsyncCall.create(new AsyncCallProducer<String>() {
            @Override // unnamed.AsyncCallProducer
            public void subscribe(AsyncCallEmitter<String> emitter) throws Exception {
                // Blocking execute. The subscribeOn below keeps it off the main thread.
                emitter.onSuccess(AppBrandLauncherDebugListManifestJson.client.newCall(new Request.Builder().url(AppBrandLauncherDebugListManifestJson.url).build()).execute().body().string());
            }
        }).flatMap(new AsyncCallMapper<String, AsyncCallSource<ArrayList<AppBrandLauncherDebugListItem>>>() {
            @Override // unnamed.AsyncCallMapper
            public AsyncCallSource<ArrayList<AppBrandLauncherDebugListItem>> apply(final String json) throws Exception {
                return AsyncCall.create(new AsyncCallProducer<ArrayList<AppBrandLauncherDebugListItem>>() {
                    @Override // unnamed.AsyncCallProducer
                    public void subscribe(AsyncCallEmitter<ArrayList<AppBrandLauncherDebugListItem>> emitter) throws Exception {
                        List parseArray = JSON.parseArray(json, AppBrandLauncherDebugListItem.class);
                        // Each load replaces the list with a fresh copy of the parsed items
                        // instead of changing the previous one.
                        AppBrandLauncherDebugListManifestJson.this.items = new ArrayList<>(parseArray);
                        emitter.onSuccess(AppBrandLauncherDebugListManifestJson.this.items);
                    }
                });
            }
        }).subscribeOn(WorkSchedulers.background()).observeOn(MainThreadSchedulers.mainThread());
    }
}
