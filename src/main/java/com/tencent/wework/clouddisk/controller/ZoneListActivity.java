/*
 * Shows the cloud-disk nodes under the root as a list of zones and lets a user with manage
 * permission create a zone or open a manageable zone's settings. initData registers for the
 * list-update event topic and the service observer, then calls refreshZones, which requests the
 * cloud setting and asks the engine to refresh. Each completion ends in updateData, which rebuilds
 * zoneList from the engine's node list and calls refreshView to redraw the top bar, rebind the
 * adapter and toggle the empty view. The shared cloudSetting field controls the add button and the
 * empty view's button action, and onDestroy undoes both registrations.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.LayoutParams;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.clouddisk.controller.zone.ZoneCreateActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.CloudDiskService.IGetCloudSettingCallback;
import com.tencent.wework.foundation.logic.CloudDiskService.IOnOpCloudObjectEntryListCallback;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompareUtil;
import unnamed.CloudDiskNode;
import unnamed.CloudSettingInfo;
import unnamed.EntryListResult;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.CloudObjectId;
import unnamed.ResultCallback;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ZoneListActivity extends SuperActivity {
    private static final String TAG = "ZoneListActivity";

    /**
     * Computed once when the class loads; every row, create row or zone row, gets this fixed
     * height.
     */
    private final static int itemHeight = ResourceUtil.getDimensionPixelSize(R.dimen.space4x12);

    /**
     * The same array is passed to register and unregister, and onTPFEvent compares against the
     * same topic string, so all three must stay in step.
     */
    private final static String[] EVENT_TOPICS = {"event_topic_cloud_disk_list_updata"};

    /**
     * Only onChange does any work; the load, delete and failure callbacks are left empty.
     */
    private ICloudDiskLogicServiceObserver observer = new ICloudDiskLogicServiceObserver() {
        @Override
        public void onLoadStart(CloudDiskEntryInfo localEntry, long totalSize, boolean isUpload) {

        }

        @Override
        public void onLoadProgress(String objectId, String parentId, float progress, long loadedSize, long totalSize, boolean isUpload) {

        }

        @Override
        public void onLoadEnd(CloudDiskEntryInfo localEntry, int errorCode, CloudDiskEntryInfo srvEntry, boolean isUpload) {

        }

        @Override
        public void onDelete() {

        }

        @Override
        public void onFailed(String objectId, int errorCode) {

        }

        @Override
        public void onChange(String objectId) {
            Logger.log(TAG, "onChange currObjectId=", "corp_dir", "objectId=", objectId);
            // Changes to any object other than "corp_dir" are ignored, so only that object's
            // updates trigger a refresh, and with download false, unlike the initial refresh.
            if (!CompareUtil.isEqual("corp_dir", objectId)) {
                return;
            }

            refreshZones(false);
        }
    };

    private ViewGroup rootView;
    private TopBarView topBarView;
    private RecyclerView listView;
    private ZoneAdapter adapter;
    /**
     * Replaced wholesale by updateData and handed to the adapter by reference, not copied.
     */
    List<CloudDiskNode> zoneList;
    private EmptyViewStub emptyView;


    /**
     * Stays null until the first successful GetCloudSetting callback; while null,
     * hasManagePermission returns false and no create actions are offered.
     */
    private CloudSettingInfo cloudSetting;

    private void openZoneSettings(CloudDiskNode zone) {
        if (zone == null) {
            return;
        }

        final Intent intent = CloudDiskSettingActivity.createIntent(this, zone);
        // Request code 1002 is matched in onActivityResult, where result codes 2, 3 and 4 cause a
        // reload.
        startActivityForResult(intent, 1002);
    }

    private boolean hasManagePermission() {
        // Tests bit 0 of permissionFlags, for example flags 5 (binary 101) & 1 = 1 gives true,
        // flags 4 (binary 100) & 1 = 0 gives false.
        return (cloudSetting != null && (cloudSetting.permissionFlags & 1) > 0);
    }

    private int getSortType() {
        final int sortType = CloudDiskService.getService().GetFolderListSortType();
        Logger.log(TAG, "getListSortType() sortType=", sortType);
        return sortType;
    }

    private void bindAdapter() {
        // adapter is created in initListView; calls that arrive earlier only keep zoneList for the
        // next bind.
        if (this.adapter != null) {
            this.adapter.bindData(zoneList);
        }
    }

    private void setupTopBar() {
        topBarView.setButton(1,
                R.drawable.icon_back, 0);
        topBarView
                .setButton(2, 0,
                        R.string.back);

        // refreshView runs again after each cloud-setting response, so the add icon appears or
        // clears as permission changes.
        if (hasManagePermission()) {
            topBarView.setButton(16,
                    R.drawable.ic_page_top_bar_add,
                    0);
        } else {
            topBarView.setButton(16,
                    0, 0);
        }

        topBarView
                .setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
                    @Override
                    public void onTopBarViewButtonClicked(View topBarView,
                                                          int buttonId) {
                        switch (buttonId) {
                            case 1:
                                onBackClick();
                                break;
                            case 16:
                                openCreateZone();
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    private void openCreateZone() {
        final Intent intent = ZoneCreateActivity.createIntent(this);
        // Request code 1000 is matched in onActivityResult, which reloads after a successful
        // create.
        startActivityForResult(intent, 1000);
    }

    private void loadZoneList() {
        final CloudObjectId rootObjectId = CloudDiskUtil.rootObjectId();
        final CloudDiskEngine engine = CloudDiskEngine.getInstance();

        // Only success triggers updateData, which rereads the engine's node list rather than using
        // entryListResult; errors are ignored silently.
        engine.loadCloudDiskFiles(rootObjectId, false, getSortType(), new IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult entryListResult) {
                if (errorCode == 0) {
                    updateData();
                }
            }
        });
    }

    private void updateEmptyView() {
        // The empty view is inflated and filled in once, on the first call; later calls reuse it.
        if (emptyView == null) {
            emptyView = (EmptyViewStub) rootView.findViewById(R.id.empty_view_stub);
            emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_TWO_BUTTONS);
            emptyView.inflateWithDefaults()
                    .setImageResource(EmptyViewStub.IMAGE_ID,
                            R.drawable.default_bg_meetting)
                    .setTextResource(EmptyViewStub.TEXT_ID,
                            R.string.empty_list_no_zone_found_msg)
                    .setTextResource(EmptyViewStub.BUTTON_LEFT_ID,
                            R.string.empty_list_no_zone_found_add);
        }

        // The listener is attached on every refresh that finds manage permission, so a permission
        // that arrives after the empty view is first built adds the button action too.
        if (hasManagePermission()) {
            emptyView.setClickListener(EmptyViewStub.BUTTON_LEFT_ID,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCreateZone();
                        }
                    });
        }

        // If the adapter does not exist yet, the else branch shows the list. The count includes
        // the create row only when the adapter's showCreateEntry is set.
        if (adapter != null && adapter.getItemCount() <= 0) {
            ViewUtils.hide(listView);
            ViewUtils.show(emptyView);
        } else {
            ViewUtils.show(listView);
            ViewUtils.hide(emptyView);
        }
    }

    public static Intent getStartIntent(Context context) {
        final Intent intent = new Intent(context, ZoneListActivity.class);
        // The mask keeps every existing flag except FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }


    private void requestCloudSetting(final boolean force) {
        CloudDiskService.getService().GetCloudSetting(force,
                new IGetCloudSettingCallback() {
                    @Override
                    public void onResult(int errCode, CloudSettingInfo cloudSettingInfo) {
                        Logger.log(TAG, "requestCloudSetting()",
                                errCode,
                                force,
                                (cloudSettingInfo == null ? "null" : cloudSettingInfo.permissionFlags)
                        );

                        // A failed or empty response leaves the previous cloudSetting in place and
                        // skips the redraw.
                        if (errCode != 0 || cloudSettingInfo == null) {
                            return;
                        }
                        cloudSetting = cloudSettingInfo;

                        refreshView();
                    }
                });
    }

    private void refreshZones(final boolean download) {
        // Two requests go out, unforced then forced; each successful response overwrites
        // cloudSetting and redraws, so whichever answer arrives last decides the permission state.
        requestCloudSetting(false);
        requestCloudSetting(true);

        final CloudDiskEngine disk = CloudDiskEngine.getInstance();
        // Only onComplete acts; errors and the start notice are ignored.
        disk.refreshZones(download, new CloudDiskEngine.ZoneRefreshCallback() {
            @Override
            public void onComplete() {
                updateData();
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    private void onZoneClicked(CloudDiskNode clicked, int position) {
        if (clicked == null) {
            return;
        }

        // Clicks on zones the user cannot manage do nothing.
        if (clicked.canManage()) {
            openZoneSettings(clicked);
        }
    }

    private void initListView() {
        listView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        this.adapter = new ZoneAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 主要是绑定视图
     */
    @Override
    public void bindView() {
        topBarView = (TopBarView) rootView.findViewById(R.id.zone_list_top_bar);
        listView = (RecyclerView) rootView.findViewById(R.id.zone_list);
    }


    @Override
    public View initLayout(LayoutInflater inflater) {
        // rootView is kept because bindView and updateEmptyView look up child views in it; the
        // content view is set here directly.
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_zone_list, null);
        setContentView(rootView);

        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        ResourceUtil.getEventCenter()
                .register(this, EVENT_TOPICS);

        CloudDiskService.getService().addObserver(observer);

        // The first refresh passes download true; later refreshes from the observer pass false.
        refreshZones(true);
    }

    @Override
    public void initView() {
        super.initView();

        initListView();
        // Runs after initListView so bindAdapter finds an adapter; otherwise the list would stay
        // empty until the next refresh.
        updateData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request codes match the ones used by openCreateZone (1000) and openZoneSettings (1002).
        switch (requestCode) {
            case 1000: {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    if (CloudDiskEngine.getInstance().isFeedsMode()) {
                        // The feeds-mode report is sent only for a successful create that also
                        // returned an intent.
                        SS.report(78502971, "netdisk_feeds_createzone_user", 1);
                    }

                    updateData();
                }
            }
            break;
            case 1001: {
                if (resultCode == Activity.RESULT_OK) {
                    // Redraws existing rows without rebuilding zoneList from the engine.
                    adapter.notifyDataSetChanged();
                }
            }
            break;
            case 1002: {
                if (resultCode == 2
                        || resultCode == 4
                        || resultCode == 3) {
                    updateData();
                }
            }
            break;
            default: {

            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        // unregister takes its arguments in the reverse order from register.
        ResourceUtil.getEventCenter()
                .unregister(
                        EVENT_TOPICS,
                        this);

        CloudDiskService.getService().removeObserver(observer);
        super.onDestroy();
    }

    @Override
    public void onTPFEvent(String topic, final int msgType, final int intValue1, final int intValue2, final Object obj) {
        Logger.log(TAG, "onTPFEvent()", topic, msgType, intValue1, intValue2);
        super.onTPFEvent(topic, msgType, intValue1, intValue2, obj);

        // Only message type 100 on this topic reloads the root list; other types are only logged.
        if (TextUtils.equals(topic, "event_topic_cloud_disk_list_updata")) {
            switch (msgType) {
                case 100: {
                    loadZoneList();
                    break;
                }
            }
        }
    }

    @Override
    public void refreshView() {
        // Order matters: updateEmptyView reads adapter.getItemCount, so the adapter must be
        // rebound first.
        setupTopBar();
        bindAdapter();
        updateEmptyView();
    }

    @Override
    public void updateData() {
        // Copies into a fresh list so buildZoneList never receives the engine's list itself; a
        // null or empty root list gives an empty zone list.
        final List<CloudDiskNode> spaceList = new ArrayList<CloudDiskNode>();
        final List<CloudDiskNode> rootList = CloudDiskEngine.getInstance().getCloudNodeList();

        if (rootList != null && rootList.size() > 0) {
            for (CloudDiskNode i : rootList) {
                spaceList.add(i);
            }
        }

        zoneList = CloudDiskUtil.buildZoneList(spaceList);

        refreshView();
    }

    class ZoneAdapter extends Adapter<BaseZoneHolder> {

        /**
         * When true, getItemCount adds one row after the data, and getItemViewType gives that
         * position type 1, the create row.
         */
        private boolean showCreateEntry = false;
        private List<CloudDiskNode> mDataList = new ArrayList<CloudDiskNode>();
        private List<CloudDiskNode> zoneCache;

        ZoneAdapter() {
            zoneCache = new ArrayList<CloudDiskNode>();
        }

        private int getDataCount() {
            if (mDataList == null) {
                return 0;
            }

            return mDataList.size();
        }

        private CloudDiskNode getItem(int position) {
            // Returns null for any position outside the data, such as the create row at index
            // equal to the data size.
            if (mDataList != null && position >= 0
                    && mDataList.size() > 0
                    && mDataList.size() > position) {
                return mDataList.get(position);
            }

            return null;
        }

        @Override
        public BaseZoneHolder onCreateViewHolder(ViewGroup viewgroup,
                                                 int viewType) {
            return createHolder(viewgroup, viewType);
        }

        public BaseZoneHolder createHolder(ViewGroup parent, int viewType) {
            BaseZoneHolder holder = null;

            // Type 1 builds the create row; any other type builds a zone row.
            if (viewType == 1) {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_cloud_zone_create, null);
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        LayoutParams.MATCH_PARENT, itemHeight));
                holder = new CreateZoneHolder(view);
            } else {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_cloud_zone, null);

                view.setLayoutParams(new RecyclerView.LayoutParams(
                        LayoutParams.MATCH_PARENT, itemHeight));

                holder = new ZoneHolder(view);
            }

            return holder;
        }

        @Override
        public int getItemCount() {
            if (mDataList == null) {
                return 0;
            }

            if (showCreateEntry) {
                return getDataCount() + 1;
            }

            return getDataCount();
        }

        /**
         * A node is navigable only if it is non-null, a directory, and neither deleted nor
         * disabled.
         */
        public boolean isNavigable(CloudDiskNode disk) {
            if (disk == null) {
                return false;
            }
            if (!disk.isDirectory()) {
                return false;
            }
            if (disk.isDeleted() || disk.isDisabled()) {
                return false;
            }

            return true;
        }

        public void bindData(List<CloudDiskNode> zoneList) {
            // Stores the caller's list without copying; a null list yields a count of zero.
            this.mDataList = zoneList;
            notifyDataSetChanged();
        }

        public void bindHolder(BaseZoneHolder holder, int position) {
            if (holder instanceof CreateZoneHolder) {

            } else if (holder instanceof ZoneHolder) {
                final CloudDiskNode item = getItem(position);
                // last is true only for the final row overall, so when the create row is shown no
                // zone row is marked last.
                holder.bind(item, position == getItemCount() - 1);

                boolean enabled = isNavigable(item);


                ((ZoneHolder) holder).setItemEnable(
                        enabled
                );
            }
        }

        @Override
        public void onBindViewHolder(BaseZoneHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 zones, positions 0 to 2 give type 2 and position 3 gives type 1, the create
            // row.
            if (position == getDataCount()) {
                return 1;
            }
            return 2;
        }

    }

    /**
     * The default bind does nothing; CreateZoneHolder relies on it because its row has no data.
     */
    abstract static class BaseZoneHolder extends ViewHolder {
        public void bind(CloudDiskNode item, boolean last) {

        }

        public BaseZoneHolder(View itemView) {
            super(itemView);
        }
    }

    class CreateZoneHolder extends BaseZoneHolder {

        public CreateZoneHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCreateZone();
                }
            });
        }

    }

    class ZoneHolder extends BaseZoneHolder {

        ImageView iconView;
        TextView nameView;
        TextView descView;
        ImageView checkView;
        View disabledView;
        /**
         * Reset on every bind so a recycled holder's click reports the node it currently shows.
         */
        CloudDiskNode zone;

        public ZoneHolder(View view) {
            super(view);

            // Field initializers run before the constructor body, so onClickListener is already
            // set here.
            view.setOnClickListener(onClickListener);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            descView = (TextView) view.findViewById(R.id.tv_desc);
            checkView = (ImageView) view.findViewById(R.id.cb_select);
            disabledView = view.findViewById(R.id.item_disabled);
        }

        public void bind(CloudDiskNode item, boolean last) {
            this.zone = item;

            if (item != null) {
                nameView.setText(item.getName());
                item.loadDescription(new ResultCallback<String>() {
                    @Override
                    public void call(String desc) {
                        // A null or empty description hides the line instead of showing stale
                        // text.
                        if (!StringUtil.isEmpty(desc)) {
                            descView.setText(desc);
                            descView.setVisibility(View.VISIBLE);
                        } else {
                            descView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            // The icon is always hidden and the check shown here; setItemEnable, called right
            // after in bindHolder, may then hide the check.
            iconView.setVisibility(View.GONE);
            checkView.setVisibility(View.VISIBLE);
        }

        OnClickListener noopListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                onZoneClicked(zone, getAdapterPosition());
            }
        };

        /**
         * Disabled rows make the check INVISIBLE, so it keeps its space, and show the disabled
         * overlay.
         */
        public void setItemEnable(boolean enabled) {
            if (enabled) {
                checkView.setVisibility(View.VISIBLE);
                disabledView.setVisibility(View.GONE);
            } else {
                checkView.setVisibility(View.INVISIBLE);
                disabledView.setVisibility(View.VISIBLE);
            }

            checkView.setImageResource(
                    R.drawable.selector_btn_checkbox
            );
        }
    }
}
