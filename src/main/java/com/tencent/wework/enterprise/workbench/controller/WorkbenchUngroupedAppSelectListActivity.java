/*
 * Lists the apps of the visible groups as selectable rows under group headers, so the user can
 * pick apps for a group. initData reads the Param and sorts the parsed groups with fixed groups
 * first. initView builds the rows with buildItems and sets the top bar. Each tap on an app row
 * toggles it and refreshes the title and buttons. The top-bar button 32 hands the chosen apps to
 * WorkbenchGroupManagerEngine.INSTANCE; in create mode it then opens WorkbenchGroupEditActivity,
 * and otherwise it returns RESULT_OK.
 */
package com.tencent.wework.enterprise.workbench.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Parcelable.Creator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import unnamed.AppGroup;
import unnamed.AppGroupUtil;
import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.WorkbenchAppSelectAdapter;

public class WorkbenchUngroupedAppSelectListActivity extends CommonActivity implements OnItemClickListener {

    private ListView mListView;
    private WorkbenchAppSelectAdapter adapter;
    private Param param;
    /**
     * Null until initData parses the groups. buildItems returns an empty list while it is null.
     */
    private List<AppGroup> items = null;

    public WorkbenchUngroupedAppSelectListActivity() {
    }

    public static void startActivity(Context context, Param params) {
        ResourceUtil.startActivity(context, CommonActivity.obtainIntent(context, WorkbenchUngroupedAppSelectListActivity.class, params));
    }

    /**
     * The nested while(true) loops only end at the return statements, so they act as a single pass
     * over the groups. A group is skipped when it is hidden or when its id equals param.groupId.
     */
    private List<AppInfo> buildItems() {

        List<AppInfo> apps = new ArrayList<>();
        if (items != null) {
            Iterator<AppGroup> it = items.iterator();

            while (true) {
                while (true) {
                    while (true) {
                        while (it.hasNext()) {
                            AppGroup group = it.next();
                            if (group.isHidden() || param.groupId == group.getId()) {
                                continue;
                            }

                            // A header row is added only for a group with apps. Unmovable groups
                            // get fixed title and description strings with view type 20. Every
                            // other group gets its own name as the title with view type 5.
                            if (group.getApps() != null && group.getApps().size() > 0) {
                                AppInfo headItem;
                                if (group.isUnmovable()) {
                                    headItem = new AppInfo(null);
                                    headItem.setTitle(ResourceUtil.getString(R.string.c_k));
                                    headItem.setDescription(ResourceUtil.getString( R.string.c_l));
                                    headItem.setViewType(20);
                                } else if (group.isFixedGroup()) {
                                    headItem = new AppInfo(null);
                                    headItem.setTitle(group.getName());
                                    headItem.setViewType(5);
                                } else {
                                    headItem = new AppInfo(null);
                                    headItem.setTitle(group.getName());
                                    headItem.setViewType(5);
                                }

                                apps.add(headItem);
                            }

                            // Each app row is reset to view type 0 with an empty header and
                            // summary. For groups [fixed F with 2 apps, G with none, hidden H],
                            // the rows are F's header and F's two apps; G adds nothing and H is
                            // skipped.
                            Iterator iterator = group.getApps().iterator();

                            while (iterator.hasNext()) {
                                AppInfo app = (AppInfo) iterator.next();
                                app.setViewType(0);
                                app.setHeader("");
                                app.setSummary("");
                                apps.add(app);
                            }
                        }

                        return apps;
                    }
                }
            }
        } else {
            return apps;
        }
    }

    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent(context, WorkbenchUngroupedAppSelectListActivity.class);
        // Uses the same key that initData reads the Param back from.
        intent.putExtra("extra_key_param", param);
        return intent;
    }

    private void refreshTopBar() {
        int selectedCount = adapter.getSelectedCount();
        boolean enabled = selectedCount > 0;
        // With at least one app selected, the title shows the count. With none selected, the title
        // depends on whether the screen is in create or edit mode.
        if (enabled) {
            getTopBar().setDefaultStyle(ResourceUtil.getString( R.string.c_o, selectedCount));
        } else {
            if (param.createMode) {
                getTopBar().setDefaultStyle(ResourceUtil.getString( R.string.c_n));
            } else {
                getTopBar().setDefaultStyle(ResourceUtil.getString( R.string.b_q));
            }
        }

        if (param.createMode) {
            getTopBar().setButton(32, 0, ResourceUtil.getString( R.string.or));
            getTopBar().setButton(1, 2131236456, 0);
        } else {
            getTopBar().setButton(32, 0, ResourceUtil.getString( R.string.nk));
            getTopBar().setButtonEnabled(32, enabled);
            getTopBar().setButton(1, R.drawable.ccq, 0);
        }
    }

    private void onNext() {

        Logger.log(CommonActivity.TAG, "onNext");
        // The selected apps are copied into a new list before being handed to the shared engine.
        Collection collection = adapter.getSelectedItems();
        List selectedAppList = new ArrayList();
        Iterator apps = collection.iterator();

        while (apps.hasNext()) {
            AppInfo app = (AppInfo) apps.next();
            selectedAppList.add(app);
        }

        WorkbenchGroupManagerEngine.INSTANCE.setSelectedApp(selectedAppList);
        if (param.createMode) {

            WorkbenchGroupEditActivity.LaunchParams intent = new WorkbenchGroupEditActivity.LaunchParams();
            intent.groupList = param.groupInfoList;
            intent.type = 1;
            // Uses request code 1, which onActivityResult checks for.
            startActivityForResult(WorkbenchGroupEditActivity.createIntent(this, intent), 1);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public int baseContentLayout() {
        return R.layout.app_workbench_group_select_app_list;
    }

    public void bindView() {
        super.bindView();
        mListView = (ListView) getBaseContentView();
    }

    public void finish() {
        super.finish();
        // Like initData, this plays the transition only in create mode.
        if (param.createMode) {
            overridePendingTransition(R.anim.bl, R.anim.cz);
        }

    }

    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        adapter = new WorkbenchAppSelectAdapter(this);
        // The Param must have been put under "extra_key_param", as createIntent does.
        param = (Param) getIntent().getParcelableExtra("extra_key_param");
        items = AppGroupUtil.parseGroups(param.groupInfoList);

        // fixed groups come first
        Collections.sort(items, new Comparator<AppGroup>() {
            public int compare(AppGroup group1, AppGroup group2) {
                // Fixed groups sort before all others. Collections.sort is stable, so groups of
                // the same kind keep their parsed order: [A, F1, B, F2] becomes [F1, F2, A, B].
                return group1.isFixedGroup() ? (group2.isFixedGroup() ? 0 : -1) : (group2.isFixedGroup() ? 1 : 0);
            }
        });

        if (param.createMode) {
            overridePendingTransition(R.anim.bl, R.anim.cz);
        }

    }

    /**
     * Relies on mListView from bindView and on param and items from initData, because buildItems
     * and refreshTopBar read them.
     */
    public void initView() {
        super.initView();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(0);
        adapter.setData(buildItems());
        getRootLayout().setBackgroundResource(R.color.dv);
        refreshTopBar();
    }

    public String logTag() {
        return "WorkbenchUngroupedAppSelectListActivity";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only when the edit screen returns result code 1 for request code 1.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo _item = adapter.getItemAt(position);
        // Rows marked unmovable ignore taps. Only app rows (view type 0) toggle selection; header
        // rows of type 5 or 20 do nothing.
        if (_item.isUnmovable()) {
            return;
        }
        if (_item.getViewType() == 0) {
            if (adapter.isSelected(_item)) {
                adapter.deselect(_item);
            } else {
                adapter.select(_item);
            }

            refreshTopBar();
        }

    }

    public void onTopBarViewButtonClicked(View view, int id) {
        super.onTopBarViewButtonClicked(view, id);
        if (id == 32) {
            onNext();
        }

    }

    public static class Param implements Parcelable {
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            public Param createFromParcel(Parcel parcel) {
                return readFromParcel(parcel);
            }

            public Param[] newArray(int size) {
                return createArray(size);
            }

            public Param[] createArray(int size) {
                return new Param[size];
            }

            public Param readFromParcel(Parcel parcel) {
                return new Param(parcel);
            }
        };
        /**
         * The default of -1 excludes a group only if some group actually has id -1. createMode is
         * true unless the parcel holds 0.
         */
        public long groupId = -1L;
        public WwOpenapi.WSNewCorpAppGroupInfoList groupInfoList;
        public boolean createMode;

        public Param() {
            this.createMode = true;
        }

        /**
         * The fields must be read in the same order as writeToParcel writes them: groupId, then
         * the group list, then createMode as 1 or 0.
         */
        protected Param(Parcel in) {
            this.createMode = true;
            groupId = in.readLong();
            groupInfoList = ProtobufUtil.readMessage(in, WwOpenapi.WSNewCorpAppGroupInfoList.class);
            createMode = in.readInt() == 1;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.groupId);
            ProtobufUtil.writeMessage(dest, groupInfoList);
            dest.writeInt(this.createMode ? 1 : 0);
        }
    }
}
