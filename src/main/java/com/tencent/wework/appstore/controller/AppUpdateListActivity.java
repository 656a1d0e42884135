/*
 * A screen listing an app's update records. The AppInfo travels to it through a static map keyed
 * by thirdappId. The Param constructor stores it there, the parcel carries only the id, and
 * getAppInfo looks it up again. onCreate runs state.init to read Param, then ui.init to build the
 * views, then fetchFirst to copy updateInfos into list items, then ui.update. ListState holds the
 * data and loading flags; ListUi owns the views and handles clicks and scrolling.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.common.views.LoadFailRetryView;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppUpdateInfo;
import unnamed.AppUpdateListItem;
import unnamed.AppStoreListAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;

public class AppUpdateListActivity extends AppStoreBaseActivity {

    static public class Param implements Parcelable {
        /**
         * Shared by every Param in the process. Only appId crosses the parcel, so getAppInfo finds
         * the AppInfo only in the process where the constructor ran. A later Param with the same
         * thirdappId replaces the earlier entry.
         */
        private static Map<String, AppInfo> appInfoMap = new HashMap<>();
        private String appId;

        public static Param fromIntent(Intent intent) {
            // The key "data" must match the one used in putIntent.
            return intent.getParcelableExtra("data");
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            public Param createParam(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param createFromParcel(Parcel in) {
                return createParam(in);
            }

            @Override
            public Param[] newArray(int size) {
                return newParamArray(size);
            }

            public Param[] newParamArray(int size) {
                return new Param[size];
            }
        };

        public Param(AppInfo appInfo) {
            // Sets appId and stores the AppInfo under it in one step.
            appInfoMap.put(appId = appInfo.thirdappId, appInfo);
        }

        /**
         * Reads only appId, matching writeToParcel.
         */
        protected Param(Parcel in) {
            appId = in.readString();
        }

        public Intent putIntent(Intent intent) {
            intent.putExtra("data", this);
            return intent;
        }

        public AppInfo getAppInfo() {
            return appInfoMap.get(appId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appId);
        }
    }

    public static Intent newIntent(Context ctx, Param param) {
        Intent intent = new Intent();
        intent.setClass(ctx, AppUpdateListActivity.class);
        // A null param gives an intent with no "data" extra.
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }


    /**
     * Loading state: allItems holds the raw update infos, items holds the list rows built from
     * them, and offset, totalCount and isEnd track how much has been loaded.
     */
    class ListState {
        boolean hasLoadFailed = false;

        int offset = 0;
        int size = 20;

        List<AppUpdateInfo> allItems = new ArrayList<>();
        List<ListItem> items;

        boolean isLoading = false;
        boolean isEnd = false;
        int totalCount = 0;

        /**
         * Must run before fetchFirst, which reads param.appId and param.getAppInfo().
         */
        void init() {
            param = Param.fromIntent(getIntent());
        }

    }

    class ListUi extends RecyclerView.OnScrollListener implements
            View.OnClickListener,
            TopBarView.OnTopBarButtonClickListener,
            OnItemClickListener {
        RecyclerView recyclerView;
        TopBarView topBarView;
        LoadFailRetryView loadFailView;
        View loadingView;

        AppStoreListAdapter adapter;

        void init() {
            // The layout must be set before the findViewById calls below.
            setContentView(R.layout.libappbase_appupdatelist_activity);


            topBarView = findViewById(R.id.topbar);
            // Button id 1 is the return button; onTopBarViewButtonClicked finishes the activity
            // for it.
            topBarView.setButton(1, R.drawable.libtopbar_button_bg_return, 0);
            topBarView.setButton(2, 0, 2131821927);
            topBarView.setButton(8, 0, 0);

            topBarView.setOnButtonClickedListener(this);

            adapter = new AppStoreListAdapter();
            adapter.setListener(this);
            recyclerView = findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(AppUpdateListActivity.this));

            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(this);

            loadingView = findViewById(R.id.appupdatelist_loading_view);
            loadFailView = (LoadFailRetryView) findViewById(R.id.appupdatelist_lFail_view);
            loadFailView.setOnClickListener(this);
        }

        /**
         * The loading view is visible exactly when isLoading is set; the fail view shows only when
         * not loading and hasLoadFailed is set.
         */
        void update() {
            if (state.isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
            if (state.isLoading) {
                loadFailView.setVisibility(View.GONE);
            } else if (state.hasLoadFailed) {
                loadFailView.setVisibility(View.VISIBLE);
            } else {
                loadFailView.setVisibility(View.GONE);
            }
        }

        void updateList() {
            // Binds the same items list that buildList refills, then runs onScrollIdle 200 ms
            // later so the new rows are laid out first.
            adapter.bindData(state.items);
            adapter.notifyDataSetChanged();
            ui.recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onScrollIdle();
                }
            }, 200);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.appupdatelist_lFail_view) {
                // Tapping the fail view retries the load with canLoadCacheFirst false.
                fetchFirst(false);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View button, int id) {
            if (id == 1) {
                finish();
            }
        }

        @Override
        public void onItemClick(int position, View view, View childView) {
            ListItem listItem = state.items.get(position);
            if (listItem.type == 11) {
                AppUpdateListItem item = (AppUpdateListItem) state.items.get(position);
            }
        }

        @Override
        public boolean onItemLongClick(int position, View view, View childView) {
            return false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            super.onScrollStateChanged(rv, newState);
            // Only the idle state triggers onScrollIdle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) onScrollIdle();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        private void onScrollIdle() {
        }
    }

    private ListUi ui = new ListUi();
    private ListState state = new ListState();
    private Param param;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state.init();
        ui.init();
        this.fetchFirst(false);
        ui.update();
    }

    /**
     * Resets offset and allItems, then copies every update info in one pass. For example, 3 infos
     * give totalCount 3, allItems size 3, isEnd true and offset 3; so whenever data is present,
     * isEnd ends up true. With canLoadCacheFirst true, isLoading is set afterwards and the final
     * update shows the loading view.
     */
    private void fetchFirst(final boolean canLoadCacheFirst) {
        Logger.v("AppUpdateListActivity",
                new Object[]{"fetchFirstIn", "appId:", param.appId, "offset:", state.offset, "size:", state.size});

        this.state.offset = 0;
        state.allItems.clear();
        this.state.isLoading = false;

        // With no AppInfo or no update infos, the fail view is shown and items are not rebuilt, so
        // any rows already bound stay in place.
        if (param.getAppInfo() == null || ResourceUtil.isEmpty(param.getAppInfo().updateInfos)) {
            this.state.hasLoadFailed = true;
        } else {
            this.state.hasLoadFailed = false;
            this.state.totalCount = param.getAppInfo().updateInfos.length;
            for (AppUpdateInfo item : param.getAppInfo().updateInfos) {
                state.allItems.add(item);
            }
            if (state.allItems.size() >= state.totalCount) {
                this.state.isEnd = true;
            } else {
                this.state.isEnd = false;
            }
            this.state.offset = state.allItems.size();

            buildList();
            ui.updateList();
        }
        ui.update();

        if (canLoadCacheFirst) {
            this.state.isLoading = true;
        }

        ui.update();
    }

    /**
     * Refills the existing list object instead of making a new one, so the reference bound to the
     * adapter stays current. One AppUpdateListItem is added per update info, in order.
     */
    private void buildList() {
        if (state.items == null) {
            state.items = new ArrayList<>();
        } else {
            state.items.clear();
        }

        for (AppUpdateInfo item : state.allItems) {
            AppUpdateListItem listItem = new AppUpdateListItem(item);
            state.items.add(listItem);
        }
    }
}
