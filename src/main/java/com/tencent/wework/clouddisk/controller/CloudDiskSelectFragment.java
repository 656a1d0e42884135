/*
 * Shows one cloud-disk folder level, or the top level when no folder is current, as a list. The
 * list is used either to pick a target directory or to act on entries through menus. Loading goes
 * through mHandler: what 256 runs a network listing and what 257 a local listing. Both feed
 * bindDataList, which sorts the nodes and pushes them into mAdapter. The adapter's data-set
 * observer then drives the empty-state view. Service observer callbacks debounce refreshes and
 * patch upload progress into the adapter. Search mode swaps the listing for keyword results.
 * Picked directories go back to the host CloudDiskFragmentActivity as an activity result.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.clouddisk.controller.zone.ZoneCreateActivity;
import com.tencent.wework.clouddisk.model.EmListAdapterMode;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonListHeaderTipsView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.logic.CloudDiskService;
import com.tencent.wework.foundation.logic.api.ICloudDiskService;
import com.tencent.wework.foundation.observer.ICloudDiskLogicServiceObserver;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.StringUtil;
import unnamed.CloudDiskListAdapter;
import unnamed.CloudDiskNode;
import unnamed.ZoneMember;
import unnamed.CloudSettingInfo;
import unnamed.CloudObjectId;
import unnamed.EntryListResult;
import unnamed.CloudDiskEntryInfo;
import unnamed.CloudDiskUtil;
import unnamed.AppConfig;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.DialogUtil;
import unnamed.EncryptSwitch;
import unnamed.FileTypeUtil;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.ListItem;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.CameraParams;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.InputDialog.InputFinishListener;
import unnamed.ListItemClickListener;
import unnamed.DropdownMenu;
import unnamed.ForceCloseCallback;
import unnamed.MessageItem;

public class CloudDiskSelectFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener, ICloudDiskLogicServiceObserver {

    /**
     * Built in the constructor with the no-argument Handler, so messages run on the looper of the
     * thread that constructed the fragment. Message 256 triggers a network listing and 257 a local
     * listing with onNetworkChange true. These are separate from the activity request codes that
     * reuse the same numbers.
     */
    private Handler mHandler;
    private DropdownMenu mDropdownMenu = null;
    private View mRootView;
    private TopBarView mTopBarView;
    private LinearLayout mHeaderContainer = null;
    private View mCreateHeaderView = null;  //创建共空间
    //列表控件
    private SuperListView mListView;
    private CloudDiskListAdapter mAdapter;

    /**
     * Null means the top level, which isRootLevel, the header setup and the sort order all test.
     * Once set, it also supplies the object and owner IDs that buildCurrentObjectId returns.
     */
    private CloudDiskNode mCurrFolder;

    /**
     * Selects behaviour throughout. Scenes 1, 3 and 5 make item taps pick directories. Scenes 2
     * and 4 let back navigation climb to the parent folder. createAdapterMode maps 3 and 5 to
     * THIRD_SELECT_DIR, 1 to SELECT_DIR, 4 to FILE_MOVE and everything else to NORMAL.
     */
    private int mScene;
    private String mSearchKey;

    CloudDiskListAdapter.ItemClickListener mItemClickListener;

    //数据
    private String mObjectId;
    /**
     * Together with mObjectId, this names the starting folder before its node is known.
     * setCurrentFolder clears both, so from then on the folder node alone decides which IDs are
     * requested.
     */
    private String mOwnerId;
    private String mTitle;
    private boolean mIsSearchMode; //是否是搜索模式

    private List<String> mExcludeIds = null;

    private View mPlaceholderView = null;
    private View mPlaceholderViewAlt = null;

    private EmptyViewStub mEmptyView;
    private View mLoadingView;
    private TextView mTipsText;


    //操作列表回调
    private CloudDiskListAdapter.AdapterListener mAdapterListener;
    private CallbackProvider mCallbackProvider;

    /**
     * Token from the most recent listing result. buildCurrentObjectId copies it onto every object
     * ID it builds, so later listing and search requests carry it forward.
     */
    private String mContextToken;

    private CommonListHeaderTipsView mHeaderTipsView;
    private CloudSettingInfo mCloudSetting;

    /**
     * Fields are written directly on the new instance rather than through an arguments bundle. An
     * empty or missing objectId or ownerId makes the fragment start at the top level.
     */
    public static CloudDiskSelectFragment newInstance(String ownerId, String objectId, List<String> excludeIds, String title, int scene) {
        final CloudDiskSelectFragment fragment = new CloudDiskSelectFragment();
        fragment.mOwnerId = ownerId;
        fragment.mObjectId = objectId;
        fragment.mTitle = title;
        fragment.mScene = scene;
        fragment.mExcludeIds = excludeIds;
        return fragment;
    }

    /**
     * As written, createCallback returns null. setupAdapter therefore hands the adapter a null
     * AdapterListener, because mAdapterListener is only assigned from this provider.
     */
    class CallbackProvider {

        public CloudDiskListAdapter.AdapterListener createCallback() {
            return null;
        }
    }

    public CloudDiskSelectFragment() {
        mHeaderContainer = null;
        mCreateHeaderView = null;
        mExcludeIds = null;
        mPlaceholderView = null;
        mPlaceholderViewAlt = null;
        mTextTips = null;
        mLastResumeTime = 0;
        // The listener is created once here and reattached by every setupAdapter call, so
        // rebuilding the adapter on folder changes keeps the same click behaviour.
        mItemClickListener = new CloudDiskListAdapter.ItemClickListener() {

            // Checking a row only updates the highlighted selection in the directory-picking
            // scenes 1, 3 and 5. In every other scene the check is ignored.
            public void onItemChecked(CloudDiskNode entry) {
                if (1 == mScene || 3 == mScene || 5 == mScene) {
                    // 如果是请求选择目录
                    setSelectedEntry(entry);
                }
            }

            public void onItemClick(CloudDiskNode entry) {
                if (null == entry) {
                    return;
                }

                // In the picking scenes a tap on a file does nothing. A tap on a directory the
                // user has no permission for, or must quit, is also dropped silently. In other
                // scenes a no-permission entry shows an information dialog instead. Any remaining
                // directory tap ends the screen with that directory as the result, and file taps
                // fall through without action.
                if (1 == mScene || 3 == mScene || 5 == mScene) {
                    //先判断是不是目录选择
                    if (!entry.isDirectory()) {
                        return;
                    } else {
                        if (entry.hasNoPermission() || entry.isQuitRequired()) {
                            //无权限、需退出
                            return;
                        }
                    }
                }

                //正常情况下的点击
                if (entry.hasNoPermission()) {
                    //无权限
                    DialogUtil.showMessage(getActivity(), null,
                            ResourceUtil.getString(2131823415),
                            ResourceUtil.getString(2131823994), null, null);
                    return;
                }
                if (entry.isDirectory()) {
                    //选择文件夹
                    returnSelectedResult(entry);
                }
            }

            // Virtual directories ignore long presses. Other directories get showEntryMenu, and
            // files get showFileMenu with the file name as the menu title.
            public void onItemLongClick(CloudDiskNode entry) {
                if (null == entry) {
                    return;
                }

                if (entry.isVirtualDir()) {
                    return;
                } else if (entry.isDirectory()) {
                    showEntryMenu(entry);
                } else {
                    showFileMenu(entry, true);
                }
            }

            // Same split as a long press, except that a virtual directory opens its settings
            // screen instead of being ignored.
            public void onItemMoreClick(CloudDiskNode entry) {
                if (null == entry) {
                    return;
                }

                if (entry.isVirtualDir()) {
                    openSetting(entry);
                } else if (entry.isDirectory()) {
                    showEntryMenu(entry);
                } else {
                    showFileMenu(entry, true);
                }
            }
        };
        mCallbackProvider = new CallbackProvider();
        // Every handler message is processed on the handler's looper. Coalescing therefore depends
        // on the callers removing pending messages of the same what before they post.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 256:
                        requestDataFromNetwork3();
                        break;
                    case 257:
                        requestDataFromDb(true);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Includes scene 4 as well as the picking scenes. It is only used to filter search results
     * through CloudDiskUtil.toFilteredNodes.
     */
    private boolean isSelectScene() {
        return mScene == 1 || mScene == 3 || mScene == 4 || mScene == 5;
    }

    /**
     * Reports whether the current folder node says it is downloaded. At the top level, where there
     * is no folder, the answer is false.
     */
    private boolean isCurrentShareArea() {
        if (null == mCurrFolder)
            return false;
        return mCurrFolder.isDownloaded();
    }

    /**
     * Tests bit 0 of permissionFlags. For example, flags 0x3 give true and 0x2 give false. Before
     * any settings have arrived, mCloudSetting is null and the answer is false.
     */
    private boolean hasSharePermission() {
        if (null != mCloudSetting && ((mCloudSetting.permissionFlags & 0x1) > 0))
            return true;
        return false;
    }

    /**
     * Chooses the empty-list layout. The top level and deeper folders are handled differently, and
     * the top level further depends on scene and share permission. Called only from
     * updateEmptyView when the adapter is empty and search mode is off.
     */
    private void updateFolderEmptyState() {
        if (isRootLevel()) {

            // The do/while(false) block lets the picking-scene branch break out and skip the
            // permission-based layouts below. The text it shows depends on whether the adapter
            // reports filtered-out items.
            do {
                if (1 == mScene || 3 == mScene || 5 == mScene) {

                    mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);

                    if (mAdapter.hasFilteredItems()) {

                        mEmptyView.inflateWithDefaults()
                                .setTextResource(EmptyViewStub.TEXT_ID,
                                        2131823562);

                    } else {

                        mEmptyView.inflateWithDefaults()
                                .setTextResource(EmptyViewStub.TEXT_ID,
                                        2131823561);
                    }
                    break;
                }


                // At the top level mCurrFolder is null, so the right-hand button's
                // createFolder(mCurrFolder) takes the null branch and opens the zone creation
                // screen with request code 260.
                if (!hasSharePermission()) {
                    //没有权限
                    mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
                    mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID,
                            2131234156)
                            .setTextResource(EmptyViewStub.TEXT_ID,
                                    2131823562);
                } else {
                    mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_3);
                    mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID,
                            2131234156)
                            .setTextResource(EmptyViewStub.SUBTEXT_ID,
                                    2131823558)
                            .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID,
                                    2131823559)
                            .setClickListener(EmptyViewStub.BUTTON_RIGHT_ID,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            createFolder(mCurrFolder);
                                        }
                                    })
                            .setChildVisibleOrInvisible(EmptyViewStub.BUTTON_RIGHT_ID,
                                    true);
                }
            } while (false);
        } else {
            // A zone directory that is also reported as downloaded gets a two-button layout whose
            // left button opens that folder's settings. Any other folder gets a plain message.
            if (mCurrFolder != null && mCurrFolder.isZoneDir() && isCurrentShareArea()) {
                //共空间，则显示界面样式不一样
                mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_TWO_BUTTONS);
                mEmptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID,
                                2131233672)
                        .setTextResource(EmptyViewStub.TEXT_ID,
                                2131823351)
                        .setTextResource(EmptyViewStub.BUTTON_LEFT_ID,
                                2131823349)
                        .setClickListener(EmptyViewStub.BUTTON_LEFT_ID,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openSetting(mCurrFolder);
                                    }
                                });
            } else {
                // The message resource depends on connectivity at the moment the empty state is
                // drawn. It is not refreshed later unless the empty view is updated again.
                int strId = !NetworkUtil.isNetworkConnected() ? 2131823385 : 2131823384;
                mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
                mEmptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID,
                                2131233672)
                        .setTextResource(EmptyViewStub.TEXT_ID,
                                strId);
            }

        }
    }

    /**
     * With no keyword typed, the title text is blanked and no "no results" image is shown. With a
     * keyword, the default layout shows the no-results image and text.
     */
    private void updateSearchEmptyState() {
        if (StringUtil.isEmpty(mSearchKey)) {
            // 如果搜索词为空
            mEmptyView.inflateWithDefaults().setText(EmptyViewStub.TITLE_ID, "");

        } else {

            mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
            mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131235181)
                    .setTextResource(EmptyViewStub.TEXT_ID, 2131823560);

        }
    }

    /**
     * Back handling takes the first rule that matches. Search mode exits search. Scenes 4 and 2
     * without a deeper back-stack entry climb to the parent folder in place. Everything else uses
     * the normal back action.
     */
    private void handleBack() {
        if (mIsSearchMode) {
            exitSearchMode();

        } else if ((4 == mScene || 2 == mScene) && !hasBackStack()) {
            //没有子目录，上一级自动到父目录
            loadParentFolder();
        } else {
            onBackClick();
        }
    }

    // 加载上级目录
    private void loadParentFolder() {
        // At the top level there is no parent to load, so the normal back action runs instead.
        if (mCurrFolder == null) {
            onBackClick();
            return;
        }

        // A virtual directory's parent is treated as the top level. Clearing the folder reloads
        // the top-level listing without a database lookup.
        if (mCurrFolder.isVirtualDir()) {
            // 当前是虚拟目录
            setCurrentFolder(null);
            return;
        }

        // The parent is looked up only from the local database by its IDs. Any error, null result
        // or empty entry array falls back to the normal back action. Otherwise the first returned
        // entry becomes the current folder.
        final String ownerId = mCurrFolder.getParentOwnerId();
        final String objectId = mCurrFolder.getParentObjectId();
        final ICloudDiskService service = CloudDiskService.getService();
        final CloudDiskService.IOnOpCloudObjectEntryListCallback callback = new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult entryListResult) {
                Logger.debug("CloudDiskSelectFragment", "getObjectsFromDbByObjectIds-->onOpCloudObjectEntryList():", errorCode, ownerId, objectId);
                if (errorCode != 0) {
                    onBackClick();
                    return;
                }
                if (entryListResult != null && entryListResult.entries.length >= 1) {

                    CloudDiskNode parent = CloudDiskNode.fromEntryInfo(entryListResult.entries[0]);
                    CloudDiskSelectFragment.this.setCurrentFolder(parent);
                } else {
                    onBackClick();
                }

            }
        };
        service.getObjectsFromDbByObjectIds(ownerId, new String[]{objectId}, callback);
    }

    /**
     * Resets the navigation state so that buildCurrentObjectId derives the IDs from the folder
     * alone, or from the top-level ID when folder is null. It then rebuilds the adapter for the
     * current scene and starts a refresh. The title falls back to getTitle's defaults when folder
     * is null.
     */
    private void setCurrentFolder(CloudDiskNode folder) {
        mCurrFolder = folder;
        mOwnerId = null;
        mObjectId = null;
        mTitle = folder == null ? null : folder.getFileName();
        mExcludeIds = null;
        setupAdapter();
        refreshData();
    }

    /**
     * Returns true either when there is more than one back-stack entry or when the fragment is at
     * the top level. handleBack only climbs to the parent when this is false.
     */
    private boolean hasBackStack() {
        return getFragmentManager().getBackStackEntryCount() > 1 || mCurrFolder == null;
    }

    /**
     * Clears the keyword and restores the normal top bar. It then schedules an immediate local
     * listing, with delay 0, so the folder contents replace the search results.
     */
    private void exitSearchMode() {
        if (!mIsSearchMode) {
            return;
        }
        mIsSearchMode = false;
        mSearchKey = "";
        this.mTopBarView.setNoneSearchMode();
        updateView();
        // The local read rebinds with onSearchResult false, which clears the adapter's
        // search-result flag set when search mode was entered.
        scheduleDbRefresh(0);
    }

    // 刷新搜索结果
    private void refreshSearchResult() {
        // An empty keyword sends no request, so clearing the search box leaves whatever results
        // were last bound.
        Logger.debug("CloudDiskSelectFragment", "forceRefreshSearchResult()", mIsSearchMode, mSearchKey);
        if (mIsSearchMode && !StringUtil.isEmpty(mSearchKey)) {
            CloudDiskEngine.getInstance().searchByKeyWord(buildCurrentObjectId(), mSearchKey, null, mSearchCallback);
        }
    }

    //进入搜索模式
    private void enterSearchMode() {
        // Entering search binds an empty list with onSearchResult true. The folder listing
        // disappears until the first keyword result arrives.
        if (mIsSearchMode) {
            return;
        }
        // 进入搜索页面的次数
        SS.report(78502971, "netdisc_search", 1);

        mIsSearchMode = true;
        mSearchKey = "";
        mTopBarView.setIsAutoShowSoftInput(false);
        mTopBarView.setSearchMode(mSearchTextWatcher, mSearchKey, 2131823566);
        updateView();
        bindDataList(false, true, null);
    }

    //搜索回调
    CloudDiskService.IOnSearchCallback mSearchCallback = new CloudDiskService.IOnSearchCallback() {
        @Override
        public void onSearchResult(String objectId, String keyword, int errorCode, CloudDiskEntryInfo[] entryInfos) {
            // Results can arrive out of order. A reply is dropped unless both its keyword and its
            // folder ID still match the current state. For example, if "ab" is answered after the
            // user has typed "abc", the "ab" reply is discarded.
            if (!StringUtil.isEqual(mSearchKey, keyword)) {
                Logger.info("CloudDiskSelectFragment", "onSearchResult ignore diff keyword:", mSearchKey, keyword);
                return;
            }
            final CloudObjectId currId = buildCurrentObjectId();
            if (!StringUtil.isEqual(currId.objectid, objectId)) {
                Logger.info("CloudDiskSelectFragment", "onSearchResult ignore diff objectid:", currId.objectid, objectId);
                return;
            }
            Logger.info("CloudDiskSelectFragment", "onSearchResult objectid=", objectId, " keyword=", keyword,
                    " errorcode=", errorCode, " size=", entryInfos == null ? 0 : entryInfos.length);
            // Results are filtered using isSelectScene before binding, so the picking and move
            // scenes see a filtered result set.
            final List<CloudDiskNode> dataList = CloudDiskUtil.toFilteredNodes(entryInfos,
                    CloudDiskSelectFragment.this.isSelectScene());
            bindDataList(false, true, dataList);
        }
    };

    TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips the request when the text has not changed, so a watcher call with the same
            // content does not send a duplicate search.
            if (StringUtil.isSame(mSearchKey, s.toString())) {
                return;
            }

            mSearchKey = s.toString();
            refreshSearchResult();
        }
    };

    private boolean isCurrentVirtualEntry() {
        if (null == mCurrFolder)
            return false;
        return mCurrFolder.isVirtualDir();
    }

    /**
     * The top level is defined purely by having no current folder. It holds even while a start
     * folder is named by mObjectId and mOwnerId but not yet resolved.
     */
    private boolean isRootLevel() {
        return mCurrFolder == null;
    }

    /**
     * Does nothing before initHeaderViews has created the tips view. An empty tip text hides the
     * view rather than showing a blank bar.
     */
    private void updateHeaderTips() {
        if (mHeaderTipsView == null) {
            return;
        }

        String text = getHeaderTipsText();
        if (!StringUtil.isEmpty(text)) {
            mHeaderTipsView.setText(text);
            mHeaderTipsView.setVisibility(View.VISIBLE);
        } else {
            mHeaderTipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取列表最顶部TIP文本
     */
    private String getHeaderTipsText() {
        // Both tips must be present; if either is null no tip is shown.
        if (mCloudSetting == null || mCloudSetting.primaryTip == null || mCloudSetting.secondaryTip == null) {
            return "";
        }
        // The primary tip takes precedence whenever its status is 1. The secondary tip is used
        // only when the primary is not active. An active tip with empty text shows a fallback
        // resource string.
        if (mCloudSetting.primaryTip.status == 1) {
            if (StringUtil.isEmpty(mCloudSetting.primaryTip.text)) {
                return ResourceUtil.getString(2131823416);
            }
            return mCloudSetting.primaryTip.text;
        } else if (mCloudSetting.secondaryTip.status == 1) {
            if (StringUtil.isEmpty(mCloudSetting.secondaryTip.text)) {
                return ResourceUtil.getString(2131823419);
            }
            return mCloudSetting.secondaryTip.text;
        } else {
            return "";
        }
    }

    /**
     * Runs from onCreateView, before onActivityCreated calls setupAdapter. Headers are therefore
     * added to the list before it gets an adapter, as older ListView versions require.
     */
    private void initHeaderViews() {
        //挂接头部控件
        mHeaderTipsView = new CommonListHeaderTipsView(getActivity());
        // The container is built only once and holds the tips view created on that first call.
        if (mHeaderContainer == null) {
            mHeaderContainer = new LinearLayout(getActivity());
            mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHeaderContainer.setLayoutParams(lp);
            mHeaderContainer.addView(mHeaderTipsView);
        }
        //目录情况下，不显示
        if (isRootLevel()) {
            // Header rows exist only at the top level. Folders deeper down never get the tips or
            // create-zone rows.
            mListView.addHeaderView(mHeaderContainer);
        }
        // Because mAdapter is still null on this first call, the refreshHeaderViews at the end
        // keeps the create row hidden until data is bound.
        if (mCreateHeaderView == null) {
            //  生成用来填充创建共空间的view
            mCreateHeaderView =
                    LayoutInflater.from(getActivity()).inflate(2131493735, null);
            ImageView iconView =
                    (ImageView) mCreateHeaderView.findViewById(2131300925);
            TextView nameTextView =
                    (TextView) mCreateHeaderView.findViewById(2131304808);
            iconView.setImageResource(2131233697);
            nameTextView.setText(2131823373);
            iconView.setVisibility(View.VISIBLE);

            final LinearLayout headerView = new LinearLayout(getActivity());
            headerView.addView(mCreateHeaderView);

            if (isRootLevel()) {
                //一级目录才添加
                mListView.addHeaderView(headerView);
            }

            // Tapping the create row reports the statistic and opens zone creation with request
            // code 260, the same path the empty-state button uses.
            mCreateHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.report(78502971, "netdisc_sharearea_newadd", 1);
                    startActivityForResult(
                            ZoneCreateActivity.createIntent(getActivity()),
                            260);
                }
            });
        }
        refreshHeaderViews();
    }

    /**
     * Only a current folder flagged as no-permission triggers this dialog. Dismissing it performs
     * the back action, so the user cannot stay inside such a folder.
     */
    private void showNoPermissionDialog() {
        if (mCurrFolder != null && mCurrFolder.hasNoPermission()) {
            DialogUtil.showMessage(getActivity(), null,
                    ResourceUtil.getString(2131823422),
                    ResourceUtil.getString(2131823994), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            performBackClick();
                        }
                    });
        }
    }

    /**
     * A new adapter is created on every folder change. The data-set observer keeps the empty view
     * in step with each bindData, insert or remove.
     */
    private void setupAdapter() {
        mAdapter = new CloudDiskListAdapter(createAdapterMode());
        if (mAdapterListener == null)
            mAdapterListener = mCallbackProvider.createCallback();
        mAdapter.setAdapterListener(mAdapterListener);
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }
        });

        mListView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(mItemClickListener);
    }

    /**
     * Scenes 3 and 5 share one mode, and any scene not listed, such as 2, uses NORMAL.
     */
    private EmListAdapterMode createAdapterMode() {
        switch (mScene) {
            case 3:
            case 5:
                return EmListAdapterMode.THIRD_SELECT_DIR;
            case 4:
                return EmListAdapterMode.FILE_MOVE;
            case 1:
                return EmListAdapterMode.SELECT_DIR;
            default:
                return EmListAdapterMode.NORMAL;
        }
    }

    /**
     * The top-level ID lookup is a two-stage request. When the start folder is named only by IDs,
     * its node is first fetched so that mCurrFolder and the top bar can be filled, and only then
     * are its children loaded. Otherwise the children are loaded directly. Search mode skips the
     * request entirely.
     */
    private void requestDataFromNetwork3() {
        if (mIsSearchMode) {
            //如果是搜索模式，不请求
            return;
        }
        // The spinner shows only when there is nothing to display yet. A refresh over existing
        // rows keeps them visible, and bindDataList or the error path hides the spinner.
        if (mAdapter.isEmpty()) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
        Logger.info("CloudDiskSelectFragment", "requestDataFromNetwork():", isRootRequest());
        if (isRootRequest()) {
            CloudDiskService.getService().syncGetObjectInfoByObjectId(buildCurrentObjectId(), true, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                @Override
                public void onOpCloudObjectEntryList(int errorCode, EntryListResult entryListResult) {
                    String debugString = mCurrFolder == null ? "null" : mCurrFolder.toDebugString();
                    Logger.info("CloudDiskSelectFragment", "requestDataFromNetwork onOpCloudObjectEntryList errorCode=", errorCode, debugString);
                    if (errorCode != 0) {
                        showErrorDialog(getActivity(), errorCode,
                                ICloudDiskFile.CloudDiskType.CLOUD_DISK_NORMAL_DIR,
                                CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT);
                        return;
                    }
                    if (entryListResult == null) {
                        return;
                    }

                    // An empty result returns before any children are loaded and leaves the
                    // loading view visible.
                    List<CloudDiskNode> dataList = CloudDiskUtil.toNodes(entryListResult.entries);
                    if (dataList.isEmpty()) {
                        return;
                    }
                    // The node whose objectid equals mObjectId becomes the current folder. If none
                    // matches, mCurrFolder stays null and the child request below still targets
                    // mObjectId and mOwnerId.
                    for (CloudDiskNode dataItem : dataList) {
                        if (StringUtil.isEqual(dataItem.entryInfo.objectid, mObjectId)) {
                            mCurrFolder = dataItem;
                            break;
                        }
                    }
                    String folderText = mCurrFolder == null ? "null" : mCurrFolder.toDebugString();
                    Logger.info("CloudDiskSelectFragment", "requestDataFromNetwork syncGetObjectInfoByObjectId mCurrFolder=", folderText);
                    if (mCurrFolder != null) {
                        updateTopBarView();
                    }
                    // The depth argument is 4 at the top level and 8 otherwise. Once the start
                    // folder has been resolved above, isRootLevel is false here, so 8 is passed
                    // and the IDs come from mCurrFolder.
                    CloudDiskEngine.getInstance().loadCloudDiskFiles(buildCurrentObjectId(), true, isRootLevel() ? 4 : 8, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                        @Override
                        public void onOpCloudObjectEntryList(int errorCode, EntryListResult entryListResult) {
                            String data = mCurrFolder == null ? "null" : mCurrFolder.toDebugString();
                            Logger.debug("CloudDiskSelectFragment", "requestCloudDiskFilesFromDb onOpCloudObjectEntryList errorCode=", errorCode, data);
                            if (errorCode != 0) {
                                ToastUtil.debugToast("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + errorCode);
                                mLoadingView.setVisibility(View.GONE);
                                updateEmptyView();
                                return;
                            }
                            if (entryListResult != null) {

                                // The token is saved before binding, so the next request built by
                                // buildCurrentObjectId carries the token of this listing.
                                CloudDiskSelectFragment.this.mContextToken = entryListResult.token;
                                final List<CloudDiskNode> nodes = CloudDiskUtil.toNodes(entryListResult.entries);
                                bindDataList(false, false, nodes);

                            }
                        }
                    });
                }
            });

        } else {
            CloudDiskEngine.getInstance().loadCloudDiskFiles(buildCurrentObjectId(), true, isRootLevel() ? 4 : 8, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                @Override
                public void onOpCloudObjectEntryList(int errorCode, EntryListResult entryListResult) {
                    if (errorCode != 0) {
                        ToastUtil.debugToast("requestDataFromNetwork getCloudDiskFolderObjectsByFolderId error=" + errorCode);
                        mLoadingView.setVisibility(View.GONE);
                        updateEmptyView();
                        return;
                    }
                    if (entryListResult != null) {
                        CloudDiskSelectFragment.this.mContextToken = entryListResult.token;
                        final List<CloudDiskNode> nodes = CloudDiskUtil.toNodes(entryListResult.entries);
                        bindDataList(false, false, nodes);
                    }
                }
            });
        }
    }

    /**
     * True only while no folder node exists but both start IDs are known, that is, before the
     * first network lookup has resolved the start folder.
     */
    private boolean isRootRequest() {
        return mCurrFolder == null && !StringUtil.isEmpty(mObjectId) && !StringUtil.isEmpty(mOwnerId);
    }

    /**
     * Picks the target in priority order. The current folder's IDs come first, then the start IDs
     * if both are non-empty, and otherwise the top-level ID. The saved context token is attached
     * whenever one exists.
     */
    private CloudObjectId buildCurrentObjectId() {
        final CloudObjectId objectId;
        if (mCurrFolder == null) {
            if (StringUtil.isEmpty(mObjectId) || StringUtil.isEmpty(mOwnerId)) {
                objectId = CloudDiskUtil.rootObjectId();
            } else {
                objectId = CloudDiskUtil.objectIdFrom(mObjectId, mOwnerId);
            }
        } else {
            objectId = CloudDiskUtil.objectIdFrom(mCurrFolder.entryInfo.objectid, mCurrFolder.entryInfo.ownerId);
        }
        if (mContextToken != null) {
            objectId.token = mContextToken;
        }
        return objectId;
    }

    /**
     * Used as the top-bar subtitle only for virtual entries outside the picking and move scenes.
     * The text is chosen from the folder's downloaded and quit-required flags.
     */
    private CharSequence getSubTitleText() {
        if (mCurrFolder == null)
            return "";

        if (mCurrFolder.isDownloaded()) {
            return ResourceUtil.getString(2131823537);
        } else if (mCurrFolder.isQuitRequired()) {
            return ResourceUtil.getString(2131823540);
        } else {
            return ResourceUtil.getString(2131823543);
        }
    }

    /**
     * Adding is never offered at the top level. Below it, the current node must be a folder or be
     * flagged downloaded.
     */
    private boolean canAddFolderEntry() {
        if (isRootLevel()) {
            return false;
        }
        if (mCurrFolder == null) {
            return false;
        } else {
            return mCurrFolder.isFolder() || mCurrFolder.isDownloaded();
        }
    }

    private void refreshHeaderViews() {
        updateSharedHeaderVisibility();
        updateHeaderTips();
    }

    /**
     * The create row appears only at the top level, with share permission and at least one listed
     * item. An empty list relies on the empty-state button instead.
     */
    private void updateSharedHeaderVisibility() {
        //有数据及有权限的情况下才显示
        if (isRootLevel() && hasSharePermission()) {
            if (mAdapter != null && mAdapter.getCount() > 0)
                mCreateHeaderView.setVisibility(View.VISIBLE);
            else
                mCreateHeaderView.setVisibility(View.GONE);
        } else {
            mCreateHeaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last sorted list bound to the adapter. It also serves as the preview list for
     * image opening and as the base that updateDataList appends new folders to.
     */
    private List<CloudDiskNode> mDataList = new ArrayList<>();


    /**
     * Removing a pending 256 first means several refresh requests before the handler runs collapse
     * into one network listing.
     */
    private void scheduleDataRefresh() {
        mHandler.removeMessages(256);
        mHandler.sendEmptyMessage(256);
    }

    private TextView mTextTips;

    private void showCreateMenu() {
        showUploadMenu();
    }

    /**
     * Item 1 opens the file picker and item 2 the favorites picker. Both upload into the current
     * folder.
     */
    private void showUploadMenu() {
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(ResourceUtil.getString(2131823592), 1));
        items.add(new ListItem(ResourceUtil.getString(2131823593), 2));
        DialogUtil.showSimpleList(getActivity(), null, items,
                new ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        switch (item.itemId) {
                            case 1:
                                pickAlbumFiles();
                                break;
                            case 2:
                                pickFavoriteMessage();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Uploads need a target folder, so nothing happens at the top level.
     */
    private void pickAlbumFiles() {
        if (mCurrFolder == null) {
            // 异常情况
            Logger.info("CloudDiskSelectFragment", "onUploadFileFromAlbum to null");
            return;
        }
        ImagePicker.pickFiles(getActivity(),
                9,
                0,
                true,
                true,
                false,
                4194304000L,
                false,
                false,
                true,
                ResourceUtil.getString(2131823418),
                ResourceUtil.getString(2131823585),
                ResourceUtil.getString(2131823590),
                new ImagePickerCallback() {
                    public void onPathsSelected(final String[] paths) {
                        // The picker callback may arrive off the UI thread. The upload loop and
                        // list scrolling are posted to the UI thread because they touch the
                        // adapter and list view.
                        ThreadUtil.runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        if (paths != null && paths.length > 0) {
                                            Logger.info("CloudDiskSelectFragment", "onUploadFileToFolderClick path: ",
                                                    Arrays.toString(paths));
                                            // Each path is uploaded separately with an empty file
                                            // name. uploadLocalFile skips empty paths, and a null
                                            // or empty array only logs.
                                            for (int i = 0;
                                                 i != paths.length;
                                                 ++i) {
                                                uploadLocalFile(paths[i], "");
                                            }
                                            mListView.smoothScrollToPosition(mAdapter.getFirstItemPosition());
                                        } else {
                                            Logger.info("CloudDiskSelectFragment", "onUploadFileToFolderClick no path: ",
                                                    Arrays.toString(paths));
                                        }
                                    }
                                });
                    }

                    public void onResult(Object[] paths) {
                        onPathsSelected((String[]) paths);
                    }
                });
    }

    /**
     * The chosen favorite comes back through onActivityResult with request code 258, where the
     * selected message is read back and uploaded.
     */
    private void pickFavoriteMessage() {
        final Intent selectIntent = ICollectionFile.get().obtainIntent_MyFavoriteActivity(getActivity(),
                2,
                false,
                0L);
        startActivityForResult(selectIntent, 258);
    }

    /**
     * Replaces this fragment with the index fragment for the same scene, in the container that id
     * refers to. It is used when a network error requires returning to the top.
     */
    private void popToIndexFragment() {
        replaceFragment((SuperActivity) getActivity(), CloudDiskIndexFragment.newInstance(null,
                mScene), 2131299883, false);
    }

    /**
     * The selection state belongs to the host activity, so the focused item survives changes
     * between this fragment's adapters.
     */
    private CloudDiskFragmentActivity.SelectionState getSelectState() {
        return getCloudActivity().getSelectionState();
    }

    private void setupViews() {
        initHeaderViews();
    }

    /**
     * The result callback inserts the new entry at the top of the list and signals the common
     * selection page to close. In scene 3 it then offers to send the app to the background. In
     * scene 5 it shows a toast and finishes. Failures change nothing on screen.
     */
    private void uploadLocalFile(String path, final String fileName) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        CloudDiskEngine.getInstance().saveFileToCloudDisk(mCurrFolder,
                path, fileName,
                new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                    public boolean onResult(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                        Logger.debug("CloudDiskSelectFragment", "doUploadFile()", "saveToCloudDiskByPath-->onResult:", entryInfo == null, errorCode);
                        if (errorCode == 0 && entryInfo != null) {
                            // 在列表开始位置新增上传的文件
                            mAdapter.insertItem(mAdapter.getFirstItemPosition(), CloudDiskNode.fromEntryInfo(entryInfo));
                            //上传完成之后关闭公共选择页面
                            ResourceUtil.getEventCenter().publish("topic_close_common_select_page", 0, 0, 0, null);

                            if (3 == mScene) {
                                ILaunch.get().showForceCloseAppDialog(CloudDiskSelectFragment.this.getActivity(),
                                        ResourceUtil.getString(2131823489),
                                        false, new ForceCloseCallback() {
                                            @Override
                                            public void onResult(boolean forceClose) {
                                                if (forceClose) {
                                                    CloudDiskSelectFragment.this.getActivity().moveTaskToBack(true);
                                                    CloudDiskSelectFragment.this.finish();
                                                }
                                            }
                                        });
                            } else if (5 == mScene) {
                                ToastUtil.showWithIcon(ResourceUtil.getString(2131823487), 2131234364);
                                CloudDiskSelectFragment.this.finish();
                            }

                            return true;
                        }
                        return true;
                    }

                    @Override
                    public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                        return onResult(entryInfo, errorCode);
                    }
                });


    }

    /**
     * Images of a previewable type go to the image viewer, and the current list is handed over as
     * the preview sequence. Everything else goes to the download screen. The boolean is passed on
     * as 1 or 0.
     */
    private void openFile(CloudDiskNode entry, boolean isWeiyunToken) {
        if (isImageFile(entry) && IFileDownload.get().isImageTypeCanPreview(FileUtil.getExtension(entry.getFileName()))) {
            CloudDiskEngine.getInstance().setPreviewList(mDataList);
            String realPath = IFileDownload.get().getDownloadFilePath(entry.entryInfo.objectid, entry.getFileName(), entry.entryInfo.size);
            Intent intent =
                    CloudDiskEngine.createImageFileIntent(getActivity(),
                            StringUtil.toStringSafe(entry.entryInfo.fileid),
                            realPath,
                            entry.entryInfo.objectid,
                            entry.entryInfo.size,
                            4,
                            entry,
                            12,
                            isWeiyunToken ? 1 : 0,
                            false);
            ResourceUtil.startActivitySafely(getActivity(), intent);
        } else {
            Intent intent =
                    CloudDiskEngine.createFileDownloadIntent(getActivity(),
                            StringUtil.toStringSafe(entry.entryInfo.fileid),
                            entry.getFileName(),
                            entry.entryInfo.size,
                            entry.entryInfo.size,
                            entry.entryInfo.objectid,
                            entry.getFileType(),
                            entry.getFileStatus(),
                            entry,
                            12,
                            isWeiyunToken ? 1 : 0,
                            true,
                            false);
            ResourceUtil.startActivitySafely(getActivity(), intent);
        }

    }

    /**
     * Looks up the top bar, list, loading view and tips text by id. The empty view is found later
     * and lazily in updateEmptyView.
     */
    private void bindViews(View rootView) {
        mRootView = rootView;
        this.mTopBarView = (TopBarView) rootView.findViewById(2131304682);
        mListView = (SuperListView) rootView.findViewById(2131299821);
        mLoadingView = rootView.findViewById(2131301005);
        mTipsText = (TextView) rootView.findViewById(2131297188);

    }

    /**
     * Files that are still uploading, failed to upload or are waiting to upload get no menu.
     * Virtual and zone directories are handled elsewhere.
     */
    private void showFileMenu(final CloudDiskNode entry, final boolean showTitle) {
        if (entry == null) {
            return;
        }
        if (entry.isVirtualDir() || entry.isZoneDir()) {
            //虚拟目录、共空间目录是不走该流程
            return;
        }

        String title = showTitle ? entry.getFileName() : null;
        List<ListItem> items = new ArrayList<>();
        final boolean isUploadingItem = (entry.isUploading() || entry.isUploadFailed() || entry.isUploadWaiting());

        if (isUploadingItem) {
            return;
        }

        boolean isFolder = entry.isFolder();

        // In the picking scenes at the top level, isFolder is forced false so rename, delete and
        // move are not offered there.
        if (isRootLevel()) {
            if (1 == mScene
                    || 3 == mScene
                    || 5 == mScene)
                isFolder = false;
        }

        // The rename, delete and move options require isFolder. Move is offered only for
        // non-directories, while forward and add-to-collection are offered for every
        // non-directory.
        if (isFolder) {
            items.add(
                    new ListItem(
                            ResourceUtil.getString(2131823471),
                            1006));
            items.add(new ListItem(
                    ResourceUtil.getString(2131823466),
                    1002));
            if (!entry.isDirectory())
                items.add(new ListItem(
                        ResourceUtil.getString(2131823469),
                        1009));
        }
        if (!entry.isDirectory()) {
            items.add(new ListItem(
                    ResourceUtil.getString(2131823878),
                    1003));
        }
        if (!entry.isDirectory())
            items.add(new ListItem(
                    ResourceUtil.getString(2131832396),
                    1004));
        if (entry.isShared()) {
            //SDK-已下载-保存到相册菜单
            if (entry.isLocalFileReady()
                    && !StringUtil.isEmpty(entry.getDownloadPath())) {
                items.add(new ListItem(
                        ResourceUtil.getString(2131823392),
                        1010));
            }
        }
        // The open item is always added, so the menu is never empty at this point.
        items.add(new ListItem(
                ResourceUtil.getString(2131823396),
                1007));
        // A debug-info item appears only in non-publish builds with debugging enabled.
        if (!AppConfig.IS_PUBLISH && AppConfig.debugEnabled)
            items.add(new ListItem(
                    ResourceUtil.getString(2131823445),
                    1008));
        if (items.size() <= 0)
            return;
        DialogUtil.showListMenu(getActivity(), title, "",
                2,
                1,
                items,
                new ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        switch (item.itemId) {
                            case 1002:
                                deleteEntry(entry);
                                break;
                            case 1003: {
                                forwardFile(entry);
                            }
                            break;
                            case 1004:
                                addToCollection(entry);
                                break;
                            case 1005: {
                                startActivity(CloudDiskCommentActivity.newIntent(getActivity(),
                                        entry.getCommentId(),
                                        0L,
                                        1));
                            }
                            break;
                            case 1006:
                                renameEntry(entry);
                                break;
                            case 1007: {
                                openCloudFile(entry);
                            }
                            break;
                            case 1008: {
                                showDebugInfo(entry);
                            }
                            break;
                            case 1009: {
                                moveEntry(entry);
                            }
                            break;
                            case 1010:
                                saveDownloadedToAlbum(entry);
                                break;
                            default:
                                break;
                        }
                    }

                }, null);
    }

    /**
     * A successful non-null reply replaces mCloudSetting and refreshes the top bar and header
     * rows. Errors and null settings leave the previous value in place.
     */
    private void fetchCloudSetting(final boolean isFromNet) {
        CloudDiskService.getService().GetCloudSetting(isFromNet,
                new CloudDiskService.IGetCloudSettingCallback() {
                    @Override
                    public void onResult(int errorCode, CloudSettingInfo cloudSetting) {
                        Logger.error("CloudDiskSelectFragment", "GetCloudSetting()", errorCode, isFromNet, cloudSetting == null ? "null" : cloudSetting.permissionFlags);
                        if (errorCode != 0 || cloudSetting == null) {
                            return;
                        }
                        mCloudSetting = cloudSetting;
                        updateView();
                    }
                });
    }

    /**
     * Reads the listing with the second argument false, where the network path passes true. A
     * listing error shows only a debug toast and leaves the current rows.
     */
    private void requestDataFromDb(final boolean onNetworkChange) {
        if (mIsSearchMode) {
            //如果是搜索模式，不请求
            Logger.info("CloudDiskSelectFragment", "requestDataFromDb onNetworkChange=", onNetworkChange, " mIsSearch=", mIsSearchMode);
            return;
        }
        CloudDiskEngine.getInstance().loadCloudDiskFiles(buildCurrentObjectId(), false, isRootLevel() ? 4 : 8, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
            @Override
            public void onOpCloudObjectEntryList(int errorCode, EntryListResult entryListResult) {

                if (errorCode != 0) {
                    ToastUtil.debugToast("onChange bindDataList error=" + errorCode);
                    return;
                }

                if (entryListResult != null) {

                    CloudDiskSelectFragment.this.mContextToken = entryListResult.token;
                    List<CloudDiskNode> nodes =
                            CloudDiskUtil.toNodes(entryListResult.entries);
                    bindDataList(onNetworkChange, false, nodes);
                }
            }
        });
    }

    /**
     * Every listing, search result or local append ends here. A null list binds as empty. Search
     * and folder results use sortNodes, while the top level uses sortRootNodes. mDataList is
     * replaced with the sorted copy before the adapter sees it.
     */
    private void bindDataList(boolean onNetworkChange,
                              boolean onSearchResult,
                              List<CloudDiskNode> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        Logger.info("CloudDiskSelectFragment", "bindDataList onNetworkChange=", onNetworkChange, " onSearchResult=", onSearchResult, " dataList size=", dataList.size());
        mLoadingView.setVisibility(View.GONE);

        if (mIsSearchMode) {
            mDataList = CloudDiskUtil.sortNodes(dataList, null, false);
        } else if (isRootLevel()) {

            final List<CloudDiskNode> bindList = CloudDiskUtil.sortRootNodes(dataList);
            mDataList = bindList;

        } else {
            mDataList = CloudDiskUtil.sortNodes(dataList, null, false);
        }

        // Child nodes take the current folder's inherited state, so they reflect the parent's
        // state when the adapter draws them.
        if (mCurrFolder != null) {
            for (CloudDiskNode node : mDataList) {
                node.setInheritedState(mCurrFolder.getInheritedState());
            }
        }

        // The flags and the folder are set before bindData so the adapter draws the new rows with
        // the right mode. updateEmptyView runs explicitly as well, in case the observer did not
        // fire.
        mAdapter.setSearchResult(onSearchResult);
        mAdapter.setCurrentFolder(mCurrFolder);
        mAdapter.bindData(mDataList);
        updateView();
        updateEmptyView();
    }


    /**
     * Opens the move screen for this entry from the current folder with request code 261.
     * onActivityResult does not handle that code.
     */
    private void moveEntry(CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        if (entry.isDirectory()) {
            SS.report(78502971, "netdisc_folder_move", 1);
        } else {
            SS.report(78502971, "netdisc_file_move", 1);
        }
        Intent intent = CloudDiskFragmentActivity.createIntentForObject(getActivity(), mCurrFolder, entry);
        startActivityForResult(intent, 261);
    }

    /**
     * Reports a different statistic depending on the entry's downloaded flag, then opens the
     * settings screen for that entry.
     */
    private void openSetting(CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        if (entry.isDownloaded()) {
            SS.report(78502971,
                    "netdisc_sharearea_set",
                    1);
        } else {
            SS.report(78502971,
                    "netdisc_sharearea_member_view",
                    1);
        }
        final Intent intent = CloudDiskSettingActivity.createIntent(getActivity(), entry);
        startActivity(intent);
    }

    /**
     * Only entries with a ready local file and a non-empty download path are copied. Anything else
     * is ignored without feedback.
     */
    private void saveDownloadedToAlbum(CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        // 共空间下已经下载的文件的保存到相册
        if (entry.isLocalFileReady() && !StringUtil.isEmpty(entry.getDownloadPath())) {
            copyToCameraDir(entry.getDownloadPath());
        }
    }

    /**
     * Shows the node's debug string and copies it to the clipboard, using the file name as the
     * clip label.
     */
    private void showDebugInfo(CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        final String debugString = entry.toDebugString();
        ToastUtil.showDebug(debugString, 0);
        ResourceUtil.copyToClipboard(entry.getFileName(), debugString);
    }

    /**
     * Only a non-zero error code triggers a refresh, either a new search or a redraw of the
     * current rows. A success changes nothing on screen.
     */
    private void addToCollection(CloudDiskNode entry) {
        if (entry == null) {
            //判空处理
            return;
        }
        if (!FileTypeUtil.checkAvailable(getActivity()))
            return;

        SS.report(78502971, "netdisc_file_collect", 1);
        CloudDiskEngine.getInstance().addCloudDiksFileToCollection(getActivity(),
                entry.entryInfo,
                new ResultCallback2<Integer>() {
                    @Override
                    public boolean onResult(Integer errorCode) {
                        return onAddToCollectionResult(errorCode);
                    }

                    public boolean onAddToCollectionResult(Integer errorCode) {
                        //refresh data
                        if (errorCode != 0) {
                            if (mIsSearchMode) {
                                refreshSearchResult();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Directories cannot be forwarded. In the encrypted build an entry not flagged as shared must
     * be opened first, and the dialog's confirm does that. Otherwise the entry is stored in the
     * engine and the message selector opens with request code 257, whose result reads the stored
     * entry back.
     */
    private void forwardFile(final CloudDiskNode entry) {
        SS.report(78502971, "netdisc_file_forward", 1);
        if (entry == null) {
            return;
        }

        if (entry.isDirectory()) {
            return;
        }
        if (EncryptSwitch.IsEncryptEnable() && !entry.isShared()) {
            //若是加密版本、则需要判断一下是否已下载。转发只能支持下载后转发
            DialogUtil.showDialog(getActivity(),
                    ResourceUtil.getString(2131823463),
                    null,
                    ResourceUtil.getString(2131823488),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    //进行下载-实际上是进行了预览
                                    openFile(entry, false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            return;
        }
        //保存待转发的文件
        CloudDiskEngine.getInstance().setForwardEntry(entry);
        // The hint text combines a resource prefix with the file name and is shown in the
        // selector.
        String hintStr = "";
        if (entry != null) {
            //转发
            hintStr = ResourceUtil.getString(2131824518, ResourceUtil.getString(2131823870))
                    + entry.getFileName();
        }

        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this, 257, 1, 0L, 0L, "",
                null,
                hintStr, null);

    }


    /**
     * The dismiss action sets what follows. BACK_STACK_POP_ROOT returns to the index fragment and
     * FINISH closes the screen. Any other action, such as CONTINUE, schedules a network refresh.
     */
    private void showErrorDialog(Activity activity, int errorCode,
                                 ICloudDiskFile.CloudDiskType type,
                                 final CloudDiskEngine.CloudDiskErrorAction action) {
        DialogUtil.showMessage(activity, null,
                CloudDiskUtil.getCommonErrorMsg(errorCode, type),
                ResourceUtil.getString(2131823994), null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (action == CloudDiskEngine.CloudDiskErrorAction.BACK_STACK_POP_ROOT) {
                            popToIndexFragment();
                        } else if (action == CloudDiskEngine.CloudDiskErrorAction.FINISH) {
                            finish();
                        } else {
                            scheduleDataRefresh();
                        }
                    }
                });
    }

    /**
     * Files over 10485760 bytes are rejected with a size dialog. For example, a 12,000,000-byte
     * file is rejected regardless of its download state. Within that size, any download state
     * other than 257 shows a dialog whose confirm opens the file and returns false. Only a state
     * of 257 lets openCloudFile proceed.
     */
    private boolean checkDownloadable(Activity activity, final CloudDiskNode node) {
        if (node == null)
            return false;
        final long fileSize = node.entryInfo.size;
        final int status = IFileDownload.get().getFileState(node.entryInfo.objectid, node.getFileName(), fileSize, null);
        if (fileSize > 10485760L) {
            // 超过10M的文件不支持打开
            DialogUtil.showDialog(activity,
                    ResourceUtil.getString(2131827054, 10L),
                    null,
                    ResourceUtil.getString(2131823994),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    });
            return false;
        }
        if (status != 257) {
            DialogUtil.showDialog(activity,
                    ResourceUtil.getString(2131827051),
                    null,
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE: {  //-1 下载
                                    openFile(node, true);
                                }
                                break;
                            }
                        }
                    });
            return false;
        }
        return true;
    }

    /**
     * Updates both the adapter's highlight and the activity-wide focused item, so the activity can
     * read the choice later.
     */
    private void setSelectedEntry(CloudDiskNode entry) {
        mAdapter.setSelectedItem(entry);
        getSelectState().focusedItem = entry;
    }

    /**
     * Marks the entry as the single selected item. It then returns its objectid under
     * "extra_select_result" with RESULT_OK and closes the host activity, ending the picking flow.
     */
    private void returnSelectedResult(CloudDiskNode entry) {
        List selected = new ArrayList<>();
        selected.add(entry);
        mAdapter.setSelectedItems(selected);
        Intent intent = new Intent();
        final CloudDiskFragmentActivity.CloudDiskSelectResult selectResult = new CloudDiskFragmentActivity.CloudDiskSelectResult();
        selectResult.objectid = entry.getObjectId();
        intent.putExtra("extra_select_result", selectResult);
        getCloudActivity().setResult(Activity.RESULT_OK, intent);
        getCloudActivity().finish();
    }

    /**
     * Two gates must pass before the engine opens the file: the file-type availability check and
     * checkDownloadable.
     */
    public void openCloudFile(CloudDiskNode entry) {
        if (!FileTypeUtil.checkAvailable(getActivity()))
            return;
        if (!checkDownloadable(getActivity(), entry))
            return;
        CloudDiskEngine.getInstance().openCloudFile(getActivity(), entry);
    }

    /**
     * Virtual directories get settings, leave and, when downloaded, delete. Other directories and
     * files that are downloaded or folders get rename and delete, and directories also get move.
     * Any other entry gets no menu.
     */
    private void showEntryMenu(final CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        List<ListItem> items = new ArrayList<>();

        // The settings label changes when the entry is downloaded. The getColor results here are
        // not used.
        if (entry.isVirtualDir()) {
            //虚拟目录
            String addOrText = ResourceUtil.getString(2131823398);
            ResourceUtil.getColor(2131100844);
            if (entry.isDownloaded()) {
                addOrText = ResourceUtil.getString(2131823400);
            }
            items.add(new ListItem(addOrText, 1002));

            if (entry.isDownloaded()) {
                ResourceUtil.getColor(2131100024);
            }
            items.add(new ListItem(ResourceUtil.getString(2131823399), 1005));

            if (entry.isDownloaded()) {
                items.add(new ListItem(ResourceUtil.getString(2131823402), 1004));
            }
        } else if (entry.isDirectory()) {
            //是文件夹目录
            if (entry.isDownloaded() || entry.isFolder()) {
                items.add(new ListItem(ResourceUtil.getString(2131823471), 1003));
                items.add(new ListItem(ResourceUtil.getString(2131823397), 1004));
                items.add(new ListItem(ResourceUtil.getString(2131823469), 1008));
            }
        } else if (entry.isDownloaded() || entry.isFolder()) {
            items.add(new ListItem(ResourceUtil.getString(2131823471), 1003));
            items.add(new ListItem(ResourceUtil.getString(2131823391), 1004));
        }

        if (items.size() <= 0)
            return;

        // For virtual directories only, the zone creator's display name becomes a formatted
        // subtitle. Otherwise the subtitle is empty.
        String subTitle = "";
        String creatorNameString = "";
        if (entry != null) {
            if (entry.isVirtualDir()) {
                final ZoneMember zoneMember = entry.getZoneCreator();
                if (zoneMember != null) {
                    creatorNameString = zoneMember.displayName;
                }
            }
        }
        String title = entry.getFileName();
        if (!StringUtil.isEmpty(creatorNameString)) {
            subTitle = ResourceUtil.getString(2131823545, creatorNameString);
        }
        DialogUtil.showListMenu(getActivity(), title, subTitle,
                2,
                1,
                items,
                new ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        switch (item.itemId) {
                            case 1000: {
                                createFolder(entry);
                            }
                            break;
                            case 1001: {
                                showCreateMenu();
                            }
                            break;
                            case 1002: {
                                openSetting(entry);
                            }
                            break;
                            case 1003: {
                                renameEntry(entry);
                            }
                            break;
                            case 1004: {
                                deleteEntry(entry);
                            }
                            break;
                            case 1005: {
                                confirmLeaveShare(entry);
                            }
                            break;
                            case 1008: {
                                moveEntry(entry);
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }, null);
    }

    /**
     * Offered from the top bar below the top level, and only for a directory that is downloaded or
     * a folder. Its items pick album files, pick a favorite, or create a subfolder of that entry.
     */
    private void showNewFolderMenu(final CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        List<ListItem> items = new ArrayList<>();
        if (entry.isDirectory() && (entry.isDownloaded() || entry.isFolder())) {
            //目录
            items.add(new ListItem(ResourceUtil.getString(2131823404), 1006));

            items.add(new ListItem(ResourceUtil.getString(2131823406), 1007));
            items.add(new ListItem(ResourceUtil.getString(2131823401), 1000));
        }

        if (items.size() <= 0)
            return;

        String subTitle = "";
        String creatorNameString = "";
        if (entry != null) {

            final ZoneMember zoneMember = entry.getCreator();
            if (zoneMember != null) {
                creatorNameString = zoneMember.displayName;
            }
        }
        String title = entry.getFileName();
        if (!StringUtil.isEmpty(creatorNameString)) {
            subTitle = ResourceUtil.getString(2131823545, creatorNameString);
        }
        DialogUtil.showListMenu(getActivity(), title, subTitle,
                2,
                1,
                items,
                new ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        switch (item.itemId) {
                            case 1000: {
                                createFolder(entry);
                            }
                            break;
                            case 1001: {
                                showCreateMenu();
                            }
                            break;
                            case 1004: {
                                deleteEntry(entry);
                            }
                            break;
                            case 1006: {
                                pickAlbumFiles();
                            }
                            break;
                            case 1007: {
                                pickFavoriteMessage();
                            }
                            break;
                            default:
                                break;
                        }
                    }
                }, null);
    }

    /**
     * The copy runs on a background thread. The target is the camera directory path with the
     * file's name appended. Any error is logged and nothing else happens.
     */
    private void copyToCameraDir(final String path) {
        // An empty path returns before any thread work starts.
        if (StringUtil.isEmpty(path)) {
            return;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String cameraDir = CameraParams.getSysCameraDirPath();
                    String fileName = new File(path).getName();
                    // The target is the directory string followed directly by the file name, so
                    // the camera directory path must already end with a separator. On success the
                    // media scanner is told about the new file.
                    if (FileUtil.copyFile(path, cameraDir.concat(fileName))) {
                        CameraParams.refreshMediaScanner(cameraDir.concat(fileName), ResourceUtil.appContext);
                        ToastUtil.show(ResourceUtil.getString(2131828948), 1);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131826798), 1);
                    }
                } catch (Throwable e) {
                    Logger.error("CloudDiskSelectFragment", "goSaveFile: ", e);
                }
            }
        });
    }

    /**
     * The type is decided from the file name's extension alone. A null entry counts as not an
     * image.
     */
    private boolean isImageFile(CloudDiskNode entry) {
        if (entry != null) {
            return FileUtil.FileType.image == FileUtil.getFileTypeByName(entry.getFileName());
        }
        return false;
    }

    /**
     * Called from the 257 activity result. Without encryption, the engine forwards its own stored
     * forward entry rather than the entry argument and reports errors through catchCloudDiskError.
     * With encryption, only shared entries with a download path are forwarded, as a local file.
     * Other entries get the download-first dialog.
     */
    private void sendFileWithIntent(final CloudDiskNode entry, final Intent data) {
        if (entry == null || data == null)
            return;
        if (entry.isDirectory())
            return;
        if (!EncryptSwitch.IsEncryptEnable()) {
            CloudDiskEngine.getInstance().forwardNodeByIntent(getActivity(),
                    data,
                    CloudDiskEngine.getInstance().getForwardEntry(),
                    new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                        public boolean onResult(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                            if (errorCode != 0) {
                                CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskSelectFragment.this, errorCode, "", 3);
                            } else {
                                //成功
                                ToastUtil.showRes(2131828134, 1);
                            }
                            return false;
                        }

                        @Override
                        public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                            return onResult(entryInfo, errorCode);
                        }
                    }, null);
        } else {
            if (!entry.isShared()) {
                //若是加密版本、则需要判断一下是否已下载。转发只能支持下载后转发
                DialogUtil.showDialog(getActivity(),
                        ResourceUtil.getString(2131823463),
                        null,
                        ResourceUtil.getString(2131823488),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        //进行下载-实际上是进行了预览
                                        openFile(entry, false);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                return;
            }
            if (entry.isShared()) {
                if (!StringUtil.isEmpty(entry.getDownloadPath())) {
                    List<String> path = new ArrayList<String>();
                    path.add(entry.getDownloadPath());
                    CloudDiskEngine.getInstance()
                            .forwardLocalFilesByIntent((Activity) getActivity(),
                                    data,
                                    path,
                                    null,
                                    null);
                }
            }
        }
    }

    /**
     * Downloaded entries are sent to their settings screen after confirmation instead of being
     * left directly. Other entries are left through exitFolder after confirmation.
     */
    private void confirmLeaveShare(final CloudDiskNode entry) {
        if (entry == null)
            return;

        if (entry.isZoneDir() || entry.isVirtualDir()) {
            SS.report(78502971, "netdisc_sharearea_out", 1);
        }
        if (entry.isDownloaded()) {
            DialogUtil.showMessage(myActivity(),
                    ResourceUtil.getString(2131823431),
                    ResourceUtil.getString(2131823504),
                    ResourceUtil.getString(2131824070),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                openSetting(entry);
                            }
                        }
                    });
        } else {

            DialogUtil.showMessage(myActivity(),
                    ResourceUtil.getString(2131823431),
                    ResourceUtil.getString(2131823506),
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                exitFolder(entry);
                            }
                        }
                    });
        }

    }

    /**
     * Looks up the empty-view stub the first time it is needed, so mRootView must already be
     * bound. The stub is shown only while the adapter is empty, with search and folder states
     * drawn differently.
     */
    private void updateEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = (EmptyViewStub) mRootView.findViewById(2131297813);
            mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
        }
        if (mAdapter.isEmpty()) {
            if (mIsSearchMode) {
                updateSearchEmptyState();
            } else {
                updateFolderEmptyState();
            }
            ViewUtils.show(mEmptyView);
        } else {
            ViewUtils.hide(mEmptyView);
        }
    }

    /**
     * Redrawn after every bind, setting change and resume, so it must be safe to repeat. It
     * rebuilds all buttons and reattaches this fragment as the click listener at the end.
     */
    private void updateTopBarView() {
        this.mTopBarView.setButton(
                1, 2131236417, null);

        if (!mIsSearchMode) {
            this.mTopBarView.setButton(2, -1, getTitle());

            // Debug builds let a long press on the title show the current folder's debug string
            // and copy it to the clipboard.
            if (!AppConfig.IS_PUBLISH && AppConfig.debugEnabled) {
                View titleView = this.mTopBarView.getButton(2);
                if (titleView != null) {
                    titleView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            final String titleString = getTitle();

                            final String info = (mCurrFolder == null ? "[null]"
                                    : mCurrFolder.toDebugString());
                            ToastUtil.showDebug(info, 0);
                            ResourceUtil.copyToClipboard(titleString, info);
                            return false;
                        }
                    });
                }
            }

            // Search and add stay disabled while the start folder is named only by IDs and not yet
            // resolved. Their target would otherwise not match the folder later shown.
            final boolean enableAdd = !isRootRequest();

            this.mTopBarView.setButton(64, 2131236457, null);
            this.mTopBarView.setButtonEnabled(64, enableAdd);

            // Button 16 opens showNewFolderMenu below the top level. It is only set up where
            // canAddFolderEntry allows.
            if (!isRootLevel() && canAddFolderEntry()) {
                this.mTopBarView.setButton(
                        16, 2131236410, 0);
                this.mTopBarView.setButtonEnabled(
                        16, enableAdd);
            }

            // Button 8, which finishes the screen, gets an icon only below the top level in scenes
            // 4 and 2. Elsewhere it is cleared.
            if (!isRootLevel()) {
                if (4 == mScene || 2 == mScene) {
                    this.mTopBarView.setButton(8, 2131236456, 0);
                } else {
                    this.mTopBarView.setButton(8, 0, 0);
                }
            } else {
                this.mTopBarView.setButton(8, 0, 0);
            }

            // The picking and move scenes always show a fixed prompt as the subtitle. Virtual
            // entries show their status text, and everything else shows none.
            if (1 == mScene
                    || 3 == mScene
                    || 4 == mScene
                    || 5 == mScene) {
                this.mTopBarView.setSubTitleButton(0, ResourceUtil.getString(2131823565));
            } else if (isCurrentVirtualEntry()) {
                this.mTopBarView.setSubTitleButton(0, getSubTitleText());
            } else {
                this.mTopBarView.setSubTitleButton(0,
                        "");
            }
        } else {
            this.mTopBarView.setSearchMode(mSearchTextWatcher, mSearchKey, 2131823566);
        }

        // 按钮事件监听
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Top bar and header rows are refreshed together because both depend on mCurrFolder,
     * mCloudSetting and search mode.
     */
    private void updateView() {
        updateTopBarView();
        refreshHeaderViews();
    }

    /**
     * Uses the folder name first, then the title given at creation, then a default resource
     * string.
     */
    private String getTitle() {
        if (mCurrFolder != null) {
            return mCurrFolder.getFileName();
        } else if (!StringUtil.isEmpty(mTitle)) {
            return mTitle;
        } else {
            return ResourceUtil.getString(2131823603);
        }
    }

    /**
     * Leaving calls the node with this fragment. A success removes the node from the adapter, and
     * a failure shows a short toast.
     */
    private void exitFolder(final CloudDiskNode node) {
        if (node == null) {
            return;
        }
        if (!FileTypeUtil.checkAvailable(getActivity()))
            return;
        // The callback's first argument is ignored; the node removed is the one originally passed
        // in.
        node.leave(this, new BiResultCallback<CloudDiskNode, Boolean>() {
            public boolean onResult(CloudDiskNode entryInfo, Boolean result) {
                Logger.debug("CloudDiskSelectFragment", "doExitFolder()", result);
                if (result) {
                    mAdapter.removeItem(node);
                } else {
                    ToastUtil.showResShort(2131823432);
                }
                return true;
            }

            @Override
            public boolean call(CloudDiskNode entryInfo, Boolean result) {
                return onResult(entryInfo, result);
            }
        });
    }

    /**
     * Reports a rename statistic, then starts the entry's shareFile with a callback. Code -1
     * returns without any action. Other non-zero codes show the error dialog, whose CONTINUE
     * action triggers a network refresh. On success the row is replaced with the returned file
     * info, or the search is rerun.
     */
    private void renameEntry(final CloudDiskNode entry) {
        if (entry == null) {
            return;
        }


        if (entry.isDirectory()) {
            // 对目录进行重命名
            SS.report(78502971, "netdisc_folder_rename", 1);
        } else {
            SS.report(78502971, "netdisc_file_rename", 1);
        }

        entry.shareFile(getCloudActivity(), new BiResultCallback<ICloudDiskFile, Integer>() {
            public boolean onResult(ICloudDiskFile cloudDiskFile, Integer errorCode) {
                if (errorCode == -1) {
                    // 取消按钮
                    return false;
                }

                if (errorCode != 0) {
                    showErrorDialog(getActivity(), errorCode, entry.getCloudDiskType(),
                            CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (mIsSearchMode) {
                    refreshSearchResult();
                } else {
                    mAdapter.replaceItem(entry, CloudDiskNode.fromEntryInfo(
                            cloudDiskFile.getFileInfo()));
                }
                entry.isSameFile((CloudDiskNode) cloudDiskFile);
                // The top bar is redrawn after a success because its title may be the current
                // folder's name.
                updateTopBarView();
                return true;
            }

            @Override
            public boolean call(ICloudDiskFile cloudDiskFile, Integer errorCode) {
                return onResult(cloudDiskFile, errorCode);
            }
        });
    }

    private void deleteEntry(final CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        if (!FileTypeUtil.checkAvailable(getActivity()))
            return;
        if (entry.isZoneDir()
                || entry.isVirtualDir()) {
            //删除共空间
            SS.report(78502971, "netdisc_sharearea_delete",
                    1);
        } else {
            if (entry.isDirectory()) {
                SS.report(78502971, "netdisc_folder_delete",
                        1);
            } else {
                SS.report(78502971, "netdisc_file_delete",
                        1);
            }
        }
        // The deleted row is removed by the file object the callback returns. In search mode the
        // search is rerun instead.
        entry.delete(this, new BiResultCallback<ICloudDiskFile, Integer>() {
            public boolean onResult(ICloudDiskFile cloudDiskFile, Integer errorCode) {
                if (errorCode != 0) {
                    showErrorDialog(getActivity(), errorCode, cloudDiskFile.getCloudDiskType(),
                            CloudDiskEngine.CloudDiskErrorAction.CONTINUE);
                    return false;
                }
                if (mIsSearchMode) {
                    refreshSearchResult();
                } else {
                    mAdapter.removeItem((CloudDiskNode) cloudDiskFile);
                }
                return true;
            }

            @Override
            public boolean call(ICloudDiskFile cloudDiskFile, Integer errorCode) {
                return onResult(cloudDiskFile, errorCode);
            }
        });

    }


    /**
     * A null parent means the top level and opens zone creation with request code 260. Otherwise
     * the user is asked for a name, capped by the input filters, and a subfolder is created under
     * the entry.
     */
    private void createFolder(final CloudDiskNode entry) {
        if (entry == null) {
            //新增共空间

            SS.report(78502971, "netdisc_sharearea_newadd", 1);
            final Intent intent = ZoneCreateActivity.createIntent(getActivity());
            startActivityForResult(intent, 260);
            return;
        } else {
            SS.report(78502971, "netdisc_folder_newadd", 1);
            ViewUtils.setInputFilters(DialogUtil.showInputDialog(getCloudActivity(),
                    ResourceUtil.getString(2131823401),
                    ResourceUtil.getString(2131823448),
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783),
                    ResourceUtil.getString(2131823447),
                    1,
                    new InputFinishListener() {
                        @Override
                        public boolean onInputFinish(boolean cancel,
                                                     String text) {
                            if (cancel) {
                                return true;
                            }
                            // Cancel and empty input both return true. The same return is used for
                            // a successful submit.
                            if (StringUtil.isEmpty(text)) {
                                return true;
                            }

                            // If the availability check fails, false is returned and no request is
                            // sent.
                            if (!FileTypeUtil.checkAvailable(getActivity()))
                                return false;
                            CloudDiskService.getService().createCloudDiskFolder(
                                    CloudDiskUtil.objectIdFrom(entry.entryInfo.objectid, entry.entryInfo.ownerId),
                                    text, entry.entryInfo.spaceType, new CloudDiskService.IOnOpCloudObjectEntryListCallback() {
                                        @Override
                                        public void onOpCloudObjectEntryList(int errorCode, EntryListResult entries) {
                                            Logger.info("CloudDiskSelectFragment", "onNewFolderClick onOpCloudObjectEntryList errorCode=", errorCode);
                                            DialogUtil.dismiss();
                                            if (errorCode != 0) {
                                                CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskSelectFragment.this, errorCode, "", 5);
                                                return;
                                            }

                                            // Replies whose token is not the parent's objectid, or
                                            // that hold no entries, are ignored. A reply for a
                                            // different parent cannot add rows here.
                                            if (entries == null || !StringUtil.isEqual(entries.token, entry.entryInfo.objectid)) {
                                                return;
                                            }
                                            if (entries.entries.length == 0) {
                                                return;
                                            }

                                            List<CloudDiskNode> result = new ArrayList<CloudDiskNode>();
                                            for (CloudDiskEntryInfo info : entries.entries) {
                                                result.add(CloudDiskNode.fromEntryInfo(info));
                                            }


                                            // In the picking scenes each new directory becomes the
                                            // selection, so when several are returned the last one
                                            // ends as the focused item.
                                            for (CloudDiskNode node : result) {
                                                if (node != null && node.isDirectory()) {
                                                    addDirToSelection(node);
                                                }
                                            }
                                            // New nodes are appended to mDataList and the whole
                                            // list is rebound. bindDataList re-sorts it, so new
                                            // folders take their sorted positions rather than
                                            // staying at the end.
                                            updateDataList(result, true);

                                        }
                                    });
                            return true;
                        }
                    }).getEditText(), InputFilterBuilder.create(
                    new InputFilterBuilder.OnFilterListener() {

                        @Override
                        public void onFilter(int filterType) {
                            Logger.info("CloudDiskSelectFragment",
                                    "mEditText onFilter: ", filterType);

                            // Filter types 1 and 2 show the same rejection toast; other types are
                            // only logged.
                            switch (filterType) {
                                case 1:
                                case 2:
                                    ToastUtil.showRes(
                                            2131823461,
                                            0);
                                    break;

                                default:
                                    break;
                            }

                        }
                    })
                    .maxLength(50)
                    .withDefaultFilters()
                    .build());
        }
    }

    /**
     * A null list is treated as empty. Appending keeps the current rows, while replacing discards
     * them, and both paths end in a full rebind.
     */
    private void updateDataList(List<CloudDiskNode> result, boolean append) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (result == null) {
            result = new ArrayList<>();
        }
        if (append) {
            mDataList.addAll(result);
        } else {
            mDataList = result;
        }
        bindDataList(false, false, mDataList);
    }

    /**
     * At the top level, settings are requested from local data and then from the network, and each
     * reply can update the header. The network listing is always scheduled.
     */
    private void refreshData() {
        if (isRootLevel()) {
            fetchCloudSetting(false);

            fetchCloudSetting(true);

        }
        scheduleDataRefresh();
    }

    /**
     * New directories are selected only in the picking scenes 1, 3 and 5; other scenes leave the
     * selection alone.
     */
    private void addDirToSelection(CloudDiskNode entry) {
        if (entry == null) {
            return;
        }
        do {
            if (1 == mScene
                    || 3 == mScene
                    || 5 == mScene) {
                setSelectedEntry(entry);
                break;
            }

        } while (false);
    }


    /**
     * Registers as a service observer, which onDestroy undoes, before creating the adapter.
     * Listing callbacks need the adapter to exist before they arrive.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CloudDiskService.getService().addObserver(this);
        setupAdapter();
        initView();
    }

    /**
     * Always consumes the back key; handleBack decides whether to exit search, climb or go back.
     */
    @Override
    public boolean handleBackKeyClicked() {
        handleBack();
        return true;
    }

    /**
     * Any result other than RESULT_OK is dropped before the superclass sees it. Code 257 forwards
     * the stored entry, 258 uploads the chosen favorite message, and 259 redraws the top bar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("CloudDiskSelectFragment", "onActivityResult()", requestCode, resultCode, data == null);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        do {
            switch (requestCode) {
                case 257: {
                    // Returning here also skips the superclass call at the end.
                    if (!FileTypeUtil.checkAvailable(getActivity()))
                        return;
                    if (CloudDiskEngine.getInstance().getForwardEntry() != null)
                        sendFileWithIntent(CloudDiskEngine.getInstance().getForwardEntry(), data);
                }
                break;
                // The selected favorite is read from the collection module's stored selection
                // rather than from the result intent.
                case 258: {
                    CollectionEntity collectionEntity = ICollectionFile.get().getSelectedMessageEntity();
                    if (collectionEntity != null) {
                        final MessageItem msg = collectionEntity.getMessage();
                        uploadFromMessage(msg);
                    }

                }
                break;
                case 259:
                    CloudDiskEngine.getInstance().getForwardEntry();
                    isCurrentShareArea();
                    updateView();

                    break;
                default:
                    break;
            }

        } while (false);
        super.onActivityResult(requestCode,
                resultCode,
                data);
    }

    /**
     * The progress dialog is dismissed in every outcome. A successful save inserts the new entry
     * at the top. A zero code with no entry info is also passed to the error handler.
     */
    private void uploadFromMessage(final MessageItem msg) {
        if (!FileTypeUtil.checkAvailable(getActivity()))
            return;
        DialogUtil.showProgress(getActivity(), ResourceUtil.getString(2131823599));
        CloudDiskEngine.getInstance().saveMessageToCloudDisk(mCurrFolder,
                msg,
                new BiResultCallback<CloudDiskEntryInfo, Integer>() {
                    public boolean onResult(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                        Logger.debug("CloudDiskSelectFragment", "handleUploadFileByMsg().", "saveToCloudDiskByMsg-->onResult:", entryInfo == null, errorCode);
                        DialogUtil.dismissProgress(getActivity());
                        if (errorCode == 0
                                && entryInfo != null) {
                            mAdapter.insertItem(mAdapter.getFirstItemPosition(), CloudDiskNode.fromEntryInfo(entryInfo));
                            return false;
                        }
                        CloudDiskEngine.getInstance().catchCloudDiskError(CloudDiskSelectFragment.this, errorCode, "", 3);
                        return false;
                    }

                    @Override
                    public boolean call(CloudDiskEntryInfo entryInfo, Integer errorCode) {
                        return onResult(entryInfo, errorCode);
                    }
                });
    }

    /**
     * The list and header rows are created here. setupAdapter runs later, in onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131493726, null);
        bindViews(rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        CloudDiskService.getService().removeObserver(this);
        super.onDestroy();
    }

    @Override
    public void onFailed(String objectId, int phoneNetLevel) {
    }

    /**
     * Change notifications for other folders are ignored. Matching ones are debounced by 500 ms,
     * so notifications at 0, 200 and 400 ms produce one local read about 900 ms after the first.
     */
    @Override
    public void onChange(String objectId) {
        final String currObjectId = buildCurrentObjectId().objectid;
        Logger.info("CloudDiskSelectFragment", "onChange currObjectId=", currObjectId, "objectId=", objectId);
        if (!StringUtil.isEqual(currObjectId, objectId)) {
            return;
        }

        scheduleDbRefresh(500);
    }

    private long mLastResumeTime = 0;
    static long refreshIntervalMs = 1000;

    /**
     * Removing a pending 257 before posting resets the delay, so only the last call in a burst
     * runs.
     */
    private void scheduleDbRefresh(long delay) {
        mHandler.removeMessages(257);
        mHandler.sendEmptyMessageDelayed(257, delay);
    }

    /**
     * Each resume redraws the top bar and rechecks the no-permission dialog. It then reruns the
     * current search if there is a keyword, or otherwise reloads settings and the listing.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateView();
        showNoPermissionDialog();
        if (mIsSearchMode && !StringUtil.isEmpty(mSearchKey)) {
            refreshSearchResult();
        } else {
            refreshData();
        }

        IMsg.get().checkAndInjectCloseButtonWithTopBar_ToolPanel(getActivity(), this.mTopBarView);
    }

    /**
     * Returning through the back stack redraws the top bar and rechecks permission but does not
     * reload the listing.
     */
    @Override
    public void onBackStackResume() {
        super.onBackStackResume();
        updateView();
        showNoPermissionDialog();
        mLastResumeTime = 0;
    }

    /**
     * Only uploads into the current folder are tracked, matched by parent ID. The top level never
     * receives progress.
     */
    @Override
    public void onLoadProgress(String objectId, String parentId, float progress, long uploadsize, long totalsize, boolean isUpload) {
        if (mCurrFolder == null) {
            return;
        }
        if (!StringUtil.isEqual(parentId, mCurrFolder.entryInfo.objectid)) {
            // 如果当前的进度不是当前的目录的 不刷新进度
            return;
        }
        Logger.info("CloudDiskSelectFragment", "onLoadProgress objectId=", objectId, " progress=", progress, " isUpload=", isUpload);
        if (isUpload) {
            CloudDiskNode entry = mAdapter.findByObjectId(objectId);
            if (entry != null) {
                // Progress only moves forward. For example, an entry at 40% and 400 bytes ignores
                // an event reporting 30% and 300 bytes, but accepts 50% and 300 bytes.
                if (entry.uploadedSize < uploadsize || entry.progress < progress) {
                    entry.updateProgress(progress, uploadsize, totalsize);
                }
            }
        }
    }

    /**
     * Both the local and the server entry are needed. A server error code is reported before the
     * folder check, so it surfaces even for other folders. Only events for the current folder
     * replace rows.
     */
    @Override
    public void onLoadEnd(CloudDiskEntryInfo localFile, int errorCode, CloudDiskEntryInfo srvFile, boolean isUpload) {
        if (localFile == null || srvFile == null) {
            Logger.info("CloudDiskSelectFragment", "onLoadEnd localEntry=[null]?", localFile == null, " errCode=", errorCode, " srvEntry=[null]?", srvFile == null, " isUpload=", isUpload);
            return;
        }
        final CloudDiskNode newEntry = CloudDiskNode.fromEntryInfo(srvFile);
        final int serErrorCode = newEntry.getServerErrorCode();
        Logger.info("CloudDiskSelectFragment", "onLoadEnd errorCode=", serErrorCode);
        if (serErrorCode != 0) {
            CloudDiskEngine.getInstance().catchCloudDiskError(this, serErrorCode, "", 3);
        }
        if (mCurrFolder == null) {
            return;
        }
        if (!StringUtil.isEqual(localFile.parentId, mCurrFolder.entryInfo.objectid)) {
            // 如果当前下载完成的回调不是当前的目录的 不刷新进度
            return;
        }
        Logger.info("CloudDiskSelectFragment", "onLoadEnd", localFile.objectid, " >> ", srvFile.objectid, " errCode=", errorCode, " isUpload=", isUpload);
        final CloudDiskNode entry = mAdapter.findByObjectId(localFile.objectid);
        if (entry != null) {
            // The finished local file is cached under the server's objectid, so later opens of the
            // server entry find it on disk.
            if (entry.hasLocalFile()) {
                IFileDownload.get().addFileToDiskCache(srvFile.objectid, entry.getFileName(), entry.getLocalPath());
            }
        }
        mAdapter.replaceItem(entry, newEntry);
    }

    /**
     * Only uploads into the current folder are handled. An entry that has uploaded nothing yet is
     * reset to zero progress out of the file size.
     */
    @Override
    public void onLoadStart(CloudDiskEntryInfo localFile, long fileSize, boolean isUpload) {
        if (localFile == null) {
            Logger.info("CloudDiskSelectFragment", "onLoadStart null, total=", fileSize, " isUpload=", isUpload);
            return;
        }
        if (mCurrFolder == null) {
            return;
        }
        if (!StringUtil.isEqual(localFile.parentId, mCurrFolder.entryInfo.objectid)) {
            // 如果当前下载完成的回调不是当前的目录的 不刷新进度
            return;
        }
        if (localFile == null) {
            return;
        }
        Logger.info("CloudDiskSelectFragment", "onLoadStart objectId=", localFile.objectid, " total=", fileSize, " isUpload=", isUpload);
        if (isUpload) {
            CloudDiskNode entry = mAdapter.findByObjectId(localFile.objectid);
            final long uploadsize = entry == null ? 0 : entry.uploadedSize;
            Logger.debug("CloudDiskSelectFragment", "onLoadStart uploadsize=", uploadsize);
            if (entry != null) {
                if (entry.uploadedSize <= 0) {
                    entry.updateProgress(0f, 0, fileSize);
                }
            }
        }
    }

    @Override
    public void onDelete() {
    }

    /**
     * Button 16 at the top level passes a null folder, which opens zone creation. Below it, the
     * new-folder menu opens for the current folder.
     */
    @Override
    public void onTopBarViewButtonClicked(View accountView, int buttonId) {
        switch (buttonId) {
            case 1: {
                // 退出
                handleBack();
            }
            break;
            case 8: {
                // 这个按钮只在转发和移动文件时候显示
                finish();
            }
            break;

            case 16: {
                if (isRootLevel()) {
                    createFolder(mCurrFolder);
                } else {
                    //  增加菜单
                    showNewFolderMenu(mCurrFolder);

                }
            }
            break;
            case 64: {
                // 搜索按钮
                enterSearchMode();
            }
            break;
        }
    }

    /**
     * Assumes the host activity is a CloudDiskFragmentActivity; any other host makes the cast
     * fail.
     */
    public CloudDiskFragmentActivity getCloudActivity() {
        return (CloudDiskFragmentActivity) getActivity();
    }

}
