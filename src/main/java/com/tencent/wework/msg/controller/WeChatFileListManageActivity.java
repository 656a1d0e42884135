/*
 * Shows a list of file items with sorting, searching, multi-select forwarding and deletion, a
 * per-item action menu and file preview. Data comes from FileListDataManager: initView loads the
 * list, syncs it, then reloads it into the presenter, and all of those results land in
 * onFileListResult. During a search, a FileListSearchAdapter replaces the list view's adapter and
 * receives results through a separate callback. A main-looper Handler carries two messages: a
 * debounced search (100) and a scroll to the file key from the launch intent (101). Selection mode
 * is shared by the presenter and any search adapter. Back and finish first leave search, then
 * leave selection.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.model.WeChatFileListManageItem;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.msg.views.MessageListEditTabView;
import com.tencent.wework.qydisk.api.IQyDisk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.CommonCallbackListener;
import unnamed.TabItemView;
import unnamed.AccountInfo;
import unnamed.DialogUtil;
import unnamed.ActionSheetBuilder;
import unnamed.TextFormatter;
import unnamed.ConfigFactory;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ChatEventListener;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.FileListDataManager;
import unnamed.FileListDataManager.FileListDataCallback;
import unnamed.FileListPresenter;
import unnamed.FileListSearchAdapter;
import unnamed.FileMessageItem;
import unnamed.ForwardCache;
import unnamed.MessageItem;
import unnamed.FilePreviewHelper;
import unnamed.ShareManager;
import unnamed.ShareManager.WxSdkRespListener;

/**
 * 微信文件列表管理页面
 */
public class WeChatFileListManageActivity extends CommonItemListActivity<WeChatFileListManageItem, FileListPresenter> implements Handler.Callback, TextWatcher, AdapterView.OnItemLongClickListener, SwitchTab.OnTabChangeListener, CommonCallbackListener<WeChatFileListManageItem>, ChatEventListener, FileListDataCallback {

    /**
     * Header row above the list; it starts hidden and refreshView decides when it shows.
     */
    protected MessageItemTextView headerTextView;
    /**
     * Non-null only between onSearchStart and onSearchCancel, so several methods use it as the
     * test for an active search.
     */
    private FileListSearchAdapter searchAdapter;
    /**
     * Presenter held aside while the search adapter drives the list view; onSearchCancel puts it
     * back.
     */
    private FileListPresenter savedPresenter;
    /**
     * Set once the first sync finishes; onAdapterViewLayoutFinished checks it so the scroll to
     * initKey waits for real data.
     */
    private boolean initialDataLoaded;
    /**
     * Key of the file to scroll to, read from the intent; cleared after the scroll is posted so it
     * runs at most once.
     */
    private WeChatFileListManageItem.Key initKey;
    /**
     * Built in initData on the main looper with this activity as its callback, so handleMessage
     * runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Returns the direction icon only for the key currently sorted on, and 0 (no icon) for the
     * others. The sort state pairs a sort key with the flag that showSortMenu treats as ascending.
     */
    private int getTabIconRes(int sortKey) {
        int directionIcon;
        int iconRes = 0;
        if (getAdapter().getSortState().first.intValue() == sortKey) {
            if (getAdapter().getSortState().second.booleanValue()) {
                directionIcon = 2131231672;
            } else {
                directionIcon = 2131231673;
            }
            iconRes = directionIcon;
        }
        return iconRes;
    }

    /**
     * Admins are routed to the admin subclass. The same extras are kept because only the target
     * class changes.
     */
    public static Intent newIntent(Context context, WeChatFileListManageItem.Key key) {
        Intent obtainIntent = obtainIntent(context, WeChatFileListManageActivity.class, key);
        if (IAccount.get().isCurrentUserEnterpriseAdmin()) {
            obtainIntent.setClass(context, WeChatFileListManageForAdminActivity.class);
        }
        return obtainIntent;
    }

    /**
     * Returns a readable local path or "" after showing why sharing cannot go ahead: a toast for a
     * non-file message, a notice for files over the limit, or a confirm dialog when the local copy
     * is missing or incomplete. Only that last dialog reports back, sending 0 for the positive
     * button and 1 otherwise.
     */
    private static String getLocalFilePath(final Context context, MessageItem messageItem, final ICommonResultCallback iCommonResultCallback) {
        String path = "";
        if (messageItem instanceof FileMessageItem) {
            // 超过 10MB 的文件不支持分享
            if (((FileMessageItem) ResourceUtil.cast(messageItem)).getFileSize() > 10485760L) {
                DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(2131827054, 10L), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
            } else {
                // The download path is built from the file id and the message content, which
                // serves as the file name.
                path = IFileDownload.get().getDownloadFilePath(messageItem.getFileId(), messageItem.getContent().toString());
                // The message must declare a positive size that equals the size of the file on
                // disk. For example, 2048 declared against 1024 on disk fails the check and clears
                // the path.
                if (messageItem.getFileSize() <= 0 || messageItem.getFileSize() != FileUtil.getFileSize(path)) {
                    path = "";
                    DialogUtil.showConfirmDialog(context, null, ResourceUtil.getString(2131827051), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (null != iCommonResultCallback) {
                                iCommonResultCallback.onResult(DialogInterface.BUTTON_POSITIVE == which ? 0 : 1);
                            }
                        }
                    });
                }
            }
        } else {
            ToastUtil.showToast(2131823660);
        }
        // Callers test the result with TextUtils.isEmpty, so a null path is turned into a non-null
        // string here.
        return StringUtil.toNonNullString(path);
    }

    /**
     * If no shareable local file exists, the user's positive answer opens the preview activity
     * that can download the file and then share it. Otherwise the file is handed straight to the
     * WeChat SDK share.
     */
    private void shareToWechat(final WeChatFileListManageItem weChatFileListManageItem) {
        final MessageItem buildMessage = weChatFileListManageItem.buildMessage((WeChatFileListManageItem.MessageBuildCallback) null);
        String localPath = getLocalFilePath(this, buildMessage, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                // Only the positive button (0) continues. A fresh message is built because
                // buildMessage is called again here.
                if (result == 0) {
                    FilePreviewHelper.openPreview(WeChatFileListManageActivity.this, false, weChatFileListManageItem.buildMessage(null), MessageListFileDownloadPreviewWithShareToWechatActivity.class);
                }
            }
        });
        if (!TextUtils.isEmpty(localPath)) {
            Logger.d(TAG, "onShareToWechat path", localPath);
            // Passes the display name, the human-readable size and an icon chosen from the local
            // path. The SDK response is only logged.
            ShareManager.getInstance().shareFileToWechat(this, localPath, buildMessage.getContent().toString(), FileUtil.formatFileSize(buildMessage.getFileSize()), WeChatFileListManageItem.getFileIcon(localPath), false, new WxSdkRespListener() {
                public void onWxSdkRespCallback(int code, String msg) {
                    Logger.d(WeChatFileListManageActivity.TAG, "onShareToWechat retcode", Integer.valueOf(code), "result", msg);
                }
            });
        }
    }

    /**
     * Converts each selected item into a message for forwarding and keeps the order that
     * ResourceUtil.toList gives.
     */
    private static List<MessageItem> toFileList(Collection<WeChatFileListManageItem> fileItems) {
        final ArrayList messages = new ArrayList();
        for (WeChatFileListManageItem item : (List<WeChatFileListManageItem>) (List) ResourceUtil.toList(fileItems)) {
            messages.add(item.buildMessage(null));
        }
        return messages;
    }

    private void openFilePreview(final WeChatFileListManageItem item) {
        if (item != null) {
            FilePreviewHelper.openPreview(this, false, item.buildMessage(null), null);
        }
    }

    private void showSwitchTab() {
        ensureSwitchTab();
    }

    /**
     * Every pick flips the current direction flag, even when a different key is chosen. For
     * example, if the state is (0, true) and the user picks key 1, the new state is (1, false) and
     * the descending toast shows.
     */
    private void showSortMenu() {
        List sortOptions = new ArrayList();
        sortOptions.add(new ListItem(ResourceUtil.getString(2131823494), 0, getTabIconRes(0)));
        sortOptions.add(new ListItem(ResourceUtil.getString(2131823495), 1, getTabIconRes(1)));
        sortOptions.add(new ListItem(ResourceUtil.getString(2131823496), 2, getTabIconRes(2)));
        DialogUtil.showListDialog(this, ResourceUtil.getString(2131823503), sortOptions, true, getAdapter().getSortState().first.intValue(), 2131233696, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem listItem) {
                int toastRes;
                boolean ascending = true;
                WeChatFileListManageActivity.this.getAdapter().setSort(listItem.value, !WeChatFileListManageActivity.this.getAdapter().getSortState().second.booleanValue());
                // The flag is read back after setSort so the toast reports the state that was
                // actually stored.
                if (!WeChatFileListManageActivity.this.getAdapter().getSortState().second.booleanValue()) {
                    ascending = false;
                }
                int iconRes = 2131236135;
                switch (listItem.value) {
                    // Key 0 and any key not listed fall into this branch.
                    default:
                        if (ascending) {
                            toastRes = 2131823497;
                        } else {
                            toastRes = 2131823498;
                            iconRes = 2131236136;
                        }
                        ToastUtil.showIconToast(ResourceUtil.getString(toastRes), iconRes);
                        return;
                    case 1:
                        if (ascending) {
                            toastRes = 2131823499;
                        } else {
                            toastRes = 2131823500;
                            iconRes = 2131236136;
                        }
                        ToastUtil.showIconToast(ResourceUtil.getString(toastRes), iconRes);
                        return;
                    case 2:
                        if (ascending) {
                            toastRes = 2131823501;
                        } else {
                            toastRes = 2131823502;
                            iconRes = 2131236136;
                        }
                        ToastUtil.showIconToast(ResourceUtil.getString(toastRes), iconRes);
                        return;
                }
            }
        });
    }

    /**
     * The selection is read inside the callback. The callback runs before confirmExitSelection
     * clears the selection, so the chosen items are still there.
     */
    private void confirmBatchDelete() {
        confirmExitSelection(new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                if (result == 0) {
                    // This activity is the delete callback, so the refreshed list arrives through
                    // onFileListResult.
                    FileListDataManager.getInstance().deleteFiles(WeChatFileListManageActivity.this.getAdapter().getSelectedItems(), WeChatFileListManageActivity.this);
                }
            }
        });
    }

    /**
     * Returns true when it handled the back action. Search mode is closed first, then selection
     * mode. It returns false, which lets the default back run, only when neither is active.
     */
    private boolean handleBackPressed() {
        if (getTopBar().isSearchMode()) {
            onSearchCancel();
            return true;
        } else if (!isSelectable()) {
            return false;
        } else {
            setSelectable(false);
            return true;
        }
    }

    /**
     * The switch tab is created once. Tab 0 is forward and tab 1 is delete, which must match
     * onTabSelected and onTabChanged.
     */
    private SwitchTab ensureSwitchTab() {
        if (switchTab == null) {
            switchTab = new SwitchTab(this, null);
            MessageListEditTabView messageListEditTabView = new MessageListEditTabView(this);
            messageListEditTabView.setImage(2131234845);
            messageListEditTabView.setTabIndex(0);
            MessageListEditTabView messageListEditTabView2 = new MessageListEditTabView(this);
            messageListEditTabView2.setImage(2131234841);
            messageListEditTabView2.setTabIndex(1);
            switchTab.setTabView(new TabItemView[]{messageListEditTabView, messageListEditTabView2});
            switchTab.addTabChangeListener(this);
            // Built once; setSelectable shows or hides the whole bottom bar rather than removing
            // the tab.
            getBottomBar().setDivider(0, ResourceUtil.getDimensionPixelSize(2131165917), 0, 0);
            getBottomBar().addView(switchTab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return switchTab;
    }

    private SwitchTab switchTab;

    private void forwardSelected() {
        // Request code 1 matches the branch in onActivityResult that exits selection after a
        // successful forward.
        ForwardCache.forward(this, 1, toFileList(getAdapter().getSelectedItems()), null);
    }

    /**
     * Runs from whichever happens second: the end of the first sync or the list layout. The 5 ms
     * post lets the current layout pass finish before setSelection.
     */
    private void scrollToInitKey() {
        if (this.initKey != null) {
            Message obtainMessage = this.mHandler.obtainMessage();
            obtainMessage.what = 101;
            obtainMessage.obj = this.initKey;
            this.mHandler.sendMessageDelayed(obtainMessage, 5L);
            this.initKey = null;
        }
    }

    /**
     * Results that arrive after the search was cancelled are dropped because searchAdapter is then
     * null.
     */
    private void applyFileList(List<WeChatFileListManageItem> list) {
        if (this.searchAdapter != null) {
            this.searchAdapter.setData(list);
            refreshView();
        }
    }

    /**
     * Sends 0 for the positive button and 1 otherwise. On the positive button it also leaves
     * selection mode, but only after the callback, which is what lets the callers still read the
     * selected items.
     */
    private void confirmExitSelection(final ICommonResultCallback iCommonResultCallback) {
        DialogUtil.showConfirmDialog(this, (String) null, ResourceUtil.getString(2131823453), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                if (null != iCommonResultCallback) {
                    iCommonResultCallback.onResult(DialogInterface.BUTTON_POSITIVE == which ? 0 : 1);
                }
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    WeChatFileListManageActivity.this.setSelectable(false);
                }
            }
        });
    }

    private void onSearchCancel() {
        resetTopBar();
        // Restores the presenter that onSearchStart saved; refreshView then evaluates the empty
        // state for the normal list.
        setAdapter(this.savedPresenter);
        this.searchAdapter = null;
        refreshView();
    }

    private void onSearchStart() {
        getTopBar().setSearchMode(this);
        // The presenter is saved before the list view switches to the search adapter, and
        // getAdapter still returns the presenter.
        this.savedPresenter = getAdapter();
        this.searchAdapter = new FileListSearchAdapter(this, null);
        getListView().setAdapter(this.searchAdapter);
    }

    /**
     * In selection mode the search button (8) and sort button (16) are given icon 0. The capacity
     * button (64) always keeps its icon.
     */
    private void resetTopBar() {
        int searchIcon;
        getTopBar().setNoneSearchMode();
        getTopBar().setDefaultStyle(2131826096);
        if (isSelectable()) {
            searchIcon = 0;
        } else {
            searchIcon = 2131236457;
        }
        int sortIcon = 0;
        if (!isSelectable()) {
            sortIcon = 2131236467;
        }
        getTopBar().setButton(8, searchIcon, 0);
        getTopBar().setButton(16, sortIcon, 0);
        getTopBar().setButton(64, 2131236421, 0);
    }

    private void searchFiles(String key) {
        if (this.searchAdapter != null) {
            key = StringUtil.toNonNullString(key);
        }
        // Results go to fileListCallback, not to this activity, so they fill the search adapter
        // and leave the presenter's list alone.
        FileListDataManager.getInstance().search(key, this.fileListCallback);
    }

    private FileListDataCallback fileListCallback = new FileListDataCallback() {
        public void onFileListResult(int result, List<WeChatFileListManageItem> list) {
            // Only a successful search (0) replaces the search adapter's data; a failure leaves
            // the earlier results shown.
            if (result == 0) {
                WeChatFileListManageActivity.this.applyFileList(list);
            }
        }
    };

    /**
     * Shared callback for loading, reloading after sync and deleting. It sets the presenter's data
     * whatever the result code is.
     */
    public void onFileListResult(int result, List<WeChatFileListManageItem> list) {
        getAdapter().setData(list);
        refreshView();
    }

    public final void showMoreMenu(int position) {
        Logger.d(TAG, "onMoreOperation position", Integer.valueOf(position));
        // The single-item menu is blocked while multi-select is active, so taps there only toggle
        // selection.
        if (isSelectable()) {
            Logger.d(TAG, "onMoreOperation isSelectable");
            return;
        }
        // position is a data index; the long-click path has already subtracted the header count.
        final WeChatFileListManageItem item = getAdapter().getDataItem(position);
        if (item == null) {
            Logger.d(TAG, "onMoreOperation item is null");
            return;
        }
        final ActionSheetBuilder dialogBuilder = new ActionSheetBuilder();
        dialogBuilder.addItem(ResourceUtil.getString(2131827242), new Runnable() {
            @Override
            public void run() {
                ForwardCache.forward(WeChatFileListManageActivity.this, 1, ResourceUtil.asList(item.buildMessage(null)), null);
            }
        });
        dialogBuilder.addItem(ResourceUtil.getString(2131826820), new Runnable() {
            @Override
            public void run() {
                // Favoriting waits for the asynchronous build of the message before handing it to
                // the collection module.
                item.buildMessage(new WeChatFileListManageItem.MessageBuildCallback() {
                    @Override
                    public void onMessageBuilt(MessageItem messageItem) {
                        ICollectionFile.get().addSingleFavoriteItem(messageItem, 1, WeChatFileListManageActivity.this);
                    }
                });
            }
        });
        // The cloud-disk entries are optional, so the menu indexes after them shift.
        // performItem(which) relies on items being added in the same order as their titles.
        if (ICloudDisk.get().isCloudDiskAppEnabled()) {
            dialogBuilder.addItem(ResourceUtil.getString(2131823514), new Runnable() {
                @Override
                public void run() {
                    ICloudDisk.get().forwardToCloudDisk(WeChatFileListManageActivity.this, item.buildMessage(null));
                }
            });
        }
        if (IQyDisk.get().isCloudDiskAppEnabled()) {
            dialogBuilder.addItem(ResourceUtil.getString(2131831146), new Runnable() {
                @Override
                public void run() {
                    IQyDisk.get().forwardToCloudDisk(WeChatFileListManageActivity.this, item.buildMessage(null));
                }
            });
        }
        dialogBuilder.addItem(ResourceUtil.getString(2131824075), new Runnable() {
            @Override
            public void run() {
                WeChatFileListManageActivity.this.shareToWechat(item);
            }
        });
        dialogBuilder.addItem(ResourceUtil.getString(2131825339), new Runnable() {
            @Override
            public void run() {
                // Single delete uses the same confirmation as batch delete, and the positive
                // answer also leaves selection mode.
                WeChatFileListManageActivity.this.confirmExitSelection(new ICommonResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result == 0) {
                            FileListDataManager.getInstance().deleteFiles(ResourceUtil.asList(item), WeChatFileListManageActivity.this);
                        }
                    }
                });
            }
        });
        if (!isSelectable()) {
            dialogBuilder.addItem(ResourceUtil.getString(2131823470), new Runnable() {
                @Override
                public void run() {
                    // Enters selection mode with only this item selected. If a search is open, the
                    // item is marked in the search adapter as well, so both views agree.
                    WeChatFileListManageActivity.this.setSelectable(true);
                    WeChatFileListManageActivity.this.getAdapter().clearSelection();
                    WeChatFileListManageActivity.this.getAdapter().select(item);
                    if (WeChatFileListManageActivity.this.searchAdapter != null) {
                        WeChatFileListManageActivity.this.searchAdapter.select(item);
                    }
                }
            });
        }
        DialogUtil.showMenuDialog(this, (String) null, dialogBuilder.getItemTitles(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogBuilder.performItem(which);
            }
        });
    }

    @Override
    public void onItemMoreClick(int position, WeChatFileListManageItem weChatFileListManageItem) {
        showMoreMenu(position);
    }

    public void onAdapterViewDetached() {
    }

    public void onAdapterViewAttached() {
    }

    /**
     * Pairs with the sync callback in initView: the scroll is posted only when the data has loaded
     * and the layout has finished.
     */
    public void onAdapterViewLayoutFinished() {
        if (this.initialDataLoaded) {
            scrollToInitKey();
        }
    }

    public void afterTextChanged(Editable s) {
        // Cancels any search still pending, so only the last edit made within 500 ms triggers a
        // search.
        this.mHandler.removeMessages(100);
        Message obtainMessage = this.mHandler.obtainMessage();
        obtainMessage.what = 100;
        obtainMessage.obj = StringUtil.toNonNullString(s);
        // 输入内容时延迟搜索，清空时立即搜索
        long delayMs = 0;
        if (!TextUtils.isEmpty(s)) {
            delayMs = 500;
        }
        this.mHandler.sendMessageDelayed(obtainMessage, delayMs);
    }

    public boolean shouldInterceptTabSwitch(int oldTab, int newTab) {
        return false;
    }

    /**
     * Both switch-tab callbacks send tabs to the same actions, whichever one the tab control
     * fires.
     */
    public void onTabChanged(int oldTab, int newTab) {
        switch (newTab) {
            case 0:
                forwardSelected();
                return;
            case 1:
                confirmBatchDelete();
                return;
            default:
                return;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTabStateChanged(boolean selected, int index) {
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100:
                // 搜索
                if (message.obj instanceof String) {
                    searchFiles((String) ResourceUtil.cast(message.obj));
                    break;
                }
                break;
            case 101:
                // 定位到初始文件
                if (message.obj instanceof WeChatFileListManageItem.Key) {
                    // Finds the item by building one from the key and calling indexOf, so the
                    // match depends on the item's equals. The header count turns the data index
                    // into a list position: data index 3 with one header selects position 4.
                    getListView().setSelection(getAdapter().getDataList().indexOf(new WeChatFileListManageItem((WeChatFileListManageItem.Key) ResourceUtil.cast(message.obj))) + getListView().getHeaderViewsCount());
                    break;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // May be null when the launch intent has no key; scrollToInitKey then does nothing.
        this.initKey = (WeChatFileListManageItem.Key) getIntent().getParcelableExtra("extra_key_param");
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        Logger.d(TAG, "initData mInitKey", this.initKey);
    }

    protected void initHeaderView() {
        BaseLinearLayout baseLinearLayout = new BaseLinearLayout(this);
        baseLinearLayout.setOrientation(LinearLayout.VERTICAL);
        this.headerTextView = new MessageItemTextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(2131166099);
        layoutParams.rightMargin = ResourceUtil.getDimensionPixelSize(2131166099);
        layoutParams.topMargin = ResourceUtil.getDimensionPixelSize(2131166107);
        layoutParams.bottomMargin = ResourceUtil.getDimensionPixelSize(2131166107);
        this.headerTextView.setLayoutParams(layoutParams);
        this.headerTextView.setBackgroundResource(2131231750);
        this.headerTextView.setTextSize(14.0f);
        this.headerTextView.setTextColor(-14077640);
        this.headerTextView.addAutoLinkMask(256);
        // Concatenates a plain prefix, a space and a highlighted part, and the auto-link mask is
        // added on the view.
        this.headerTextView.setText(TextUtils.concat(new CharSequence[]{ResourceUtil.getString(2131833951), " ", TextFormatter.highlight(ResourceUtil.getString(2131827338))}));
        ViewUtils.hideView(this.headerTextView);
        baseLinearLayout.addView(this.headerTextView);
        // Added as a non-selectable header, which is why click positions subtract
        // getHeaderViewsCount.
        getListView().addHeaderView(baseLinearLayout, null, false);
        this.headerTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Logger.d(WeChatFileListManageActivity.TAG, "initHeaderView onClick");
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Clears this account's first-enter flag as soon as the page opens. The key includes the
        // account's vid, so each account has its own flag.
        ConfigFactory.getInstance().getPreferenceStore().setBoolean("key_wechat_file_list_first_enter_" + AccountInfo.getVid(), false);
        initHeaderView();
        setAdapter(new FileListPresenter(this, this));
        resetTopBar();
        getTopBar().setOnButtonClickedListener(this);
        getListView().setOnItemLongClickListener(this);
        getListView().setAdapterViewStateListener(this);
        // Shows the loaded list at once, then syncs. After the sync it marks the initial data
        // loaded, tries the pending scroll and, on success (0), loads again into onFileListResult.
        FileListDataManager.getInstance().loadFileList(new FileListDataCallback() {
            public void onFileListResult(int result, List<WeChatFileListManageItem> list) {
                WeChatFileListManageActivity.this.onFileListResult(result, list);
                FileListDataManager.getInstance().syncFileList(new ICommonResultCallback() {
                    @Override
                    public void onResult(int syncResult) {
                        WeChatFileListManageActivity.this.initialDataLoaded = true;
                        if (WeChatFileListManageActivity.this.getListView().isLayoutDone()) {
                            WeChatFileListManageActivity.this.scrollToInitKey();
                        }
                        if (syncResult == 0) {
                            FileListDataManager.getInstance().loadFileList(WeChatFileListManageActivity.this);
                        }
                    }
                });
            }
        });
    }

    public boolean isSelectable() {
        boolean isSelectable = getAdapter().isSelectable();
        // Selection counts as active when the presenter is in selection mode, or when a search
        // adapter exists and is.
        return (isSelectable || this.searchAdapter == null) ? isSelectable : this.searchAdapter.isSelectable();
    }

    public String logTag() {
        return "WeChatFileListManageActivity";
    }

    public void onTabSelected(int index) {
        switch (index) {
            case 0:
                forwardSelected();
                return;
            case 1:
                confirmBatchDelete();
                return;
            default:
                return;
        }
    }

    public void onTabSelectFailed(int index) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the forward request, is handled here; other codes go to the parent
        // class.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (ForwardCache.handleForwardResult(this, data)) {
            setSelectable(false);
        }
    }

    @Override
    public void onBackClick() {
        if (!handleBackPressed()) {
            super.onBackClick();
        }
    }

    @Override
    public void onFinish() {
        if (!handleBackPressed()) {
            super.onFinish();
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Turns the list position into a data index by removing the header rows.
        WeChatFileListManageItem item = getAdapter().getDataItem(position - getListView().getHeaderViewsCount());
        if (isSelectable()) {
            if (getAdapter().isSelected(item)) {
                getAdapter().unselect(item);
            } else {
                getAdapter().select(item);
            }
            boolean hasSelection = getAdapter().getSelectedCount() > 0;
            // The forward and delete tabs are disabled and dimmed to 0.6 alpha whenever nothing is
            // selected.
            ViewUtils.setEnabled(ensureSwitchTab(), hasSelection);
            ensureSwitchTab().setAlpha(hasSelection ? 1.0f : 0.6f);
            return;
        }
        openFilePreview(item);
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        showMoreMenu(position - getListView().getHeaderViewsCount());
        return true;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton) {
        switch (whichButton) {
            case 1:
                // Button 1 closes the search when one is open, and otherwise keeps the parent's
                // behaviour.
                if (getTopBar().isSearchMode()) {
                    onSearchCancel();
                    return;
                } else {
                    super.onTopBarViewButtonClicked(view, whichButton);
                    return;
                }
            case 8:
                onSearchStart();
                return;
            case 16:
                showSortMenu();
                return;
            case 64:
                // Button 64 opens the capacity page.
                ResourceUtil.startActivity(this, WeChatFileListManageCapacityActivity.createIntent(this, null));
                return;
            default:
                super.onTopBarViewButtonClicked(view, whichButton);
                return;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        boolean isEmpty = getAdapter().isEmpty();
        boolean noEmptyState = true;
        // The empty state for an empty presenter list takes priority. The no-results state appears
        // only in search mode with a non-empty key and an empty search adapter.
        if (ViewUtils.setVisible(getEmptyViewStub(), isEmpty)) {
            getEmptyViewStub().setEmptyStyle(EmptyViewStub.STYLE_DEFAULT);
            getEmptyViewStub().edit().setText(EmptyViewStub.VIEW_TEXT, ResourceUtil.getString(2131833953)).setImage(EmptyViewStub.VIEW_IMAGE, 2131235185);
            noEmptyState = false;
        } else if (ViewUtils.setVisible(getEmptyViewStub(), getTopBar().isSearchMode() && !TextUtils.isEmpty(getTopBar().getSearchKey()) && this.searchAdapter != null && this.searchAdapter.isEmpty())) {
            getEmptyViewStub().setEmptyStyle(EmptyViewStub.STYLE_DEFAULT);
            getEmptyViewStub().edit().setText(EmptyViewStub.VIEW_TEXT, ResourceUtil.getString(2131824056)).setImage(EmptyViewStub.VIEW_IMAGE, 2131231886);
            noEmptyState = false;
        }
        // The header shows only when no empty state is visible and the corp is not verified for
        // WeChat interflow.
        if (!noEmptyState || IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
            ViewUtils.hideView(this.headerTextView);
        } else {
            ViewUtils.showView(this.headerTextView);
        }
    }

    /**
     * Applies the flag to both adapters and clears their selections when leaving selection mode.
     * It then resets the top bar, and the bottom tab bar is visible exactly while the presenter is
     * in selection mode.
     */
    public void setSelectable(boolean selectable) {
        getAdapter().setSelectable(selectable);
        if (!selectable) {
            getAdapter().clearSelection();
        }
        if (this.searchAdapter != null) {
            this.searchAdapter.setSelectable(selectable);
            if (!selectable) {
                this.searchAdapter.clearSelection();
            }
        }
        resetTopBar();
        if (ViewUtils.setVisible(getBottomBar(), getAdapter().isSelectable())) {
            showSwitchTab();
        }
    }
}
