/*
 * Shows one cloud disk folder, or the root listing, and lets the same screen act as a directory
 * picker, a move target, a single or multi file picker and a recycle view, with mScene choosing
 * among them. New rows pass through bindDataList, which filters them into mDataList.
 * requestRefreshData then schedules refreshRunnable, which gives the adapter a copy and calls
 * updateView to sync the top bar, action bar, tabs, header, footers and empty view. Loads are
 * started from onResume, onBackStackResume, the service observer callbacks and event-bus topics,
 * and reach the network or the database through mHandler messages. Row taps go through
 * itemClickListener into menus whose entries call engine or node operations, and pages started for
 * a result report back through onActivityResult by request code. Multi-select (selectMode 1)
 * drives the bottom SwitchTab, and scene 10 tracks batch downloads in two maps before returning
 * the selection to the host activity.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.CloudDiskFragmentActivity_Params;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.zone.ZoneCreateActivity;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.clouddisk.view.CloudDiskFragmentActionBar;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonListHeaderTipsView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.msg.views.MessageListEditTabView;
import com.tencent.wework.msg.views.MessageListTopTipBarView;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ActionSheetBuilder;
import unnamed.AppConfig;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskIconHelper;
import unnamed.CloudDiskListAdapter;
import unnamed.CloudDiskNode;
import unnamed.CloudObjectId;
import unnamed.CloudSettingInfo;
import unnamed.EntryListResult;
import unnamed.CloudDiskUtil;
import unnamed.CollectionEntity;
import unnamed.ContentDialog;
import unnamed.ContentDialog.ContentDialogBuilder;
import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;
import unnamed.DialogUtil;
import org.jdeferred.DoneCallback;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EncryptSwitch;
import org.jdeferred.FailCallback;
import unnamed.FileMessageCallback;
import unnamed.FileNameUtil;
import unnamed.ForceCloseCallback;
import unnamed.SelectResultCallback;
import unnamed.ZoneMember;
import unnamed.ImagePicker;
import unnamed.ImagePicker.ImagePickerCallback;
import unnamed.InputDialog.InputFinishListener;
import unnamed.InputFilterBuilder;
import unnamed.InputFilterBuilder.OnFilterListener;
import unnamed.ItemViewBinder;
import unnamed.ViewHolder;
import unnamed.LaunchShare.SharedItem;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MediaFileUtil;
import unnamed.MessageHelper;
import unnamed.MessageItem;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.SearchRegistry;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.UploadManager.DownloadListener2;
import unnamed.ViewUtils;

/**
 * Lists one cloud disk folder, or the root, with its menus, search, multi-select and picker
 * scenes. Data loads through mHandler: cached or database data first, the network afterwards, with
 * repeated requests merged.
 */
public class CloudDiskFragment extends SuperFragment implements TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener, ICloudDiskLogicServiceObserver {
    /**
     * The only event-bus topic this fragment listens to. initData registers it, onRelease
     * unregisters it, and onTPFEvent picks the reload path from its subtopic.
     */
    private static final String[] EVENT_TOPICS = {"event_topic_cloud_disk_list_updata"};
    /**
     * Minimum gap between two folder opens in openChildItem, in milliseconds. It is not final and
     * is visible to the whole package.
     */
    static long openIntervalMs = 1000L;
    private SuperListView listView;
    /**
     * Text view inside smartFooterView. updateQuotaText writes the same quota string here and into
     * smartFooterText, so either footer shows current numbers.
     */
    private TextView footerTipText;
    private EmptyViewStub emptyView;
    private MessageListTopTipBarView topTipBar;
    private View loadingView;
    private LinearLayout headerContainer;
    private CommonListHeaderTipsView headerTipsView;
    /**
     * Fixed quota text from the layout. updateSmartFooter shows it when the list is too short to
     * reach the screen bottom, and hides it when the in-list footer is used instead.
     */
    private TextView smartFooterText;
    /**
     * Parent of actionBar. updateActionBar hides it in scenes without bottom action buttons, and
     * also at root in the picker scenes.
     */
    private View actionBarContainer;
    private View bottomBarView;
    private CloudDiskFragmentActionBar actionBar;
    /**
     * Set only by createForObjectId. Together with mObjectId it names the folder before the folder
     * object is known. setCurrentFolder and resetState clear it, and isRootFolder treats it as
     * part of the root test.
     */
    private String parentObjectId;
    /**
     * Cursor from the last listing, copied into every request by getCurrentObjectId.
     */
    private String pageCursor;
    /**
     * Folder on screen. It is null at root, and also while a folder opened by id has not been
     * fetched yet. Uploads, share area tagging, progress matching and most menus read it.
     */
    private CloudDiskNode currentFolder;
    /**
     * Folder that the last requestRefreshData call saw. It is compared by reference to choose
     * between an immediate bind and a debounced one.
     */
    private CloudDiskNode lastFolder;
    /**
     * Makes the first requestRefreshData bind without delay.
     */
    private boolean firstLoad;
    /**
     * Mirrors whether the quota tip header is visible. updateSmartFooter uses it to decide whether
     * header views are subtracted when it looks for the last visible row.
     */
    private boolean headerTipsShown;
    /**
     * Ids to scroll to once after the first bind. setCurrentFolder clears them.
     */
    private List<String> highlightObjectIds;
    /**
     * Built once from filterProvider and reused by every later adapter, including the ones
     * setCurrentFolder creates. It stays null outside scenes 8 and 10.
     */
    private CloudDiskListAdapter.ItemFilter itemFilter;
    /**
     * Recreated by initAdapter, for example on each setCurrentFolder, so selection and highlight
     * state last only until the folder changes.
     */
    private CloudDiskListAdapter listAdapter;
    /**
     * 0 is normal and 1 is multi-select. Any other value makes item clicks and long presses do
     * nothing.
     */
    private int selectMode;
    /**
     * Set once the first network listing answers. The empty view waits for it.
     */
    private boolean dataLoaded;
    /**
     * Footer row that opens zone creation. It is built once in addFooterViews, and
     * updateNewFolderView toggles its visibility.
     */
    private View addZoneFooter;
    /**
     * Quota footer placed inside the list. It starts hidden, and updateSmartFooter decides when it
     * shows.
     */
    private View smartFooterView;
    /**
     * Posted by requestRefreshData, either at once or after a debounce. It is the only place where
     * mDataList reaches the adapter.
     */
    private Runnable refreshRunnable;
    /**
     * Guards scrollToHighlight so the highlight scroll is attempted once per fragment.
     */
    private boolean scrolledToHighlight;
    /**
     * Byte total of the current multi-download selection, used as the progress denominator.
     */
    private long totalDownloadSize;
    /**
     * Holds the action bar behaviours. updateActionBar asks it once for a listener that matches
     * the scene.
     */
    private ActionBarHandler actionBarHandler;
    /**
     * Cached listener for the bottom action bar. It is chosen lazily from mScene and stays null in
     * scenes without action bar buttons.
     */
    private CloudDiskFragmentActionBar.OnActionClickListener actionBarListener;
    /**
     * Passed to CloudDiskUtil.filterNodes on every bind. Filled with created folders and started
     * uploads, and cleared when the sort changes.
     */
    private Set<String> newFolderIds;
    /**
     * Uptime in milliseconds before which openChildItem ignores taps. It is set on each accepted
     * open.
     */
    private long lastOpenTime;
    /**
     * Bottom tab bar used during multi-select. getOrCreateSwitchTab inflates it lazily.
     */
    private SwitchTab switchTab;
    /**
     * Handles the forward, move and delete tabs shown while selectMode is 1. updateSwitchTab
     * installs it on the tab bar.
     */
    SwitchTab.OnTabChangeListener switchTabListener;
    /**
     * Routes every adapter row event. initAdapter hands it to each new adapter.
     */
    CloudDiskListAdapter.ItemClickListener itemClickListener;
    private SelectFilterProvider filterProvider;
    CloudDiskService.IOnSearchCallback searchCallback;
    private TextWatcher searchWatcher;
    private SwitchTab secondSwitchTab;
    /**
     * Keyed by file id: the latest loaded bytes of each file still being downloaded.
     */
    private Map<String, Integer> downloadProgressMap;
    /**
     * Keyed by file id: the result code of each finished download.
     */
    private Map<String, Integer> downloadResultMap;
    /**
     * While true, network and database loads return early and the list shows only search results.
     * enterSearchMode and exitSearchMode flip it.
     */
    private boolean isSearchMode;
    /**
     * Filtered rows from the last bind. The adapter receives copies of it, so direct edits show
     * only after the next refresh.
     */
    private List<CloudDiskNode> mDataList;
    /**
     * Built on first use by initDropdownMenuOnce and reused afterwards.
     */
    private DropdownMenu mDropdownMenu = null;
    /**
     * Created with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that built the fragment.
     */
    private Handler mHandler;
    /**
     * Folder id given to createForObjectId. The server lookup in requestDataFromNetwork searches
     * the fetched entries for this id to find currentFolder.
     */
    private String mObjectId;
    /**
     * Root view from initLayout. bindView and updateEmptyView look their views up inside it.
     */
    private View mRootView;
    /**
     * Drives most branches. 0 is the normal list, 1 and 9 directory select, 3 and 5 third-party
     * directory select, 4 file move, 7 is used for recycle items, 8 single select and 10
     * multi-file select (see getAdapterMode). 2 appears only in showFolderMenu.
     */
    private int mScene;
    /**
     * Current search text. It is also sent as the trace id, which lets searchCallback drop replies
     * for older keywords.
     */
    private String mSearchKey;
    /**
     * Title from createForObjectId. setCurrentFolder replaces it with the folder name, and
     * getTitle falls back to it while currentFolder is null.
     */
    private String mTitle;
    /**
     * Top bar found in bindView. The update methods rebuild its buttons for search, multi-select
     * or the normal state.
     */
    private TopBarView mTopBarView;

    /**
     * Sets the initial state and builds the anonymous listeners and the handler. Views do not
     * exist yet: bindView finds them, and initData creates the first adapter.
     */
    public CloudDiskFragment() {
        this.headerContainer = null;
        this.firstLoad = true;
        this.headerTipsShown = false;
        this.highlightObjectIds = null;
        this.dataLoaded = false;
        this.addZoneFooter = null;
        this.smartFooterView = null;
        this.footerTipText = null;
        this.refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Search mode, folder and highlight ids go to the adapter before bindData, so the
                // new rows render with the current state.
                CloudDiskFragment.this.listAdapter.setSearchMode(CloudDiskFragment.this.isSearchMode);
                CloudDiskFragment.this.listAdapter.setCurrentFolder(CloudDiskFragment.this.currentFolder);
                CloudDiskFragment.this.listAdapter.setHighlightIds(CloudDiskFragment.this.highlightObjectIds);
                // The adapter gets its own copy of the list. Later edits to mDataList, such as
                // addItems inserting at index 0, reach the list only on the next refresh.
                CloudDiskFragment.this.listAdapter.bindData(new ArrayList<>(CloudDiskFragment.this.mDataList));
                if (!CloudDiskFragment.this.isSearchMode) {
                    // Scrolling to highlighted ids is skipped in search mode, and
                    // scrollToHighlight itself runs at most once per fragment.
                    CloudDiskFragment.this.scrollToHighlight(CloudDiskFragment.this.mDataList);
                }
                // updateView runs after binding, so the empty view, footers, action bar and tab
                // states reflect the new rows.
                CloudDiskFragment.this.updateView();
            }
        };
        this.scrolledToHighlight = false;
        this.totalDownloadSize = 0L;
        this.actionBarHandler = new ActionBarHandler();
        this.actionBarListener = null;
        this.newFolderIds = new HashSet<>();
        this.lastOpenTime = 0L;
        this.switchTab = null;
        this.switchTabListener = new SwitchTab.OnTabChangeListener() {
            @Override
            public void onTabChanged(int oldTab, int newTab) {
                Logger.debug("CloudDiskFragment", new Object[] {"onTabChanged", oldTab, newTab});
                // Tab indexes match those set in getOrCreateSwitchTab: 0 forward, 1 move, 2
                // delete.
                switch (newTab) {
                    case 0:
                        onBatchForward();
                        break;
                    case 1:
                        onBatchMove();
                        break;
                    case 2:
                        onBatchDelete();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabSelectFailed(int tab) {
                Logger.debug("CloudDiskFragment", new Object[] {"onTabRepeatedTaped", tab});
                // A tap on the tab that is already current still runs its action.
                switch (tab) {
                    case 0:
                        onBatchForward();
                        break;
                    case 1:
                        onBatchMove();
                        break;
                    case 2:
                        onBatchDelete();
                        break;
                    default:
                        break;
                }
            }

            // A double tap on a batch tab is only logged and runs no action.
            @Override
            public void onTabDoubleTapped(int tab) {
                Logger.debug("CloudDiskFragment", new Object[] {"onTabDoubleTaped", tab});
            }
        };
        this.itemClickListener = new CloudDiskListAdapter.ItemClickListener() {
            // Used for the row's own open or select control. It toggles selection unless the
            // host's size rule refuses the file.
            public void onItemOpen(CloudDiskNode item) {
                CloudDiskFragmentActivity_Params params = getFragmentParams();
                // When the host params set readOnly, a file whose totalSize exceeds
                // params.fromPageType is refused, with params.dirName as the message. Otherwise
                // the tap toggles selection. showDownloadPicker applies the same rule.
                if (params != null && params.readOnly && item.totalSize > params.fromPageType) {
                    DialogUtil.showAlert(getActivity(), null, params.dirName, ResourceUtil.getString(2131823994), null, null);
                    return;
                }
                toggleSelect(item);
            }

            public void onItemClick(CloudDiskNode item) {
                if (item == null) {
                    return;
                }
                // During multi-select any tap toggles the row before any scene rule applies.
                if (selectMode == 1) {
                    toggleSelect(item);
                    return;
                }
                if (selectMode != 0) {
                    return;
                }
                // Scenes 1, 3, 5 and 9 are directory pickers and only open writable folders. Scene
                // 7 toggles instead of opening. Every other scene falls through to the normal open
                // rules below.
                if (mScene != 1 && mScene != 3 && 5 != mScene && mScene != 9) {
                    if (mScene == 7) {
                        toggleSelect(item);
                        return;
                    }
                } else {
                    // Directory pickers only open folders that can be written into
                    if (!item.isDirectory()) {
                        return;
                    }
                    if (item.isRemoved() || item.isReadOnly()) {
                        return;
                    }
                }
                if (item.isRecycle()) {
                    // Recycle items always open in scene 7, whatever the current scene.
                    openChildItem(item, 7);
                    return;
                }
                // Removed items are not opened. An alert explains why instead.
                if (item.isRemoved()) {
                    DialogUtil.showAlert(getActivity(), null, ResourceUtil.getString(2131823415), ResourceUtil.getString(2131823994), null, null);
                    return;
                }
                if (item.isDirectory()) {
                    // In scene 4 the folder already chosen as the selected dir is not opened
                    // again.
                    if (mScene == 4) {
                        CloudDiskNode selectedDir = CloudDiskEngine.getInstance().getSelectedNode();
                        if (selectedDir != null && item.getObjectId().equals(selectedDir.getObjectId())) {
                            return;
                        }
                    }
                    openChildItem(item, mScene);
                } else if (!item.isUploading() && !item.isUploadFailed() && !item.isUploadPaused()) {
                    if (item.entryInfo == null) {
                        return;
                    }
                    openFile(item, false);
                } else {
                    Logger.warn("CloudDiskFragment", new Object[] {"onItemClick ignore upload file: ", item.toDebugString()});
                    showItemMenu(item);
                }
            }

            public void onItemLongClick(CloudDiskNode item) {
                if (item == null) {
                    return;
                }
                // A long press does nothing during multi-select, on recycle items, in scenes 10
                // and 4, or on share areas. Scene 7 shows the recycle menu.
                if (selectMode != 0) {
                    return;
                }
                if (item.isRecycle()) {
                    return;
                }
                if (mScene == 10) {
                    return;
                }
                if (mScene == 7) {
                    showRecycleMenu(item);
                    return;
                }
                if (mScene == 4) {
                    return;
                }
                if (item.isShareArea()) {
                    return;
                }
                // Directories get the action sheet, finished files get the file sheet with their
                // name as title, and rows still uploading get the upload menu.
                if (item.isDirectory()) {
                    showItemActions(item, true);
                } else if (!item.isUploading() && !item.isUploadFailed() && !item.isUploadPaused()) {
                    openFileItem(item, true, true);
                } else {
                    showItemMenu(item);
                }
            }

            // The row's menu button. Unlike a long press it checks neither selectMode nor the
            // scene, except scene 7, and it sends share areas straight to their settings.
            public void onItemMenuClick(CloudDiskNode item) {
                if (item == null) {
                    return;
                }
                if (mScene == 7) {
                    showRecycleMenu(item);
                    return;
                }
                if (item.isShareArea()) {
                    // Settings use the engine's node with the same id when there is one, and fall
                    // back to the list row.
                    CloudDiskNode node = CloudDiskEngine.getInstance().getNodeById(item.getObjectId());
                    if (node != null) {
                        openFolderSettings(node);
                    } else {
                        openFolderSettings(item);
                    }
                } else if (item.isDirectory()) {
                    showItemActions(item, false);
                } else {
                    // Files get the same sheet a long press opens, titled with the file name.
                    openFileItem(item, true, false);
                }
            }
        };
        this.filterProvider = new SelectFilterProvider();
        this.mDataList = new ArrayList<>();
        this.searchCallback = new CloudDiskService.IOnSearchCallback() {
            @Override
            public void onSearchResult(String objectId, String traceId, int errorCode, CloudDiskEntryInfo[] entries) {
                // The search keyword doubles as the trace id. A result for an older keyword, or
                // for a folder the user has since left, is dropped here.
                if (!StringUtil.equalsNullSafe(CloudDiskFragment.this.mSearchKey, traceId)) {
                    Logger.warn("CloudDiskFragment", new Object[] {"onSearchResult ignore diff keyword:", CloudDiskFragment.this.mSearchKey, traceId});
                    return;
                }
                String objectid = getCurrentObjectId().objectid;
                if (!StringUtil.equalsNullSafe(objectid, objectId)) {
                    Logger.warn("CloudDiskFragment", new Object[] {"onSearchResult ignore diff objectid:", objectid, objectId});
                    return;
                }
                Logger.warn("CloudDiskFragment", new Object[] {"onSearchResult objectid=", objectId, " keyword=", traceId, " errorcode=", Integer.valueOf(errorCode), " size=", Integer.valueOf(entries == null ? 0 : entries.length)});
                // Results replace the list through bindDataList. isSearchScene tells toSearchNodes
                // whether the search runs in one of the picker or move scenes 1, 3, 4, 5 or 9.
                bindDataList(false, true, CloudDiskUtil.toSearchNodes(entries, isSearchScene()));
            }
        };
        // Installed on the top bar's search field by setSearchMode. Each real text change starts a
        // new search for the whole keyword.
        this.searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text events that leave the keyword unchanged must not start another search.
                if (StringUtil.isSameString(CloudDiskFragment.this.mSearchKey, s.toString())) {
                    return;
                }
                CloudDiskFragment.this.mSearchKey = s.toString();
                CloudDiskFragment.this.refreshSearchResult();
            }
        };
        this.mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 256 runs the network listing, 257 the database query and 259 handleDataChanged.
                // 256 and 257 are sent only by postRefresh and postDbRefresh, which keep at most
                // one of each pending.
                switch (msg.what) {
                    case 256:
                        requestDataFromNetwork();
                        break;
                    case 257:
                        requestDataFromDb(true);
                        break;
                    case 259:
                        handleDataChanged();
                        break;
                    default:
                        break;
                }
            }
        };
        this.secondSwitchTab = null;
        // The two download maps are reused for every scene 10 download batch and cleared when the
        // batch starts.
        this.downloadProgressMap = new HashMap<>();
        this.downloadResultMap = new HashMap<>();
    }

    /**
     * Runs the item's own syncState and reports the outcome. On success the row leaves this list,
     * or the search is repeated. Reached from the recycle menu.
     */
    private void syncFileState(CloudDiskNode item) {
        if (item == null) {
            return;
        }
        // Without storage permission nothing runs. The same guard precedes most file operations in
        // this class.
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        item.syncState(this, new BiResultCallback<CloudDiskNode, Integer>() {
            @Override
            public boolean call(CloudDiskNode item, Integer errorCode) {
                // For -4200015 the message is shown, but the item still counts as done: it falls
                // through to the refresh and returns true. Any other nonzero code stops with a
                // dialog.
                if (errorCode.intValue() == -4200015) {
                    DialogUtil.showAlert(getActivity(), null, CloudDiskUtil.getCommonErrorMsg(errorCode.intValue(), item.getCloudDiskType()), ResourceUtil.getString(2131823994), null, null);
                } else if (errorCode.intValue() != 0) {
                    showErrorDialog(getActivity(), errorCode.intValue(), item.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (isSearchMode) {
                    refreshSearchResult();
                } else {
                    listAdapter.removeItem(item);
                }
                return true;
            }
        });
    }

    /**
     * Empties the recycle folder through the engine's clearRecycle behind a progress dialog.
     * confirmClearFolder asks the user first.
     */
    private void clearFolderCache(final CloudDiskNode folder) {
        if (folder == null) {
            return;
        }
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131823377));
        CloudDiskEngine.getInstance().clearRecycle(folder, this.mDataList, new CloudDiskEngine.ZoneOperationCallback() {
            @Override
            public void onComplete(CloudDiskNode item) {
                DialogUtil.dismissProgress(getActivity());
                // On success the folder's list is emptied and bound as empty.
                if (mDataList != null) {
                    mDataList.clear();
                    bindDataList(false, false, null);
                }
            }

            @Override
            public void onError(int errorCode) {
                // A failure dismisses the progress and shows a dialog whose confirm retries the
                // network listing after 100 ms, because the action is CONTINUE.
                DialogUtil.dismissProgress(getActivity());
                showErrorDialog(getActivity(), errorCode, folder.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Opens the share area settings page, after reporting either the settings or the member-view
     * event depending on isDownloaded.
     */
    private void openFolderSettings(CloudDiskNode folder) {
        if (folder == null) {
            return;
        }
        if (folder.isDownloaded()) {
            SS.report(78502971, "netdisc_sharearea_set", 1);
        } else {
            SS.report(78502971, "netdisc_sharearea_member_view", 1);
        }
        // Request 259. Only results 4 or 2 from the settings page reload the list.
        startActivityForResult(CloudDiskSettingActivity.createIntent(getActivity(), folder), 259);
    }

    /**
     * Forwards one file to a chat. The engine records the file as the selected node, a message is
     * built for it, and a chat picker opens. The actual send happens in onActivityResult for
     * request 257.
     */
    private void doSingleForward(final CloudDiskNode item) {
        Logger.debug("CloudDiskFragment", new Object[] {"doSingleForward()"});
        SS.report(78502971, "netdisc_file_forward", 1);
        if (item == null) {
            return;
        }
        // Directories cannot be forwarded singly, and the call ends without feedback.
        if (item.isDirectory()) {
            return;
        }
        // With encryption on, unshared files are not forwarded. The user may open the file instead
        // (-1 is BUTTON_POSITIVE).
        if (EncryptSwitch.IsEncryptEnable() && !item.isShared()) {
            DialogUtil.showConfirm(getActivity(), ResourceUtil.getString(2131823463), null, ResourceUtil.getString(2131823488), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        openFile(item, false);
                    }
                }
            });
            return;
        }
        // The selected node is read back when request 257 returns, so it must stay set until the
        // chat picker closes.
        CloudDiskEngine.getInstance().setSelectedNode(item);
        final String tips;
        if (item == null) {
            tips = "";
        } else {
            // The picker tip is a formatted prefix followed by the file name.
            StringBuilder builder = new StringBuilder();
            builder.append(ResourceUtil.getString(2131824518, new Object[] {ResourceUtil.getString(2131823870)}));
            builder.append(item.getFileName());
            tips = builder.toString();
        }
        CloudDiskEngine.buildMessageForNode(item, new FileMessageCallback() {
            @Override
            public void onPrepared(int errcode, List<MessageItem> items) {
                // Only the first prepared message is set for forwarding. The chat selection
                // reports back on request 257.
                if (!ResourceUtil.isEmpty(items)) {
                    IMsg.get().setForwardMessage(items.get(0));
                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(CloudDiskFragment.this, 257, 1, 0L, 0L, "", null, tips, null);
                }
            }
        });
    }

    /**
     * Maps top bar buttons 8, 16, 64 and 128 to actions that depend on the scene and on whether
     * this is the root. The back button 1 is handled by onTopBarViewButtonClicked.
     */
    private void handleTopBarButton(View v, int buttonId) {
        switch (buttonId) {
            case 8:
                if (mScene == 0) {
                    // Button 8 in scene 0: admins at root get the dropdown, everyone else the
                    // folder menu. In other scenes it closes the page.
                    if (isRootFolder() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                        showDropdownMenu(v);
                        return;
                    } else {
                        showFolderMenu(currentFolder);
                        return;
                    }
                }
                finish();
                return;
            case 16:
                // Button 16 in scene 0 starts search. In other scenes at root it creates a share
                // area, since currentFolder is null there. Elsewhere it opens the folder menu.
                if (mScene == 0) {
                    enterSearchMode();
                    return;
                } else if (isRootFolder()) {
                    showNewFolderDialog(currentFolder);
                    return;
                } else {
                    showFolderMenu(currentFolder);
                    return;
                }
            case 64:
                if (mScene == 0) {
                    showSortMenu();
                    return;
                } else {
                    enterSearchMode();
                    return;
                }
            // Button 128 acts only in scene 7, where it empties the folder after a confirmation.
            // In other scenes it does nothing.
            case 128:
                if (mScene == 7) {
                    confirmClearFolder(currentFolder);
                    return;
                }
                return;
            default:
        }
    }

    /**
     * Menu for rows that are uploading, paused or failed. It offers pause or resume depending on
     * the state, delete, and multi-select when the normal scene is not already selecting.
     */
    private void showItemMenu(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        // Item ids are local to this menu. The same numbers mean other actions in showItemActions
        // and openFileItem.
        List<ListItem> menuItems = new ArrayList<>();
        if (item.isUploading()) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823598), 1000));
        } else if (item.isUploadPaused() || item.isUploadFailed()) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823596), 1001));
        }
        // Delete is added for every upload state.
        menuItems.add(new ListItem(ResourceUtil.getString(2131823597), 1002));
        if (selectMode == 0 && mScene == 0) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823470), 1011));
        }
        DialogUtil.showListMenu(getActivity(), null, menuItems, new ListItemClickListener() {
            public void onListItemClick(ListItem menuItem) {
                switch (menuItem.itemId) {
                    case 1000:
                        pauseUpload(item);
                        return;
                    case 1001:
                        continueUpload(item);
                        return;
                    case 1002:
                        deleteItem(item);
                        return;
                    case 1011:
                        enterMultiSelect(item);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Asks the item to pause its upload. Only a confirmed pause rebuilds the row, and the callback
     * reports handled either way.
     */
    private void pauseUpload(CloudDiskNode item) {
        Logger.warn("CloudDiskFragment", new Object[] {"handleUploadPause()..."});
        item.pauseUploading(this, new BiResultCallback<CloudDiskNode, Boolean>() {
            @Override
            public boolean call(CloudDiskNode item, Boolean paused) {
                if (paused) {
                    // The row is rebuilt from its entry so the paused state shows.
                    replaceItemInList(CloudDiskNode.fromEntry(item.entryInfo));
                }
                return true;
            }
        });
    }

    /**
     * Restarts an upload into the folder on screen. The service reply carries the refreshed entry,
     * which then replaces the row.
     */
    private void continueUpload(final CloudDiskNode item) {
        Logger.warn("CloudDiskFragment", new Object[] {"handleUploadContinue()..."});
        SS.report(78502971, "netdisc_file_reupload", 1);
        // currentFolder must be set, because its entry is the upload target.
        CloudDiskService.getService().reuploadFileToFolder(currentFolder.entryInfo, item.entryInfo, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errcode, EntryListResult result) {
                CloudDiskEntryInfo entry = null;
                // Only the first returned entry replaces its row. result.cursor is logged as the
                // parent id.
                if (result != null && result.entries != null && result.entries.length > 0) {
                    entry = result.entries[0];
                }
                if (entry == null) {
                    Logger.warn("CloudDiskFragment", new Object[] {"handleUploadContinue reuploadFileToFolder onOpCloudObjectEntryList errorCode=", Integer.valueOf(errcode), result == null ? "null" : result.cursor});
                    return;
                }
                Logger.warn("CloudDiskFragment", new Object[] {"handleUploadContinue reuploadFileToFolder onOpCloudObjectEntryList parentobjectid=", result.cursor, " size=", Integer.valueOf(result.entries.length), " [0]=", entry.objectid});
                replaceItemInList(CloudDiskNode.fromEntry(entry));
            }
        });
    }

    /**
     * Hands the file's ids, name and sizes to the print service. The cast requires the host to be
     * a SuperActivity.
     */
    private void printFile(CloudDiskNode item) {
        IPrint print = IPrint.get();
        SuperActivity activity = (SuperActivity) getActivity();
        // The encrypted size is 0 when the item has no encrypt info.
        print.print(activity, item.getFileId(), item.getObjectId(), item.getFileName(), 49, item.getFileSize(), item.getEncryptInfo() == null ? 0L : item.getEncryptInfo().encryptSize, null, null, null, null, null, null, null);
    }

    /**
     * Copies a locally downloaded file to the camera directory. Rows without a local copy or a
     * download path do nothing.
     */
    private void saveDownloadedFile(final CloudDiskNode item) {
        if (item != null && item.isLocallyDownloaded() && !StringUtil.isNullOrEmpty(item.getDownloadPath())) {
            copyToCameraDir(item.getDownloadPath());
        }
    }

    /**
     * Opens the debug info page with the item's debug string. The debug menu entry is the only
     * caller.
     */
    private void showDebugInfo(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        String text = item.toDebugString();
        ISetting.get().startDebugInfoActivity(getContext(), text);
    }

    /**
     * Adds the file to the user's collection through the engine, after the storage permission
     * check and a usage report.
     */
    private void addToCollection(CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        SS.report(78502971, "netdisc_file_collect", 1);
        CloudDiskEngine.getInstance().addCloudDiksFileToCollection(getActivity(), item.entryInfo, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                // Only a nonzero result refreshes the list. The callback reports handled either
                // way.
                if (result.intValue() != 0) {
                    if (isSearchMode) {
                        refreshSearchResult();
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Resolves the chooser result of request 263 to a local path. It then asks for confirmation
     * and uploads that path into the folder on screen.
     */
    private void handleExplorerResult(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri selectedUri = intent.getData();
        String path = FileUtil.getFilePath(getActivity(), selectedUri);
        if (selectedUri == null) {
            return;
        }
        String fileName;
        try {
            Logger.debug("CloudDiskFragment", new Object[] {"onFileSelectedFromExplorer()  ", selectedUri, path});
            fileName = path;
            // Fall back to the shared content uri when no file path could be resolved
            if (StringUtil.isNullOrEmpty(path)) {
                Uri uriFile = intent.getData();
                ClipData clip = intent.getClipData();
                List<String> selectPaths = new ArrayList<>();
                // With no data URI, only the first ClipData item is tried. Paths that do not exist
                // are dropped.
                if (uriFile == null && clip != null) {
                    if (clip.getItemCount() > 0) {
                        ClipData.Item item = clip.getItemAt(0);
                        if (item != null) {
                            Uri uri = item.getUri();
                            if (uri != null) {
                                String filePath = ILaunch.get().getRealSharePath(uri);
                                if (!Util.isNullOrNil(filePath) && FileUtil.isFileExist(filePath)) {
                                    selectPaths.add(filePath);
                                }
                            }
                        }
                    }
                } else if (uriFile != null) {
                    Logger.debug("CloudDiskFragment", new Object[] {"onFileSelectedFromExplorer uriFile", uriFile});
                    String filePath = ILaunch.get().getRealSharePath(uriFile);
                    if (FileUtil.isFileExist(filePath)) {
                        selectPaths.add(filePath);
                    }
                }
                // The first resolved path, or null. The existence check below covers both.
                fileName = ResourceUtil.firstItem(selectPaths);
            }
        } catch (Exception e) {
            Logger.error("CloudDiskFragment", new Object[] {"onFileSelectedFromExplorer Exception. ", e});
            // Any failure while resolving falls back to the path found first.
            fileName = path;
        }
        Logger.debug("CloudDiskFragment", new Object[] {"onFileSelectedFromExplorer()  after adapter. ", selectedUri, fileName});
        if (!FileUtil.isFileExist(fileName)) {
            ToastUtil.toast(2131823588);
            return;
        }
        SS.report(78502971, "netdisk_upload_local", 1);
        // Kept in a final local so the confirm callback uploads exactly the checked path.
        final String uploadPath = fileName;
        DialogUtil.showConfirm(getActivity(), ResourceUtil.getString(2131823586, new Object[] {FileUtil.getFileName(fileName)}), null, ResourceUtil.getString(2131823585), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The upload keeps the file's own name.
                    uploadLocalFile(uploadPath, FileUtil.getFileName(uploadPath));
                }
            }
        });
    }

    /**
     * Uploads each scanned file returned for request 262. The paths come from the string-list
     * extra of the result.
     */
    private void handleFileScanResult(Intent data) {
        if (data == null) {
            Logger.warn("CloudDiskFragment", new Object[] {"handleFileScanResult data is null"});
            return;
        }
        final List<String> selectPaths = data.getStringArrayListExtra("intent_result_data_key");
        if (selectPaths != null && selectPaths.size() > 0) {
            ThreadUtil.run(new Runnable() {
                @Override
                public void run() {
                    if (selectPaths != null && selectPaths.size() > 0) {
                        Logger.warn("CloudDiskFragment", new Object[] {"handleFileScanResult() doUpload", Integer.valueOf(selectPaths.size())});
                        // Each path uploads under its own file name, then the list scrolls to the
                        // insert position.
                        for (int i = 0; i != selectPaths.size(); i++) {
                            String file = selectPaths.get(i);
                            uploadLocalFile(file, FileUtil.getFileName(file));
                        }
                        listView.setSelection(listAdapter.getInsertPosition());
                        return;
                    }
                    Logger.warn("CloudDiskFragment", new Object[] {"handleFileScanResult no path: "});
                }
            });
            return;
        }
        Logger.warn("CloudDiskFragment", new Object[] {"handleFileScanResult path list is null"});
    }

    /**
     * Opens a known folder, optionally straight into search mode.
     */
    public static CloudDiskFragment createForFolder(CloudDiskNode node, boolean searchMode, int scene) {
        CloudDiskFragment fragment = new CloudDiskFragment();
        fragment.currentFolder = node;
        fragment.mScene = scene;
        fragment.isSearchMode = searchMode;
        return fragment;
    }

    /**
     * Opens a folder by ids. The folder object is fetched later (shouldSyncFromServer), and the
     * highlighted ids are scrolled to once.
     */
    public static CloudDiskFragment createForObjectId(String parentId, String objectId, List<String> highlightIds, String title, int scene) {
        CloudDiskFragment fragment = new CloudDiskFragment();
        fragment.parentObjectId = parentId;
        fragment.mObjectId = objectId;
        fragment.mTitle = title;
        fragment.mScene = scene;
        fragment.highlightObjectIds = highlightIds;
        return fragment;
    }

    /**
     * Shows an alert whose message comes from CloudDiskUtil.getCommonErrorMsg for the code and
     * disk type.
     */
    private void showErrorDialog(Activity activity, int errorCode, ICloudDiskFile.CloudDiskType cloudDiskType, final CloudDiskEngine.CloudDiskErrorAction action) {
        String buttonText = ResourceUtil.getString(2131823994);
        DialogUtil.showAlert(activity, null, CloudDiskUtil.getCommonErrorMsg(errorCode, cloudDiskType), buttonText, null, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // On confirm: reset to the root state, close the page, or retry the network
                // listing after 100 ms.
                if (action == CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT) {
                    resetState();
                } else if (action == CloudDiskEngine.CloudDiskErrorAction.FINISH) {
                    finish();
                } else {
                    postRefresh(100L);
                }
            }
        });
    }

    /**
     * Same as showErrorDialog, except that the caller supplies the message text.
     */
    private void showErrorMessage(Activity activity, String msg, final CloudDiskEngine.CloudDiskErrorAction action) {
        DialogUtil.showAlert(activity, null, msg, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (action == CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT) {
                    resetState();
                } else if (action == CloudDiskEngine.CloudDiskErrorAction.FINISH) {
                    finish();
                } else {
                    postRefresh(100L);
                }
            }
        });
    }

    private void openChildItem(CloudDiskNode item, int scene) {
        Logger.warn("CloudDiskFragment", new Object[] {"onChildItemOpenClick", Integer.valueOf(scene), item == null ? "null" : item.toDebugString()});
        long now = SystemClock.uptimeMillis();
        // Ignore repeated taps within the open interval
        if (now < this.lastOpenTime) {
            return;
        }
        // The next open is allowed only after openIntervalMs. For example, a tap at 5000 ms sets
        // lastOpenTime to 6000 ms, and taps before 6000 ms are ignored. onBackStackResume resets
        // it to 0.
        this.lastOpenTime = now + openIntervalMs;
        // The search bar loses focus before the child fragment is added on top.
        mTopBarView.clearSearchBarFocus();
        CloudDiskFragment fragment = createForFolder(item, false, scene);
        // Each child folder opens as a new fragment added to the host activity.
        getHostActivity().addFragment(fragment, 2131299883);
    }

    /**
     * Sends one cloud file to the chat picked on request 257 or 265. The parsed rich message
     * travels along as extra info.
     */
    private void sendFileToChat(final CloudDiskNode currDirInfo, Intent intent) {
        if (currDirInfo == null || intent == null) {
            return;
        }
        // Directories are never sent to chat.
        if (currDirInfo.isDirectory()) {
            return;
        }
        SendExtraInfo extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(intent));
        // Without encryption, the engine's selected dir is sent with the parsed rich message.
        // Success leaves multi-select.
        if (!EncryptSwitch.IsEncryptEnable()) {
            CloudDiskEngine.getInstance().forwardNodeByIntent(getActivity(), intent, CloudDiskEngine.getInstance().getSelectedNode(), new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                @Override
                public boolean call(CloudDiskEntryInfo entryInfo, Integer errcode) {
                    if (errcode.intValue() != 0) {
                        CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskFragment.this, errcode.intValue(), "", 3);
                    } else {
                        exitSelectMode();
                        ToastUtil.showToastWithDuration(2131828134, 1);
                    }
                    return false;
                }
            }, extraInfo);
        } else {
            if (!currDirInfo.isShared()) {
                DialogUtil.showConfirm(getActivity(), ResourceUtil.getString(2131823463), null, ResourceUtil.getString(2131823488), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            openFile(currDirInfo, false);
                        }
                    }
                });
                return;
            }
            // Shared files are sent by local path. A shared file with no download path sends
            // nothing.
            if (currDirInfo.isShared() && !StringUtil.isNullOrEmpty(currDirInfo.getDownloadPath())) {
                List<String> list = new ArrayList<>();
                list.add(currDirInfo.getDownloadPath());
                CloudDiskEngine.getInstance().forwardLocalFilesByIntent(getActivity(), intent, list, extraInfo, null);
                exitSelectMode();
            }
        }
    }

    /**
     * Action sheet for directories and share areas. The isLongClick argument does not change which
     * entries appear.
     */
    private void showItemActions(final CloudDiskNode item, boolean isLongClick) {
        if (item == null) {
            return;
        }
        List<ListItem> menuItems = new ArrayList<>();
        // Share areas offer settings and exit, plus delete only when isDownloaded.
        if (item.isShareArea()) {
            String exitMenuTitle = ResourceUtil.getString(2131823398);
            ResourceUtil.getColor(2131100844);
            if (item.isDownloaded()) {
                exitMenuTitle = ResourceUtil.getString(2131823400);
            }
            menuItems.add(new ListItem(exitMenuTitle, 1002));
            if (item.isDownloaded()) {
                ResourceUtil.getColor(2131100024);
            }
            menuItems.add(new ListItem(ResourceUtil.getString(2131823399), 1005));
            if (item.isDownloaded()) {
                menuItems.add(new ListItem(ResourceUtil.getString(2131823402), 1004));
            }
        } else if (item.isDirectory()) {
            // Directories that are downloaded or folders get rename (1003), delete (1004) and move
            // (1008).
            if (item.isDownloaded() || item.isFolder()) {
                menuItems.add(new ListItem(ResourceUtil.getString(2131823471), 1003));
                menuItems.add(new ListItem(ResourceUtil.getString(2131823397), 1004));
                menuItems.add(new ListItem(ResourceUtil.getString(2131823469), 1008));
            }
            // Multi-select is offered only in scene 0, outside search and select mode.
            if (!isSearchMode && selectMode == 0 && mScene == 0) {
                menuItems.add(new ListItem(ResourceUtil.getString(2131823470), 1017));
            }
        } else if (item.isDownloaded() || item.isFolder()) {
            // A non-directory item that is downloaded or a folder gets rename and delete, with a
            // different delete text.
            menuItems.add(new ListItem(ResourceUtil.getString(2131823471), 1003));
            menuItems.add(new ListItem(ResourceUtil.getString(2131823391), 1004));
        }
        // An empty menu shows nothing, for example for a plain file that is neither downloaded nor
        // a folder.
        if (menuItems.size() <= 0) {
            return;
        }
        String subTitle = "";
        // Share areas show their member's display name, formatted as the subtitle.
        if (item != null && item.isShareArea()) {
            ZoneMember member = item.getZoneMember();
            if (member != null) {
                subTitle = member.displayName;
            }
        }
        String title = item.getFileName();
        String subTitleText = "";
        if (!StringUtil.isNullOrEmpty(subTitle)) {
            subTitleText = ResourceUtil.getString(2131823545, new Object[] {subTitle});
        }
        DialogUtil.showActionSheet(getActivity(), title, subTitleText, 2, 1, menuItems, new ListItemClickListener() {
            public void onListItemClick(ListItem menuItem) {
                switch (menuItem.itemId) {
                    case 1000:
                        showNewFolderDialog(item);
                        return;
                    case 1001:
                        showUploadMenu();
                        return;
                    case 1002:
                        openFolderSettings(item);
                        return;
                    case 1003:
                        renameItem(item);
                        return;
                    case 1004:
                        deleteItem(item);
                        return;
                    case 1005:
                        confirmExitFolder(item);
                        return;
                    case 1008:
                        moveItem(item);
                        return;
                    case 1017:
                        enterMultiSelect(item);
                        return;
                    default:
                        return;
                }
            }
        }, null);
    }

    /**
     * File action sheet. It offers rename, delete and move for folders, forward and collect for
     * files, and then save, send, print, multi-select and debug entries, each under its own
     * condition.
     */
    private void openFileItem(final CloudDiskNode item, boolean isContextButtonClick, boolean toggleSelect) {
        if (item == null) {
            return;
        }
        // Share areas and their root never get this sheet.
        if (item.isShareArea() || item.isShareAreaRoot()) {
            return;
        }
        if (item.isFileEncrypt()) {
            CloudDiskUtil.showEncryptedWarning(getActivity());
            return;
        }
        // The title shows only for context button clicks; otherwise the sheet has no title.
        String title = isContextButtonClick ? item.getFileName() : null;
        List<ListItem> menuItems = new ArrayList<>();
        boolean disabled = item.isUploading() || item.isUploadFailed() || item.isUploadPaused();
        // Rows that are still uploading get no action sheet here.
        if (disabled) {
            return;
        }
        boolean isFolder = item.isFolder();
        // In picker scenes at root, the rename, delete and move entries are hidden.
        if (isRootFolder() && (1 == mScene || 3 == mScene || 5 == mScene || 9 == mScene)) {
            isFolder = false;
        }
        if (isFolder) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823471), 1006));
            menuItems.add(new ListItem(ResourceUtil.getString(2131823466), 1002));
            if (!item.isDirectory()) {
                menuItems.add(new ListItem(ResourceUtil.getString(2131823469), 1009));
            }
        }
        if (!item.isDirectory()) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823878), 1003));
        }
        if (!item.isDirectory()) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131832396), 1004));
        }
        // Saving to the camera directory is offered only for shared files that have a local
        // download and a download path.
        if (item.isShared() && item.isLocallyDownloaded() && !StringUtil.isNullOrEmpty(item.getDownloadPath())) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823392), 1010));
        }
        // Send to another app is added for every file that reaches this point.
        menuItems.add(new ListItem(ResourceUtil.getString(2131823396), 1007));
        // Print appears when the print service accepts the file name.
        if (IPrint.get().canPrint(item.getFileName())) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131830394), 1012));
        }
        if (item.isFile() && !isSearchMode && selectMode == 0 && mScene == 0) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131823470), 1011));
        }
        // The debug entry appears only in non-publish debug builds.
        if (!AppConfig.IS_PUBLISH && AppConfig.debugMode) {
            menuItems.add(new ListItem(ResourceUtil.getString(2131825215), 1008));
        }
        if (menuItems.size() <= 0) {
            return;
        }
        DialogUtil.showActionSheet(getActivity(), title, "", 2, 1, menuItems, new ListItemClickListener() {
            public void onListItemClick(ListItem menuItem) {
                switch (menuItem.itemId) {
                    case 1002:
                        deleteItem(item);
                        return;
                    case 1003:
                        doSingleForward(item);
                        return;
                    case 1004:
                        addToCollection(item);
                        return;
                    case 1005:
                        startActivity(CloudDiskCommentActivity.newIntent(getActivity(), item.getOwnerObjectId(), 0L, 1));
                        return;
                    case 1006:
                        renameItem(item);
                        return;
                    case 1007:
                        sendToOtherApp(item);
                        return;
                    case 1008:
                        showDebugInfo(item);
                        return;
                    case 1009:
                        moveItem(item);
                        return;
                    case 1010:
                        saveDownloadedFile(item);
                        return;
                    case 1011:
                        enterMultiSelect(item);
                        return;
                    case 1012:
                        printFile(item);
                        return;
                    default:
                        return;
                }
            }
        }, null);
    }

    /**
     * Updates rows whose id equals oldItemId with the new item's data. onLoadEnd uses it after an
     * upload, when the server entry replaces the local one.
     */
    private void replaceItemById(String oldItemId, CloudDiskNode item) {
        if (item == null || ResourceUtil.size(this.mDataList) <= 0) {
            return;
        }
        boolean isChanged = false;
        for (CloudDiskNode node : this.mDataList) {
            // Ids compare case-insensitively. Every row with the old id is updated in place, then
            // the list is bound again.
            if (node.getObjectId().equalsIgnoreCase(oldItemId)) {
                node.updateFrom(item);
                isChanged = true;
            }
        }
        if (isChanged) {
            bindDataList(false, false, this.mDataList);
        }
    }

    /**
     * Forwards several nodes to the chat chosen on request 265. Nothing happens when the list or
     * the intent is null.
     */
    private void sendFilesToChat(List<CloudDiskNode> selectList, Intent intent) {
        if (selectList != null) {
            if (intent != null) {
                SendExtraInfo extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(intent));
                if (EncryptSwitch.IsEncryptEnable()) {
                    boolean containsEncrypted = false;
                    Iterator<CloudDiskNode> it = selectList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (!it.next().isShared()) {
                            // Under encryption, a single unshared file blocks the whole batch.
                            containsEncrypted = true;
                            break;
                        }
                    }
                    if (containsEncrypted) {
                        DialogUtil.showConfirm(getActivity(), ResourceUtil.getString(2131823462), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        return;
                    }
                    List<String> filePaths = new ArrayList<>();
                    // Under encryption, files are sent by local download path with no extra info.
                    for (CloudDiskNode item : selectList) {
                        filePaths.add(item.getDownloadPath());
                    }
                    CloudDiskEngine.getInstance().forwardLocalFilesByIntent((Activity) getActivity(), intent, filePaths, null, null);
                    return;
                }
                // Without encryption the engine forwards the nodes themselves. Success leaves
                // multi-select and shows a toast, and failures go to catchCloudDiskError.
                CloudDiskEngine.getInstance().forwardNodesByIntent(getActivity(), intent, selectList, new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                    @Override
                    public boolean call(CloudDiskEntryInfo entryInfo, Integer errcode) {
                        if (errcode.intValue() != 0) {
                            CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskFragment.this, errcode.intValue(), "", 3);
                        } else {
                            exitSelectMode();
                            ToastUtil.showToastWithDuration(2131828134, 1);
                        }
                        return false;
                    }
                }, extraInfo);
            }
        }
    }

    /**
     * Single entry point for new rows. It filters them into mDataList, tags them with the folder's
     * share area id and schedules the adapter refresh. The two flags are only logged.
     */
    private void bindDataList(boolean onNetworkChanged, boolean onSearchResult, List<CloudDiskNode> dataList) {
        if (dataList == null) {
            // A null list binds as empty and clears the rows; enterSearchMode and clearFolderCache
            // rely on this.
            dataList = new ArrayList<>();
        }
        int size = dataList.size();
        CloudDiskNode node = this.currentFolder;
        String debugInfo = node == null ? "null" : node.toDebugString();
        Logger.warn("CloudDiskFragment", new Object[] {"bindDataList onNetworkChange=", Boolean.valueOf(onNetworkChanged), " onSearchResult=", Boolean.valueOf(onSearchResult), " dataList size=", Integer.valueOf(size), " currentFolder=", debugInfo});
        // The spinner hides once any list is bound.
        this.loadingView.setVisibility(View.GONE);
        // Both branches filter alike. newFolderIds and whether the scene is 0 feed
        // CloudDiskUtil.filterNodes.
        if (this.isSearchMode) {
            this.mDataList = CloudDiskUtil.filterNodes(dataList, this.newFolderIds, this.mScene == 0);
        } else {
            this.mDataList = CloudDiskUtil.filterNodes(dataList, this.newFolderIds, this.mScene == 0);
        }
        if (this.currentFolder != null) {
            for (CloudDiskNode item : this.mDataList) {
                // Every bound node takes the share area id of the folder on screen.
                item.setShareAreaId(this.currentFolder.getShareAreaId());
            }
        }
        // Binding is not immediate; requestRefreshData decides between posting now and a 500 ms
        // debounce.
        requestRefreshData();
    }

    private boolean checkDownloadable(Activity activity, final CloudDiskNode item) {
        if (item == null) {
            return false;
        }
        long fileSize = item.entryInfo.size;
        int fileState = IFileDownload.get().getFileState(item.entryInfo.objectid, item.getFileName(), fileSize, null);
        // 10485760 bytes is 10 × 1024 × 1024, which matches the 10 passed into the message. Larger
        // files are refused here with a single OK button.
        if (fileSize > 10485760L) {
            String message = ResourceUtil.getString(2131827054, new Object[] {Long.valueOf(10L)});
            DialogUtil.showConfirm(activity, message, null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        default:
                            return;
                    }
                }
            });
            return false;
        }
        // 257: the file is already downloaded
        if (fileState != 257) {
            DialogUtil.showConfirm(activity, ResourceUtil.getString(2131827051), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // -1 is DialogInterface.BUTTON_POSITIVE. The file is then opened with
                    // fetchRemote true.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        openFile(item, true);
                    }
                }
            });
            return false;
        }
        // Returns true only for files of at most 10 MiB that are already downloaded. Every other
        // case has shown a dialog and returns false.
        return true;
    }

    /**
     * Passed to CloudDiskUtil.toSearchNodes when search results arrive. It is true in the picker
     * and move scenes 1, 3, 4, 5 and 9.
     */
    private boolean isSearchScene() {
        return mScene == 1 || mScene == 3 || mScene == 4 || mScene == 5 || mScene == 9;
    }

    /**
     * Multi-select overrides the scene's adapter mode, and leaving it restores the scene mode.
     * updateView follows, so the buttons match.
     */
    private void refreshListMode() {
        EmListAdapterMode mode = getAdapterMode();
        if (selectMode == 1) {
            mode = EmListAdapterMode.MULTI_SELECT;
        }
        listAdapter.setMode(mode);
        updateView();
    }

    /**
     * For a corp-shared folder the tip bar shows a member count for the user's own corp, or the
     * masked corp name for another corp. Other folders hide the bar, and at root the bar is left
     * as it was.
     */
    private void updateCorpTipBar() {
        if (topTipBar != null) {
            if (currentFolder == null) {
                return;
            }
            String content = "";
            if (currentFolder.isCorpShared()) {
                content = ResourceUtil.getString(2131823527);
                // A corp id of 0 is treated like the user's own corp. For example, 5 members give
                // the count text, while a count of 0 keeps the default text.
                if (IAccount.get().getCorpId() == StringUtil.toLong(currentFolder.getCorpId()) || StringUtil.toLong(currentFolder.getCorpId()) == 0L) {
                    int count = currentFolder.getMemberCount();
                    if (count > 0) {
                        content = ResourceUtil.getString(2131823528, new Object[] {Integer.valueOf(count)});
                    }
                } else {
                    String corpName = IEnterpriseMgr.get().getMaskedCorpName(StringUtil.toLong(currentFolder.getCorpId()), false, "");
                    if (!StringUtil.isBlank(corpName)) {
                        content = ResourceUtil.getString(2131823526, new Object[] {corpName});
                    }
                }
                topTipBar.setText(content);
                topTipBar.setVisibility(View.VISIBLE);
                return;
            }
            topTipBar.setVisibility(View.GONE);
        }
    }

    /**
     * While multi-selecting, the tab bar shows and each tab's pressed state follows its can*
     * check: tab 0 forward, 1 move, 2 delete. Otherwise the bar is hidden.
     */
    private void updateSwitchTab() {
        if (getHostActivity() == null) {
            return;
        }
        if (selectMode == 1) {
            this.switchTab = getOrCreateSwitchTab(true, switchTabListener);
            ViewUtils.showView(this.switchTab);
            this.switchTab.setTabPressed(0, canBatchForward());
            this.switchTab.setTabPressed(1, canBatchMove());
            this.switchTab.setTabPressed(2, canBatchDelete());
            return;
        }
        ViewUtils.hideView(getOrCreateSwitchTab(false, null));
    }

    /**
     * Delete needs a selection and a current folder that isFolder. The selected items themselves
     * are not checked.
     */
    private boolean canBatchDelete() {
        if (listAdapter == null) {
            return false;
        }
        if (currentFolder != null && currentFolder.isFolder() && ResourceUtil.size(listAdapter.getSelectedList()) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Move is refused when any selected row is uploading, failed or paused, and when the folder on
     * screen is not a folder.
     */
    private boolean canBatchMove() {
        if (listAdapter == null) {
            return false;
        }
        List<CloudDiskNode> selectedList = listAdapter.getSelectedList();
        if (ResourceUtil.size(selectedList) <= 0) {
            return false;
        }
        for (CloudDiskNode item : selectedList) {
            if (item.isUploading() || item.isUploadFailed() || item.isUploadPaused()) {
                return false;
            }
        }
        if (currentFolder == null || !currentFolder.isFolder()) {
            return false;
        }
        return true;
    }

    /**
     * Forward allows only finished files, so a single directory in the selection disables the tab.
     */
    private boolean canBatchForward() {
        if (listAdapter == null) {
            return false;
        }
        List<CloudDiskNode> selectedList = listAdapter.getSelectedList();
        if (ResourceUtil.size(selectedList) <= 0) {
            return false;
        }
        for (CloudDiskNode item : selectedList) {
            if (!item.isFile() || item.isUploading() || item.isUploadFailed() || item.isUploadPaused()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the single path for one item and the batch path for several.
     */
    private void onBatchForward() {
        List<CloudDiskNode> selectList = listAdapter.getSelectedList();
        Logger.debug("CloudDiskFragment", new Object[] {"onBatchForwardClicked()", Integer.valueOf(ResourceUtil.size(selectList))});
        if (ResourceUtil.size(selectList) <= 0) {
            return;
        }
        // A single selection takes the single-forward path, including its encryption dialog.
        if (ResourceUtil.size(selectList) == 1) {
            doSingleForward(selectList.get(0));
        } else if (ResourceUtil.size(selectList) > 1) {
            doBatchForward(selectList);
        }
    }

    /**
     * Opens the move picker for the selection, starting from the folder on screen.
     */
    private void onBatchMove() {
        Logger.debug("CloudDiskFragment", new Object[] {"onBatchMoveClicked()"});
        List<CloudDiskNode> selectList = listAdapter.getSelectedList();
        Logger.debug("CloudDiskFragment", new Object[] {"onBatchMoveClicked()", Integer.valueOf(ResourceUtil.size(selectList))});
        if (ResourceUtil.size(selectList) <= 0) {
            return;
        }
        // Request 272. The move page finishes with 4 on success.
        startActivityForResult(CloudDiskFragmentActivity.createIntentForObjects(getActivity(), currentFolder, selectList), 272);
    }

    /**
     * One item uses deleteItem and its own error handling. Several items are confirmed first with
     * a message built from the counts.
     */
    private void onBatchDelete() {
        Logger.debug("CloudDiskFragment", new Object[] {"onBatchDeleteClicked()"});
        final List<CloudDiskNode> selectCloudDiskFileList = listAdapter.getSelectedList();
        Logger.debug("CloudDiskFragment", new Object[] {"onBatchDeleteClicked()", Integer.valueOf(ResourceUtil.size(selectCloudDiskFileList))});
        if (ResourceUtil.size(selectCloudDiskFileList) <= 0) {
            return;
        }
        if (ResourceUtil.size(selectCloudDiskFileList) == 1) {
            deleteItem(selectCloudDiskFileList.get(0));
        } else if (ResourceUtil.size(selectCloudDiskFileList) > 1) {
            // Anything that is not a file counts as a folder. For example, 2 folders and 3 files
            // use the mixed message with (2, 3). With 0 files or 0 folders, the count-only
            // messages use the total.
            int folderCount = 0;
            int fileCount = 0;
            for (CloudDiskNode file : selectCloudDiskFileList) {
                if (file.isFile()) {
                    fileCount++;
                } else {
                    folderCount++;
                }
            }
            String tips = ResourceUtil.getString(2131823360, new Object[] {Integer.valueOf(folderCount), Integer.valueOf(fileCount)});
            if (fileCount == 0) {
                tips = ResourceUtil.getString(2131823359, new Object[] {Integer.valueOf(ResourceUtil.size(selectCloudDiskFileList))});
            } else if (folderCount == 0) {
                tips = ResourceUtil.getString(2131823358, new Object[] {Integer.valueOf(ResourceUtil.size(selectCloudDiskFileList))});
            }
            String deleteText = ResourceUtil.getString(2131825339);
            String cancelText = ResourceUtil.getString(2131823783);
            DialogUtil.showAlert(getActivity(), null, tips, deleteText, cancelText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        doBatchDelete(selectCloudDiskFileList);
                    }
                }
            });
        }
    }

    /**
     * Reads the host params that carry the picker rules, such as the readOnly size limit, view
     * type, preselected ids and confirm text.
     */
    private CloudDiskFragmentActivity_Params getFragmentParams() {
        SuperActivity activity = myActivity();
        // Returns null outside CloudDiskFragmentActivity, so the params-based rules do not apply
        // there.
        if (activity == null || !(activity instanceof CloudDiskFragmentActivity)) {
            return null;
        }
        return ((CloudDiskFragmentActivity) activity).getCloudDiskParams();
    }

    private void showEmptyFolderState() {
        if (isRootFolder()) {
            // At root without a zone, the plain empty state is shown. With a zone, a button calls
            // showNewFolderDialog with a null folder, which opens zone creation.
            if (!CloudDiskEngine.getInstance().hasZone()) {
                this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
                this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131234156).setTextResource(EmptyViewStub.TITLE_ID, 2131823562);
                return;
            }
            this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
            this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131234156).setTextResource(EmptyViewStub.SUBTEXT_ID, 2131823558).setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, 2131823559).setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNewFolderDialog(currentFolder);
                }
            }).setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, true);
        } else if (this.currentFolder == null || !this.currentFolder.isShareAreaRoot()) {
            // Inside ordinary folders a default icon and text are picked, then replaced for share
            // areas and for the recycle bin.
            int iconId = 2131233672;
            int tipTextId = 2131823384;
            if (this.currentFolder != null) {
                if (this.currentFolder.isShareArea()) {
                    tipTextId = 2131823602;
                } else if (this.currentFolder.isRecycle()) {
                    iconId = 2131234155;
                    tipTextId = 2131823547;
                }
            }
            // When offline, the no-network text replaces whichever text was picked.
            if (!NetworkUtil.isNetworkConnected()) {
                tipTextId = 2131823385;
            }
            this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
            this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, iconId).setTextResource(EmptyViewStub.TITLE_ID, tipTextId).setChildShown(EmptyViewStub.SUBTEXT_ID, false).setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID, false);
        } else {
            // Share area roots get their own icon and title.
            this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
            this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131234157).setTextResource(EmptyViewStub.TITLE_ID, 2131823350);
        }
    }

    /**
     * Empty view for search mode. A keyword with no results shows the no-results state.
     */
    private void showEmptySearchState() {
        // An empty keyword hides the empty view instead of showing a no-results state.
        if (StringUtil.isEmptyString(this.mSearchKey)) {
            this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
            this.emptyView.inflateWithDefaults().setText(EmptyViewStub.TITLE_ID, "");
            ViewUtils.hideView(this.emptyView);
            return;
        }
        this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
        this.emptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131235181).setChildShown(EmptyViewStub.SUBTEXT_ID, false).setTextResource(EmptyViewStub.TITLE_ID, 2131823560);
        ViewUtils.showView(this.emptyView);
    }

    /**
     * Opens the app detail page, reached from dropdown item 1014.
     */
    private void openAppDetail() {
        startActivity(IMsg.get().obtainIntent_CloudDiskAppDetailActivity(getActivity(), 10031L));
    }

    /**
     * Three checkable entries, 1010 to 1012. The checked one comes from getSortMenuId, and each
     * entry's icon comes from getSortIcon.
     */
    private void showSortMenu() {
        new ActionSheetBuilder();
        List<ListItem> menuItems = new ArrayList<>();
        menuItems.add(new ListItem(ResourceUtil.getString(2131823494), 1010, getSortIcon(1010)));
        menuItems.add(new ListItem(ResourceUtil.getString(2131823495), 1011, getSortIcon(1011)));
        menuItems.add(new ListItem(ResourceUtil.getString(2131823496), 1012, getSortIcon(1012)));
        DialogUtil.showCheckableMenu(getActivity(), ResourceUtil.getString(2131823503), menuItems, true, getSortMenuId(), 2131233696, new ListItemClickListener() {
            public void onListItemClick(ListItem menuItem) {
                changeSortType(menuItem.itemId);
            }
        });
    }

    private int getSortMenuId() {
        int sortType = CloudDiskService.getService().GetFolderListSortType();
        // Each menu entry covers a pair of sort types, one per direction: 4/5 map to 1010, 2/3 to
        // 1011 and 7/8 to 1012. Any other type checks no entry (0).
        if (sortType == 4 || sortType == 5) {
            return 1010;
        }
        if (sortType == 2 || sortType == 3) {
            return 1011;
        }
        if (sortType == 7 || sortType == 8) {
            return 1012;
        }
        return 0;
    }

    /**
     * Read on every load, so a sort change applies to the next listing without further wiring.
     */
    private int getListSortType() {
        int sortType = CloudDiskService.getService().GetFolderListSortType();
        Logger.warn("CloudDiskFragment", new Object[] {"getListSortType() sortType=", Integer.valueOf(sortType)});
        return sortType;
    }

    private void handleBack() {
        // Back first leaves search, then multi-select. Only after that does scene 4 without a back
        // stack climb to the parent in place.
        if (this.isSearchMode) {
            exitSearchMode();
        } else if (this.selectMode == 1) {
            exitSelectMode();
        } else if (this.mScene == 4 && !hasBackStack()) {
            loadParentFolder();
        } else {
            onBackClick();
        }
    }

    /**
     * Returns to normal mode. refreshListMode resets the adapter mode and the views.
     */
    private void exitSelectMode() {
        this.selectMode = 0;
        refreshListMode();
    }

    /**
     * Used by scene 4 to climb inside this fragment. The parent entry is read from the database
     * and becomes the current folder.
     */
    private void loadParentFolder() {
        if (this.currentFolder == null) {
            onBackClick();
            return;
        }
        if (this.currentFolder.isShareArea()) {
            // Leaving a share area returns to root, because setCurrentFolder(null) also clears
            // both ids.
            setCurrentFolder(null);
            return;
        }
        // Both the owner and the parent id come from the folder on screen and are logged by the
        // callback.
        final String ownerId = this.currentFolder.getParentOwnerId();
        final String folderParentId = this.currentFolder.getParentObjectId();
        ICloudDiskService service = CloudDiskService.getService();
        CloudDiskService.IOnOpCloudObjectEntryListCallback callback = new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                Logger.debug("CloudDiskFragment", new Object[] {"getObjectsFromDbByObjectIds-->onOpCloudObjectEntryList():", Integer.valueOf(errorCode), ownerId, folderParentId});
                if (errorCode != 0) {
                    onBackClick();
                    return;
                }
                // On a database error or no match, the normal back action runs instead.
                if (result != null && result.entries.length >= 1) {
                    CloudDiskNode node = CloudDiskNode.fromEntry(result.entries[0]);
                    setCurrentFolder(node);
                    return;
                }
                onBackClick();
            }
        };
        service.getObjectsFromDbByObjectIds(ownerId, new String[] {folderParentId}, callback);
    }

    private boolean hasBackStack() {
        // Root also counts as having a back stack, so scene 4 at root uses onBackClick instead of
        // loadParentFolder.
        return getFragmentManager().getBackStackEntryCount() > 1 || this.currentFolder == null;
    }

    /**
     * Does nothing unless search mode is on. Otherwise it undoes enterSearchMode and restores the
     * folder list.
     */
    private void exitSearchMode() {
        if (!this.isSearchMode) {
            return;
        }
        this.isSearchMode = false;
        SearchRegistry.unregister(this);
        this.mSearchKey = "";
        this.mTopBarView.setNoneSearchMode();
        // Leaving search reloads the folder from the database at once.
        postDbRefresh(0L);
        IMsg.get().checkAndInjectCloseButtonOnTopBar_ToolPanel(getActivity());
    }

    /**
     * Repeats the search for the current keyword in the folder on screen, for example after a row
     * changed.
     */
    private void refreshSearchResult() {
        Logger.debug("CloudDiskFragment", new Object[] {"forceRefreshSearchResult()", Boolean.valueOf(this.isSearchMode), this.mSearchKey});
        // An empty keyword starts no search and leaves the current list.
        if (this.isSearchMode && !StringUtil.isNullOrEmpty(this.mSearchKey)) {
            CloudDiskEngine.getInstance().searchByKeyWord(getCurrentObjectId(), this.mSearchKey, getSelectedFolderIds(), this.searchCallback);
        }
    }

    /**
     * Extra argument for searchByKeyWord. Outside scene 4, and before an adapter exists, it is
     * null.
     */
    private String[] getSelectedFolderIds() {
        if (this.mScene != 4 || this.listAdapter == null) {
            return null;
        }
        // In scene 4, the directories being moved are passed along to the search. Returns null
        // when there are none.
        List<CloudDiskNode> selectList = CloudDiskEngine.getInstance().getSelectCloudDiskFileList();
        if (ResourceUtil.isEmpty(selectList)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (CloudDiskNode item : selectList) {
            if (item.isDirectory()) {
                ids.add(item.getObjectId());
            }
        }
        if (ResourceUtil.isEmpty(ids)) {
            return null;
        }
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * Does nothing when search is already on. Otherwise it reports the event, starts with an empty
     * keyword and opens the search field with the keyboard.
     */
    private void enterSearchMode() {
        if (this.isSearchMode) {
            return;
        }
        SS.report(78502971, "netdisc_search", 1);
        this.isSearchMode = true;
        // Registered with SearchRegistry for as long as search mode lasts; exitSearchMode
        // unregisters.
        SearchRegistry.register(this);
        this.mSearchKey = "";
        this.mTopBarView.setIsAutoShowSoftInput(true);
        this.mTopBarView.setSearchMode(this.searchWatcher, this.mSearchKey, 2131823566);
        // Binding null clears the list until the first result arrives.
        bindDataList(false, true, null);
    }

    /**
     * Selects the share area subtitle in updateTopBarButtons.
     */
    private boolean isShareAreaFolder() {
        if (this.currentFolder == null) {
            return false;
        }
        return this.currentFolder.isShareArea();
    }

    /**
     * Root means no folder object and neither id from createForObjectId.
     */
    private boolean isRootFolder() {
        return this.currentFolder == null && StringUtil.isNullOrEmpty(this.parentObjectId) && StringUtil.isNullOrEmpty(this.mObjectId);
    }

    /**
     * Shows the quota tip when getHeaderTipText returns text, and records the result in
     * headerTipsShown.
     */
    private void updateHeaderTips() {
        if (this.headerTipsView == null) {
            return;
        }
        String text = getHeaderTipText();
        if (!StringUtil.isNullOrEmpty(text)) {
            this.headerTipsView.setText(text);
            this.headerTipsView.setVisibility(View.VISIBLE);
            this.headerTipsShown = true;
            return;
        }
        this.headerTipsView.setVisibility(View.GONE);
        this.headerTipsShown = false;
    }

    private String getHeaderTipText() {
        CloudSettingInfo settingInfo = CloudDiskEngine.getInstance().getCloudSetting();
        if (settingInfo == null) {
            return "";
        }
        // Personal quota tips take priority over corp quota tips. An empty tip text falls back to
        // a resource string, and "" is returned when neither is active.
        if (settingInfo.personalQuota != null && settingInfo.personalQuota.status == 1) {
            if (StringUtil.isNullOrEmpty(settingInfo.personalQuota.tipText)) {
                return ResourceUtil.getString(2131823416);
            }
            return settingInfo.personalQuota.tipText;
        } else if (settingInfo.corpQuota == null || settingInfo.corpQuota.status != 1) {
            return "";
        } else {
            if (StringUtil.isNullOrEmpty(settingInfo.corpQuota.tipText)) {
                return ResourceUtil.getString(2131823419);
            }
            return settingInfo.corpQuota.tipText;
        }
    }

    /**
     * Creates the tip view and, on the first call, the header container that holds it.
     */
    private void addHeaderTips() {
        this.headerTipsView = new CommonListHeaderTipsView(getActivity());
        // The header container is built once and attached to the list only at root.
        if (this.headerContainer == null) {
            this.headerContainer = new LinearLayout(getActivity());
            this.headerContainer.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams containerLayout = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            this.headerContainer.setLayoutParams(containerLayout);
            this.headerContainer.addView(this.headerTipsView);
            if (isRootFolder()) {
                this.listView.addHeaderView(this.headerContainer);
            }
        }
        updateHeaderTips();
    }

    /**
     * Builds the zone-creation footer and the quota footer once each. initView calls it again
     * after resetState.
     */
    private void addFooterViews() {
        if (this.addZoneFooter == null) {
            this.addZoneFooter = LayoutInflater.from(getActivity()).inflate(2131493722, null);
            PhotoImageView imageView = (PhotoImageView) this.addZoneFooter.findViewById(2131296269);
            TextView zoneNameText = (TextView) this.addZoneFooter.findViewById(2131304808);
            imageView.setImageResource(2131231645);
            zoneNameText.setText(2131823373);
            LinearLayout container = new LinearLayout(getActivity());
            container.addView(this.addZoneFooter);
            // A tap opens zone creation on request 260, whose OK result refreshes the list.
            this.addZoneFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.report(78502971, "netdisc_sharearea_newadd", 1);
                    startActivityForResult(ZoneCreateActivity.createIntent(getActivity()), 260);
                }
            });
            // Footers are wrapped in containers and attached only at root, outside scenes 8 and
            // 10. Elsewhere the views exist but stay detached.
            if (isRootFolder() && !isSpecialScene()) {
                this.listView.addFooterView(container);
            }
        }
        if (this.smartFooterView == null) {
            this.smartFooterView = LayoutInflater.from(getActivity()).inflate(2131493728, null);
            this.footerTipText = (TextView) this.smartFooterView.findViewById(2131297188);
            LinearLayout container = new LinearLayout(getActivity());
            container.addView(this.smartFooterView);
            if (isRootFolder() && !isSpecialScene()) {
                this.listView.addFooterView(container);
            }
            // The quota footer starts hidden; updateSmartFooter decides when it shows.
            this.smartFooterView.setVisibility(View.GONE);
        }
        updateNewFolderView();
    }

    /**
     * Scenes 8 and 10 are the select scenes. They use the title-only top bar and get no footers.
     */
    private boolean isSpecialScene() {
        return this.mScene == 8 || this.mScene == 10;
    }

    /**
     * Called from updateView and addFooterViews, so the footer follows root, search and row count
     * changes.
     */
    private void updateNewFolderView() {
        if (this.addZoneFooter != null) {
            // Shown only at root, outside search, when a zone exists and the list has rows. An
            // empty root uses the empty view's button instead.
            if (!isRootFolder() || this.isSearchMode || !CloudDiskEngine.getInstance().hasZone() || this.listAdapter == null || this.listAdapter.getCount() <= 0) {
                this.addZoneFooter.setVisibility(View.GONE);
            } else {
                this.addZoneFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Root path. The engine's cached node list shows first, then the network listing and the cloud
     * setting follow through requestData.
     */
    private void reloadFromDb() {
        // The engine's nodes are copied into a fresh list before binding.
        List<CloudDiskNode> nodes = new ArrayList<>();
        List<CloudDiskNode> entries = CloudDiskEngine.getInstance().getCloudNodeList();
        if (entries != null && entries.size() > 0) {
            for (CloudDiskNode info : entries) {
                nodes.add(info);
            }
        }
        // Cached entries show at once and the network follows after 100 ms. With no cache, the
        // network is asked immediately.
        if (nodes.size() > 0) {
            bindDataList(false, false, nodes);
            requestData(100L);
            return;
        }
        requestData(0L);
    }

    private void requestRefreshData() {
        // lastFolder is compared by reference. A different CloudDiskNode instance for the same
        // folder counts as a change and binds at once.
        if (this.lastFolder != this.currentFolder || this.firstLoad) {
            this.firstLoad = false;
            this.lastFolder = this.currentFolder;
            this.mHandler.post(this.refreshRunnable);
            return;
        }
        // Same folder: debounce repeated refreshes
        this.mHandler.removeCallbacks(this.refreshRunnable);
        this.mHandler.postDelayed(this.refreshRunnable, 500L);
    }

    /**
     * Picks the reload path when the fragment becomes visible again.
     */
    private void refreshOnResume() {
        // A removed folder that is not the recycle bin shows an alert and then goes back.
        if (this.currentFolder != null && !this.currentFolder.isRecycle() && this.currentFolder.isRemoved()) {
            String msg = ResourceUtil.getString(2131823422);
            String btnSure = ResourceUtil.getString(2131823994);
            DialogUtil.showAlert(getActivity(), null, msg, btnSure, null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    performBackClick();
                }
            });
        } else if (this.isSearchMode && !StringUtil.isNullOrEmpty(this.mSearchKey)) {
            refreshSearchResult();
        } else if (isRootFolder()) {
            // Root reloads the cached nodes and also fetches the cloud setting twice through
            // requestData.
            reloadFromDb();
        } else {
            requestRefreshData();
            if (this.mScene == 7) {
                requestData(0L);
            } else {
                // Waits 1000 ms when rows are already shown and 100 ms when the list is empty. The
                // recycle bin asks at once.
                requestData(((this.mDataList == null ? 0 : this.mDataList.size()) > 0 ? 1000L : 100L));
            }
        }
    }

    /**
     * Builds a fresh adapter for the current scene and wires the filter, observer, selection and
     * click listener. Its selection starts from the scene: scene 4 uses the engine's list, scene
     * 10 the host params.
     */
    private void initAdapter() {
        this.listAdapter = new CloudDiskListAdapter(getActivity(), getAdapterMode());
        if (this.itemFilter == null) {
            this.itemFilter = this.filterProvider.getSelectFilter();
        }
        this.listAdapter.setItemFilter(this.itemFilter);
        this.listAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Runs on every adapter change, so the empty view and footer follow the data
                // without callers updating them.
                updateEmptyView();
                updateSmartFooter();
            }
        });
        if (this.mScene == 4) {
            // Scene 4 starts with a copy of the engine's selection, so the items being moved
            // appear selected.
            List<CloudDiskNode> selectedList = new ArrayList<>();
            if (CloudDiskEngine.getInstance().getSelectCloudDiskFileList() != null) {
                selectedList.addAll(CloudDiskEngine.getInstance().getSelectCloudDiskFileList());
            }
            this.listAdapter.setSelectedList(selectedList);
        } else {
            this.listAdapter.setSelectedList(null);
        }
        if (this.mScene == 10) {
            CloudDiskFragmentActivity_Params params = getFragmentParams();
            if (params != null) {
                this.listAdapter.setViewType(params.viewType);
                // Scene 10 preselects the file ids from the host params when any are given.
                if (ResourceUtil.arrayLength(params.fileIds) > 0) {
                    this.listAdapter.setSelectedIds(Arrays.asList(params.fileIds));
                }
            } else {
                this.listAdapter.setSelectedIds(null);
            }
        }
        this.listAdapter.setItemClickListener(this.itemClickListener);
    }

    /**
     * Decides between the quota footer inside the list and the fixed quota text below it.
     */
    private void updateSmartFooter() {
        // Only admins at root, outside scenes 8 and 10 and outside search, get the quota footer.
        // Everyone else has both footer texts hidden below.
        if (isRootFolder() && !isSpecialScene() && !this.isSearchMode && this.listView != null && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            Logger.debug("CloudDiskFragment", new Object[] {"updateSmartFooter()"});
            // Posted to the list so row positions are measured after layout.
            this.listView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isRootFolder()) {
                        return;
                    }
                    try {
                        SuperListView lv = CloudDiskFragment.this.listView;
                        int childCount = CloudDiskFragment.this.listView.getChildCount();
                        int headerCount = headerTipsShown ? 0 : CloudDiskFragment.this.listView.getHeaderViewsCount();
                        // Index of the child treated as the last visible row. For example, with 10
                        // children, tips hidden, 1 header and 2 footers, it is child 7. While tips
                        // are shown, headers are not subtracted.
                        View lastVisibleItem = lv.getChildAt(childCount - headerCount - CloudDiskFragment.this.listView.getFooterViewsCount());
                        if (lastVisibleItem == null || CloudDiskFragment.this.smartFooterView == null) {
                            return;
                        }
                        Rect rect = new Rect();
                        lastVisibleItem.getGlobalVisibleRect(rect);
                        // Worked case for the test below: a bottom of 1700 plus twice a height of
                        // 120 is 1940. On a 1920-pixel screen the footer goes inside the list and
                        // the fixed text is hidden.
                        int height = lastVisibleItem.getHeight();
                        // Show the footer inside the list only when the list reaches the bottom of the screen
                        if (rect.bottom + (height * 2) > ResourceUtil.getScreenHeight()) {
                            CloudDiskFragment.this.smartFooterView.setVisibility(View.VISIBLE);
                            CloudDiskFragment.this.smartFooterText.setVisibility(View.GONE);
                        } else {
                            CloudDiskFragment.this.smartFooterView.setVisibility(View.GONE);
                            CloudDiskFragment.this.smartFooterText.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        Logger.warn("CloudDiskFragment", new Object[] {"updateSmartFooter() Exception. ", e});
                    }
                }
            });
            return;
        }
        if (this.addZoneFooter != null) {
            this.smartFooterView.setVisibility(View.GONE);
        }
        if (this.smartFooterText != null) {
            this.smartFooterText.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the quota usage into both footer texts, as used and total sizes formatted by
     * FileUtil.formatSize.
     */
    private void updateQuotaText() {
        CloudSettingInfo settingInfo = CloudDiskEngine.getInstance().getCloudSetting();
        if (settingInfo != null) {
            String text = null;
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                // Admins see the personal quota and others the corp quota. A missing quota leaves
                // both texts unchanged.
                if (settingInfo.personalQuota == null) {
                    return;
                }
                text = ResourceUtil.getString(2131823367, new Object[] {FileUtil.formatSize(settingInfo.personalQuota.usedSize), FileUtil.formatSize(settingInfo.personalQuota.totalSize)});
            } else if (settingInfo.corpQuota == null) {
                return;
            } else {
                text = ResourceUtil.getString(2131823362, new Object[] {FileUtil.formatSize(settingInfo.corpQuota.usedSize), FileUtil.formatSize(settingInfo.corpQuota.totalSize)});
            }
            if (this.smartFooterText != null) {
                this.smartFooterText.setText(text);
            }
            if (this.footerTipText != null) {
                this.footerTipText.setText(text);
            }
        }
    }

    /**
     * Scene 7, scene 0 and any unknown scene use NORMAL.
     */
    private EmListAdapterMode getAdapterMode() {
        switch (mScene) {
            case 1:
            case 9:
                return EmListAdapterMode.SELECT_DIR;
            case 3:
                return EmListAdapterMode.THIRD_SELECT_DIR;
            case 4:
                return EmListAdapterMode.FILE_MOVE;
            case 5:
                return EmListAdapterMode.THIRD_SELECT_DIR;
            case 8:
                return EmListAdapterMode.SINGLE_SELECT;
            case 10:
                return EmListAdapterMode.MULTI_SELECT_FILE;
            default:
                return EmListAdapterMode.NORMAL;
        }
    }

    /**
     * Network load for the folder on screen. It is skipped in search mode.
     */
    private void requestDataFromNetwork() {
        if (this.isSearchMode) {
            return;
        }
        // The spinner shows only while nothing is listed; bindDataList hides it again.
        if (this.listAdapter.isEmpty()) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
        Logger.warn("CloudDiskFragment", new Object[] {"requestDataFromNetwork():", Boolean.valueOf(shouldSyncFromServer())});
        // When only ids are known, the folder entry is fetched first and then its listing.
        // Otherwise the listing is fetched directly.
        if (shouldSyncFromServer()) {
            CloudDiskService.getService().syncGetObjectInfoByObjectId(getCurrentObjectId(), true, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                @Override
                public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                    Logger.warn("CloudDiskFragment", new Object[] {"requestDataFromNetwork onOpCloudObjectEntryList errorCode=", Integer.valueOf(errorCode), currentFolder == null ? "null" : currentFolder.toDebugString()});
                    // dataLoaded is set before any error check, so the empty view can appear after
                    // a failed request too.
                    dataLoaded = true;
                    if (errorCode != 0) {
                        // At root this code ends quietly with no dialog or toast. Every listing
                        // callback below uses the same rule.
                        if (isRootFolder() && errorCode == -10000153) {
                            return;
                        }
                        // A failed folder lookup shows a dialog that, on confirm, resets to root
                        // (BACK_STACK_POP_ROOT leads to resetState).
                        showErrorDialog(getActivity(), errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_NORMAL_DIR, CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT);
                        return;
                    }
                    if (result == null) {
                        return;
                    }
                    List<CloudDiskNode> nodes = CloudDiskUtil.toNodes(result.entries);
                    if (nodes.isEmpty()) {
                        return;
                    }
                    for (CloudDiskNode node : nodes) {
                        // The fetched entries are searched for mObjectId. Until it is found,
                        // currentFolder stays null and shouldSyncFromServer keeps choosing this
                        // path.
                        if (StringUtil.equalsNullSafe(node.entryInfo.objectid, mObjectId)) {
                            currentFolder = node;
                            break;
                        }
                    }
                    int size = ResourceUtil.size(nodes);
                    Logger.warn("CloudDiskFragment", new Object[] {"requestDataFromNetwork syncGetObjectInfoByObjectId mCurrFolder=", Integer.valueOf(size), currentFolder == null ? "null" : currentFolder.toDebugString()});
                    if (currentFolder != null) {
                        updateTopBarView();
                    }
                    // The listing then loads for getCurrentObjectId, which now uses currentFolder
                    // when the lookup found it.
                    CloudDiskEngine.getInstance().loadCloudDiskFiles(getCurrentObjectId(), true, getListSortType(), new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                        @Override
                        public void onOpCloudObjectEntryList(int code, EntryListResult listResult) {
                            Logger.debug("CloudDiskFragment", new Object[] {"requestCloudDiskFilesFromDb onOpCloudObjectEntryList errorCode=", Integer.valueOf(code), currentFolder == null ? "null" : currentFolder.toDebugString()});
                            if (code == 0 && listResult != null) {
                                pageCursor = listResult.cursor;
                                bindDataList(false, false, CloudDiskUtil.toNodes(listResult.entries));
                                return;
                            }
                            loadingView.setVisibility(View.GONE);
                            updateEmptyView();
                            if (isRootFolder() && code == -10000153) {
                                return;
                            }
                            ToastUtil.showToastText("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + code);
                        }
                    });
                }
            });
        } else {
            CloudDiskEngine.getInstance().loadCloudDiskFiles(getCurrentObjectId(), true, getListSortType(), new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                @Override
                public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                    dataLoaded = true;
                    Logger.warn("CloudDiskFragment", new Object[] {"requestDataFromNetwork(requestCloudDiskFilesFromDb) onOpCloudObjectEntryList errorCode=", Integer.valueOf(errorCode), Boolean.valueOf(result == null), currentFolder == null ? "null" : currentFolder.toDebugString()});
                    if (errorCode == 0 && result != null) {
                        pageCursor = result.cursor;
                        bindDataList(false, false, CloudDiskUtil.toNodes(result.entries));
                        return;
                    }
                    loadingView.setVisibility(View.GONE);
                    updateEmptyView();
                    if (isRootFolder() && errorCode == -10000153) {
                        return;
                    }
                    ToastUtil.showToastText("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + errorCode);
                }
            });
        }
    }

    private class SelectFilterProviderPlaceholder {
    }

    /**
     * Builds the item filter for the select scenes from the host params.
     */
    class SelectFilterProvider {
        private CloudDiskListAdapter.ItemFilter createSelectFilter() {
            return new CloudDiskListAdapter.ItemFilter() {
                public boolean isFiltered(CloudDiskNode item) {
                    if (item == null) {
                        return true;
                    }
                    if (item.isDirectory()) {
                        // Directories always pass; only files are checked against the list from
                        // params.title.
                        return false;
                    }
                    // Files are filtered out while the fragment has no activity, because the
                    // params cannot be read then.
                    if (CloudDiskFragment.this.myActivity() == null) {
                        return true;
                    }
                    CloudDiskFragmentActivity_Params params = getFragmentParams();
                    if (params != null && params.title != null) {
                        Set<String> set = new HashSet<>();
                        if (!StringUtil.isEmptyString(params.title)) {
                            // params.title is read as a "/"-separated list; for example, "x/y"
                            // gives {x, y}. Display paths are lowercased before lookup but list
                            // entries are not, so entries must be lowercase to match.
                            for (String name : params.title.split("/")) {
                                set.add(name);
                            }
                        }
                        if (!StringUtil.isNullOrEmpty(item.getDisplayPath(false))) {
                            // true means filtered out: files whose display path is not in the
                            // list, or that have no display path.
                            return !set.contains(item.getDisplayPath(false).toLowerCase());
                        }
                        return true;
                    }
                    // With no params or no title, nothing is filtered.
                    return false;
                }
            };
        }

        public CloudDiskListAdapter.ItemFilter getSelectFilter() {
            // Only scenes 8 and 10 get a filter. initAdapter sets it once and keeps it.
            if (mScene != 8 && mScene != 10) {
                return null;
            }
            return createSelectFilter();
        }
    }

    /**
     * True only for a fragment built from both ids whose folder object is still missing. The top
     * bar disables buttons 16 and 64 while it holds.
     */
    private boolean shouldSyncFromServer() {
        if (this.currentFolder != null) {
            return false;
        }
        // A server lookup is needed only when the fragment was built from both ids and the folder
        // object is still unknown.
        if (StringUtil.isEmptyString(this.mObjectId) || StringUtil.isEmptyString(this.parentObjectId)) {
            return false;
        }
        return true;
    }

    private CloudObjectId getCurrentObjectId() {
        CloudObjectId cloudObjectId;
        if (this.currentFolder == null) {
            // When only one of the two ids is set, the root id is used.
            if (StringUtil.isEmptyString(this.mObjectId) || StringUtil.isEmptyString(this.parentObjectId)) {
                cloudObjectId = CloudDiskUtil.rootObjectId();
            } else {
                cloudObjectId = CloudDiskUtil.objectIdFrom(this.mObjectId, this.parentObjectId);
            }
        } else {
            // With a folder object, its own id and its owner id form the request id.
            cloudObjectId = CloudDiskUtil.objectIdFrom(this.currentFolder.entryInfo.objectid, this.currentFolder.entryInfo.ownerId);
        }
        // The last page cursor from a listing is carried into every later request for this folder.
        if (this.pageCursor != null) {
            cloudObjectId.cursor = this.pageCursor;
        }
        return cloudObjectId;
    }

    /**
     * Top bar for scenes 8 and 10: back, the title with a fixed subtitle, and buttons 64 and 8
     * with their scene icons. Search mode keeps only back and the search field.
     */
    private void updateTopBarWithTitle() {
        if (this.isSearchMode) {
            this.mTopBarView.setButton(1, 2131236417, null);
            this.mTopBarView.setButton(2, 0, null);
            this.mTopBarView.setSearchMode(this.searchWatcher, this.mSearchKey, 2131823566);
            return;
        }
        this.mTopBarView.setButton(1, 2131236417, null);
        this.mTopBarView.setButton(2, -1, getTitle());
        this.mTopBarView.setSubTitleButton(0, ResourceUtil.getString(2131823581));
        this.mTopBarView.setButton(64, getTopBarButtonIcon(64), 0);
        this.mTopBarView.setButton(8, getTopBarButtonIcon(8), 0);
    }

    /**
     * Top bar for all other scenes, in three states: the search field, multi-select with the
     * action buttons cleared, or the normal title and buttons.
     */
    private void updateTopBarButtons() {
        this.mTopBarView.setButton(1, 2131236417, null);
        if (this.isSearchMode) {
            this.mTopBarView.setSearchMode(this.searchWatcher, this.mSearchKey, 2131823566);
        } else if (this.selectMode == 1) {
            this.mTopBarView.setButton(128, -1, null);
            this.mTopBarView.setButton(8, -1, null);
            this.mTopBarView.setButton(16, -1, null);
            this.mTopBarView.setButton(64, -1, null);
        } else {
            this.mTopBarView.setButton(2, -1, getTitle());
            // Debug builds add a long press on the title that toasts the folder's debug string and
            // copies it with the title.
            if (!AppConfig.IS_PUBLISH && AppConfig.debugMode) {
                View titleButton = this.mTopBarView.getButton(2);
                if (titleButton != null) {
                    titleButton.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            String msg = getTitle();
                            String debugInfo = currentFolder == null ? "[null]" : currentFolder.toDebugString();
                            ToastUtil.showToastLong(debugInfo, 0);
                            ResourceUtil.copyText(msg, debugInfo);
                            return false;
                        }
                    });
                }
            }
            // Buttons 64 and 16 stay disabled until the folder object has been fetched from the
            // server.
            boolean enabled = !shouldSyncFromServer();
            this.mTopBarView.setButton(64, getTopBarButtonIcon(64), null);
            this.mTopBarView.setButtonEnabled(64, enabled);
            this.mTopBarView.setButton(16, getTopBarButtonIcon(16), 0);
            this.mTopBarView.setButtonEnabled(16, enabled);
            this.mTopBarView.setButton(8, getTopBarButtonIcon(8), 0);
            // Scene 7 labels button 128 and enables it only while rows exist.
            if (this.mScene == 7) {
                this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823552));
                boolean hasData = !ResourceUtil.isEmpty(this.mDataList);
                this.mTopBarView.setButtonEnabled(128, hasData);
            } else {
                this.mTopBarView.setButton(128, 0, 0);
            }
            // Picker and move scenes show a fixed subtitle, and share areas show the text from
            // getSubTitleText.
            if (this.mScene == 1 || this.mScene == 3 || this.mScene == 4 || this.mScene == 5 || this.mScene == 9) {
                this.mTopBarView.setSubTitleButton(0, ResourceUtil.getString(2131823565));
            } else if (isShareAreaFolder()) {
                this.mTopBarView.setSubTitleButton(0, getSubTitleText());
            } else {
                this.mTopBarView.setSubTitleButton(0, "");
            }
        }
    }

    /**
     * Checks run in order: downloaded first, then read-only, then a default text. No folder gives
     * an empty string.
     */
    private CharSequence getSubTitleText() {
        if (this.currentFolder == null) {
            return "";
        }
        if (this.currentFolder.isDownloaded()) {
            return ResourceUtil.getString(2131823537);
        }
        if (this.currentFolder.isReadOnly()) {
            return ResourceUtil.getString(2131823540);
        }
        return ResourceUtil.getString(2131823543);
    }

    private void updateActionBar() {
        if (this.actionBar == null) {
            return;
        }
        if (this.actionBarListener == null) {
            // The listener is chosen once from mScene and then cached.
            this.actionBarListener = this.actionBarHandler.getActionBarListener();
        }
        if (this.mScene == 1 || this.mScene == 3 || this.mScene == 5 || this.mScene == 9) {
            this.actionBar.setButtonText(CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_TWO, ResourceUtil.getString(2131823564));
            this.actionBar.setButtonEnabled(CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_TWO, true);
            this.actionBar.setOnActionClickListener(this.actionBarListener);
            this.actionBar.setVisibility(View.VISIBLE);
            // In picker scenes the button stays enabled, but its container is hidden at root, so
            // nothing can be saved into the root.
            if (!isRootFolder()) {
                this.actionBarContainer.setVisibility(View.VISIBLE);
            } else {
                this.actionBarContainer.setVisibility(View.GONE);
            }
        } else if (this.mScene == 4) {
            this.actionBar.setButtonText(CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_TWO, ResourceUtil.getString(2131823524));
            this.actionBar.setButtonEnabled(CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_TWO, isActionBarEnabled());
            this.actionBar.setOnActionClickListener(this.actionBarListener);
            this.actionBar.setVisibility(View.VISIBLE);
            this.actionBarContainer.setVisibility(View.VISIBLE);
        } else if (this.mScene == 10) {
            // Scene 10's button shows the selected count once anything is selected. For example, 3
            // selected items give the count text formatted with 3, and none gives the plain text.
            int count = 0;
            if (this.listAdapter != null) {
                count = ResourceUtil.size(this.listAdapter.getSelectedList());
            }
            String text = ResourceUtil.getString(2131823994);
            if (count > 0) {
                text = ResourceUtil.getString(2131823995, new Object[] {Integer.valueOf(count)});
            }
            this.actionBar.setButtonText(CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_THREE, text);
            this.actionBar.setButtonEnabled(CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_THREE, isActionBarEnabled());
            this.actionBar.setOnActionClickListener(this.actionBarListener);
            this.actionBar.setVisibility(View.VISIBLE);
            this.actionBarContainer.setVisibility(View.VISIBLE);
        } else {
            this.actionBarContainer.setVisibility(View.GONE);
        }
    }

    private boolean isActionBarEnabled() {
        if (this.mScene == 1 || this.mScene == 3 || this.mScene == 5 || this.mScene == 9) {
            if (isRootFolder()) {
                return false;
            }
            return true;
        } else if (this.mScene == 4) {
            if (isRootFolder()) {
                return false;
            }
            List<CloudDiskNode> list = CloudDiskEngine.getInstance().getSelectCloudDiskFileList();
            if (ResourceUtil.isEmpty(list)) {
                return false;
            }
            // Only the first selected item's parent is compared with the folder on screen.
            CloudDiskNode node = list.get(0);
            // Moving into the folder the items already live in is not allowed
            if (node != null && this.currentFolder != null && StringUtil.isSameString(node.getParentObjectId(), this.currentFolder.getObjectId())) {
                return false;
            }
            return true;
        } else if (this.mScene == 10) {
            if (this.listAdapter != null) {
                return ResourceUtil.size(this.listAdapter.getSelectedList()) > 0;
            }
            return false;
        }
        return true;
    }

    /**
     * The more button shows in non-root, non-recycle folders that are folders or downloaded.
     * getTopBarButtonIcon uses it for buttons 8 and 16.
     */
    private boolean canShowMoreButton() {
        if (isRootFolder() || this.currentFolder == null || this.currentFolder.isRecycle()) {
            return false;
        }
        if (this.currentFolder.isFolder() || this.currentFolder.isDownloaded()) {
            return true;
        }
        return false;
    }

    /**
     * Casts the host. openChildItem, finishWithResult and others rely on it being a
     * CloudDiskFragmentActivity.
     */
    public CloudDiskFragmentActivity getHostActivity() {
        return (CloudDiskFragmentActivity) getActivity();
    }

    /**
     * Opens multi-page scanning. Results return on request 262, where handleFileScanResult uploads
     * them.
     */
    private void openScanCamera() {
        Intent scanIntent = new Intent();
        scanIntent.setClass(getActivity(), IFileScan.get().getScanRegionCameraActivityClass());
        scanIntent.putExtra(IFileScan.get().get_EXTRA_MUTI_SCAN(), true);
        scanIntent.putExtra("Extra_key_from_page", 1);
        startActivityForResult(scanIntent, 262);
    }

    private void showUploadMenu() {
        showUploadTypeDialog();
    }

    /**
     * Two upload sources: the album (1) and favorites (2).
     */
    private void showUploadTypeDialog() {
        List<ListItem> menuItems = new ArrayList<>();
        menuItems.add(new ListItem(ResourceUtil.getString(2131823592), 1));
        menuItems.add(new ListItem(ResourceUtil.getString(2131823593), 2));
        DialogUtil.showListMenu(getActivity(), null, menuItems, new ListItemClickListener() {
            public void onListItemClick(ListItem item) {
                switch (item.itemId) {
                    case 1:
                        uploadFromAlbum();
                        return;
                    case 2:
                        openFavorites();
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Opens the image picker and uploads each picked path into the folder on screen with an empty
     * name, then scrolls to the insert position. Nothing opens at root.
     */
    private void uploadFromAlbum() {
        if (this.currentFolder == null) {
            Logger.warn("CloudDiskFragment", new Object[] {"onUploadFileFromAlbum to null"});
            return;
        }
        ImagePicker.open(getActivity(), 9, 2, true, true, false, 4194304000L, false, false, true, ResourceUtil.getString(2131823418), ResourceUtil.getString(2131823585), ResourceUtil.getString(2131823590), new ImagePickerCallback() {
            public void onPickedPaths(final String[] paths) {
                ThreadUtil.run(new Runnable() {
                    @Override
                    public void run() {
                        if (paths != null && paths.length > 0) {
                            Logger.warn("CloudDiskFragment", new Object[] {"onUploadFileToFolderClick path: ", Arrays.toString(paths)});
                            for (int i = 0; i != paths.length; i++) {
                                uploadLocalFile(paths[i], "");
                            }
                            listView.setSelection(listAdapter.getInsertPosition());
                            return;
                        }
                        Logger.warn("CloudDiskFragment", new Object[] {"onUploadFileToFolderClick no path: ", Arrays.toString(paths)});
                    }
                });
            }

            // Object results are treated as path strings.
            public void onPickedObjects(Object[] objects) {
                onPickedPaths((String[]) objects);
            }
        });
    }

    /**
     * Opens the system chooser for a single openable file of any type. Nothing opens at root.
     */
    private void uploadFromExplorer() {
        if (this.currentFolder == null) {
            Logger.warn("CloudDiskFragment", new Object[] {"doUploadFileFromExplorer to null"});
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Single selection; request 263 reads one URI from the result.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        } catch (Throwable th) {
        }
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, ResourceUtil.getString(2131832036)), 263);
    }

    /**
     * The favorites pick returns on request 258, where the chosen entity's message is uploaded.
     */
    private void openFavorites() {
        startActivityForResult(ICollectionFile.get().obtainIntent_MyFavoriteActivity(getActivity(), 2, false, 0L), 258);
    }

    private void resetState() {
        // Drops every id and the scene, returning to the root in the normal scene. Views are
        // rebuilt and the cache is loaded.
        this.currentFolder = null;
        this.parentObjectId = null;
        this.mObjectId = null;
        this.mScene = 0;
        this.dataLoaded = false;
        initView();
        reloadFromDb();
    }

    private void handleDataChanged() {
    }

    private void uploadLocalFile(String path, String fileName) {
        // Empty paths are skipped. On success, the row at the insert position is replaced with the
        // new entry.
        if (StringUtil.isNullOrEmpty(path)) {
            return;
        }
        CloudDiskEngine.getInstance().saveFileToCloudDisk(this.currentFolder, path, fileName, new BiResultCallback<CloudDiskEntryInfo, Integer>() {
            @Override
            public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                Logger.debug("CloudDiskFragment", new Object[] {"doUploadFile()", "saveToCloudDiskByPath-->onResult:", Boolean.valueOf(entryInfo == null), errorCode});
                if (errorCode.intValue() == 0 && entryInfo != null) {
                    listAdapter.replaceItemAt(listAdapter.getInsertPosition(), CloudDiskNode.fromEntry(entryInfo));
                    // Posts the topic_close_common_select_page event after each successful upload.
                    ResourceUtil.getEventBus().post("topic_close_common_select_page", 0, 0, 0, null);
                    // Scene 3 offers to leave the app, and scene 5 finishes. A failure changes
                    // nothing here.
                    if (mScene == 3) {
                        String tips = ResourceUtil.getString(2131823489);
                        ILaunch.get().showForceCloseAppDialog(getActivity(), tips, false, new ForceCloseCallback() {
                            public void onResult(boolean closeAll) {
                                if (closeAll) {
                                    getActivity().moveTaskToBack(true);
                                    finish();
                                }
                            }
                        });
                    } else if (mScene == 5) {
                        ToastUtil.showToastWithIcon(ResourceUtil.getString(2131823487), 2131234364);
                        finish();
                    }
                    return true;
                }
                return true;
            }
        });
    }

    private void openFile(CloudDiskNode item, boolean fetchRemote) {
        // Encrypted files show a warning and never open, in any scene.
        if (item.isFileEncrypt()) {
            CloudDiskUtil.showEncryptedWarning(getActivity());
            return;
        }
        // Scene 8 returns the file to the caller instead of opening it.
        if (mScene == 8) {
            showDownloadPicker(item);
            return;
        }
        if (isImageFile(item) && IFileDownload.get().isImageTypeCanPreview(FileUtil.getExtension(item.getFileName()))) {
            // Previewable images open together with the whole list. Both viewers report back on
            // request 264, where 4 triggers a refresh.
            CloudDiskUtil.openImagePreview(this, item, this.mDataList, fetchRemote, 12, 264, mScene == 10);
        } else {
            CloudDiskUtil.openFileViewer(this, item, fetchRemote, 12, true, 264, mScene == 10);
        }
    }

    private void scrollToHighlight(final List<CloudDiskNode> dataList) {
        if (dataList != null && dataList.size() > 0 && this.highlightObjectIds != null && this.highlightObjectIds.size() > 0) {
            if (this.listView != null && !this.scrolledToHighlight) {
                // The flag is set before the post. Even when none of the highlighted ids is found
                // in this list, the scroll is not tried again for this fragment.
                this.scrolledToHighlight = true;
                this.listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (CloudDiskFragment.this.highlightObjectIds != null && CloudDiskFragment.this.highlightObjectIds.size() > 0) {
                            int foundIndex = -1;
                            // Later highlight ids take precedence
                            for (int i = CloudDiskFragment.this.highlightObjectIds.size() - 1; i >= 0; i--) {
                                String targetId = CloudDiskFragment.this.highlightObjectIds.get(i);
                                // For example, highlight ids [a, b] and rows [b, x, a] select
                                // index 0: the outer loop starts from the last id, b, which is
                                // found first.
                                for (int j = 0; j < dataList.size(); j++) {
                                    if (StringUtil.isSameId(targetId, dataList.get(j).getObjectId())) {
                                        foundIndex = j;
                                        break;
                                    }
                                }
                                if (foundIndex >= 0) {
                                    break;
                                }
                            }
                            if (foundIndex >= 0) {
                                CloudDiskFragment.this.listView.setSelection(foundIndex);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Forwards several files through a chat picker on request 265. The messages are queued with
     * IMsg before the picker opens.
     */
    private void doBatchForward(List<CloudDiskNode> selectList) {
        Logger.debug("CloudDiskFragment", new Object[] {"doBatchForward()", Integer.valueOf(ResourceUtil.size(selectList))});
        List<CloudDiskNode> filterList = new ArrayList<>();
        boolean isEncrypt = false;
        for (CloudDiskNode item : selectList) {
            // Directories are dropped silently. Under encryption, any unshared file cancels the
            // batch.
            if (!item.isDirectory()) {
                if (!EncryptSwitch.IsEncryptEnable() || item.isShared()) {
                    filterList.add(item);
                } else {
                    isEncrypt = true;
                }
            }
        }
        if (isEncrypt) {
            DialogUtil.showConfirm(getActivity(), ResourceUtil.getString(2131823462), null, ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        exitSelectMode();
                    }
                }
            });
            return;
        }
        // The engine keeps the forward list, and sending happens in onActivityResult on request
        // 265.
        CloudDiskEngine.getInstance().setSelectedFileList(filterList);
        // The picker tip is a prefix plus the number of files that passed the filter, for example
        // 3 when three files remain.
        StringBuilder sb = new StringBuilder();
        sb.append(ResourceUtil.getString(2131829956));
        sb.append(ResourceUtil.getString(2131823361, new Object[] {Integer.valueOf(ResourceUtil.size(filterList))}));
        CloudDiskEngine.buildMessagesForNodes(filterList, new FileMessageCallback() {
            @Override
            public void onPrepared(int errCode, List<MessageItem> list) {
                if (!ResourceUtil.isEmpty(list)) {
                    IMsg.get().addForwardMessage(list);
                    CharSequence spannableContent = IMsg.get().generateForwardMessageSummaryForMulti(IMsg.get().filterOneByOneForwardMessageItem(list), false);
                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(CloudDiskFragment.this, 265, 1, 0L, 0L, "", null, spannableContent, null);
                }
            }
        });
    }

    /**
     * Used by scene 10 to hand the chosen files back to the host. It builds messages for them,
     * puts file and size lists in the result, and finishes the activity.
     */
    private void returnSelectedFiles(List<CloudDiskNode> selectList) {
        if (ResourceUtil.size(selectList) <= 0) {
            return;
        }
        final SuperActivity activity = myActivity();
        if (activity == null) {
            return;
        }
        getFragmentParams();
        DoneCallback<List<MessageItem>> doneCallback = new DoneCallback<List<MessageItem>>() {
            @Override
            public void onDone(List<MessageItem> list) {
                Intent result = new Intent();
                Logger.debug("CloudDiskFragment", new Object[] {"callbackSelectFileList()->onDone:", Integer.valueOf(ResourceUtil.size(list))});
                // The prepared messages go into the result intent and to the future callback.
                // Result -1 then closes the host.
                if (ResourceUtil.size(list) > 0) {
                    ArrayList<Object> fileList = new ArrayList<>(list.size());
                    ArrayList<String> sizeList = new ArrayList<>(list.size());
                    for (MessageItem item : list) {
                        fileList.add(MessageHelper.buildFileMessage(item.getContentType(), item.getFileId(), item.getName(), item.getFileSize(), item.getMd5()));
                        sizeList.add(String.valueOf(item.getFileSize()));
                    }
                    result.putExtra("tempFilePaths", fileList);
                    result.putExtra("tempFileSizes", sizeList);
                    try {
                        SelectResultCallback callback = PendingMethod.getCallbackFromIntent(activity.getIntent(), "extra_select_future_result");
                        if (callback != null) {
                            callback.onCallback(activity, list.toArray(new Object[ResourceUtil.size(list)]));
                        }
                    } catch (Throwable th) {
                    }
                }
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            }
        };
        // The deferred separates building from handling: resolve runs doneCallback, and reject
        // runs the fail callback below.
        final Deferred deferred = new DeferredObject();
        deferred.done(doneCallback).fail(new FailCallback<CgiError>() {
            @Override
            public void onFail(CgiError cgiError) {
                // Codes that showCloudError handles get its dialog; otherwise the generic alert is
                // used.
                if (CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskFragment.this, cgiError.errcode, "", 6)) {
                    return;
                }
                String message = ResourceUtil.getString(2131823423);
                String text;
                // Non-publish builds append the code, for example "message [-5]".
                if (!AppConfig.IS_PUBLISH) {
                    try {
                        text = String.format("%1$s [%2$d]", message, Integer.valueOf(cgiError.errcode));
                    } catch (Exception e) {
                        text = message;
                    }
                } else {
                    text = message;
                }
                DialogUtil.showAlert(getActivity(), null, text, ResourceUtil.getString(2131823994), null, null);
            }
        });
        // A progress dialog covers the message build and is dismissed in onPrepared.
        activity.showProgress("", 750);
        CloudDiskEngine.buildMessagesForNodes(selectList, new FileMessageCallback() {
            @Override
            public void onPrepared(int errCode, List<MessageItem> list) {
                activity.dismissProgress();
                // Only the first outcome counts. Once the deferred is resolved or rejected, later
                // calls change nothing.
                if (!deferred.isPending()) {
                    return;
                }
                if (errCode != 0) {
                    Logger.warn("CloudDiskFragment", new Object[] {"callbackSelectFileList interrupt, errcode=", Integer.valueOf(errCode)});
                    deferred.reject(CgiError.serverError(errCode));
                    return;
                }
                if (list != null && !list.isEmpty()) {
                    deferred.resolve(list);
                    return;
                }
                Logger.warn("CloudDiskFragment", new Object[] {"callbackSelectFileList interrupt, empty messageItemList"});
                deferred.reject(CgiError.makeExcept(1, "empty messageItemList"));
            }
        });
    }

    /**
     * Deletes the selection through the engine behind a progress dialog. Errors show a fixed
     * message whose confirm retries the listing.
     */
    private void doBatchDelete(List<CloudDiskNode> selectCloudDiskFileList) {
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131823377));
        CloudDiskEngine.getInstance().batchDelete(selectCloudDiskFileList, new CloudDiskEngine.ZoneOperationCallback() {
            @Override
            public void onComplete(CloudDiskNode item) {
                DialogUtil.dismissProgress(getActivity());
                // After a batch delete, multi-select ends and the network listing runs at once.
                exitSelectMode();
                postRefresh(0L);
            }

            @Override
            public void onError(int errorCode) {
                DialogUtil.dismissProgress(getActivity());
                showErrorMessage(getActivity(), ResourceUtil.getString(2131823357), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * On success the quota texts and all views refresh. Failures are only logged.
     */
    private void requestCloudSetting(final boolean refresh) {
        CloudDiskEngine.getInstance().fetchCloudSetting(refresh, new CloudDiskService.IGetCloudSettingCallback() {
            @Override
            public void onResult(int errorCode, CloudSettingInfo setting) {
                Logger.error("CloudDiskFragment", new Object[] {"GetCloudSetting()", Integer.valueOf(errorCode), Boolean.valueOf(refresh), setting == null ? "null" : setting.debugInfo});
                if (errorCode == 0 && setting != null) {
                    updateQuotaText();
                    updateView();
                }
            }
        });
    }

    /**
     * Loads the folder with false where requestDataFromNetwork passes true, and binds the result.
     * The flag is passed on to bindDataList, which only logs it.
     */
    private void requestDataFromDb(final boolean onNetworkChanged) {
        if (this.isSearchMode) {
            Logger.warn("CloudDiskFragment", new Object[] {"requestDataFromDb onNetworkChange=", Boolean.valueOf(onNetworkChanged), " mIsSearch=", Boolean.valueOf(this.isSearchMode)});
            return;
        }
        CloudDiskEngine.getInstance().loadCloudDiskFiles(getCurrentObjectId(), false, getListSortType(), new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                Logger.warn("CloudDiskFragment", new Object[] {"requestDataFromDb onOpCloudObjectEntryList errorCode=", Integer.valueOf(errorCode), Boolean.valueOf(result == null), currentFolder == null ? "null" : currentFolder.toDebugString()});
                if (errorCode == 0 && result != null) {
                    pageCursor = result.cursor;
                    bindDataList(onNetworkChanged, false, CloudDiskUtil.toNodes(result.entries));
                    return;
                }
                if (isRootFolder() && errorCode == -10000153) {
                    return;
                }
                ToastUtil.showToastText("onChange bindDataList error=" + errorCode);
            }
        });
    }

    /**
     * Fetches the cloud setting at root, then schedules the merged network load after the given
     * delay.
     */
    private void requestData(long delay) {
        Logger.debug("CloudDiskFragment", new Object[] {"requestData()", Long.valueOf(delay)});
        // At root the cloud setting is fetched twice, first with refresh false and then with
        // refresh true.
        if (isRootFolder()) {
            requestCloudSetting(false);
            requestCloudSetting(true);
        }
        postRefresh(delay);
    }

    private void postRefresh(long delay) {
        // Removing the pending message first merges several requests into one, and only the last
        // delay counts. For example, postRefresh(1000) followed by postRefresh(0) loads once, at
        // once.
        this.mHandler.removeMessages(256);
        this.mHandler.sendEmptyMessageDelayed(256, delay);
    }

    private void postDbRefresh(long delay) {
        // Uses the same merging as postRefresh, for the database-only reload (message 257).
        this.mHandler.removeMessages(257);
        this.mHandler.sendEmptyMessageDelayed(257, delay);
    }

    /**
     * Saves a favorites message into the folder on screen behind a progress dialog.
     */
    private void uploadFromMessage(MessageItem item) {
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131823599));
        CloudDiskEngine.getInstance().saveMessageToCloudDisk(this.currentFolder, item, new BiResultCallback<CloudDiskEntryInfo, Integer>() {
            @Override
            public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                Logger.debug("CloudDiskFragment", new Object[] {"handleUploadFileByMsg().", "saveToCloudDiskByMsg-->onResult:", Boolean.valueOf(entryInfo == null), errorCode});
                DialogUtil.dismissProgress(getActivity());
                if (errorCode.intValue() == 0 && entryInfo != null) {
                    // As in uploadLocalFile, the new entry replaces the row at the insert
                    // position. Errors go to showCloudError.
                    listAdapter.replaceItemAt(listAdapter.getInsertPosition(), CloudDiskNode.fromEntry(entryInfo));
                    return false;
                }
                CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskFragment.this, errorCode.intValue(), "", 3);
                return false;
            }
        });
    }

    private void addItems(List<CloudDiskNode> moreList, boolean showTips) {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        }
        if (moreList == null) {
            moreList = new ArrayList<>();
        }
        // showTips true prepends and false replaces the list. For example, [a, b] with [c]
        // prepended gives [c, a, b].
        if (showTips) {
            this.mDataList.addAll(0, moreList);
        } else {
            this.mDataList = moreList;
        }
        bindDataList(false, false, this.mDataList);
    }

    private String getTitle() {
        // Uses the folder name first, then the title from createForObjectId, then a default
        // string.
        if (this.currentFolder != null) {
            return currentFolder.getFileName();
        }
        if (!StringUtil.isEmptyString(this.mTitle)) {
            return this.mTitle;
        }
        return ResourceUtil.getString(2131823582);
    }

    /**
     * Flips the row's selection in the adapter.
     */
    private void toggleSelect(CloudDiskNode item) {
        boolean isSelected = this.listAdapter.isSelected(item);
        this.listAdapter.setSelected(item, !isSelected);
        // The tabs and the action bar depend on the selection count.
        updateSwitchTab();
        updateActionBar();
    }

    /**
     * Builds the admin dropdown on first use and refreshes its two items on every call.
     */
    private void initDropdownMenuOnce() {
        if (this.mDropdownMenu == null) {
            this.mDropdownMenu = new DropdownMenu(getActivity());
            this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.info("CloudDiskFragment", new Object[] {"onItemClick", Integer.valueOf(position), Long.valueOf(id)});
                    switch ((int) id) {
                        case 1013:
                            CloudDiskFragment.this.showSortMenu();
                            break;
                        case 1014:
                            CloudDiskFragment.this.openAppDetail();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The click listener is set once, while the two items are rebuilt on every call. 1013
        // opens sorting and 1014 the app detail page.
        List<DropdownMenuItem> items = new ArrayList<>();
        items.add(new DropdownMenuItem(2131236427, ResourceUtil.getString(2131823403), 1013));
        items.add(new DropdownMenuItem(2131232249, ResourceUtil.getString(2131823389), 1014));
        this.mDropdownMenu.setData(items);
    }

    /**
     * Headers and footers are added before setAdapter, because older ListView versions reject
     * header views added after an adapter is set.
     */
    private void initListView() {
        addHeaderTips();
        addFooterViews();
        this.listView.setAdapter(this.listAdapter);
    }

    private void selectCreatedFolder(CloudDiskNode folder) {
    }

    /**
     * Folder menu from the top bar: upload entries and new folder, for downloaded directories or
     * folders. Folders of other kinds show nothing.
     */
    private void showFolderMenu(final CloudDiskNode folder) {
        if (folder == null) {
            return;
        }
        List<ListItem> menuItems = new ArrayList<>();
        if (folder.isDirectory() && (folder.isDownloaded() || folder.isFolder())) {
            // Upload entries appear only in scenes 0 and 2. New folder appears in any scene for a
            // writable directory.
            if (mScene == 0 || mScene == 2) {
                menuItems.add(new ListItem(ResourceUtil.getString(2131823407), 1009));
                menuItems.add(new ListItem(ResourceUtil.getString(2131823405), 1010));
                menuItems.add(new ListItem(ResourceUtil.getString(2131823404), 1006));
                menuItems.add(new ListItem(ResourceUtil.getString(2131823406), 1007));
            }
            menuItems.add(new ListItem(ResourceUtil.getString(2131823401), 1000));
        }
        if (menuItems.size() <= 0) {
            return;
        }
        String ownerName = "";
        if (folder != null) {
            ZoneMember member = folder.getOwnerMember();
            if (member != null) {
                ownerName = member.displayName;
            }
        }
        String title = folder.getFileName();
        String subTitle = "";
        if (!StringUtil.isNullOrEmpty(ownerName)) {
            subTitle = ResourceUtil.getString(2131823545, new Object[] {ownerName});
        }
        DialogUtil.showActionSheet(getActivity(), title, subTitle, 2, 1, menuItems, new ListItemClickListener() {
            public void onListItemClick(ListItem menuItem) {
                switch (menuItem.itemId) {
                    case 1000:
                        showNewFolderDialog(folder);
                        break;
                    case 1001:
                        showUploadMenu();
                        break;
                    case 1004:
                        deleteItem(folder);
                        break;
                    case 1006:
                        uploadFromAlbum();
                        break;
                    case 1007:
                        openFavorites();
                        break;
                    case 1009:
                        openScanCamera();
                        break;
                    case 1010:
                        uploadFromExplorer();
                        break;
                    default:
                        break;
                }
            }
        }, null);
    }

    private void enterMultiSelect(CloudDiskNode item) {
        if (selectMode == 1) {
            return;
        }
        // The mode changes first, so the first selection already renders as multi-select.
        selectMode = 1;
        refreshListMode();
        toggleSelect(item);
    }

    /**
     * Copies the file on a background thread and toasts the result.
     */
    private void copyToCameraDir(final String localPath) {
        if (StringUtil.isNullOrEmpty(localPath)) {
            return;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The destination is the system camera directory plus the file's name, and the
                    // media scanner is told about it. Failures are only logged.
                    String destPath = MediaFileUtil.getSysCameraDirPath().concat(FileUtil.getFileName(localPath));
                    if (FileUtil.copyFile(localPath, destPath)) {
                        MediaFileUtil.refreshMediaScanner(destPath, ResourceUtil.appContext);
                        ToastUtil.showToast(ResourceUtil.getString(2131828948), 1);
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(2131826798), 1);
                    }
                } catch (Throwable e) {
                    Logger.error("CloudDiskFragment", new Object[] {"goSaveFile: ", e});
                }
            }
        });
    }

    /**
     * Recycle menu with two entries, shown with a fixed title.
     */
    private void showRecycleMenu(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        List<ListItem> menuItems = new ArrayList<>();
        // 1016 runs syncFileState and 1015 removes the item completely.
        menuItems.add(new ListItem(ResourceUtil.getString(2131823395), 1016));
        menuItems.add(new ListItem(ResourceUtil.getString(2131823394), 1015));
        if (menuItems.size() <= 0) {
            return;
        }
        DialogUtil.showActionSheet(getActivity(), ResourceUtil.getString(2131823549), "", 2, 1, menuItems, new ListItemClickListener() {
            public void onListItemClick(ListItem menuItem) {
                switch (menuItem.itemId) {
                    case 1015:
                        deleteCompletely(item);
                        break;
                    case 1016:
                        syncFileState(item);
                        break;
                    default:
                        break;
                }
            }
        }, null);
    }

    /**
     * An image is decided by the file name's type, not by its contents.
     */
    private boolean isImageFile(CloudDiskNode item) {
        if (item != null) {
            return FileUtil.FileType.image == FileUtil.getFileType(item.getFileName());
        }
        return false;
    }

    /**
     * Scene 8 path of openFile. It builds one message for the file and shows a confirm dialog with
     * its icon, name and size. On confirm the message returns to the host with RESULT_OK.
     */
    private void showDownloadPicker(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        final SuperActivity activity = myActivity();
        if (activity == null) {
            return;
        }
        final CloudDiskFragmentActivity_Params params = getFragmentParams();
        // Applies the same size rule as onItemOpen.
        if (params != null && params.readOnly && item.getFileSize() > params.fromPageType) {
            DialogUtil.showAlert(getActivity(), null, params.dirName, ResourceUtil.getString(2131823994), null, null);
            return;
        }
        DoneCallback<MessageItem> doneCallback = new DoneCallback<MessageItem>() {
            @Override
            public void onDone(final MessageItem messageItem) {
                ContentDialog dialog = new ContentDialogBuilder().setViewBinder(new ItemViewBinder() {
                    public void bind(ViewHolder holder) {
                        CloudDiskIconHelper.bindIcon(item, (PhotoImageView) holder.view(2131296269), (ImageView) holder.view(2131304411));
                        ((TextView) holder.view(2131304808)).setText(item.getFileName());
                        ((TextView) holder.view(2131304798)).setText(FileUtil.formatSize(item.totalSize));
                    }

                    public ViewHolder createHolder(ViewGroup parent) {
                        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493719, parent, false));
                    }
                }).create(activity);
                String confirmText = ResourceUtil.getString(2131823994);
                // Uses the confirm text from params when one is given.
                if (params != null && !StringUtil.isEmptyString(params.confirmText)) {
                    confirmText = params.confirmText;
                }
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                dialog.setButton(-1, confirmText).setButton(-2, ResourceUtil.getString(2131823783)).setOnClickListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Intent intent = new Intent();
                            ArrayList<Object> fileList = new ArrayList<>(1);
                            fileList.add(MessageHelper.buildFileMessage(messageItem.getContentType(), messageItem.getFileId(), messageItem.getName(), messageItem.getFileSize(), messageItem.getMd5()));
                            ArrayList<String> sizeList = new ArrayList<>(1);
                            sizeList.add(String.valueOf(messageItem.getFileSize()));
                            intent.putExtra("tempFilePaths", fileList);
                            intent.putExtra("tempFileSizes", sizeList);
                            try {
                                SelectResultCallback callback = PendingMethod.getCallbackFromIntent(activity.getIntent(), "extra_select_future_result");
                                if (callback != null) {
                                    callback.onCallback(activity, new Object[] {messageItem});
                                }
                            } catch (Throwable th) {
                            }
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                });
                dialog.show();
            }
        };
        final Deferred deferred = new DeferredObject();
        deferred.done(doneCallback).fail(new FailCallback<CgiError>() {
            @Override
            public void onFail(CgiError cgiError) {
                if (CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskFragment.this, cgiError.errcode, "", 6)) {
                    return;
                }
                String message = ResourceUtil.getString(2131823423);
                String text;
                if (!AppConfig.IS_PUBLISH) {
                    try {
                        text = String.format("%1$s [%2$d]", message, Integer.valueOf(cgiError.errcode));
                    } catch (Exception e) {
                        text = message;
                    }
                } else {
                    text = message;
                }
                DialogUtil.showAlert(getActivity(), null, text, ResourceUtil.getString(2131823994), null, null);
            }
        });
        activity.showProgress("", 750);
        CloudDiskEngine.buildMessageForNode(item, new FileMessageCallback() {
            @Override
            public void onPrepared(int errCode, List<MessageItem> list) {
                activity.dismissProgress();
                if (!deferred.isPending()) {
                    return;
                }
                if (errCode != 0) {
                    Logger.warn("CloudDiskFragment", new Object[] {"callbackSelectFile interrupt, errcode=", Integer.valueOf(errCode)});
                    deferred.reject(CgiError.serverError(errCode));
                    return;
                }
                if (list != null && !list.isEmpty()) {
                    // Only the first prepared message is used.
                    MessageItem messageItem = list.get(0);
                    deferred.resolve(messageItem);
                    return;
                }
                Logger.warn("CloudDiskFragment", new Object[] {"callbackSelectFile interrupt, empty messageItemList"});
                deferred.reject(CgiError.makeExcept(1, "empty messageItemList"));
            }
        });
    }

    /**
     * Confirmation before clearFolderCache empties the folder.
     */
    private void confirmClearFolder(final CloudDiskNode folder) {
        DialogUtil.showAlert(myActivity(), ResourceUtil.getString(2131823551), ResourceUtil.getString(2131823550), ResourceUtil.getString(2131823552), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    clearFolderCache(folder);
                }
            }
        });
    }

    private void setCurrentFolder(CloudDiskNode folder) {
        this.currentFolder = folder;
        // A new adapter replaces the old one, so selection and highlights start empty.
        Logger.debug("CloudDiskFragment", new Object[] {"forceResfreshFragmentData() mCurrFolder==", folder == null ? "null" : folder.getFileName()});
        this.parentObjectId = null;
        this.mObjectId = null;
        this.mTitle = folder == null ? null : folder.getFileName();
        this.highlightObjectIds = null;
        initAdapter();
        this.listView.setAdapter(this.listAdapter);
        if (isRootFolder()) {
            reloadFromDb();
        } else {
            // Non-root folders ask the network after 50 ms.
            requestData(50L);
        }
    }

    /**
     * At root this opens zone creation. Elsewhere it asks for a name and creates the folder under
     * the given folder's id, owner and zone.
     */
    private void showNewFolderDialog(final CloudDiskNode folder) {
        if (folder == null) {
            // A null folder means root, so a share area is created instead of a folder.
            SS.report(78502971, "netdisc_sharearea_newadd", 1);
            startActivityForResult(ZoneCreateActivity.createIntent(getActivity()), 260);
        } else {
            SS.report(78502971, "netdisc_folder_newadd", 1);
            // The input is capped at 50 characters and filtered for illegal characters. Filter
            // types 1 and 2 show a toast.
            ViewUtils.setFilters(DialogUtil.showInputDialog(getHostActivity(), ResourceUtil.getString(2131823401), ResourceUtil.getString(2131823448), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131823447), 1, new InputFinishListener() {
                public boolean onInputFinish(boolean canceled, String name) {
                    if (!canceled && !StringUtil.isEmptyString(name)) {
                        if (!StringUtil.hasStoragePermission(CloudDiskFragment.this.getActivity())) {
                            return false;
                        }
                        CloudDiskService.getService().createCloudDiskFolder(CloudDiskUtil.objectIdFrom(folder.entryInfo.objectid, folder.entryInfo.ownerId), name, folder.entryInfo.zoneId, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                            @Override
                            public void onOpCloudObjectEntryList(int errorCode, EntryListResult result) {
                                Logger.warn("CloudDiskFragment", new Object[] {"onNewFolderClick onOpCloudObjectEntryList errorCode=", Integer.valueOf(errorCode)});
                                DialogUtil.dismiss();
                                if (errorCode != 0) {
                                    CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskFragment.this, errorCode, "", 5);
                                    return;
                                }
                                // Only a reply for this parent folder with entries is applied. New
                                // directories join newFolderIds and go to the top.
                                if (result != null && StringUtil.equalsNullSafe(result.cursor, folder.entryInfo.objectid) && result.entries.length != 0) {
                                    List<CloudDiskNode> list = new ArrayList<>();
                                    CloudDiskEntryInfo[] entries = result.entries;
                                    for (int i = 0; i < entries.length; i++) {
                                        list.add(CloudDiskNode.fromEntry(entries[i]));
                                    }
                                    for (CloudDiskNode node : list) {
                                        if (node != null && node.isDirectory()) {
                                            onFolderCreated(node);
                                            newFolderIds.add(node.getObjectId());
                                        }
                                    }
                                    addItems(list, true);
                                }
                            }
                        });
                        // The dialog reports the input handled once the create request is sent.
                        return true;
                    }
                    return true;
                }
            }).getEditText(), InputFilterBuilder.create(new OnFilterListener() {
                public void onFilter(int type) {
                    Logger.warn("CloudDiskFragment", new Object[] {"mEditText onFilter: ", Integer.valueOf(type)});
                    switch (type) {
                        case 1:
                        case 2:
                            ToastUtil.showToastWithDuration(2131823461, 0);
                            break;
                        default:
                            break;
                    }
                }
            }).maxLength(50).filterIllegalChars().build());
        }
    }

    private void replaceItemInList(CloudDiskNode item) {
        if (item == null || ResourceUtil.size(this.mDataList) <= 0) {
            return;
        }
        boolean isChanged = false;
        for (CloudDiskNode node : this.mDataList) {
            // Same in-place update as replaceItemById, matched on the item's own id.
            if (node.getObjectId().equalsIgnoreCase(item.getObjectId())) {
                node.updateFrom(item);
                isChanged = true;
            }
        }
        if (isChanged) {
            bindDataList(false, false, this.mDataList);
        }
    }

    /**
     * Anchors the dropdown under the tapped top bar button.
     */
    private void showDropdownMenu(View anchor) {
        initDropdownMenuOnce();
        this.mDropdownMenu.showAt(anchor);
    }

    /**
     * Only picker scenes pass newly created folders on to selectCreatedFolder.
     */
    private void onFolderCreated(CloudDiskNode folder) {
        if (folder == null) {
            return;
        }
        if (mScene == 1 || mScene == 3 || mScene == 5 || mScene == 9) {
            selectCreatedFolder(folder);
        }
    }

    private int getTopBarButtonIcon(int buttonId) {
        // Icons depend on the scene and on root; 0 means no icon.
        if (buttonId != 8) {
            if (buttonId == 16) {
                if (this.mScene == 0) {
                    return 2131236457;
                }
                if (!isRootFolder() && canShowMoreButton()) {
                    return 2131236410;
                }
                return 0;
            }
            if (buttonId == 64) {
                if (this.mScene == 0) {
                    if (isRootFolder() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                        return 0;
                    }
                    return 2131236427;
                }
                return 2131236457;
            }
        } else {
            if (this.mScene != 0) {
                if (!isRootFolder()) {
                    if (mScene == 4 || mScene == 8 || mScene == 10) {
                        return 2131236456;
                    }
                }
                return 0;
            }
            if (!isRootFolder() && canShowMoreButton()) {
                return 2131236410;
            }
            // Root admins get an icon for button 8, where handleTopBarButton opens the dropdown.
            if (isRootFolder() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                return 2131236421;
            }
        }
        return 0;
    }

    private void finishWithResult(int resultCode) {
        // Move flows finish with 4 and saveFromMessage with 5. Requests 261 and 272 act on 4.
        getHostActivity().setResult(resultCode);
        getHostActivity().finish();
    }

    private void changeSortType(int menuId) {
        // newFolderIds is emptied before the type changes, so it no longer feeds filterNodes on
        // the next bind.
        newFolderIds.clear();
        int currentType = CloudDiskService.getService().GetFolderListSortType();
        // newType 7 is what entry 1012 falls back to when type 7 is not active. The default iconId
        // is kept whenever an entry flips to its second direction.
        int newType = 7;
        int iconId = 2131236136;
        int textId;
        // Tapping the active sort entry again toggles its direction
        switch (menuId) {
            // For example, current type 4 with entry 1010 gives 5, and any other current type
            // gives 4. Entry 1011 flips between 2 and 3, and 1012 between 7 and 8, the same way.
            case 1010:
                if (currentType == 4) {
                    newType = 5;
                    textId = 2131823498;
                    break;
                }
                newType = 4;
                textId = 2131823497;
                iconId = 2131236135;
                break;
            case 1011:
                if (currentType == 2) {
                    newType = 3;
                    textId = 2131823500;
                    break;
                }
                newType = 2;
                textId = 2131823499;
                iconId = 2131236135;
                break;
            case 1012:
                if (currentType == 7) {
                    newType = 8;
                    textId = 2131823502;
                    break;
                }
                textId = 2131823501;
                iconId = 2131236135;
                break;
            // Unknown menu ids map to type 8 with no toast, since iconId is 0.
            default:
                newType = 8;
                textId = 0;
                iconId = 0;
                break;
        }
        Logger.warn("CloudDiskFragment", new Object[] {"doChangeSort()", Integer.valueOf(currentType), Integer.valueOf(newType), Integer.valueOf(menuId)});
        // Nothing is stored or reloaded when the choice leaves the type unchanged. newFolderIds
        // has already been cleared either way.
        if (currentType != newType) {
            CloudDiskService.getService().SetFolderListSortType(newType);
            if (iconId > 0) {
                ToastUtil.showToastWithIcon(ResourceUtil.getString(textId), iconId);
            }
            postDbRefresh(0L);
        }
    }

    /**
     * For example, sort type 5 checks entry 1010 and gives it the second direction icon, while the
     * other two entries get 0.
     */
    private int getSortIcon(int menuId) {
        int sortType = CloudDiskService.getService().GetFolderListSortType();
        int selectedMenuId = getSortMenuId();
        Logger.warn("CloudDiskFragment", new Object[] {"getListSortIcon()", Integer.valueOf(sortType), Integer.valueOf(menuId), Integer.valueOf(selectedMenuId)});
        // Only the checked entry gets an icon, and the icon shows which of its two directions is
        // active.
        if (selectedMenuId != menuId) {
            return 0;
        }
        switch (menuId) {
            case 1010:
                if (sortType == 4) {
                    return 2131231672;
                }
                if (sortType == 5) {
                    return 2131231673;
                }
                return 0;
            case 1011:
                if (sortType == 2) {
                    return 2131231672;
                }
                if (sortType == 3) {
                    return 2131231673;
                }
                return 0;
            case 1012:
                if (sortType == 7) {
                    return 2131231672;
                }
                if (sortType == 8) {
                    return 2131231673;
                }
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Asks before leaving a share area. Reports the exit event for share areas and their root.
     */
    private void confirmExitFolder(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (item.isShareAreaRoot() || item.isShareArea()) {
            SS.report(78502971, "netdisc_sharearea_out", 1);
        }
        // A downloaded share area opens its settings instead of exiting directly.
        if (item.isDownloaded()) {
            DialogUtil.showAlert(myActivity(), ResourceUtil.getString(2131823431), ResourceUtil.getString(2131823504), ResourceUtil.getString(2131824070), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        openFolderSettings(item);
                    }
                }
            });
        } else {
            DialogUtil.showAlert(myActivity(), ResourceUtil.getString(2131823431), ResourceUtil.getString(2131823506), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        exitFolder(item);
                    }
                }
            });
        }
    }

    private void updateEmptyView() {
        // The stub is looked up from the root view on first use.
        if (this.emptyView == null) {
            this.emptyView = (EmptyViewStub) mRootView.findViewById(2131297813);
            this.emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
        }
        // The empty state waits for dataLoaded, so an empty adapter before the first response does
        // not show the empty message.
        if (this.listAdapter.isEmpty() && this.dataLoaded) {
            if (this.isSearchMode) {
                showEmptySearchState();
            } else {
                showEmptyFolderState();
                ViewUtils.showView(this.emptyView);
            }
        } else {
            ViewUtils.hideView(this.emptyView);
        }
    }

    /**
     * Scenes 8 and 10 use the title layout. Both paths then register this fragment as the button
     * and editor listener.
     */
    private void updateTopBarView() {
        if (isSpecialScene()) {
            updateTopBarWithTitle();
        } else {
            updateTopBarButtons();
        }
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnEditorActionListener(this);
    }

    private void updateView() {
        // Async callbacks call this method, so nothing is updated while the fragment is not added.
        if (!isAdded()) {
            return;
        }
        updateTopBarView();
        updateCorpTipBar();
        updateActionBar();
        updateSwitchTab();
        updateHeaderTips();
        updateNewFolderView();
        updateEmptyView();
    }

    /**
     * Exits the share area through the node. A confirmed exit removes the row, and a refused one
     * shows a toast.
     */
    private void exitFolder(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        item.exitFolder(this, new BiResultCallback<CloudDiskNode, Boolean>() {
            @Override
            public boolean call(CloudDiskNode node, Boolean exited) {
                Logger.debug("CloudDiskFragment", new Object[] {"doExitFolder()", exited});
                if (exited) {
                    listAdapter.removeItem(item);
                } else {
                    ToastUtil.toast(2131823432);
                }
                return true;
            }
        });
    }

    /**
     * Renames through the node's own dialog, reporting folder or file rename first.
     */
    private void renameItem(final CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (item.isDirectory()) {
            SS.report(78502971, "netdisc_folder_rename", 1);
        } else {
            SS.report(78502971, "netdisc_file_rename", 1);
        }
        item.rename(getHostActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile file, Integer errorCode) {
                // -1 returns without a dialog. Other nonzero codes show the error.
                if (errorCode.intValue() == -1) {
                    return false;
                }
                if (errorCode.intValue() != 0) {
                    showErrorDialog(getActivity(), errorCode.intValue(), item.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (isSearchMode) {
                    refreshSearchResult();
                } else {
                    replaceItemInList(CloudDiskNode.fromEntry(file.getFileInfo()));
                }
                // The item and the top bar are updated, so a renamed current folder shows its new
                // name.
                item.updateFrom((CloudDiskNode) file);
                updateTopBarView();
                return true;
            }
        });
    }

    /**
     * Opens the move picker for one item from the folder on screen.
     */
    private void moveItem(CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (item.isDirectory()) {
            SS.report(78502971, "netdisc_folder_move", 1);
        } else {
            SS.report(78502971, "netdisc_file_move", 1);
        }
        // Request 261. Result 4 ends multi-select and refreshes.
        startActivityForResult(CloudDiskFragmentActivity.createIntentForObject(getActivity(), currentFolder, item), 261);
    }

    /**
     * Deletes through the node after the permission check. The reported event depends on share
     * area, directory or file.
     */
    private void deleteItem(CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        if (!item.isShareAreaRoot() && !item.isShareArea()) {
            if (item.isDirectory()) {
                SS.report(78502971, "netdisc_folder_delete", 1);
            } else {
                SS.report(78502971, "netdisc_file_delete", 1);
            }
        } else {
            SS.report(78502971, "netdisc_sharearea_delete", 1);
        }
        item.delete(this, new BiResultCallback<ICloudDiskFile, Integer>() {
            @Override
            public boolean call(ICloudDiskFile file, Integer errorCode) {
                if (errorCode.intValue() != 0) {
                    showErrorDialog(getActivity(), errorCode.intValue(), file.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                // Success leaves multi-select before the list changes.
                exitSelectMode();
                if (isSearchMode) {
                    refreshSearchResult();
                } else {
                    listAdapter.removeItem((CloudDiskNode) file);
                }
                return true;
            }
        });
    }

    /**
     * Permanently removes a recycle item. Success drops the row or repeats the search, and errors
     * show a dialog.
     */
    private void deleteCompletely(CloudDiskNode item) {
        if (item == null) {
            return;
        }
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        item.removeCompletely(this, new BiResultCallback<CloudDiskNode, Integer>() {
            @Override
            public boolean call(CloudDiskNode node, Integer errorCode) {
                if (errorCode.intValue() != 0) {
                    showErrorDialog(getActivity(), errorCode.intValue(), node.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (isSearchMode) {
                    refreshSearchResult();
                } else {
                    listAdapter.removeItem(node);
                }
                return true;
            }
        });
    }

    /**
     * Shares through the engine only when checkDownloadable agrees. Its dialogs cover the refused
     * cases.
     */
    public void sendToOtherApp(CloudDiskNode item) {
        if (!StringUtil.hasStoragePermission(getActivity())) {
            return;
        }
        if (!checkDownloadable(getActivity(), item)) {
            return;
        }
        CloudDiskEngine.getInstance().shareNode(getActivity(), item);
    }

    public Dialog showDownloadProgressDialog(Context context, List<CloudDiskNode> list, String title, String content, String subContent, String confirmText, String cancelText, final ConfirmCallback callback) {
        if (context == null) {
            return null;
        }
        // Each text view and button of the custom layout is filled from the arguments.
        View view = LayoutInflater.from(context).inflate(2131493966, null);
        TextView titleView = (TextView) view.findViewById(2131298388);
        titleView.setText(title);
        // Each text view is shown only when its text is nonempty. Buttons whose text is empty are
        // hidden.
        if (!StringUtil.isNullOrEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
        }
        TextView contentView = (TextView) view.findViewById(2131298383);
        contentView.setText(content);
        if (!StringUtil.isNullOrEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
        }
        TextView subContentView = (TextView) view.findViewById(2131298371);
        subContentView.setText(subContent);
        if (!StringUtil.isNullOrEmpty(subContent)) {
            subContentView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            ((TextView) view.findViewById(2131298386)).setText(confirmText);
        } else {
            view.findViewById(2131298386).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) view.findViewById(2131298384)).setText(cancelText);
        } else {
            view.findViewById(2131298384).setVisibility(View.GONE);
        }
        final ProgressBar progressBar = (ProgressBar) view.findViewById(2131302624);
        final Dialog dialog = new Dialog(context, 2131886109);
        // Touching outside does not cancel. Both the cancel button and a cancel report -2 to the
        // callback.
        dialog.setCanceledOnTouchOutside(false);
        if (callback != null) {
            // Confirm reports -1 to the callback before dismissing the dialog.
            view.findViewById(2131298386).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(dialog, -1);
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            view.findViewById(2131298384).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onClick(dialog, -2);
                    dialog.dismiss();
                }
            });
        }
        dialog.setContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
                callback.onClick(dialog, -2);
            }
        });
        try {
            dialog.show();
        } catch (Exception e) {
        }
        // Progress runs from 0 to 1000.
        progressBar.setMax(1000);
        for (CloudDiskNode item : list) {
            // Each file downloads at the same priority that a cancel later uses to suspend it.
            CloudDiskEngine.getInstance().downloadFileForCloudDisk(item.getFileId(), item.getObjectId(), item.getFileName(), UploadManager.priority(20), 0L, null, null, null, null, null, null, new DownloadListener2() {
                @Override
                public void onDownloadCompleted(String fileId, int errorCode) {
                    Logger.debug("CloudDiskFragment", new Object[] {"onDownloadCompleted()", Integer.valueOf(errorCode), fileId});
                    dialog.dismiss();
                    if (errorCode == 0) {
                        downloadResultMap.put(fileId, errorCode);
                        // The caller's done() runs once every file entered in downloadProgressMap
                        // has a result, whether it succeeded or failed. Both maps are keyed by
                        // file id, so two selected items with the same file id count as one.
                        if (ResourceUtil.mapSize(downloadResultMap) == ResourceUtil.mapSize(downloadProgressMap)) {
                            callback.done();
                        }
                    } else {
                        downloadResultMap.put(fileId, errorCode);
                        if (ResourceUtil.mapSize(downloadResultMap) == ResourceUtil.mapSize(downloadProgressMap)) {
                            callback.done();
                        }
                    }
                }

                @Override
                public void onProgressChanged(String fileId, int loaded, int total) {
                    // Each report overwrites the previous value for that file id. The sum below is
                    // therefore the latest loaded count per file, not a running total of all
                    // reports.
                    downloadProgressMap.put(fileId, loaded);
                    int sum = 0;
                    for (Iterator<Map.Entry<String, Integer>> iterator = downloadProgressMap.entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry<String, Integer> entry = iterator.next();
                        sum += entry.getValue().intValue();
                    }
                    // Progress is scaled to the bar's maximum of 1000: the bytes reported so far,
                    // divided by totalDownloadSize, times 1000. For example, 3,000,000 of
                    // 12,000,000 bytes gives 250. The bar itself is set inside a ThreadUtil.run
                    // runnable.
                    final int progress = (int) (sum * 1.0F / totalDownloadSize * 1.0F * 1000.0F);
                    Logger.debug("CloudDiskFragment", new Object[] {"onProgressChanged()", Integer.valueOf(progress), fileId, Integer.valueOf(loaded), Integer.valueOf(total)});
                    ThreadUtil.run(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(progress);
                        }
                    });
                }
            });
        }
        return dialog;
    }

    protected final SwitchTab getOrCreateSwitchTab(boolean create, SwitchTab.OnTabChangeListener listener) {
        // Built once; later calls only swap the listener. Hiding passes null, so the hidden tabs
        // ignore taps.
        if (this.switchTab == null && create) {
            this.switchTab = (SwitchTab) ViewUtils.findOrInflate(getRootView(), 2131305274, 2131297815);
            MessageListEditTabView forwardTab = new MessageListEditTabView(getActivity());
            forwardTab.setImage(2131231637);
            forwardTab.setTabIndex(0);
            MessageListEditTabView moveTab = new MessageListEditTabView(getActivity());
            moveTab.setImage(2131231641);
            moveTab.setTabIndex(1);
            MessageListEditTabView deleteTab = new MessageListEditTabView(getActivity());
            deleteTab.setImage(2131231633);
            deleteTab.setTabIndex(2);
            this.switchTab.setTabView(new MessageListEditTabView[] {forwardTab, moveTab, deleteTab});
        }
        SwitchTab tab = this.switchTab;
        if (tab != null) {
            tab.addTabChangeListener(listener);
        }
        return this.switchTab;
    }

    /**
     * Looks the views up in mRootView, so initLayout must have inflated it first.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) mRootView.findViewById(2131304682);
        topTipBar = (MessageListTopTipBarView) mRootView.findViewById(2131304697);
        listView = (SuperListView) mRootView.findViewById(2131299821);
        loadingView = mRootView.findViewById(2131301005);
        smartFooterText = (TextView) mRootView.findViewById(2131297188);
        actionBar = (CloudDiskFragmentActionBar) mRootView.findViewById(2131297175);
        actionBarContainer = mRootView.findViewById(2131297178);
        bottomBarView = mRootView.findViewById(2131302109);
    }

    @Override
    public TopBarView getTopBar() {
        return super.getTopBar();
    }

    /**
     * Always consumes the back key. handleBack decides what it does.
     */
    @Override
    public boolean handleBackKeyClicked() {
        handleBack();
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Paired with the unregister call in onRelease.
        ResourceUtil.getEventBus().register(this, EVENT_TOPICS);
        initAdapter();
    }

    /**
     * Inflates and keeps the root view that bindView and updateEmptyView search.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        mRootView = inflater.inflate(2131493726, null);
        return mRootView;
    }

    /**
     * Sets up the list header, footers and adapter. resetState calls it again.
     */
    @Override
    public void initView() {
        super.initView();
        initListView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeObserver in onRelease.
        CloudDiskService.getService().addObserver(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean noData;
        if (data == null) {
            noData = true;
        } else {
            noData = false;
        }
        Logger.error("CloudDiskFragment", new Object[] {"onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode), Boolean.valueOf(noData)});
        // Request codes: 257 single forward, 258 favorites pick, 259 folder settings, 260 zone
        // creation, 261 single move, 262 scan, 263 file chooser, 264 file viewer, 265 batch
        // forward, 272 batch move. Early returns here skip super.onActivityResult.
        switch (requestCode) {
            case 257:
                if (resultCode == Activity.RESULT_OK && StringUtil.hasStoragePermission(getActivity())) {
                    if (CloudDiskEngine.getInstance().getSelectedNode() != null) {
                        sendFileToChat(CloudDiskEngine.getInstance().getSelectedNode(), data);
                    }
                    break;
                }
                return;
            case 258: {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // The favorites page leaves its choice in ICollectionFile rather than in the
                // result intent.
                CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
                if (entity != null) {
                    uploadFromMessage(entity.getMessageItem());
                }
                break;
            }
            case 259:
                // Only result codes 4 and 2 from folder settings reload the cached list.
                if (resultCode != 4 && resultCode != 2) {
                    break;
                }
                reloadFromDb();
                break;
            case 260:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                postRefresh(0L);
                break;
            case 261:
                if (resultCode == 4) {
                    exitSelectMode();
                    postRefresh(0L);
                }
                break;
            case 262:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                handleFileScanResult(data);
                break;
            case 263:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    handleExplorerResult(data);
                    break;
                }
                return;
            case 264:
                if (resultCode == 4) {
                    postRefresh(0L);
                }
                break;
            case 265: {
                List<CloudDiskNode> selectCloudDiskFileList = CloudDiskEngine.getInstance().getSelectCloudDiskFileList();
                if (resultCode == Activity.RESULT_OK && StringUtil.hasStoragePermission(getActivity())) {
                    // A single selected file is sent using getSelectedDir rather than the list
                    // entry.
                    if (ResourceUtil.size(selectCloudDiskFileList) == 1) {
                        sendFileToChat(CloudDiskEngine.getInstance().getSelectedNode(), data);
                        break;
                    }
                    if (ResourceUtil.size(selectCloudDiskFileList) > 1) {
                        sendFilesToChat(selectCloudDiskFileList, data);
                    }
                    break;
                }
                return;
            }
            case 272:
                if (resultCode == 4) {
                    exitSelectMode();
                    postRefresh(0L);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs when this fragment is on top again after a child fragment closed.
     */
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        updateView();
        refreshOnResume();
        // Reset so the first tap after coming back can open a folder immediately.
        lastOpenTime = 0L;
    }

    public void onChange(String objectId) {
        String currId = getCurrentObjectId().objectid;
        Logger.warn("CloudDiskFragment", new Object[] {"onChange currObjectId=", currId, "objectId=", objectId});
        // Changes to other folders are ignored. A matching change reloads from the database after
        // 100 ms, merged with any reload already pending.
        if (!StringUtil.equalsNullSafe(currId, objectId)) {
            return;
        }
        postDbRefresh(100L);
    }

    public void onDelete() {
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        Logger.debug("CloudDiskFragment", new Object[] {"onEditorAction ", Integer.valueOf(actionId), "getAction"});
        // Returning true consumes the search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // This exact keyword also opens the repair dialog.
            if (StringUtil.isSameId(mSearchKey, "wxwork:clouddisk:repair")) {
                DebugHelperProxy.showCloudDiskRepairDialog(getActivity());
            }
            handled = true;
        }
        return handled;
    }

    public void onFailed(String objectId, int errorCode) {
    }

    public void onLoadEnd(CloudDiskEntryInfo localEntry, int errorCode, CloudDiskEntryInfo srvEntry, boolean isUpload) {
        if (localEntry == null || srvEntry == null) {
            Logger.warn("CloudDiskFragment", new Object[] {"onLoadEnd localEntry=[null]?", Boolean.valueOf(localEntry == null), " errCode=", Integer.valueOf(errorCode), " srvEntry=[null]?", Boolean.valueOf(srvEntry == null), " isUpload=", Boolean.valueOf(isUpload)});
            return;
        }
        CloudDiskNode item = CloudDiskNode.fromEntry(srvEntry);
        int exceptionCode = item.getErrorCode();
        Logger.warn("CloudDiskFragment", new Object[] {"onLoadEnd errorCode=", Integer.valueOf(exceptionCode)});
        // The local file is copied to the path IFileDownload computes for the server entry's id,
        // sanitized name and size.
        String destPath = IFileDownload.get().getDownloadFilePath(srvEntry.objectid, FileNameUtil.sanitizeFileName(srvEntry.name), srvEntry.size);
        FileUtil.copyFile(CloudDiskNode.fromEntry(localEntry).getLocalPath(), destPath);
        if (exceptionCode != 0) {
            CloudDiskEngine.getInstance().catchCloudDiskError(this, exceptionCode, "", 3);
        }
        if (this.currentFolder == null) {
            return;
        }
        // Only uploads whose local parent is the folder on screen change the list. The copy and
        // the error dialog above happen for every finished load.
        if (StringUtil.equalsNullSafe(localEntry.parentObjectId, this.currentFolder.entryInfo.objectid)) {
            Logger.warn("CloudDiskFragment", new Object[] {"onLoadEnd", localEntry.objectid, " >> ", srvEntry.objectid, " errCode=", Integer.valueOf(errorCode), " isUpload=", Boolean.valueOf(isUpload)});
            // Upload rows are looked up by their local id. When the local id is in newFolderIds,
            // the server id is added as well, so the replaced row stays in the set.
            CloudDiskNode localNode = this.listAdapter.findItemById(localEntry.objectid);
            if (this.newFolderIds.contains(localEntry.objectid)) {
                this.newFolderIds.add(srvEntry.objectid);
            }
            if (localNode != null && localNode.isLocallyCached()) {
                IFileDownload.get().addFileToDiskCache(srvEntry.objectid, localNode.getFileName(), localNode.getLocalPath());
            }
            // On success the row still carries the local id, so it is matched by
            // localEntry.objectid. On failure the server entry's own id is used to find the row.
            if (errorCode == 0) {
                replaceItemById(localEntry.objectid, item);
            } else {
                replaceItemInList(item);
            }
        }
    }

    public void onLoadProgress(String objectId, String parentId, float progress, long loadedSize, long totalSize, boolean bUpload) {
        if (this.currentFolder == null) {
            return;
        }
        // Only uploads into the folder on screen are tracked.
        if (!StringUtil.equalsNullSafe(parentId, this.currentFolder.entryInfo.objectid)) {
            return;
        }
        Logger.verbose("CloudDiskFragment", new Object[] {"onLoadProgress objectId=", objectId, " progress=", Float.valueOf(progress), " isUpload=", Boolean.valueOf(bUpload)});
        if (bUpload) {
            CloudDiskNode item = this.listAdapter.findItemById(objectId);
            // Progress is applied only when it moves forward, in bytes or as a fraction, so a late
            // report cannot move a row's bar back.
            if (item != null && (item.uploadedSize < loadedSize || item.progress < progress)) {
                item.updateProgress(progress, loadedSize, totalSize);
            }
        }
    }

    public void onLoadStart(CloudDiskEntryInfo localEntry, long totalSize, boolean isUpload) {
        if (localEntry == null) {
            Logger.warn("CloudDiskFragment", new Object[] {"onLoadStart null, total=", Long.valueOf(totalSize), " isUpload=", Boolean.valueOf(isUpload)});
            return;
        }
        if (this.currentFolder == null) {
            return;
        }
        if (!StringUtil.equalsNullSafe(localEntry.parentObjectId, this.currentFolder.entryInfo.objectid)) {
            return;
        }
        if (localEntry == null) {
            return;
        }
        Logger.warn("CloudDiskFragment", new Object[] {"onLoadStart objectId=", localEntry.objectid, " total=", Long.valueOf(totalSize), " isUpload=", Boolean.valueOf(isUpload)});
        if (isUpload) {
            CloudDiskNode item = this.listAdapter.findItemById(localEntry.objectid);
            long loadedSize = item == null ? 0L : item.uploadedSize;
            Logger.debug("CloudDiskFragment", new Object[] {"onLoadStart uploadsize=", Long.valueOf(loadedSize)});
            if (item != null) {
                // Started uploads join newFolderIds, which is passed to CloudDiskUtil.filterNodes
                // on every bind.
                this.newFolderIds.add(item.getObjectId());
                // A resumed upload keeps its uploadedSize. Only an upload with nothing sent yet is
                // reset to 0 of totalSize.
                if (item.uploadedSize <= 0L) {
                    item.updateProgress(0.0F, 0L, totalSize);
                }
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Undoes the registration in initData and the observer added in onActivityCreated. All
        // pending handler messages and refresh runnables are dropped.
        ResourceUtil.getEventBus().unregister(EVENT_TOPICS, this);
        CloudDiskService.getService().removeObserver(this);
        this.mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Views update before refreshOnResume picks the reload path.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("CloudDiskFragment", new Object[] {"onResume()"});
        updateView();
        refreshOnResume();
        IMsg.get().checkAndInjectCloseButtonWithTopBar_ToolPanel(getActivity(), mTopBarView);
    }

    /**
     * Reacts to the list-update topic by subtopic.
     */
    @Override
    public void onTPFEvent(String topic, int subtopic, int what, int extra, Object data) {
        Logger.warn("CloudDiskFragment", new Object[] {"onTPFEvent()", topic, Integer.valueOf(subtopic), Integer.valueOf(what), Integer.valueOf(extra)});
        super.onTPFEvent(topic, subtopic, what, extra, data);
        if (TextUtils.equals(topic, "event_topic_cloud_disk_list_updata")) {
            // Subtopic 100 reloads from the database at once, and 101 to 103 ask the network after
            // 500 ms. Other subtopics are ignored.
            if (subtopic == 100) {
                postDbRefresh(0L);
            } else if (subtopic == 102 || subtopic == 101 || subtopic == 103) {
                postRefresh(500L);
            }
        }
    }

    /**
     * Button 1 is back, while 8, 16, 64 and 128 go to handleTopBarButton. Other buttons are
     * ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId != 1) {
            if (buttonId == 8 || buttonId == 16 || buttonId == 64 || buttonId == 128) {
                handleTopBarButton(view, buttonId);
            }
        } else {
            handleBack();
        }
    }

    /**
     * Holds the action bar behaviour for the picker, move and multi-download scenes. It reads and
     * changes the fragment's state directly.
     */
    class ActionBarHandler {
        /**
         * Moves one item into the folder on screen behind a progress dialog.
         */
        private void handleFileMoveToHere(final CloudDiskNode item) {
            if (item != null && currentFolder != null) {
                showProgress(ResourceUtil.getString(2131823599));
                item.moveTo(getActivity(), currentFolder.getObjectId(), new BiResultCallback<CloudDiskNode, Integer>() {
                    @Override
                    public boolean call(CloudDiskNode node, Integer errorCode) {
                        DialogUtil.dismissProgress(getActivity());
                        Logger.debug("CloudDiskFragment", new Object[] {"handleFileMoveToHere() errorCode = ", errorCode});
                        if (errorCode.intValue() == 0) {
                            ToastUtil.showToastWithIcon(ResourceUtil.getString(2131823472), 2131234364);
                            // Success closes with 4, which requests 261 and 272 handle. Failure
                            // shows an error whose confirm closes the page.
                            finishWithResult(4);
                        } else {
                            showErrorDialog(getActivity(), errorCode.intValue(), item.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.FINISH);
                        }
                        return false;
                    }
                });
            }
        }

        /**
         * Picker and move scenes share the select-dir listener, and scene 10 gets the download
         * listener. Other scenes get null.
         */
        private CloudDiskFragmentActionBar.OnActionClickListener getActionBarListener() {
            switch (mScene) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 9:
                    return createSelectDirListener();
                case 10:
                    return createMultiDownloadListener();
                default:
                    return null;
            }
        }

        private CloudDiskFragmentActionBar.OnActionClickListener createSelectDirListener() {
            return new CloudDiskFragmentActionBar.OnActionClickListener() {
                @Override
                public void onActionClick(CloudDiskFragmentActionBar view, int buttonId) {
                    // Button one creates a folder inside the folder on screen.
                    if (buttonId == CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_ONE) {
                        showNewFolderDialog(currentFolder);
                    } else if (buttonId == CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_TWO) {
                        // Button two acts by scene: 1 saves forwarded data, 3 a shared item, 4
                        // moves the selection, 5 an inner share and 9 a message.
                        if (mScene == 1) {
                            saveToHere();
                        } else if (mScene == 3) {
                            saveSharedItem();
                        } else if (mScene == 4) {
                            moveSelectedHere();
                        } else if (mScene == 5) {
                            handleInnerShare();
                        } else if (mScene == 9) {
                            saveFromMessage();
                        }
                    }
                }
            };
        }

        private CloudDiskFragmentActionBar.OnActionClickListener createMultiDownloadListener() {
            return new CloudDiskFragmentActionBar.OnActionClickListener() {
                @Override
                public void onActionClick(CloudDiskFragmentActionBar view, int buttonId) {
                    if (buttonId == CloudDiskFragmentActionBar.ButtonIds.ID_BUTTON_THREE) {
                        // State is rebuilt on every press of the button. Both maps are cleared and
                        // totalDownloadSize starts again from 0 before the selection is summed.
                        downloadProgressMap.clear();
                        downloadResultMap.clear();
                        totalDownloadSize = 0L;
                        List<CloudDiskNode> needDownloadList = new ArrayList<>();
                        List<CloudDiskNode> selectedList = listAdapter.getSelectedList();
                        // For example, selecting files of 4 MB and 6 MB, with the 4 MB one already
                        // downloaded, gives a total of 10 MB but tracks only the 6 MB file.
                        for (CloudDiskNode item : selectedList) {
                            // totalDownloadSize adds up every selected item, including items
                            // skipped below as already downloaded.
                            totalDownloadSize = totalDownloadSize + item.totalSize;
                            // 257: already downloaded, no need to fetch again
                            if (IFileDownload.get().getFileState(item.getObjectId(), item.getFileName(), item.totalSize, "") == 257) {
                                continue;
                            }
                            // Only files that still need fetching are tracked, each starting at 0.
                            // The completion check in showDownloadProgressDialog compares against
                            // exactly this set.
                            downloadProgressMap.put(item.getFileId(), 0);
                            needDownloadList.add(item);
                        }
                        if (needDownloadList.size() > 0) {
                            // The dialog shows a content text and a subtitle with the selected
                            // count. The confirm text is empty, so only the cancel button appears.
                            showDownloadProgressDialog(getActivity(), needDownloadList, "", ResourceUtil.getString(2131823844), ResourceUtil.getString(2131823388, new Object[] {Integer.valueOf(ResourceUtil.size(listAdapter.getSelectedList()))}), "", ResourceUtil.getString(2131823783), new ConfirmCallback() {
                                @Override
                                public void done() {
                                    List<CloudDiskNode> successList = new ArrayList<>();
                                    if (ResourceUtil.size(listAdapter.getSelectedList()) > 0) {
                                        List<CloudDiskNode> selected = listAdapter.getSelectedList();
                                        for (CloudDiskNode item : selected) {
                                            Integer code = downloadResultMap.get(item.getFileId());
                                            // An item with no entry in downloadResultMap was
                                            // already downloaded and is kept. Only items whose
                                            // download reported a nonzero code are left out.
                                            if (code != null && code.intValue() != 0) {
                                                continue;
                                            }
                                            successList.add(item);
                                        }
                                    }
                                    if (ResourceUtil.size(successList) > 0) {
                                        returnSelectedFiles(successList);
                                    } else {
                                        ToastUtil.showMessage(ResourceUtil.getString(2131825462));
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // The cancel button, or cancelling the dialog: every tracked
                                    // download is suspended at the priority it was started with.
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        for (Map.Entry<String, Integer> entry : downloadProgressMap.entrySet()) {
                                            IFileDownload.get().suspendDownload(entry.getKey(), "", UploadManager.priority(20));
                                        }
                                    }
                                }
                            });
                        } else {
                            // Nothing needs downloading, so the selection is returned at once
                            // without a progress dialog.
                            returnSelectedFiles(listAdapter.getSelectedList());
                        }
                    }
                }
            };
        }

        private void saveSharedItem() {
            final SharedItem item = ILaunch.get().getSharedItem();
            if (item == null) {
                return;
            }
            SS.report(78502971, "netdisc_wx_save", 1);
            ThreadUtil.run(new Runnable() {
                @Override
                public void run() {
                    // Types 2, 3 and 4 upload shareUrl under mTitle. Type 6 uploads each forwarded
                    // video or file. Other types upload nothing.
                    if (item.type != 3 && item.type != 2 && item.type != 4) {
                        if (item.type == 6 && item.forwardMessages != null && item.forwardMessages.size() > 0) {
                            for (WwRichmessage.ForwardMessage message : (List<WwRichmessage.ForwardMessage>) (List) item.forwardMessages) {
                                // Content types 5 and 7 upload with an empty name; 8 keeps the
                                // message's file name.
                                if (message.contenttype == 5) {
                                    WwRichmessage.VideoMessage videoMessage = message.getExtension(WwRichmessage.vIDEOMESSAGE);
                                    if (videoMessage == null) {
                                        continue;
                                    }
                                    uploadLocalFile(StringUtil.decodeText(videoMessage.url), "");
                                    continue;
                                }
                                if (message.contenttype == 7) {
                                    WwRichmessage.FileMessage fileMessage = message.getExtension(WwRichmessage.fILEMESSAGE);
                                    if (fileMessage == null) {
                                        continue;
                                    }
                                    uploadLocalFile(StringUtil.decodeText(fileMessage.url), "");
                                    continue;
                                }
                                if (message.contenttype == 8) {
                                    WwRichmessage.FileMessage fileMessage = message.getExtension(WwRichmessage.fILEMESSAGE);
                                    if (fileMessage == null) {
                                        continue;
                                    }
                                    uploadLocalFile(StringUtil.decodeText(fileMessage.url), StringUtil.decodeText(fileMessage.fileName));
                                }
                            }
                        }
                    } else {
                        uploadLocalFile(item.shareUrl, item.mTitle);
                    }
                    // After the uploads are queued the list scrolls to the insert position.
                    listView.setSelection(listAdapter.getInsertPosition());
                }
            });
        }

        /**
         * Scene 5 uploads the host's inner-share file under its given name.
         */
        private void handleInnerShare() {
            Logger.debug("CloudDiskFragment", new Object[] {"handleInnerShareToHere()", getHostActivity().getInnerShareFileName(), getHostActivity().getInnerShareLocalPath()});
            uploadLocalFile(getHostActivity().getInnerShareLocalPath(), getHostActivity().getInnerShareFileName());
        }

        /**
         * Scene 9 saves the engine's selected message into the folder on screen.
         */
        private void saveFromMessage() {
            MessageItem messageItem = CloudDiskEngine.getInstance().getSelectMessageItem();
            try {
                if (!StringUtil.hasStoragePermission(getActivity()) || messageItem == null) {
                    return;
                }
                SS.report(78502971, "netdisc_hh_save", 1);
                showProgress(ResourceUtil.getString(2131823599));
                CloudDiskEngine.getInstance().saveMessageToCloudDisk(currentFolder, messageItem, new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                    @Override
                    public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                        DialogUtil.dismissProgress(getActivity());
                        if (errorCode.intValue() == 0 && entryInfo != null) {
                            ToastUtil.showToastWithIcon(ResourceUtil.getString(2131823487), 2131234364);
                            // Saving a message closes with result 5.
                            finishWithResult(5);
                            return false;
                        }
                        showOpError(errorCode.intValue());
                        return false;
                    }
                });
            } catch (Exception e) {
                Logger.warn("CloudDiskFragment", new Object[] {"buildForSelectDirForward onActionBarClick err: ", e});
                showOpError(-1);
            }
        }

        /**
         * Scene 1 saves the host's forwarded bytes into the folder on screen.
         */
        private void saveToHere() {
            try {
                if (!StringUtil.hasStoragePermission(getActivity())) {
                    return;
                }
                SS.report(78502971, "netdisc_hh_save", 1);
                showProgress(ResourceUtil.getString(2131823599));
                CloudDiskEngine.getInstance().saveDataToCloudDisk(currentFolder, getHostActivity().getForwardBytesData(), new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                    @Override
                    public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                        DialogUtil.dismissProgress(getActivity());
                        if (errorCode.intValue() == 0 && entryInfo != null) {
                            ToastUtil.showToastWithIcon(ResourceUtil.getString(2131823487), 2131234364);
                            // saveToHere finishes without a result code.
                            finish();
                            return false;
                        }
                        showOpError(errorCode.intValue());
                        return false;
                    }
                });
            } catch (Exception e) {
                Logger.warn("CloudDiskFragment", new Object[] {"buildForSelectDirForward onActionBarClick err: ", e});
                showOpError(-1);
            }
        }

        /**
         * Moves the engine's selection into the folder on screen. An empty selection does nothing.
         */
        private void moveSelectedHere() {
            if (!StringUtil.hasStoragePermission(getActivity())) {
                return;
            }
            List<CloudDiskNode> selectList = CloudDiskEngine.getInstance().getSelectCloudDiskFileList();
            // One item takes the single move, and more than one uses moveNodes.
            if (ResourceUtil.size(selectList) == 1) {
                handleFileMoveToHere(selectList.get(0));
            } else if (ResourceUtil.size(selectList) > 1) {
                batchMoveHere(selectList);
            }
        }

        /**
         * Success finishes with 4. Errors show a dialog whose confirm retries the listing.
         */
        private void batchMoveHere(List<CloudDiskNode> selectList) {
            if (!StringUtil.hasStoragePermission(getActivity())) {
                return;
            }
            if (currentFolder != null && !ResourceUtil.isEmpty(selectList)) {
                if (!StringUtil.hasStoragePermission(getActivity())) {
                    return;
                }
                DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131823599));
                Logger.debug("CloudDiskFragment", new Object[] {"doBatchMoveToHere()-->mCurrFolder: ", currentFolder.getFileName(), currentFolder.getObjectId()});
                CloudDiskEngine.getInstance().batchMove(currentFolder, selectList, new CloudDiskEngine.ZoneOperationCallback() {
                    @Override
                    public void onComplete(CloudDiskNode item) {
                        Logger.debug("CloudDiskFragment", new Object[] {"doBatchMoveToHere()-->onComplete: "});
                        DialogUtil.dismissProgress(getActivity());
                        finishWithResult(4);
                    }

                    @Override
                    public void onError(int errorCode) {
                        Logger.debug("CloudDiskFragment", new Object[] {"doBatchMoveToHere()-->onError: ", Integer.valueOf(errorCode)});
                        DialogUtil.dismissProgress(getActivity());
                        showErrorDialog(getActivity(), errorCode, currentFolder.getCloudDiskType(), CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        }

        /**
         * Uses the common file error text for the code. The save paths pass -1 when starting the
         * save threw.
         */
        private void showOpError(int errorCode) {
            String msg = CloudDiskUtil.getCommonErrorMsg(errorCode, ICloudDiskFile.CloudDiskType.CLOUD_DISK_FILE);
            String btnOk = ResourceUtil.getString(2131823994);
            DialogUtil.showAlert(getActivity(), null, msg, btnOk, null, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Any error closes the page once the alert is confirmed.
                    finish();
                }
            });
        }
    }

    /**
     * done() runs once every tracked download has a result. onClick receives -1 or -2 from the
     * dialog buttons.
     */
    interface ConfirmCallback {
        void done();

        void onClick(DialogInterface dialog, int which);
    }
}
