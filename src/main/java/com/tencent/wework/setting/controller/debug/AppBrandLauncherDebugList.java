/*
 * Shows a searchable debug list of entries loaded from a remote JSON manifest. initView inflates
 * the layout, finds the top bar, list and empty view, puts the bar into normal mode and attaches
 * the adapter. initData asks the manifest helper for items and hands them to the adapter on the
 * main thread. The top bar toggles between normal and search mode, and in search mode each text
 * edit filters the adapter. Whenever the adapter reports a full data change, the empty view is
 * shown or hidden.
 */
package com.tencent.wework.setting.controller.debug;

import com.tencent.wework.R;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import io.reactivex.functions.Consumer;
import unnamed.DebugListAdapter;

public class AppBrandLauncherDebugList extends SuperActivity {
    private EmptyViewStub emptyView;
    private RecyclerView listView;
    private TopBarView topBarView;
    /**
     * Created with the activity and shared by the list, the search watcher, the data load and the
     * empty-view check, so it exists before any view is bound.
     */
    private DebugListAdapter adapter = new DebugListAdapter();
    private AppBrandLauncherDebugListManifestJson manifest = new AppBrandLauncherDebugListManifestJson();

    /**
     * Any of these may be null if the layout lacks the id, which is why every later method checks
     * its view before using it.
     */
    private void bindViews() {
        this.topBarView = (TopBarView) findViewById(R.id.aq2);
        this.listView = (RecyclerView) findViewById(R.id.bl5);
        this.emptyView = (EmptyViewStub) findViewById(R.id.aou);
    }

    private void initListView() {
        if (this.listView == null) {
            return;
        }
        this.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.listView.setAdapter(this.adapter);
        // Only onChanged is overridden, so the empty view refreshes after whole-data change
        // notifications but not after item-range notifications.
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override // android.support.v7.widget.RecyclerView.AdapterDataObserver
            public void onChanged() {
                super.onChanged();
                AppBrandLauncherDebugList.this.updateEmptyView();
            }
        });
    }

    private void initTopBarView() {
        if (this.topBarView == null) {
            return;
        }
        this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override // com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // 1 is the back button, 8 the search button
                switch (buttonId) {
                    case 1:
                        // Back while searching only leaves search mode; the activity closes only
                        // when back is pressed in normal mode.
                        if (AppBrandLauncherDebugList.this.topBarView.isSearchMode()) {
                            AppBrandLauncherDebugList.this.updateSearchMode(false);
                            return;
                        } else {
                            // The keyboard is hidden before finishing so it does not stay on
                            // screen after the activity goes away.
                            ResourceUtil.hideSoftInput(view);
                            AppBrandLauncherDebugList.this.finish();
                            return;
                        }
                    case 8:
                        // A second search press while already searching is ignored, so search mode
                        // is not re-entered.
                        if (AppBrandLauncherDebugList.this.topBarView.isSearchMode()) {
                            return;
                        }
                        AppBrandLauncherDebugList.this.updateSearchMode(true);
                        return;
                    default:
                        return;
                }
            }
        });
        // Starts in normal mode, which also sets up the bar's buttons.
        updateSearchMode(false);
    }

    private void updateViews() {
    }

    private void updateEmptyView() {
        if (this.emptyView == null) {
            return;
        }
        // adapter.isEmpty decides visibility, so an empty load shows the empty view once a full
        // change is reported.
        if (this.adapter.isEmpty()) {
            this.emptyView.show();
        } else {
            this.emptyView.hide();
        }
    }

    private void updateSearchMode(boolean searching) {
        if (this.topBarView == null) {
            return;
        }
        if (searching) {
            // Passing searchCallback makes every edit in the search box reach adapter.filterData.
            this.topBarView.setSearchMode(this.searchCallback);
            this.adapter.changeSearchMode(true);
            return;
        }
        // Normal mode rebuilds buttons 1, 2 and 8 each time it is entered, so leaving search
        // always restores the back, title and search buttons.
        this.topBarView.setNoneSearchMode();
        this.topBarView.setButton(1, R.drawable.bum, 0);
        this.topBarView.setButton(2, 0, ResourceUtil.getString(R.string.f4n));
        this.topBarView.setButton(8, R.drawable.b9y, 0);
        this.adapter.changeSearchMode(false);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The consumer runs on the main thread, because loadItems ends with observeOn(mainThread),
        // so the adapter can be changed here directly.
        this.manifest.loadItems().subscribe(new Consumer<ArrayList<AppBrandLauncherDebugListManifestJson.AppBrandLauncherDebugListItem>>() {
            @Override // unnamed.AsyncCallConsumer
            public void accept(ArrayList<AppBrandLauncherDebugListManifestJson.AppBrandLauncherDebugListItem> items) throws Exception {
                AppBrandLauncherDebugList.this.adapter.setData(items);
                AppBrandLauncherDebugList.this.updateViews();
            }
        });
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        // The layout must be set before bindViews, or findViewById finds nothing. initTopBarView
        // must run after bindViews, because it depends on the bar found there.
        setContentView(R.layout.jf);
        bindViews();
        initTopBarView();
        initListView();
    }

    /**
     * Field initializer, so it exists before initView can install it in search mode.
     */
    final TextWatcher searchCallback = new TextWatcher() {
        @Override // android.text.TextWatcher
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override // android.text.TextWatcher
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override // android.text.TextWatcher
        public void afterTextChanged(Editable s) {
            // Filters with the full current text after every edit, not just the changed
            // characters.
            AppBrandLauncherDebugList.this.adapter.filterData(s.toString());
        }
    };
}
