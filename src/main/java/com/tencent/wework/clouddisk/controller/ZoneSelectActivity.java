/*
 * Lets the user pick one cloud-disk zone from a list and returns it to the caller. Zone nodes come
 * from the CloudDiskEngine singleton, and the settings come from CloudDiskService; both reach the
 * screen through callbacks that end in updateData or refreshView. refreshView redraws the top bar,
 * feeds the list and current selection into ListAdapter, and switches between the list and the
 * empty view. The chosen node is kept in selectedNode and stored back on the engine only when the
 * selection is confirmed. The child screens for creating a zone (request 1000) and for zone
 * settings (request 1002) report back through onActivityResult and trigger a reload.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.clouddisk.controller.zone.ZoneCreateActivity;
import com.tencent.wework.clouddisk.model.SelectResult;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.CloudDiskNode;
import unnamed.CloudSettingInfo;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.Callback3;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ZoneSelectActivity
        extends SuperActivity
{
    /**
     * Read from resources once, when the class loads; every row, whether node or create footer,
     * gets this fixed height.
     */
    private static final int ITEM_HEIGHT = ResourceUtil.getDimenPixelSize(R.dimen.im_item_height_60);

    private ViewGroup rootView;
    private TopBarView topBarView;
    private RecyclerView listView;
    private EmptyViewStub emptyView;
    private ListAdapter adapter;
    /**
     * The adapter receives this same list reference through bindData, so replacing it only takes
     * effect on the next refreshView.
     */
    List<CloudDiskNode> dataList;

    /**
     * Stays null until a GetCloudSetting callback succeeds, so create permission reads as false
     * until then.
     */
    private CloudSettingInfo cloudSetting;
    /**
     * Single selection: a new pick replaces the old one, and it is seeded from the engine's stored
     * selection in initData.
     */
    private CloudDiskNode selectedNode;

    /**
     * Uses request code 1002; the settings screen's result codes 2, 3 and 4 cause a list reload in
     * onActivityResult.
     */
    private void openSetting(CloudDiskNode node) {
        if (node == null) {
            return;
        }
        Intent intent = CloudDiskSettingActivity.createIntent(this, node);
        startActivityForResult(intent, 1002);
    }

    /**
     * Resolves the returned SelectResult's objectid back to a node through the engine. Returns
     * null when the intent or its extra is missing.
     */
    public static CloudDiskNode getSelectedZone(Intent data) {
        if (data == null) {
            return null;
        }
        SelectResult selectResult = data.getParcelableExtra("extra_select_result");
        if (selectResult == null) {
            return null;
        }
        return CloudDiskEngine.getInstance().getNodeById(selectResult.objectid);
    }

    /**
     * Create permission means the lowest bit of the settings flags is set, e.g. flags 3 gives true
     * and flags 2 gives false.
     */
    private boolean hasCreatePermission() {
        return cloudSetting != null &&
                (cloudSetting.flags & 1) > 0;
    }

    /**
     * Skipped while the adapter is still null, so refreshes that arrive before initListView only
     * touch the top bar and the empty view.
     */
    private void bindAdapter() {
        if (adapter != null) {
            adapter.bindData(dataList);
            adapter.setSelected(selectedNode);
        }
    }

    /**
     * Runs on every refreshView, because the add button (id 16) depends on cloudSetting, which can
     * arrive after the first draw. Passing zeros for the add button clears its icon when
     * permission is missing.
     */
    private void setupTopBar() {
        topBarView.setButton(1, R.drawable.topbar_back_icon, 0);
        topBarView.setButton(128, 0, R.string.zone_complete);

        if (hasCreatePermission()) {
            topBarView.setButton(16, R.drawable.topbar_add_member, 0);
        } else {
            topBarView.setButton(16, 0, 0);
        }

        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View button, int id) {
                // Button ids map as follows: 1 is back, which also confirms; 16 opens zone
                // creation; 128 confirms the selection.
                switch (id) {
                    case 1: {
                        onBackClick();
                        break;
                    }
                    case 16: {
                        openCreateZone();
                        break;
                    }
                    case 128: {
                        confirmSelection();
                        break;
                    }
                }
            }
        });
    }

    private void openCreateZone() {
        Intent intent = ZoneCreateActivity.createIntent(this);
        startActivityForResult(intent, 1000);
    }

    /**
     * Finds the empty view lazily on first use, then rebuilds its image, text and optional create
     * button each time.
     */
    private void updateEmptyState() {
        if (emptyView == null) {
            emptyView = (EmptyViewStub) rootView.findViewById(R.id.fragment_lwemptyview);
        }
        emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_TWO_BUTTONS);
        emptyView.inflateWithDefaults()
                .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.im_no_files)
                .setTextResource(EmptyViewStub.TEXT_ID, R.string.no_zone_hint);

        if (hasCreatePermission()) {
            emptyView.setTextResource(EmptyViewStub.BUTTON_LEFT_ID, R.string.no_zone_create);
            emptyView.setClickListener(EmptyViewStub.BUTTON_LEFT_ID, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCreateZone();
                }
            });
        }

        // With a null adapter the else branch runs and the list stays visible; with zero rows,
        // e.g. an empty node list, the list is hidden and the hint shown.
        if (adapter != null && adapter.getItemCount() <= 0) {
            ViewUtils.hide(listView);
            ViewUtils.show(emptyView);
        } else {
            ViewUtils.show(listView);
            ViewUtils.hide(emptyView);
        }
    }

    /**
     * Only onChange does anything; the load, progress, delete and failure callbacks are empty.
     */
    private ICloudDiskLogicServiceObserver observer = new ICloudDiskLogicServiceObserver() {
        @Override
        public void onChange(String statusChangeObjectId) {
            Logger.print("ZoneSelectActivity", "onChange currObjectId=", "corp_dir", "objectId=", statusChangeObjectId);

            // Ignores changes to any object other than "corp_dir" and reloads without forcing a
            // server refresh.
            if(!StringUtil.equals("corp_dir", statusChangeObjectId)) {
                return;
            }
            loadData(false);
        }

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
    };

    /**
     * Writes selectdNode into the engine as the current node as a side effect, so building the
     * intent alone changes shared engine state.
     */
    public static Intent createIntent(Context context, CloudDiskNode selectdNode) {
        Intent intent = new Intent(context, ZoneSelectActivity.class);
        CloudDiskEngine.getInstance().setCurrentNode(selectdNode);
        // Clears only the FLAG_ACTIVITY_NEW_TASK bit and leaves any other flags as they are.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Each successful result replaces cloudSetting and redraws the screen. Errors or a null info
     * are logged and otherwise ignored, so the previous setting stays in place.
     */
    private void requestCloudSetting(final boolean refresh) {
        CloudDiskService.getService().GetCloudSetting(refresh, new CloudDiskService.IGetCloudSettingCallback() {
            @Override
            public void onResult(int errorCode, CloudSettingInfo cloudSettingInfo) {
                Logger.print("ZoneSelectActivity", "requestCloudSetting()",
                        errorCode, refresh, cloudSettingInfo == null ? "null" : cloudSettingInfo.flags);
                if (errorCode != 0 || cloudSettingInfo == null) {
                    return;
                }
                ZoneSelectActivity.this.cloudSetting = cloudSettingInfo;
                refreshView();
            }
        });
    }

    private void loadData(boolean refresh) {
        // The cached request and then the forced refresh are both issued, so refreshView may run
        // twice with different settings.
        requestCloudSetting(false);
        requestCloudSetting(true);
        // Only onComplete acts, rebuilding dataList from the engine. A failed refresh leaves the
        // current list on screen.
        CloudDiskEngine.getInstance().refreshZones(refresh, new CloudDiskEngine.ZoneRefreshCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
                updateData();
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * Locked or deleted nodes cannot be picked, so tapping them leaves the existing selection
     * unchanged.
     */
    private void onItemClick(CloudDiskNode data, int position) {
        if (data == null || data.isLocked() || data.isDeleted()) {
            return;
        }
        selectedNode = data;
        refreshView();
    }

    /**
     * The settings screen opens only for nodes whose canOpenSettings returns true; other taps on
     * the action icon do nothing.
     */
    private void onItemSettingClick(CloudDiskNode node, int position) {
        if (node == null) {
            return;
        }
        if (node.canOpenSettings()) {
            openSetting(node);
        }
    }

    private void initListView() {
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Both the complete button and back land here. With no selection the activity finishes without
     * calling setResult, so the caller gets Android's default result of RESULT_CANCELED and no
     * extra.
     */
    public void confirmSelection() {
        Intent intent = new Intent();
        if (selectedNode != null) {
            // The engine copy is what initData reads the next time this screen opens, so the pick
            // persists across launches.
            CloudDiskEngine.getInstance().setSelectedNode(selectedNode);
            SelectResult selectResult = new SelectResult();
            selectResult.objectid = selectedNode.getObjectId();
            intent.putExtra("extra_select_result", selectResult);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void bindView() {
        topBarView = (TopBarView) rootView.findViewById(R.id.topBarView);
        listView = (RecyclerView) rootView.findViewById(R.id.zone_list_select);
    }

    /**
     * Registers the observer here; onDestroy removes it, so the two must stay paired to avoid
     * callbacks after the activity is gone.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Restores the last confirmed zone from the engine before any data loads.
        selectedNode = CloudDiskEngine.getInstance().getSelectedNode();
        CloudDiskService.getService().addObserver(observer);
        loadData( true);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated without a parent and set as the content view directly; bindView and
        // updateEmptyState look up their views from this rootView.
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_zone_select, null);
        setContentView(rootView);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        initListView();
        updateData();

    }

    /**
     * Request 1000 adopts the newly created zone as the selection, reports a statistic and
     * rebuilds the list. A 1001 result with RESULT_OK only redraws the existing rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000: {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    selectedNode = ZoneCreateActivity.getSelectedZone(data);
                    SS.report(78502971, "netdisk_feeds_createzone_user", 1);
                    updateData();
                }
                break;
            }
            case 1001: {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1002: {
                // Any of the settings result codes 2, 3 or 4 reloads the node list; other codes
                // are ignored.
                switch (resultCode) {
                    case 2:
                    case 4:
                    case 3: {
                        updateData();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackClick() {
        confirmSelection();
    }

    @Override
    public void onDestroy() {
        CloudDiskService.getService().removeObserver(observer);
        super.onDestroy();
    }

    /**
     * Order matters: the top bar and adapter are updated before updateEmptyState, which reads the
     * adapter's item count to choose between the list and the empty view.
     */
    @Override
    public void refreshView() {
        setupTopBar();
        bindAdapter();
        updateEmptyState();
    }

    /**
     * Takes a fresh snapshot of the engine's node list each time and then redraws; it does not ask
     * the server for new data.
     */
    @Override
    public void updateData() {
        dataList = CloudDiskUtil.toNodeList(CloudDiskEngine.getInstance().getCloudNodeList());
        refreshView();
    }

    /**
     * bind is a no-op by default, so the create footer holder needs no binding.
     */
    static abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        public void bind(CloudDiskNode item, boolean isFooterShow) {

        }
    }

    /**
     * Holds the node it was last bound to so both click listeners act on the current row, even
     * after the holder is recycled.
     */
    class NodeHolder extends BaseHolder {

        private final ImageView iconView;
        private CloudDiskNode node;
        private TextView nameView;
        private TextView descView;
        private ImageView actionView;
        private View disabledView;

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZoneSelectActivity.this.onItemClick(node, getAdapterPosition());
            }
        };

        private View.OnClickListener actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZoneSelectActivity.this.onItemSettingClick(node, getAdapterPosition());
            }
        };

        public NodeHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(onClickListener);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            nameView = (TextView) itemView.findViewById(R.id.zone_name);
            descView = (TextView) itemView.findViewById(R.id.desc);
            actionView = (ImageView) itemView.findViewById(R.id.setting);
            disabledView = itemView.findViewById(R.id.disable_view);
            actionView.setOnClickListener(actionClickListener);
        }

        /**
         * INVISIBLE keeps the settings icon's space so row layout doesn't shift, while the overlay
         * view marks the row as disabled.
         */
        public void setItemEnable(boolean enable) {
            if (enable) {
                actionView.setVisibility(View.VISIBLE);
                disabledView.setVisibility(View.GONE);
            } else {
                actionView.setVisibility(View.INVISIBLE);
                disabledView.setVisibility(View.VISIBLE);
            }
            actionView.setImageResource(R.drawable.corp_settings_icon);
        }

        /**
         * Used as the selection marker: the add icon shows only on the selected row.
         */
        public void setAddIconVisible(boolean show) {
            if (show) {
                iconView.setVisibility(View.VISIBLE);
            }else {
                iconView.setVisibility(View.INVISIBLE);
            }
            iconView.setImageResource(R.drawable.cloud_disk_add_icon);
        }

        /**
         * A locked or deleted directory shows its name inside a formatted notice instead of the
         * plain name.
         */
        @Override
        public void bind(CloudDiskNode item, boolean isFooterShow) {
            this.node = item;
            if (node != null) {
                String name = node.getName();
                if (node.isDirectory() && (node.isLocked() || node.isDeleted())) {
                    nameView.setText(ResourceUtil.format(ResourceUtil.getString(R.string.delete_zone_not_open_screen, name)));
                } else {
                    nameView.setText(node.getName());
                }
                // The description arrives through a callback; an empty or null string hides the
                // description line, otherwise it is shown.
                node.loadDescription(new Callback3<String>() {
                    @Override
                    public void call(String description) {
                        if (!StringUtil.isEmpty(description)) {
                            descView.setText(description);
                            descView.setVisibility(View.VISIBLE);
                        } else {
                            descView.setVisibility(View.GONE);
                        }
                    }
                });
            }
            // Makes the action icon visible by default; bindHolder then calls setItemEnable
            // afterwards, whose visibility choice wins.
            actionView.setVisibility(View.VISIBLE);
        }
    }

    class ListAdapter extends RecyclerView.Adapter<BaseHolder> {

        /**
         * Holds at most one node, because setSelected always rebuilds it from a single argument.
         */
        private List<CloudDiskNode> selectedNodes;
        /**
         * Adds one extra row after the nodes when true. That row's position equals the data count,
         * which makes getItemViewType return the create footer type.
         */
        private boolean hasFooter = false;
        private List<CloudDiskNode> mDataList = new ArrayList<>();

        ListAdapter() {
            selectedNodes = new ArrayList<>();
        }

        private boolean isSelected(CloudDiskNode node) {
            if (node == null) {
                return false;
            }
            return selectedNodes.contains(node);
        }

        private int getDataCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        private CloudDiskNode getNode(int position) {
            // Returns null for any out-of-range position, e.g. position 3 in a 3-node list, which
            // is where the footer row would sit.
            if (mDataList == null || position < 0 || mDataList.size() <= 0 || mDataList.size() <= position) {
                return null;
            }
            return mDataList.get(position);
        }

        public void bindHolder(BaseHolder holder, int position) {
            // Only node rows are bound; the footer has nothing to bind.
            if (!(holder instanceof CreateZoneHolder) && holder instanceof NodeHolder) {
                CloudDiskNode node = getNode(position);
                // isFooterShow is true for the last row, e.g. position 4 when the count is 5.
                holder.bind(node, position == getItemCount() - 1);
                ((NodeHolder) holder).setAddIconVisible(isSelected(node));
                ((NodeHolder) holder).setItemEnable(isSelectable(node));
            }
        }

        /**
         * Replaces the list instead of clearing it, then redraws every row so the old marker
         * disappears.
         */
        public void setSelected(CloudDiskNode node) {
            selectedNodes = new ArrayList<>();
            if (node != null) {
                selectedNodes.add(node);
            }
            notifyDataSetChanged();
        }

        /**
         * A node is selectable only if it is a directory and is neither locked nor deleted; null
         * is never selectable.
         */
        public boolean isSelectable(CloudDiskNode node) {
            if (node == null) {
                return false;
            }
            if (!node.isDirectory()) {
                return false;
            }
            return !node.isLocked() && !node.isDeleted();
        }

        public void bindData(List<CloudDiskNode> dataList) {
            mDataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (mDataList == null) {
                return 0;
            } else if (hasFooter) {
                return getDataCount() + 1;
            } else {
                return getDataCount();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 (create footer) only for the slot right after the last node; every other
            // position is type 2 (node row).
            return getDataCount() == position ? 1 : 2;
        }

        /**
         * Rows are inflated with a null parent, so their layout params are set explicitly;
         * otherwise the width and the fixed height from the layout's root would be lost.
         */
        public BaseHolder createHolder(ViewGroup viewGroup, int type) {
            BaseHolder holder;
            if (type == 1) {
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_create_zone, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ITEM_HEIGHT));
                holder = new ZoneSelectActivity.CreateZoneHolder(item);
            } else {
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_zone, null);
                item.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ITEM_HEIGHT));
                holder = new ZoneSelectActivity.NodeHolder(item);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    /**
     * The footer row opens zone creation directly, the same as the top bar's add button and the
     * empty view's button.
     */
    class CreateZoneHolder extends BaseHolder {

        public CreateZoneHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCreateZone();
                }
            });
        }
    }
}
