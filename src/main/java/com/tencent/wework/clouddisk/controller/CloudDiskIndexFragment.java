/*
 * Shows the cloud disk entries of the root level or of one folder as a two-column grid and handles
 * the actions on them: opening, rename, delete, move, leaving a shared zone, creating folders and
 * zones, and keyword search. Every load is addressed by getCurrentObjectId, which combines the
 * shared state currentFolder, mObjectId/parentObjectId and syncCookie, so changing any of these
 * redirects the next request. Data arrives asynchronously from CloudDiskEngine or CloudDiskService
 * callbacks and always ends in bindDataList, which arranges the nodes, hands them to the adapter
 * and updates the empty view. mScene picks the adapter mode and limits which items can be opened
 * or added. onCreateView must run bindViews before initViews, and the service observer registered
 * in onActivityCreated is removed in onDestroy.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.zone.ZoneCreateActivity;
import com.tencent.wework.clouddisk.controller.zone.ZoneModifyActivity;
import com.tencent.wework.clouddisk.model.CloudDiskBaseAdapter;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonListHeaderTipsView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.CloudDiskNode;
import unnamed.CloudDiskAdapter;
import unnamed.ZoneMember;
import unnamed.CloudSettingInfo;
import unnamed.CloudObjectId;
import unnamed.EntryListResult;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.AppConfig;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.BiResultCallback;
import unnamed.ListItem;
import unnamed.InputFilterBuilder;
import unnamed.InputFilterBuilder.OnFilterListener;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.InputDialog.InputFinishListener;
import unnamed.ListItemClickListener;

/**
 * Implements the top-bar click listener and the cloud disk service observer; the observer
 * callbacks (onChange, onLoadStart, onLoadProgress, onLoadEnd) compare incoming ids with the
 * folder on screen and ignore events for other folders.
 */
public class CloudDiskIndexFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener, ICloudDiskLogicServiceObserver {

   
    /**
     * Debounce window for openFolder, in milliseconds; static and not final, so one change affects
     * every instance.
     */
    static long clickIntervalMillis = 1000L;
    private View mRootView;
    private TopBarView mTopBarView;
    private RecyclerView recyclerView;
    /**
     * While true, requestDataFromDb returns at once, and a successful rename or delete reruns the
     * search instead of patching the list in place.
     */
    private boolean isSearch;
    /**
     * Together with parentObjectId, names the folder to open when currentFolder is null; both must
     * be non-empty for isRootRequest and getCurrentObjectId to use them.
     */
    private String mObjectId;

    /**
     * Built once, lazily, in initHeader and attached to the adapter only at root level.
     */
    private LinearLayout headerContainer = null;

    /**
     * Scene code from newInstance: per getAdapterMode, 1 is folder select, 3 and 5 are third-party
     * folder select, 4 is file move, and anything else (0 in the checks here) is normal browsing.
     */
    private int mScene;
    /**
     * Null means the root level (see isRootLevel); requestDataFromNetwork may fill it once the
     * folder for mObjectId is found on the server.
     */
    private CloudDiskNode currentFolder;
    private String parentObjectId;

    /**
     * Replaced wholesale by bindDataList and updateDataList; deleteItem and exitFolder remove from
     * it in place and then notify the adapter by position.
     */
    private List<CloudDiskNode> mDataList = new ArrayList<>();
    private EmptyViewStub emptyView;
    private CloudDiskBaseAdapter adapter;
    private CloudSettingInfo cloudSetting;
    private View loadingView;
    /**
     * parentId of the most recent entry list result; once set, it overrides the parentId of every
     * CloudObjectId built by getCurrentObjectId.
     */
    private String syncCookie;

    private String mSearchKey;

    private CommonListHeaderTipsView headerTipsView;
    /**
     * Receives taps, long presses and menu taps from the adapter; it is attached in initListView.
     */
    private CloudDiskBaseAdapter.OnItemActionListener itemClickListener = new CloudDiskBaseAdapter.OnItemActionListener() {

        @Override
        public void onItemClick(View pView, CloudDiskNode pItem, int pAdapterPosition) {

            if (pItem == null) {
                return;
            }
            // View type 1 is the add-zone tile that bindDataList appends at root level; it opens
            // zone creation with request code 260 instead of acting on a file.
            if (pItem.mViewType == 1) {
                //创建共享空间入口
                SS.e(78502971, "netdisc_sharearea_newadd", 1);
                startActivityForResult(ZoneCreateActivity.createIntent(CloudDiskIndexFragment.this.getActivity()), 260);
                return;
            }

            // 目录列表，选择文件夹模式不可操作
            if (mScene == 1 || mScene == 3 || 5 == mScene) {
                if (!pItem.isDirectory()) {
                    return;
                }
                if (pItem.isDeleted() || pItem.isLocked()) {
                    return;
                }
            }
            // In the other scenes, a deleted entry shows a no-permission dialog instead of
            // opening.
            if (pItem.isDeleted()) {
                DialogUtil.showDialog(CloudDiskIndexFragment.this.getActivity(), null, ResourceUtil.getString(R.string.fileassist_upload_no_permission), ResourceUtil.getString(R.string.confirm), null, null);
                return;
            }

            if (pItem.isDirectory()) {
                openFolder(pItem);
            } else {
                // A file can only be opened when its entry info is present, because the download
                // intent is built entirely from entryInfo fields; the size is passed for both size
                // arguments.
                if (pItem.entryInfo == null) {
                    return;
                }
                Intent openExformIntent = CloudDiskEngine.createFileDownloadIntent(CloudDiskIndexFragment.this.getActivity(), StringUtil.toText(pItem.entryInfo.fileid),
                        pItem.getFileName(), pItem.entryInfo.size, pItem.entryInfo.size,
                        pItem.entryInfo.objectid, pItem.getFileType(), pItem.getFileStatus(), pItem, 12, 0, true, false);
                ResourceUtil.startActivity(CloudDiskIndexFragment.this.getActivity(), openExformIntent);
            }
        }


        @Override
        public boolean onItemLongClick(View pView, CloudDiskNode pItem, int pAdapterPosition) {
            // Returning false leaves the long press unconsumed, so long presses have no effect
            // here.
            return false;
        }

        @Override
        public void onItemMenuClick(View pView, final CloudDiskNode pItem, final int pAdapterPosition) {
            //弹出条目操作菜单
            showItemMenu(pItem, pAdapterPosition);
        }
    };

    /**
     * Both branches open ZoneModifyActivity with request code 259; isDownloaded only chooses which
     * statistics event is reported. onActivityResult answers 259 with updateView.
     */
    private void openZoneModify(CloudDiskNode pItem) {
        if (pItem == null) {
            return;
        }
        if (pItem.isDownloaded()) {
            SS.e(78502971, "netdisc_sharearea_set", 1);
        } else {
            SS.e(78502971, "netdisc_sharearea_member_view", 1);
        }
        startActivityForResult(ZoneModifyActivity.createIntent(CloudDiskIndexFragment.this.getActivity(), pItem.entryInfo), 259);
    }

    private long lastClickTime = 0;

    /**
     * Drops taps that arrive before lastClickTime. Example: a tap at uptime 5000 sets
     * lastClickTime to 6000, so a tap at 5600 is ignored and one at 6000 goes through.
     * uptimeMillis is monotonic, so a change to the wall clock cannot block taps, and
     * onBackStackResume resets the window to 0.
     */
    private void openFolder(CloudDiskNode pNode) {
        long tmpClickTimeMillis = SystemClock.uptimeMillis();
        if (tmpClickTimeMillis < lastClickTime) {
            return;
        }
        lastClickTime = tmpClickTimeMillis + clickIntervalMillis;
        // Drops search-bar focus before the child fragment covers this one.
        mTopBarView.clearSearchBarFocus();
        // The child fragment gets the same scene, so selection or move mode carries into
        // subfolders.
        CloudDiskFragment folderFragment = CloudDiskFragment.createForFolder(pNode, false, this.mScene);
        addFragment(folderFragment, R.id.cloud_disk_fragment_container);
    }

    /**
     * The message comes from the error code and entry type. Confirming BACK_STACK_POP_ROOT calls
     * backToRoot, FINISH closes the fragment, and any other action (rename and delete pass
     * CONTINUE) reloads the current folder from the network.
     */
    private void showErrorDialog(Activity pActivity, int pErrorCode, ICloudDiskFile.CloudDiskType pType, final CloudDiskEngine.CloudDiskErrorAction pAction) {
        DialogUtil.showDialog(pActivity, null, CloudDiskUtil.getCommonErrorMsg(pErrorCode, pType),
                ResourceUtil.getString(R.string.confirm), null, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (pAction == CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT) {
                            backToRoot();
                        } else if (pAction == CloudDiskEngine.CloudDiskErrorAction.FINISH) {
                            finish();
                        } else {
                            requestDataFromNetwork();
                        }
                    }
                });
    }

    /*
     * show 更新 recyclerView view
     */
    private void bindDataList(boolean onNetworkChanged, boolean pIsOnSearchResult, List<CloudDiskNode> pDataList) {
        // Rebuilds the visible list from raw nodes; a null list counts as empty, so the loading
        // view is hidden and the empty state can appear. The two flags are only logged.
        if (pDataList == null) {
            pDataList = new ArrayList<>();
        }
        int dataListSize = pDataList.size();
        Logger.log("CloudDiskIndexFragment", new Object[]{"bindDataList onNetworkChange=", Boolean.valueOf(onNetworkChanged),
                " onSearchResult=", Boolean.valueOf(pIsOnSearchResult), " dataList size=", Integer.valueOf(dataListSize)});
        // Hidden on every delivery, including an empty one, so the spinner never outlives the
        // first answer.
        loadingView.setVisibility(View.GONE);
        // Search results and subfolders go through arrangeNodes, whose flag is true only in scene
        // 0; root-level lists use arrangeRootNodes.
        if (isSearch) {
            mDataList = CloudDiskUtil.arrangeNodes(pDataList, null, mScene == 0);
        } else if (isRootLevel()) {
            //check function model list
            mDataList = CloudDiskUtil.arrangeRootNodes(pDataList);
            // dataListSize is the count before arranging. The add tile is added only when
            // something came back, so an empty root shows the empty view and its own create button
            // instead of a lone tile.
            if (canAddItem() && dataListSize > 0) {
                mDataList.add(CloudDiskNode.createWithViewType(null, 1));
            }
        } else {
            mDataList = CloudDiskUtil.arrangeNodes(pDataList, null, mScene == 0);
        }
        // Copies the folder's permission onto every child so the adapter can gate actions per
        // item; at root level nothing is copied.
        if (currentFolder != null) {
            for (CloudDiskNode node : mDataList) {
                node.setPermission(currentFolder.getPermission());
            }
        }
        // The adapter must be bound before updateEmptyView, because the empty view is chosen from
        // adapter.getItemCount.
        adapter.bindData(mDataList);
        updateEmptyView();
    }

    /**
     * Scenes 1, 3, 4 and 5; this decides whether the top bar shows the search icon and how
     * toSearchNodeList builds result nodes.
     */
    private boolean isSearchScene() {
        return mScene == 1 ||
                mScene == 3 ||
                mScene == 4 ||
                mScene == 5;
    }

    /**
     * False at root level, otherwise the current folder's isDownloaded flag.
     */
    private boolean isCurrentFolderShared() {
        if (currentFolder == null) {
            return false;
        } else {
            return currentFolder.isDownloaded();
        }
    }

    /**
     * Root in a folder-selection scene shows only a title. Root in any other scene adds an image,
     * a hint and a button that creates a zone. Inside a folder the title depends on network
     * connectivity.
     */
    private void showEmptyState() {
        if (isRootLevel()) {
            if (mScene == 1 || mScene == 3
                    || 5 == mScene) {
                emptyView.inflateWithDefaults()
                        .setTextResource(EmptyViewStub.TITLE_ID, R.string.fileassist_cloud_disk_no_pc_disk);
            } else {
                emptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.icon_empty_view_no_data)
                        .setTextResource(EmptyViewStub.SUBTEXT_ID, R.string.fileassist_cloud_disk_no_folder_tips)
                        .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, R.string.fileassist_cloud_disk_prompt_open_tips)
                        .setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Always null at root level, which sends createFolder down its
                                // zone-creation path.
                                createFolder(currentFolder);
                            }
                        })
                        .setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, true);
            }
        } else {
            int tipsRes = R.string.fileassist_cloud_disk_folder_no_data_tips;
            if (!NetworkUtil.isNetworkConnected()) {
                tipsRes = R.string.fileassist_cloud_disk_folder_no_data_tips_no_network;
            }
            emptyView.inflateWithDefaults()
                    .setImageResource(EmptyViewStub.IMAGE_ID, R.drawable.icon_empty_view_folder)
                    .setTextResource(EmptyViewStub.TITLE_ID, tipsRes);
        }
    }

    private void exitSearchMode() {
        // Does nothing outside search mode. isSearch is cleared before requestDataFromDb, which
        // would otherwise return early. That reload passes false, so an empty local result falls
        // back to the network.
        if (!isSearch) {
            return;
        }
        isSearch = false;
        mSearchKey = "";
        mTopBarView.setNoneSearchMode();
        updateView();
        requestDataFromDb(false);
    }

    /**
     * 执行搜索
     */
    private void doSearch() {
        // Needs both search mode and a non-empty key; the reply arrives at searchCallback.
        if (!isSearch || StringUtil.isEmpty(mSearchKey)) {
            return;
        }

        CloudDiskEngine.getInstance().searchByKeyWord(getCurrentObjectId(), mSearchKey, null, searchCallback);
    }

    /**
     * Replies can come back out of order, so a reply is dropped when its keyword is no longer the
     * current key or its object id no longer matches the folder being shown. The error code is
     * only logged, and a null result binds an empty list.
     */
    CloudDiskService.IOnSearchCallback searchCallback = new CloudDiskService.IOnSearchCallback() {
        @Override
        public void onSearchResult(String pObjectId, String pKeyWord, int pErrCode, CloudDiskEntryInfo[] pResultData) {
            if (!StringUtil.isEqual(mSearchKey, pKeyWord)) {
                Logger.log("CloudDiskIndexFragment", new Object[]{"onSearchResult ignore diff keyword:", mSearchKey, pKeyWord});
                return;
            }
            String currObjectId = getCurrentObjectId().objectid;
            if (!StringUtil.isEqual(currObjectId, pObjectId)) {
                Logger.log("CloudDiskIndexFragment", new Object[]{"onSearchResult ignore diff objectid:", currObjectId, pObjectId});
                return;
            }
            int resultDataSize = pResultData == null ? 0 : pResultData.length;
            Logger.log("CloudDiskIndexFragment", new Object[]{"onSearchResult objectid=", pObjectId,
                    " keyword=", pKeyWord, " errorcode=", Integer.valueOf(pErrCode), " size=", Integer.valueOf(resultDataSize)});
            bindDataList(false, true, CloudDiskUtil.toSearchNodeList(pResultData, isSearchScene()));
        }
    };

    TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Every keystroke stores the full text and starts a new search; earlier replies are
            // filtered out by searchCallback's keyword check.
            mSearchKey = s.toString();
            doSearch();
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    };

    /**
     * Pushes a root-level CloudDiskFragment (null node, root flag true) in the same scene; it is
     * reached from top-bar button 64.
     */
    private void openRootFolder() {
        CloudDiskFragment folderFragment = CloudDiskFragment.createForFolder(null, true, mScene);
        addFragment(folderFragment, R.id.cloud_disk_fragment_container);
    }

    private boolean isRootLevel() {
        // The root level is defined only by currentFolder; mObjectId and parentObjectId do not
        // count.
        return currentFolder == null;
    }

    private void updateHeaderTips() {
        // Guards against calls through updateView before initHeader has built the tips view.
        if (headerTipsView == null) {
            return;
        }
        String headerTip = getHeaderTipsText();
        if (!StringUtil.isEmpty(headerTip)) {
            headerTipsView.setText(headerTip);
            headerTipsView.setVisibility(View.VISIBLE);
        } else {
            headerTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * Space-limit status 1 is checked first, then folder-limit status 1. Server-supplied tips win
     * over the built-in strings. An empty string, including the case where settings are not loaded
     * yet, makes updateHeaderTips hide the view.
     */
    private String getHeaderTipsText() {
        if (cloudSetting == null) {
            return "";
        }
        if (cloudSetting.spaceLimit != null && cloudSetting.spaceLimit.status == 1) {
            if (StringUtil.isEmpty(cloudSetting.spaceLimit.tips)) {
                return ResourceUtil.getString(R.string.fileassist_cloud_disk_reach_max_spaces_tips);
            } else {
                return cloudSetting.spaceLimit.tips;
            }
        } else if (cloudSetting.folderLimit != null && cloudSetting.folderLimit.status == 1) {
            if (StringUtil.isEmpty(cloudSetting.folderLimit.tips)) {
                return ResourceUtil.getString(R.string.fileassist_cloud_disk_reach_max_folder_tips);
            } else {
                return cloudSetting.folderLimit.tips;
            }
        } else {
            return "";
        }
    }

    private void initHeader() {
        // The tips view is created on every call, but it only enters headerContainer when the
        // container is first built.
        headerTipsView = new CommonListHeaderTipsView(getActivity());

        if (headerContainer == null) {
            headerContainer = new LinearLayout(getActivity());
            headerContainer.setOrientation(LinearLayout.VERTICAL);
            // The header is sized to full width and wrapped height so the tips line can grow with
            // its text.
            AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            headerContainer.setLayoutParams(headerParams);
            headerContainer.addView(headerTipsView);
        }
        // Only the root list gets the header; subfolders never show the space or folder limit
        // tips.
        if (isRootLevel()) {
            adapter.setHeaderView(headerContainer);
        }
        updateHeaderTips();
    }

    private void checkCurrentFolderDeleted() {
        // If the folder shown has been deleted, the dialog's confirm button leaves through
        // performBackClick.
        if (currentFolder != null && currentFolder.isDeleted()) {
            DialogUtil.showDialog(getActivity(), null, ResourceUtil.getString(R.string.fileassist_cloud_disk_folder_deleted),
                    ResourceUtil.getString(R.string.confirm), null, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            performBackClick();
                        }
                    });
        }
    }

    private void requestDataFromNetwork() {
        // Two paths. When the folder is known only by ids (isRootRequest), it is first looked up
        // on the server, and its children are loaded only after it is found in the reply.
        // Otherwise the children are loaded directly. Both load calls pass true and a level
        // argument of 4 at root level or 8 elsewhere.
        if (isRootRequest()) {
            CloudDiskService.getService().syncGetObjectInfoByObjectId(getCurrentObjectId(), true, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                @Override
                public void onOpCloudObjectEntryList(int pErrCode, EntryListResult pEntryListResult) {

                    String currentFolderDebugInfo = currentFolder == null ? "null" : currentFolder.toDebugString();
                    Logger.d("CloudDiskIndexFragment", new Object[]{"requestDataFromNetwork onOpCloudObjectEntryList errorCode=", Integer.valueOf(pErrCode), currentFolderDebugInfo});
                    // A failed lookup offers a dialog that returns to the root, which clears the
                    // ids that caused this path.
                    if (pErrCode != 0) {
                        showErrorDialog(CloudDiskIndexFragment.this.getActivity(), pErrCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_NORMAL_DIR, CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT);
                        return;
                    }
                    if (pEntryListResult == null) {
                        return;
                    }
                    List<CloudDiskNode> objectList = CloudDiskUtil.toNodeList(pEntryListResult.entries);
                    // An empty reply stops here, so no child load is started.
                    if (objectList.isEmpty()) {
                        return;
                    }
                    // The first entry whose object id equals mObjectId becomes currentFolder; if
                    // none matches, currentFolder stays null and the child load is still built
                    // from mObjectId and parentObjectId.
                    for (CloudDiskNode objectNode : objectList) {
                        if (StringUtil.isEqual(objectNode.entryInfo.objectid, mObjectId)) {
                            currentFolder = objectNode;
                            break;
                        }
                    }

                    String foundFolderDebugInfo = currentFolder == null ? "null" : currentFolder.toDebugString();
                    Logger.log("CloudDiskIndexFragment", new Object[]{"requestDataFromNetwork syncGetObjectInfoByObjectId mCurrFolder=", foundFolderDebugInfo});
                    // The top bar is redrawn only when a folder was found, because isRootRequest,
                    // which drives the add button, has just changed.
                    if (currentFolder != null) {
                        updateTopBarView();
                    }
                    //start requeset
                    CloudDiskEngine.getInstance().loadCloudDiskFiles(getCurrentObjectId(),
                            true,
                            isRootLevel() ? 4 : 8,
                            new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                @Override
                                public void onOpCloudObjectEntryList(int pErrCode, EntryListResult pEntryListResult) {

                                    String currentFolderDebugInfo = currentFolder == null ? "null" : currentFolder.toDebugString();
                                    Logger.d("CloudDiskIndexFragment", new Object[]{"requestCloudDiskFilesFromDb onOpCloudObjectEntryList errorCode=", Integer.valueOf(pErrCode), currentFolderDebugInfo});
                                    // Here a failed child load only shows a debug toast; unlike
                                    // the lookup stage, no dialog appears.
                                    if (pErrCode != 0) {
                                        ToastUtil.showDebug("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + pErrCode);
                                        return;
                                    }
                                    if (pEntryListResult != null) {
                                        // The cookie is stored before binding, so any request made
                                        // after this reply carries it as parentId.
                                        syncCookie = pEntryListResult.parentId;
                                        bindDataList(false, false, CloudDiskUtil.toNodeList(pEntryListResult.entries));
                                    }
                                }
                            });
                }
            });
            return;
        }
        // Direct path for the root level or a folder already known through currentFolder.
        CloudDiskEngine.getInstance().loadCloudDiskFiles(getCurrentObjectId(), true, isRootLevel() ? 4 : 8, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int pErrCode, EntryListResult pEntryListResult) {
                if (pErrCode != 0) {
                    ToastUtil.showDebug("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + pErrCode);
                    return;
                }
                if (pEntryListResult != null) {
                    syncCookie = pEntryListResult.parentId;
                    bindDataList(false, false, CloudDiskUtil.toNodeList(pEntryListResult.entries));
                }
            }
        });
    }

    private boolean isRootRequest() {
        // True only at root level with both ids set, meaning the folder must still be resolved by
        // requestDataFromNetwork.
        return (currentFolder == null) && !StringUtil.isEmpty(mObjectId) && !StringUtil.isEmpty(parentObjectId);
    }

    private CloudObjectId getCurrentObjectId() {
        // Priority: the current folder's id with its spaceId, then mObjectId with parentObjectId
        // when both are non-empty, then the root id. In every case syncCookie, when present,
        // replaces parentId; for example, after a reply with parentId "p", the next request
        // carries "p" whichever branch built the id.
        CloudObjectId result;
        if (currentFolder == null) {
            if (!StringUtil.isEmpty(mObjectId) && !StringUtil.isEmpty(parentObjectId)) {
                result = CloudDiskUtil.objectIdFrom(mObjectId, parentObjectId);
            } else {
                result = CloudDiskUtil.rootObjectId();
            }
        } else {
            result = CloudDiskUtil.objectIdFrom(currentFolder.entryInfo.objectid, this.currentFolder.entryInfo.spaceId);
        }
        if (syncCookie != null) {
            result.parentId = syncCookie;
        }
        return result;
    }

    /**
     * At root, adding needs scene 0 and bit 0 of settingFlags: flags 5 (binary 101) gives 5 & 1 =
     * 1 and allows it, flags 4 gives 0 and blocks it. Inside a folder, it needs a folder that is
     * neither deleted nor locked.
     */
    private boolean canAddItem() {
        if (isRootLevel()) {
            return mScene == 0 && cloudSetting != null && (cloudSetting.settingFlags & 1) > 0;
        } else {
            return currentFolder != null && !currentFolder.isDeleted() && !currentFolder.isLocked();
        }
    }

    private void backToRoot() {
        // Clears every id that selects a folder, so getCurrentObjectId falls back to the root id
        // before refreshData runs.
        currentFolder = null;
        parentObjectId = null;
        mObjectId = null;
        refreshData();
    }

    private CloudDiskBaseAdapter.EmListAdapterMode getAdapterMode() {
        // Unknown scenes, including 0, fall back to NORMAL; 3 and 5 share the third-party select
        // mode.
        switch (mScene) {
            case 1:
                return CloudDiskBaseAdapter.EmListAdapterMode.SELECT_DIR;
            case 3:
            case 5:
                return CloudDiskBaseAdapter.EmListAdapterMode.THIRD_SELECT_DIR;
            case 4:
                return CloudDiskBaseAdapter.EmListAdapterMode.FILE_MOVE;
            default:
                return CloudDiskBaseAdapter.EmListAdapterMode.NORMAL;
        }
    }

    private void initViews() {
        // The list must come first: initHeader calls adapter.setHeaderView, and the adapter is
        // created in initListView.
        initListView();
        initHeader();
    }

    public static CloudDiskIndexFragment newInstance(CloudDiskNode pCurrentFolder, int pScene) {
        // The folder and scene go straight into fields; a null folder opens the root level.
        CloudDiskIndexFragment fragment = new CloudDiskIndexFragment();
        fragment.currentFolder = pCurrentFolder;
        fragment.mScene = pScene;
        return fragment;
    }

    private void bindViews(View pConvertView) {
        // The root view is kept so updateEmptyView can find the empty-view stub later.
        mRootView = pConvertView;
        mTopBarView = (TopBarView) pConvertView.findViewById(R.id.top_bar_view);
        recyclerView = (RecyclerView) pConvertView.findViewById(R.id.cloud_disk_list);
        loadingView = pConvertView.findViewById(R.id.loading_view);
    }

    //show条目操作菜单
    private void showItemMenu(final CloudDiskNode pNode, final int pPosition) {
        // Menu ids are 1002 zone settings or members, 1005 leave zone, 1003 rename, 1008 move and
        // 1004 delete. A zone always offers the first two and adds delete when isDownloaded.
        // Directories and files offer actions only when isDownloaded or isFolder, and files get no
        // move.
        if (pNode == null) {
            return;
        }
        List<ListItem> popMenuItemList = new ArrayList<ListItem>();
        //共享空间
        if (pNode.isZone()) {
            String renameZone = ResourceUtil.getString(R.string.fileassist_cloud_disk_zone_members);
            int exitFolderColor = ResourceUtil.getColor(R.color.menu_item_text);
            if (pNode.isDownloaded()) {
                renameZone = ResourceUtil.getString(R.string.fileassist_cloud_disk_zone_settings);
                exitFolderColor = ResourceUtil.getColor(R.color.menu_item_text_gray);
            }
            // A zone item's label is settings when isDownloaded and members otherwise; both open
            // openZoneModify.
            popMenuItemList.add(new ListItem(renameZone, 1002));
            popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_zone_exit), 1005));
            if (pNode.isDownloaded()) {
                popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_zone_delete), 1004));
            }
            //folder or file
        } else if (pNode.isDirectory()) {
            if (pNode.isDownloaded() || pNode.isFolder()) {
                popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_rename), 1003));
                popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_del), 1004));
                popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_move), 1008));
            }
        } else {
            if (pNode.isDownloaded() || pNode.isFolder()) {
                popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_rename), 1003));
                popMenuItemList.add(new ListItem(ResourceUtil.getString(R.string.fileassist_cloud_disk_share_del), 1004));
            }
        }

        // No actions means no menu; for example, a file that is neither downloaded nor a folder
        // shows nothing.
        if (popMenuItemList.size() <= 0) {
            return;
        }
        String title = null;
        if (pNode != null && pNode.isZone()) {
            ZoneMember zoneMember = pNode.getZoneMember();
            if (zoneMember != null) {
                title = zoneMember.displayName;
            }
        }
        title = pNode.getFileName();
        // The subtitle names the source: online docs when isDownloaded, the PC disk when isFolder,
        // and an external file otherwise.
        String subtitle;
        if (pNode.isDownloaded()) {
            subtitle = ResourceUtil.getString(R.string.fileassist_cloud_disk_app_name_single, ResourceUtil.getString(R.string.fileassist_cloud_disk_online_docs));
        } else if (pNode.isFolder()) {
            subtitle = ResourceUtil.getString(R.string.fileassist_cloud_disk_app_name_single, ResourceUtil.getString(R.string.fileassist_cloud_disk_pc_disk));
        } else {
            subtitle = ResourceUtil.getString(R.string.fileassist_cloud_disk_app_name_single, ResourceUtil.getString(R.string.fileassist_cloud_disk_external_file));
        }
        // The listener maps each chosen id back to its action and always passes the node and
        // position captured when the menu opened.
        DialogUtil.showListMenu(getActivity(), title, subtitle, 2, 1, popMenuItemList, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem pListItem) {
                switch (pListItem.id) {
                    case 1002:
                        // 编辑共享空间名称
                        openZoneModify(pNode);
                        break;
                    case 1005:
                        // 退出共享空间
                        showLeaveDialog(pNode, pPosition);
                        break;
                    case 1003:
                        // 重命名
                        renameItem(pNode, pPosition);
                        break;
                    case 1008:
                        moveItem(pNode);
                        break;
                    case 1004:
                        //删除
                        deleteItem(pNode, pPosition);
                        break;
                    default:
                        break;
                }
            }
        }, null);
    }

    /**
     * 行为：重命名，然后修改adapter，刷新当前页show数据
     */
    private void renameItem(final CloudDiskNode pNode, final int pPosition) {
        // On failure, an error dialog with CONTINUE reloads from the network once confirmed. On
        // success, search mode reruns the query; otherwise the node takes the new data and only
        // its row is redrawn. The callback's file is cast to CloudDiskNode, so rename must deliver
        // one.
        if (pNode == null) {
            return;
        }
        if (pNode.isDirectory()) {
            SS.e(78502971, "netdisc_folder_rename", 1);
        } else {
            SS.e(78502971, "netdisc_file_rename", 1);
        }

        pNode.rename(getFragmentActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile iCloudDiskFile, Integer pErrorCode) {
                if (pErrorCode != 0) {
                    showErrorDialog(getActivity(), pErrorCode, pNode.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (CloudDiskIndexFragment.this.isSearch) {
                    CloudDiskIndexFragment.this.doSearch();
                } else {
                    pNode.updateFrom((CloudDiskNode) iCloudDiskFile);
                    adapter.notifyItemChanged(pPosition);
                }
                // Runs in both modes so the node passed in always holds the new name before the
                // top bar is refreshed.
                pNode.updateFrom((CloudDiskNode) iCloudDiskFile);
                updateTopBarView();
                return true;
            }
        });
    }

    /**
     * 行为：删除，然后修改adapter，刷新当前页show数据
     */
    private void deleteItem(final CloudDiskNode pNode, final int pPosition) {
        // Stops when FileTypeUtil.canOperate returns false. On success, search mode reruns the
        // query; otherwise the removed entry is dropped from mDataList and the row at the position
        // captured by the menu is animated out.
        if (pNode == null) {
            return;
        }
        if (!FileTypeUtil.canOperate(getActivity())) {
            return;
        }

        //上报统计
        if (pNode.isInZone() || pNode.isZone()) {
            SS.e(78502971, "netdisc_sharearea_delete", 1);
        } else {
            if (pNode.isDirectory()) {
                SS.e(78502971, "netdisc_folder_delete", 1);
            } else {
                SS.e(78502971, "netdisc_file_delete", 1);
            }
        }

        pNode.delete(CloudDiskIndexFragment.this, new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile iCloudDiskFile, Integer pErrorCode) {
                if (pErrorCode != 0) {
                    // The type for the message comes from the callback's file, not from pNode.
                    showErrorDialog(getActivity(), pErrorCode, iCloudDiskFile.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (isSearch) {
                    doSearch();
                } else {
                    mDataList.remove(iCloudDiskFile);
                    adapter.notifyItemRemoved(pPosition);
                }
                return true;
            }
        });
    }

    /**
     * Failures are only logged. A successful reply replaces cloudSetting and calls updateView, so
     * with the cached and forced calls from refreshData, whichever succeeds last is kept.
     */
    private void requestCloudSetting(final boolean pForceSync) {
        Logger.d("CloudDiskIndexFragment", new Object[]{"GetCloudSetting() requestCloudSetting start", Boolean.valueOf(pForceSync)});
        CloudDiskService.getService().GetCloudSetting(pForceSync, new CloudDiskService.IGetCloudSettingCallback() {
            @Override
            public void onResult(int pErrCode, CloudSettingInfo pCloudSetting) {
                Logger.e("CloudDiskIndexFragment", new Object[]{"GetCloudSetting()",
                        Integer.valueOf(pErrCode),
                        Boolean.valueOf(pForceSync),
                        pCloudSetting == null ? "null" : pCloudSetting.settingFlags
                });

                if (pErrCode == 0 && pCloudSetting != null) {
                    cloudSetting = pCloudSetting;
                    updateView();
                }
            }
        });
    }

    /**
     * Reads the local copy (second argument false) with the same level rule as the network path.
     * Search mode skips it so search results are not overwritten.
     */
    private void requestDataFromDb(final boolean onNetworkChange) {
        if (isSearch) {
            Logger.log("CloudDiskIndexFragment", new Object[]{"requestDataFromDb onNetworkChange=", Boolean.valueOf(onNetworkChange), " mIsSearch=", Boolean.valueOf(isSearch)});
            return;
        }
        CloudDiskEngine.getInstance().loadCloudDiskFiles(getCurrentObjectId(),
                false,
                isRootLevel() ? 4 : 8,
                new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                    @Override
                    public void onOpCloudObjectEntryList(int pErrCode, EntryListResult pEntryListResult) {
                        if (pErrCode != 0) {
                            ToastUtil.showDebug("onChange bindDataList error=" + pErrCode);
                            return;
                        }
                        if (pEntryListResult != null) {
                            // The cookie is saved before binding, as on the network path.
                            syncCookie = pEntryListResult.parentId;
                            bindDataList(onNetworkChange, false, CloudDiskUtil.toNodeList(pEntryListResult.entries));
                        }

                        // Only a load not started by a change notification falls back to the
                        // network when the adapter is empty, so onChange, which passes true, can
                        // never start a network fetch. The check also runs after an empty or null
                        // result.
                        if (!onNetworkChange && adapter.getItemCount() <= 0) {
                            requestDataFromNetwork();
                        }
                    }
                });
    }

    /**
     * For an isDownloaded zone, the dialog only points to the settings screen, and its positive
     * button opens openZoneModify. Otherwise confirming calls exitFolder; cancelling does nothing
     * in either case.
     */
    private void showLeaveDialog(final CloudDiskNode pNode, final int pPosition) {
        if (pNode == null) {
            return;
        }
        if (pNode.isInZone() || pNode.isZone()) {
            SS.e(78502971, "netdisc_sharearea_out", 1);
        }
        if (pNode.isDownloaded()) {
            DialogUtil.showDialog(myActivity(),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_exit_title),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_zone_exit_caution),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_zone_go_settings),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_cancel),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                openZoneModify(pNode);
                            }
                        }
                    });
        } else {
            DialogUtil.showDialog(myActivity(),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_exit_title),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_exit_folder_caution),
                    ResourceUtil.getString(R.string.confirm),
                    ResourceUtil.getString(R.string.fileassist_cloud_disk_cancel),
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                exitFolder(pNode, pPosition);
                            }
                        }
                    });
        }
    }

    /**
     * Needs the same canOperate check as deleteItem. On success the node is removed from mDataList
     * and its row at pPosition; on failure a toast appears.
     */
    private void exitFolder(final CloudDiskNode pNode, final int pPosition) {
        if (pNode == null) {
            return;
        }
        if (!FileTypeUtil.canOperate(getActivity())) {
            return;
        }
        pNode.exit(CloudDiskIndexFragment.this, new BiResultCallback<CloudDiskNode, Boolean>() {
            @Override
            public boolean call(CloudDiskNode pTarget, Boolean pResult) {
                Logger.d("CloudDiskIndexFragment", new Object[]{"doExitFolder()", pResult});
                if (pResult) {
                    mDataList.remove(pNode);
                    adapter.notifyItemRemoved(pPosition);
                } else {
                    ToastUtil.show(R.string.fileassist_cloud_disk_exit_folder_fail);
                }
                return true;
            }
        });
    }

    /**
     * 弹出对话框新建文件夹；父目录为空时创建共享空间
     */
    private void createFolder(final CloudDiskNode pParent) {
        // A null parent, as at root level, starts zone creation with request 260. Otherwise an
        // input dialog asks for the folder name, prefilled with a default name, and its edit text
        // gets a filter of at most 50 characters plus the default filters.
        if (pParent == null) {
            SS.e(78502971, "netdisc_sharearea_newadd", 1);
            startActivityForResult(ZoneCreateActivity.createIntent(CloudDiskIndexFragment.this.getActivity()), 260);
        } else {
            SS.e(78502971, "netdisc_folder_newadd", 1);
            ViewUtils.setFilters(
                    DialogUtil.showInputDialog(getFragmentActivity(),
                            ResourceUtil.getString(R.string.fileassist_cloud_disk_new_folder_tips),
                            ResourceUtil.getString(R.string.fileassist_cloud_disk_foldername_limit_tips),
                            ResourceUtil.getString(R.string.confirm),
                            ResourceUtil.getString(R.string.fileassist_cloud_disk_cancel),
                            ResourceUtil.getString(R.string.fileassist_cloud_disk_new_folder_default_name),
                            1,
                            new InputFinishListener() {
                                @Override
                                public boolean onInputFinish(boolean cancel, String text) {

                                    // Cancelling or entering empty text sends no request.
                                    if (cancel) {
                                        return true;
                                    }
                                    if (StringUtil.isEmpty(text)) {
                                        return true;
                                    }
                                    // The new folder goes under the parent's object id in the
                                    // parent's space, with the parent's space type.
                                    CloudDiskService.getService().createCloudDiskFolder(
                                            CloudDiskUtil.objectIdFrom(pParent.entryInfo.objectid, pParent.entryInfo.spaceId),
                                            text, pParent.entryInfo.spaceType, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                                @Override
                                                public void onOpCloudObjectEntryList(int pErrCode, EntryListResult pEntryListResult) {
                                                    Logger.log("CloudDiskIndexFragment", new Object[]{"onNewFolderClick onOpCloudObjectEntryList errorCode=", Integer.valueOf(pErrCode)});
                                                    // The dialog is closed whatever the result, before
                                                    // any error is handled.
                                                    DialogUtil.dismiss();
                                                    if (pErrCode != 0) {
                                                        // Errors go to the engine's shared handler instead
                                                        // of the local dialog.
                                                        CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskIndexFragment.this, pErrCode, "", 5);
                                                        return;
                                                    }
                                                    // A reply is used only if it has entries and its
                                                    // parent id equals this parent; the new entries are
                                                    // then appended and the whole list is rearranged
                                                    // through updateDataList.
                                                    if (pEntryListResult == null || !StringUtil.isEqual(pEntryListResult.parentId, pParent.entryInfo.objectid) || pEntryListResult.entries.length == 0) {
                                                        return;
                                                    }
                                                    List<CloudDiskNode> tmpNodeList = new ArrayList<>();
                                                    for (CloudDiskEntryInfo info : pEntryListResult.entries) {
                                                        tmpNodeList.add(CloudDiskNode.fromEntry(info));
                                                    }
                                                    updateDataList(tmpNodeList, true);
                                                }
                                            });
                                    return true;
                                }
                            }).getEditText(),
                    InputFilterBuilder.create(
                            new OnFilterListener() {
                                @Override
                                public void onFilter(int pMask) {
                                    Logger.log("CloudDiskIndexFragment", new Object[]{"mEditText onFilter: ", Integer.valueOf(pMask)});
                                    // Filter masks 1 and 2 show the same error toast; other masks
                                    // are only logged.
                                    switch (pMask) {
                                        case 1:
                                        case 2:
                                            ToastUtil.showResource(R.string.wwapp_groupname_error_tip, 0);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                    ).setMaxLength(50)
                            .addDefaultFilters()
                            .build());
        }


    }

    /**
     * 更新 list item data list
     */
    private void updateDataList(List<CloudDiskNode> pList, boolean append) {
        // With append true, the nodes join mDataList; otherwise they replace it. Either way
        // bindDataList rearranges the combined list, so appended folders are placed by the arrange
        // rules rather than at the end.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        if (pList == null) {
            pList = new ArrayList<>();
        }

        if (append) {
            mDataList.addAll(pList);
        } else {
            mDataList = pList;
        }
        bindDataList(false, false, mDataList);//show dataList

    }

    private String getTitle() {
        // The title is the same app name at every folder level.
        return ResourceUtil.getString(R.string.fileassist_cloud_disk_app_name);
    }

    private void initListView() {
        // The adapter's mode comes from the scene before any data is bound.
        adapter = new CloudDiskAdapter(getActivity());
        adapter.setListMode(getAdapterMode());

        // In the two-column grid, view types 1 (the add-zone tile) and 2 span both columns; every
        // other type takes one cell.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 2:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(itemClickListener);
        // The first load starts as soon as the list exists, from onCreateView.
        refreshData();
    }

    private void refreshData() {
        // Requests cached settings, then forced settings, then folder contents from the network;
        // the three replies can arrive in any order.
        requestCloudSetting(false);
        requestCloudSetting(true);
        requestDataFromNetwork();
    }

    private void updateEmptyView() {
        // The stub is found and its layout set only once, on first use; after that only its
        // content and visibility change.
        if (emptyView == null) {
            emptyView = (EmptyViewStub) mRootView.findViewById(R.id.empty_view_stub);
            emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
        }
        // Visibility follows the adapter's count, so it must run after adapter.bindData.
        if (adapter.getItemCount() <= 0) {
            showEmptyState();
            ViewUtils.setVisible(emptyView);
        } else {
            ViewUtils.setGone(emptyView);
        }
    }

    private void updateTopBarView() {
        // The back button is set in every mode; everything else is set only outside search.
        mTopBarView.setButton(1, R.drawable.topbar_back_icon, null);

        if (!isSearch) {
            mTopBarView.setButton(2, -1, getTitle());
            // Only in non-publish builds with debug enabled, a long press on the title shows the
            // current folder's debug string as a toast and copies it to the clipboard.
            if (!AppConfig.IS_PUBLISH && AppConfig.DEBUG_ENABLED) {
                View btn = mTopBarView.getButton(2);
                if (btn != null) {
                    btn.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            String title = getTitle();
                            String debugInfo = currentFolder == null ? "[null]" : currentFolder.toDebugString();
                            ToastUtil.showText(debugInfo, 0);
                            ResourceUtil.copyToClipboard(title, debugInfo);
                            // Returning false leaves the long press unconsumed.
                            return false;
                        }
                    });
                }
            }

            boolean isRootRequest = isRootRequest();
            mTopBarView.setButton(64, R.drawable.icon_topbar_add, null);
            // The add button is greyed out while the folder named by ids has not been resolved
            // yet.
            mTopBarView.setButtonEnabled(64, !isRootRequest);

            if (isSearchScene()) {
                mTopBarView.setButton(8, R.drawable.icon_topbar_search, 0);
            } else {
                mTopBarView.setButton(8, 0, 0);
            }

            // Every scene except normal browsing shows the select-current-folder subtitle button;
            // normal browsing clears it.
            if (mScene == 1
                    || mScene == 3 || mScene == 4
                    || 5 == mScene) {
                mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.cloud_disk_select_current_folder));
            } else {
                mTopBarView.setSubTitleButton(0, "");
            }
        }
        // The listener is set again on every call; the click ids are handled in
        // onTopBarViewButtonClicked.
        mTopBarView.setOnButtonClickedListener(this);

    }

    private void updateView() {
        updateTopBarView();
        updateHeaderTips();
    }

    private void moveItem(CloudDiskNode pNode) {
        if (pNode == null) {
            return;
        }
        // The move screen gets both the current folder and the node, and is started with request
        // code 261.
        if (pNode.isDirectory()) {
            SS.e(78502971, "netdisc_folder_move", 1);
        } else {
            SS.e(78502971, "netdisc_file_move", 1);
        }
        Intent intent = CloudDiskFragmentActivity.createIntentForObject(getActivity(), currentFolder, pNode);
        startActivityForResult(intent, 261);
    }

    public CloudDiskFragmentActivity getFragmentActivity() {
        // The cast requires the host activity to be CloudDiskFragmentActivity; any other host
        // throws ClassCastException.
        return (CloudDiskFragmentActivity) getActivity();
    }

    @Override
    public boolean handleBackKeyClicked() {
        // Always consumes the back key and routes it like the top-bar back button.
        onBackClick();
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the observer callbacks; onDestroy removes this same observer.
        CloudDiskService.getService().addObserver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Logs the request code, the result code and whether the intent is null.
        Logger.d("CloudDiskIndexFragment", new Object[]{"onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent == null});
        // Any other result returns before the super call as well.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Forwards the engine's current node using the returned intent; nothing happens when
            // the engine has no current node. Errors go to the shared handler, success shows a
            // toast.
            case 257:
                if (CloudDiskEngine.getInstance().getCurrentNode() != null) {
                    CloudDiskEngine.getInstance().forwardNodeByIntent(this.getActivity(), intent, CloudDiskEngine.getInstance().getCurrentNode(), new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                        @Override
                        public boolean call(CloudDiskEntryInfo pT, Integer pErrorCode) {
                            if (pErrorCode != 0) {
                                CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskIndexFragment.this, pErrorCode, "", 3);
                            } else {
                                ToastUtil.showResource(R.string.cloud_disk_operation_success, 1);
                            }
                            return false;

                        }
                    }, null);
                }

                break;
            case 258:
                ICollectionFile.get().getSelectedMessageEntity();
                break;
            // After the zone settings screen returns OK, the top bar and header tips are redrawn.
            case 259:
                CloudDiskEngine.getInstance().getCurrentNode();
                isCurrentFolderShared();
                updateView();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackClick() {
        // In search mode, back leaves search and stays on this folder; otherwise it closes the
        // fragment.
        if (isSearch) {
            exitSearchMode();
        } else {
            finish();
        }
    }

    @Override
    public void onBackStackResume() {
        // Runs when a fragment above this one is popped. Resetting lastClickTime lets the user
        // open a folder again at once, and the folder reloads from the network unless a search is
        // active.
        super.onBackStackResume();

        updateView();
        checkCurrentFolderDeleted();
        lastClickTime = 0;

        if (isSearch && !StringUtil.isEmpty(mSearchKey)) {
            doSearch();
        } else {
            requestDataFromNetwork();
        }

    }

    public void onChange(String pObjectId) {
        // Reacts only when the changed object is the folder on screen, and reloads it from the
        // local copy with onNetworkChange true.
        String currObjectId = getCurrentObjectId().objectid;
        Logger.log("CloudDiskIndexFragment", new Object[]{"onChange currObjectId=", currObjectId, "objectId=", pObjectId});
        if (!StringUtil.isEqual(currObjectId, pObjectId)) {
            return;
        }

        requestDataFromDb(true);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        // Inflating with a null parent leaves out the layout root's layout parameters; the views
        // are bound before initViews uses them.
        View convertView = pInflater.inflate(R.layout.cloud_disk_index_fragment, null);
        bindViews(convertView);
        initViews();
        return convertView;
    }

    public void onDelete() {

    }

    @Override
    public void onDestroy() {

        CloudDiskService.getService().removeObserver(this);
        super.onDestroy();
    }

    public void onFailed(String accessToken, int error) {

    }

    public void onLoadEnd(CloudDiskEntryInfo pLocalCloudDiskEntryInfo, int pErrCode, CloudDiskEntryInfo pServerCloudDiskEntryInfo, boolean pIsUpload) {

        // Both the local and the server entry are needed; either being null ends here after
        // logging.
        if (pLocalCloudDiskEntryInfo == null || pServerCloudDiskEntryInfo == null) {
            Logger.log("CloudDiskIndexFragment", new Object[]{"onLoadEnd localEntry=[null]?", (pLocalCloudDiskEntryInfo == null),
                    " errCode=", pErrCode, " srvEntry=[null]?", (pServerCloudDiskEntryInfo == null),
                    " isUpload=", pIsUpload});
            return;
        }
        // The error code comes from the server entry. It is reported through the shared handler,
        // but processing goes on.
        int errCode = CloudDiskNode.fromEntry(pServerCloudDiskEntryInfo).getErrorCode();
        Logger.log("CloudDiskIndexFragment", new Object[]{"onLoadEnd errorCode=", Integer.valueOf(errCode)});
        if (errCode != 0) {
            CloudDiskEngine.getInstance().catchCloudDiskError(this, errCode, "", 3);
        }

        // Only uploads into the folder on screen refresh the list; at root level nothing is
        // redrawn.
        if (currentFolder == null) {
            return;
        }
        if (!StringUtil.isEqual(pLocalCloudDiskEntryInfo.parentId, currentFolder.entryInfo.objectid)) {
            return;
        }

        Logger.log("CloudDiskIndexFragment", new Object[]{"onLoadEnd",
                pLocalCloudDiskEntryInfo.objectid,
                " >> ",
                pServerCloudDiskEntryInfo.objectid,
                " errCode=",
                pErrCode,
                " isUpload=",
                pIsUpload});
        // 刷新本地文件信息
        CloudDiskNode node = adapter.findByObjectId(pLocalCloudDiskEntryInfo.objectid);
        // The row is still found under the local object id; its local file is registered in the
        // download cache under the server object id, so later opens of the server entry find the
        // file.
        if (node != null && node.hasLocalFile()) {
            IFileDownload.get().addFileToDiskCache(pServerCloudDiskEntryInfo.objectid, node.getFileName(), node.getLocalPath());
        }
        // The whole list is redrawn, not only the matched row.
        adapter.notifyDataSetChanged();
    }

    public void onLoadProgress(final String pObjectId, String srvEntryObjectId, float pProgress, long pProgressSize, long pTotalSize, boolean pIsUpload) {
        // Only progress for the folder on screen counts, and only uploads are applied.
        if (currentFolder == null) {
            return;
        }
        if (!StringUtil.isEqual(srvEntryObjectId, currentFolder.entryInfo.objectid)) {
            return;
        }
        Logger.log("CloudDiskIndexFragment", new Object[]{"onLoadProgress objectId=", pObjectId, " progress=", Float.valueOf(pProgress), " isUpload=", Boolean.valueOf(pIsUpload)});
        if (pIsUpload) {
            CloudDiskNode node = adapter.findByObjectId(pObjectId);
            if (node == null) {
                return;
            }
            // An event is dropped only when both size and progress are at or behind the node.
            // Example: a node at 400 bytes and 0.4 ignores 300 and 0.3, but accepts 500 and 0.4
            // because the size moved forward.
            if (node.uploadedSize >= pProgressSize && node.progress >= pProgress) {
                return;
            }
            node.updateProgress(pProgress, pProgressSize, pTotalSize);
        }
    }

    public void onLoadStart(CloudDiskEntryInfo pCloudDiskEntryInfo, long pTotalSize, boolean pIsUpload) {
        // A null entry is only logged.
        if (pCloudDiskEntryInfo == null) {
            Logger.log("CloudDiskIndexFragment", new Object[]{"onLoadStart null, total=", pTotalSize, " isUpload=", pIsUpload});
            return;
        }
        if (currentFolder == null) {
            return;
        }
        // Only entries whose parent is the folder on screen are tracked.
        if (!StringUtil.isEqual(pCloudDiskEntryInfo.parentId, currentFolder.entryInfo.objectid)) {
            return;
        }
        if (pCloudDiskEntryInfo == null) {
            return;
        }
        Logger.log("CloudDiskIndexFragment", new Object[]{"onLoadStart objectId=", pCloudDiskEntryInfo.objectid, " total=", Long.valueOf(pTotalSize), " isUpload=", Boolean.valueOf(pIsUpload)});
        if (pIsUpload) {
            CloudDiskNode node = adapter.findByObjectId(pCloudDiskEntryInfo.objectid);
            long uploadsize = node != null ? node.uploadedSize : 0;
            Logger.d("CloudDiskIndexFragment", new Object[]{"onLoadStart uploadsize=", Long.valueOf(uploadsize)});

            // Progress is reset to zero only for a known row that has uploaded nothing yet, so a
            // resumed upload keeps the progress it has shown.
            if (node == null || node.uploadedSize > 0) {
                return;
            }
            node.updateProgress(0, 0, pTotalSize);
        }


    }

    @Override
    public void onResume() {
        // Each resume redraws the bar and tips and checks for deletion. It then reruns an active
        // search or runs the full refresh, settings included.
        super.onResume();
        updateView();
        checkCurrentFolderDeleted();

        if (isSearch && !StringUtil.isEmpty(mSearchKey)) {
            doSearch();
        } else {
            refreshData();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 behaves like back, button 8 calls finish, and button 64 (the add icon) opens
        // the root level; other ids are ignored.
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
            case 8:
                finish();
                break;
            case 64:
                openRootFolder();
                break;
            default:
                break;
        }

    }
}
