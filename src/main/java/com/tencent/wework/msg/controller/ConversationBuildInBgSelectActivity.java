/*
 * Shows a grid of chat wallpapers and applies the one the user picks, downloading it first when it
 * is not yet on disk. onCreate asks the setting manager for system info, and onResult rebuilds the
 * wallpaper list from that config: a default entry comes first, followed by one entry per
 * configured picture. A click either applies a local item at once or starts a download whose
 * callbacks (onDownloadProgress) later apply it. When launched with from == 2 the choice is saved
 * through ConversationBackgroundManager and the grid is marked in place; otherwise the choice is
 * returned to the caller and the activity finishes.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationBackgroundManager;
import unnamed.FileDownloader;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperItem;

public class ConversationBuildInBgSelectActivity extends SuperActivity
        implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, IGetSystemInfoCallback,
        FileDownloader.DownloadCallback {

    private BgSelectViews views;
    private BgSelectMode mode;
    private BgSelectState state;

    private WwAllconfig.systemconfig systemConfig;
    private WallpaperAdapter adapter;

    private static final String TAG = "ConversationBuildInBgSelectActivity:kross";

    /**
     * Launch source plus a flag that blocks grid clicks while a download runs; from defaults to 1
     * when the intent lacks it.
     */
    static final class BgSelectMode {
        int from;
        boolean downloading;

        private BgSelectMode() {
            downloading = false;
            from = 1;
        }
    }

    /**
     * pendingIndex is the grid position of the last started download, used as the downloader id
     * when the back button cancels it.
     */
    static final class BgSelectState {
        long conversationId;
        int pendingIndex;
        List<WallpaperItem> wallpapers;

        private BgSelectState() {
            conversationId = -1;
            wallpapers = null;
            pendingIndex = -1;
        }
    }

    static final class BgSelectViews {
        TopBarView topBarView;
        GridView gridView;

        private BgSelectViews() {

        }
    }

    /**
     * The extra keys here must match the ones onCreate reads back; a missing conversation id
     * becomes -1 and a missing source becomes 1.
     */
    public static Intent createIntent(Context req, int from, long conversationID) {
        Intent intent = new Intent();
        intent.setClass(req, ConversationBuildInBgSelectActivity.class);
        intent.putExtra("intent_key_conv_id", conversationID);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    public ConversationBuildInBgSelectActivity() {
        views = new BgSelectViews();
        mode = new BgSelectMode();
        state = new BgSelectState();

        systemConfig = null;
        adapter = null;
    }

    private void initViews() {
        views.topBarView = (TopBarView) findViewById(2131304652);
        views.topBarView.setButton(1, 2131236417, 0);
        views.topBarView.setButton(2, 0, getString(2131832022));
        views.topBarView.setOnButtonClickedListener(this);

        views.gridView = (GridView) findViewById(2131297341);
        views.gridView.setAdapter(adapter);
        views.gridView.setOnItemClickListener(this);
    }

    /**
     * Resets every item to 3 (default or already downloaded) or 1 (not on disk), which clears any
     * earlier 4 before applyWallpaper marks the new choice.
     */
    private void updateItemStatus(List<WallpaperItem> arr) {
        for (WallpaperItem wallpaper : arr) {
            if (wallpaper.isDefault) {
                wallpaper.status = 3;
            } else if (ConversationBackgroundManager.isDownloaded(StringUtil.asString(wallpaper.wallpaperPic.wallpaperUrl))) {
                wallpaper.status = 3;
            } else {
                wallpaper.status = 1;
            }
        }
    }

    /**
     * Any from other than 2 returns "default" or the file name derived from the URL, plus the grid
     * position under "index", and closes the screen. With from == 2 the selection is saved instead
     * and the screen stays open, so the grid must be re-marked.
     */
    private void applyWallpaper(WallpaperItem bg, int position) {
        if (this.mode.from != 2) {
            Intent data = new Intent();
            if (bg.isDefault) {
                data.putExtra("data", "default");
            } else {
                String name = ConversationBackgroundManager.getFileName(StringUtil.asString(bg.wallpaperPic.wallpaperUrl));
                data.putExtra("data", name);
            }

            data.putExtra("index", position);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            if (bg.isDefault) {
                ConversationBackgroundManager.saveSelected("default", position);
            } else {
                String name = ConversationBackgroundManager.getFileName(StringUtil.asString(bg.wallpaperPic.wallpaperUrl));
                ConversationBackgroundManager.saveSelected(name, position);
            }

            // Statuses are recomputed before bg is set to 4, so only the newly chosen item keeps
            // the selected state.
            updateItemStatus(state.wallpapers);
            bg.status = 4;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.v(TAG, "onCreate");

        state.conversationId = getIntent().getLongExtra("intent_key_conv_id", -1);
        mode.from = getIntent().getIntExtra("intent_key_from", 1);

        setContentView(2131492990);

        // The list is created before the adapter and views so that onResult can fill it and call
        // notifyDataSetChanged.
        state.wallpapers = new ArrayList<WallpaperItem>();
        adapter = new WallpaperAdapter(this, state.wallpapers);
        initViews();

        // The wallpaper list is filled later, when the settings manager calls back onResult on
        // this activity.
        Application.getInstance().GetSettingManager().getSystemInfo(this, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps once the downloader has reported a start, so only one download runs at a
        // time.
        if (mode.downloading) {
            Logger.v(TAG, "onItemClick user click position: " + position + " item, downloading, skip");
            return;
        }

        WallpaperItem item = (WallpaperItem) adapter.getItem(position);
        Logger.v(TAG, "onItemClick user click item postion: " + position
                + " item: " + item.toString());

        // 3: available locally, 1: still needs downloading
        switch (item.status) {
            case 3: {
                applyWallpaper(item, position);
                break;
            }
            case 1: {
                // Without a network the item stays at status 1 and only a toast is shown.
                if (!NetworkUtil.isNetworkConnected()) {
                    Logger.v(TAG, "onItemClick user click item position: " + position + " net work unavailable");
                    ToastUtil.show(2131824404, 0);
                } else {
                    String url = StringUtil.asString(item.wallpaperPic.wallpaperUrl);
                    String name = ConversationBackgroundManager.getFileName(url);
                    // The download id is the grid position, so progress callbacks can index
                    // state.wallpapers directly. For example, a tap on position 2 downloads to the
                    // download directory plus the URL's file name, and its callbacks arrive with
                    // id 2.
                    String dstPath = ConversationBackgroundManager.getDownloadDir() + name;
                    FileDownloader.download(position, url, new File(dstPath), 16L, this);
                    state.pendingIndex = position;
                    item.status = 2;
                    adapter.notifyDataSetChanged();
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onResult(int ret, WwAllconfig.systemconfig config) {
        // The list is rebuilt from scratch on each result, with the default entry always at index
        // 0. Config pictures therefore start at index 1.
        state.wallpapers.clear();
        state.wallpapers.add(WallpaperItem.createDefault());

        this.systemConfig = config;

        WwAllconfig.WallPaperPic[] sources;
        // A missing config or picture array is caught here and treated as zero pictures, so the
        // grid still shows the default entry.
        try {
            Logger.v(TAG, "onCreate sys config ver: " + systemConfig.version);
            sources = systemConfig.convWallpaperPics;
            Logger.v(TAG, "onCreate fetch image count: " + sources.length);
        } catch (Throwable ignore) {
            Logger.v(TAG, "onCreate get convWallpaperPics failure" + ignore.toString());
            sources = new WwAllconfig.WallPaperPic[0];
        }

        String select = ConversationBackgroundManager.getSelected(state.conversationId);
        Logger.v(TAG, "onCreate conv: " + state.conversationId + " selected bg image : " + select);

        // An empty saved selection counts as the default, so index 0 is marked selected.
        if (select.equals("") || select.equals("default")) {
            state.wallpapers.get(0).status = 4;
        }

        if (sources != null) {
            for (WwAllconfig.WallPaperPic source : sources) {
                int status;
                if (ConversationBackgroundManager.isDownloaded(StringUtil.asString(source.wallpaperUrl))) {
                    String url = StringUtil.asString(source.wallpaperUrl);
                    String name = ConversationBackgroundManager.getFileName(url);
                    // A downloaded picture is marked 4 when its file name equals the saved
                    // selection and 3 otherwise; a picture not on disk gets 1 even if it was
                    // selected before.
                    if (select.equals(name)) {
                        status = 4;
                    } else {
                        status = 3;
                    }
                } else {
                    status = 1;
                }

                WallpaperItem wallpaper = WallpaperItem.create(source, status, 0);
                state.wallpapers.add(wallpaper);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == 1) {
            Logger.v(TAG, "onTopBarViewButtonClicked user click bakc btn");
            // A running download is stopped by its position id before closing, so no callbacks
            // keep arriving for this screen.
            if (mode.downloading) {
                FileDownloader.stop(state.pendingIndex);
            }
            finish();
        }
    }

    /**
     * id is the grid position given to FileDownloader.download. Status 1 sets the busy flag and 2
     * updates the item's progress. Status 3 clears the flag and applies the wallpaper, 4 clears it
     * and reverts the item to 1 with a toast, and 5 only clears the flag.
     */
    @Override
    public void onDownloadProgress(int id, int status, float progress) {
        switch (status) {
            case 1: {
                Logger.v(TAG, "onDownloadProgress id: " + id + " status: start");
                mode.downloading = true;
                break;
            }
            case 2: {
                state.wallpapers.get(id).status = 2;
                state.wallpapers.get(id).progress = progress;
                adapter.notifyDataSetChanged();
                break;
            }
            case 3: {
                Logger.v(TAG, "onDownloadProgress id: " + id + " status: success");
                mode.downloading = false;
                applyWallpaper(state.wallpapers.get(id), id);
                break;
            }
            case 4: {
                Logger.v(TAG, "onDownloadProgress id: " + id + " status: failure");
                mode.downloading = false;
                ToastUtil.show(2131822701, 0);
                state.wallpapers.get(id).status = 1;
                adapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                mode.downloading = false;
                break;
            }
        }
    }
}
