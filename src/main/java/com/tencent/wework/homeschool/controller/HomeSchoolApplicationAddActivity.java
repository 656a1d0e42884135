/*
 * The config bytes come from an intent extra. The candidate apps come from HomeSchoolManager's app
 * list, filtered against config.availableAppidList. The candidates list and the adapter's titles
 * are appended together in one loop, so a clicked position maps straight to an app. Saving sends
 * the whole config through HomeSchoolService.SetSchoolMsgConfig. Only a zero result posts the new
 * id array on the event center and closes the screen.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.homeschool.api.HomeSchoolAppData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDataListCallback;
import unnamed.HomeSchoolManager;
import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * Lists the home-school apps not yet in the school's app list (the config handed in by the app
 * list screen); a tap adds that app to the end of the list, saves the config and goes back.
 */
public class HomeSchoolApplicationAddActivity extends SuperActivity {
    private static final String TAG = "HomeSchoolApplicationAddActivity";

    /**
     * Never null once initData has run. It is changed in place by addApp before the save is sent.
     */
    private WwHomeschool.MsgServiceConfig config;
    private ListView listView;
    /**
     * Kept in the same order as the titles shown, because clicks look apps up by list position.
     */
    private final List<HomeSchoolAppData> candidates = new ArrayList<>();

    @Override
    public void initData(Context context, AttributeSet attrs) {
        byte[] data = getIntent().getByteArrayExtra(ICustomerService.get().get_HomeSchoolWindowFragment_KEY_APP_LIST());
        try {
            // A missing extra gives an empty config. A parse failure is logged and also falls back
            // to an empty config.
            config = data == null ? new WwHomeschool.MsgServiceConfig() : WwHomeschool.MsgServiceConfig.parseFrom(data);
        } catch (Exception e) {
            Logger.e(TAG, "initData", e);
            config = new WwHomeschool.MsgServiceConfig();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        listView = new ListView(this);
        setContentView(listView);
        return listView;
    }

    @Override
    public void initView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes candidates directly. This holds because each candidate and
                // its title are appended in the same step below.
                addApp(candidates.get(position));
            }
        });
        HomeSchoolManager.getInstance().getAppDataList(new AppDataListCallback() {
            @Override
            public void onAppDataList(int errCode, List<HomeSchoolAppData> appDataList) {
                // Clearing first keeps candidates aligned with the freshly built titles if this
                // callback runs more than once.
                candidates.clear();
                List<String> titles = new ArrayList<>();
                for (HomeSchoolAppData app : appDataList) {
                    // Apps whose id is already in the config are left out. A null id list counts
                    // as empty, so every app is offered.
                    if (!contains(config.availableAppidList, app.getId())) {
                        candidates.add(app);
                        titles.add(String.valueOf(app.getTitle()));
                    }
                }
                listView.setAdapter(new ArrayAdapter<>(HomeSchoolApplicationAddActivity.this, android.R.layout.simple_list_item_1, titles));
            }
        });
    }

    /**
     * A linear scan; a null array contains nothing.
     */
    private static boolean contains(long[] ids, long id) {
        if (ids != null) {
            for (long each : ids) {
                if (each == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addApp(HomeSchoolAppData app) {
        // Appends the new id to a copy. Example: existing ids [5, 9] and app 12 give [5, 9, 12]; a
        // null list gives [12].
        long[] old = config.availableAppidList == null ? new long[0] : config.availableAppidList;
        final long[] ids = Arrays.copyOf(old, old.length + 1);
        ids[old.length] = app.getId();
        // The id is written into config before the save result is known. On a nonzero error code
        // the screen stays open and nothing is posted.
        config.availableAppidList = ids;
        HomeSchoolService.getService().SetSchoolMsgConfig(config, new ICommonResultCallback() {
            @Override
            public void onResult(int errCode) {
                Logger.d(TAG, "addApp", errCode);
                if (errCode == 0) {
                    // Only a zero error code posts the new id array under "HOME_SCHOOL_UPDATE"
                    // with code 103 and closes the screen.
                    ResourceUtil.getEventCenter().post("HOME_SCHOOL_UPDATE", 103, 0, 0, ids);
                    finish();
                }
            }
        });
    }
}
