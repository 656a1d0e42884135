/*
 * Shows one folder of developer debug entries (switches, click actions and sub-folders) from the
 * shared static registry DebugItemFactory.sDataList. Rows are sorted by group tag, with header
 * rows between groups and a floating header that follows the group at the top of the list.
 * initData fills the registry, applies the persisted pins and copies the folder chosen by the
 * launch intent into displayItems; initView then builds the top bar and the RecyclerView adapter
 * over that list. Long presses, folder opens and refreshes arrive as numbered handler messages in
 * handleMessage. Pins live in the static stickiedItems map, which is saved in onPause and
 * re-applied in onResume. The log entry collects log files, lets the user pick chats and forwards
 * the files from onActivityResult.
 */
package com.tencent.wework.setting.controller.debugswitch;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.list.BaseContentActivity;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ClickDebugItemFactory;
import com.tencent.wework.setting.api.ClickDebugItemFactory.IOnItemClickCallback;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.DebugItemFactory;
import com.tencent.wework.setting.api.DebugKey;
import com.tencent.wework.setting.api.FolderDebugItemFactory;
import com.tencent.wework.setting.api.HeaderDebugItem;
import com.tencent.wework.setting.api.HeaderDebugItemFactory;
import com.tencent.wework.setting.api.SwitchDebugItemFactory;
import com.tencent.wework.setting.controller.DebugFlagSettingBaseActivity;
import com.tencent.wework.setting.controller.RtxSendSmsActivity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoBaseFragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoButtonsActivity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoCommonItemActivity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoCreateActivity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView1Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView2Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView3Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView4Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView5Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView6Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView7Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView8Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoEmptyView9Fragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoHorizontalScrollBarsFragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoLocalH5Activity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoMessageBubbleActivity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoMessageTextViewFragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoPhotoImageFragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoRoundCornerActivity;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoStartFragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemoTextViewFragment;
import com.tencent.wework.setting.controller.debugswitch.demos.DemosBaseActivity;
import com.tencent.wework.setting.controller.demos.DemoClickStateActivity;
import com.tencent.wework.setting.controller.demos.DemoColorsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.FeatureToggle;
import unnamed.StorageUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.StickyHeaderBase;
import unnamed.DebugFlagListener;
import unnamed.ListenerRegistry;
import unnamed.CheckListRunner;
import unnamed.DebugItemAdapter;
import unnamed.AdapterConfig;
import unnamed.ItemViewBinder;

/**
 * Acts as its own top-bar click listener and as the debug-flag listener that initDebugItems
 * registers with ListenerRegistry, together with handler.
 */
public class DebugFlagSettingActivity3 extends DebugFlagSettingBaseActivity implements TopBarView.OnTopBarButtonClickListener, DebugFlagListener {
    /**
     * Built in initRecyclerView. It shares handler for row events, filters rows in search mode,
     * and serves the rows that showItemMenu and the scroll listener read by position.
     */
    private DebugItemAdapter adapter;
    /**
     * Stays null until a search first yields no rows, when refreshEmptyView looks it up and
     * configures it; earlier hide calls receive null.
     */
    private EmptyViewStub emptyViewStub;
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    /**
     * Read once from the intent in initData. When true, the adapter is driven by the search
     * filter, refreshList and the floating header do nothing, and isRootFolder reports false.
     */
    private boolean isInSearchMode;

    /**
     * Key of the folder this screen lists. It is null until initData, which builds a root or
     * folder-name key when the intent carries none, so isRootFolder and the search button must not
     * run earlier.
     */
    private DebugKey mDebugKey;
    /**
     * Latest search text from the top bar; null or empty keeps the empty view hidden whatever the
     * row count.
     */
    private String mSearchKey;
    /**
     * Pinned items keyed by mName. The field is static, so every instance of this screen shares
     * one map, and a pin made in a sub-folder screen reaches the root screen on its next onResume.
     * loadStickiedItems replaces it with the persisted map and onPause writes it back. Two items
     * with the same name share one entry.
     */
    private static HashMap<String, DebugItem> stickiedItems = new HashMap<>();
    private View stickyHeaderLayout;
    private TextView stickyHeaderTitle;
    /**
     * Computes visibility, offset and titles for the floating header from what onScrolled passes
     * to update.
     */
    private StickyHeader stickyHeader;
    /**
     * Pinned items from sub-folders that the root screen lists among its own rows. Items whose
     * parent is the root label are pinned only by changing their tag and never enter this list.
     * refreshList and onResume remove entries from it once their name is unpinned.
     */
    private ArrayList<DebugItem> pinnedItems;
    /**
     * Rows shown outside search mode, including the header rows (mType 0) that insertHeaders adds
     * and refreshList strips before each rebuild. onScrolled indexes it with adapter positions, so
     * it must match what the adapter shows.
     */
    private LinkedList<DebugItem> displayItems;
    /**
     * Top-bar title: the key's parent id or the folder name; it stays null on the root screen,
     * where a default string is used.
     */
    private String parentTitle;
    private String folderName;
    /**
     * Most recent non-empty log paths from log collection. A later collection that returns an
     * empty path keeps the earlier value, and sendToConversation reads both after the chat picker
     * returns.
     */
    private String javaLogPath;
    private String cLogPath;
    /**
     * Carries the message codes that handleMessage switches on. This class posts code 4 through it
     * to rebuild the list, and passes it to the adapter and to ListenerRegistry.
     */
    private DebugItemFactory.WeakCallbackHandler handler = new DebugItemFactory.WeakCallbackHandler(this);

    /**
     * Sets field defaults only; displayItems and mDebugKey stay null until initData runs.
     */
    public DebugFlagSettingActivity3() {
        this.stickyHeader = new StickyHeader();
        this.pinnedItems = new ArrayList<>();
        this.displayItems = null;
        this.mDebugKey = null;
        this.parentTitle = null;
        this.folderName = null;
        this.isInSearchMode = false;
    }

    /**
     * Long-press menu for the row at position, reached through message code 2 with the position in
     * arg1. The first entry toggles the pin. In search mode a second entry shows the item's folder
     * path as plain text, and choosing it does nothing, because the listener returns for any index
     * other than 0. A null row shows no menu.
     */
    private void showItemMenu(int position) {
        final DebugItem clicked = adapter.getItemAt(position);
        if (clicked == null) {
            return;
        }

        // Tag 100 is the pinned group, so both the menu label and the action chosen below depend
        // on it.
        final boolean isTop = (clicked.mTag == 100);
        final List<String> operates = new ArrayList<>();
        operates.add(ResourceUtil.getString((isTop) ? 2131824476 : 2131824473));
        if (isInSearchMode) {
            operates.add(getPathName(clicked));
        }

        DialogUtil.showMenuDialog(this, null, operates, false, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which != 0) {
                    return;
                }

                // Unpinning removes the name from the shared map and restores the group saved in
                // mPrevTag. Pinning stores the item and moves it to group 100. Both post code 4,
                // so refreshList re-sorts the rows, redraws the headers and, on the root screen,
                // drops borrowed items that are no longer pinned.
                if (isTop) {
                    stickiedItems.remove(clicked.mName);
                    clicked.mTag = clicked.mPrevTag;
                    handler.obtainMessage(4)
                            .sendToTarget();
                } else {
                    // Keyed by name so that loadStickiedItems and onResume can match registry
                    // items after a restart, when the stored objects are no longer the live ones.
                    stickiedItems.put(clicked.mName, clicked);
                    clicked.mTag = 100;
                    handler.obtainMessage(4)
                            .sendToTarget();
                }
            }
        }, null);
    }

    /**
     * Maps a group tag to its header label: 100 pinned, 101 common, 102 feature groups, 103 other.
     * Tag 104 and any tag not listed, such as 0, fall back to the uncategorized label set before
     * the switch.
     */
    private String getGroupTitle(int tag) {
        String title = "未分类";
        switch (tag) {
            case 100: {
                title = "置顶";
                break;
            }
            case 101: {
                title = "常用";
                break;
            }
            case 102: {
                title = "功能分组";
                break;
            }
            case 103: {
                title = "其他";
                break;
            }
            case 104: {
                title = "未分类";
                break;
            }
        }

        return title;
    }

    /**
     * 显示指定的分目录下所有开关
     *
     * @param ctx         context
     * @param folderName  目录名称
     */
    public static Intent newFolderIntent(Context ctx, String folderName) {
        Intent intent = new Intent();
        intent.setClass(ctx, DebugFlagSettingActivity3.class);
        // initData builds a DebugKey from this name only when the intent carries no key extra.
        intent.putExtra("extra_key_folder_name", folderName);
        return intent;
    }

    /**
     * 显示指定的分目录下所有开关
     *
     * @param ctx         context
     * @param debugKey    数据的key
     */
    public static Intent newKeyIntent(Context ctx, DebugKey debugKey) {
        Intent intent = new Intent();
        intent.setClass(ctx, DebugFlagSettingActivity3.class);
        // A key extra takes precedence over a folder name in initData, and its mParentId becomes
        // the top-bar title.
        intent.putExtra("extra_key_top_debug_item_key", debugKey);
        return intent;
    }

    /**
     * 显示指定的分目录下所有开关
     *
     * @param ctx         context
     * @param debugKey    数据的key
     * @param isInSearchMode  是否是搜索模式
     */
    public static Intent newKeyIntent(Context ctx, DebugKey debugKey, boolean isInSearchMode) {
        Intent intent = new Intent();
        intent.setClass(ctx, DebugFlagSettingActivity3.class);
        intent.putExtra("extra_key_top_debug_item_key", debugKey);
        // This extra is what puts the opened screen into search mode; onTopBarViewButtonClicked
        // uses this builder for the search button, with the current folder's key.
        intent.putExtra("extra_key_top_bar_mode", isInSearchMode);
        return intent;
    }

    /**
     * Sends the stored log files to one chat. A zero conversation id is ignored. The C log is sent
     * at once and the Java log 3000 ms later. The success toast appears as soon as the sends are
     * issued, without waiting for the delayed one, and it also appears when both paths are empty
     * and nothing is sent.
     */
    private void sendToConversation(final long conversationId, final SendExtraInfo extraInfo) {
        if (conversationId == 0) {
            return;
        }

        if (cLogPath != null && cLogPath.length() > 0) {
            IMsg.get().sendFileMessage(DebugFlagSettingActivity3.this, conversationId, cLogPath, true, extraInfo);
        }
        if (javaLogPath != null && javaLogPath.length() > 0) {
            // The delayed runnable reads javaLogPath when it fires, not when it is posted, so a
            // path replaced within those 3 seconds is the one sent.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMsg.get().sendFileMessage(DebugFlagSettingActivity3.this, conversationId, javaLogPath, true, extraInfo);
                }
            }, 3000L);
        }

        ToastUtil.showShortToast("发送成功");
    }

    /**
     * Merges the sorted runs source[low..mid] and source[mid+1..high] into target over the same
     * index range, then copies that range back into source. Ties take the left element (compareTo
     * <= 0), so equal items keep their order and mergeSort is stable. Example: source [1,4,2,3]
     * with low 0, mid 1, high 3 takes 1, 2, 3, then the leftover 4, giving [1,2,3,4]. With mid
     * equal to high the right run is empty and the left run is copied unchanged.
     */
    private static void merge(Object[] source, Object[] target, int low, int mid, int high) {
        int i = low, j = mid + 1, p = low;

        while (i <= mid && j <= high) {
            if (((Comparable) source[i]).compareTo(source[j]) <= 0) {
                target[p++] = source[i++];
            } else {
                target[p++] = source[j++];
            }
        }

        while (i <= mid) {
            target[p++] = source[i++];
        }

        while (j <= high) {
            target[p++] = source[j++];
        }

        for (p = low; p <= high; p++) {
            source[p] = target[p];
        }
    }

    /**
     * True for items whose parent is not the root label, meaning entries that live in a
     * sub-folder. To appear on the root screen when pinned, these must be copied into pinnedItems
     * and displayItems, while root items only change tag.
     */
    private boolean isNotDebugSwitchItem(DebugItem item) {
        return !StringUtil.equals(item.mParentId, "调试开关");
    }

    /**
     * Compares the adapter's current row with the displayItems row at the same position; a missing
     * adapter row counts as changed. onScrolled uses the first such difference as the boundary
     * handed to the floating header.
     */
    private boolean isTagChanged(DebugItem os, DebugItem ns) {
        if (os == null) {
            return true;
        }
        return os.mTag != ns.mTag;
    }

    /**
     * 增加一个开关项
     * @param item
     */
    public static void addDebugItem(DebugItem item) {
        // Registers item under its own mDebugKey in the shared registry, creating the list the
        // first time a key is seen. Null is ignored. An item already present by equals is not
        // added again, so whether repeated initDebugItems runs duplicate entries depends on how
        // DebugItem compares.
        if (item == null) {
            return;
        }

        DebugKey key = item.mDebugKey;
        LinkedList<DebugItem> list;

        if (DebugItemFactory.sDataList.containsKey(key)) {
            list = DebugItemFactory.sDataList.get(key);
        } else {
            list = new LinkedList<>();
            DebugItemFactory.sDataList.put(key, list);
        }

        if (!list.contains(item)) {
            list.add(item);
        }
    }

    /**
     * 增加多个开关项
     * @param itemList
     */
    public static void addDebugItem(List<DebugItem> itemList) {
        // Null or empty input is a no-op. Each element goes through the single-item overload, so
        // null elements are skipped one by one.
        if (itemList == null || itemList.size() == 0) {
            return;
        }

        for (DebugItem item : itemList) {
            addDebugItem(item);
        }
    }

    /**
     * Builds a slash-separated folder path by walking up the parents to the root label. Each step
     * finds the parent folder item with findItem, recurses on it, then appends its own mParentId.
     * Example: for an item in folder A, where A sits in the root, the recursion on A returns the
     * root label and the result is the root label, '/', then A. A parent that findItem cannot
     * locate contributes '404' as the leading segment.
     */
    private String getPathName(DebugItem item) {
        if (item == null) {
            return "404";
        }
        if (StringUtil.equals(item.mParentId, "调试开关")) {
            return "调试开关";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(getPathName(findItem(item.mParentId, item.mSupParentId)));
        sb.append("/");
        sb.append(item.mParentId);

        return sb.toString();
    }

    // Merge sorting
    static void mergeSort(Object[] numbers, int left, int right) {
        // Bottom-up merge sort over numbers[0..right-1]. The left argument only feeds these early
        // returns for zero or one element; the passes always start at index 0, so callers pass 0,
        // as sort does.
        if (left == right) {
            return;
        }
        if (left == right - 1) {
            return;
        }

        // tmp only needs the sorted length, because merge writes it at the same indices it reads
        // from numbers.
        final int LENGTH = right;
        Object[] tmp = new Object[LENGTH];

        // Run width doubles from 1 while it is below twice the length. Example with length 5: step
        // 1 merges [0]+[1] and [2]+[3] and copies [4]; step 2 merges [0..1]+[2..3]; step 4 merges
        // [0..3]+[4]; step 8 makes one pass with an empty right run; step 16 ends the loop.
        for (int step = 1; step < LENGTH * 2; step *= 2) {
            for (int i = 0; i < LENGTH; i = i + step * 2) {
                int end1, end2;
                end1 = ((i + step) < LENGTH ? (i + step) : LENGTH) - 1;
                end2 = ((i + step * 2) < LENGTH ? (i + step * 2) : LENGTH) - 1;
                merge(numbers, tmp, i, end1, end2);
            }
        }
    }


    /**
     * Sorts list in place, then inserts a header row before the first item and before every item
     * whose mTag is larger than that of the row before it. Because headers go only where the tag
     * rises, each group gets exactly one header when the sort leaves rows in ascending tag order.
     * Null or empty lists are left untouched.
     */
    private void insertHeaders(LinkedList<DebugItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Must come before header detection: on an unsorted list a group split by other rows would
        // get a second header, or none where the tag falls.
        sort(list);

        // 对第一个元素插入头
        DebugItem first = list.getFirst();
        // A list that already starts with a header row does not get a second one at the front.
        if (!(first instanceof HeaderDebugItem)) {
            list.addFirst(HeaderDebugItemFactory.createHeaderDebugItem(getGroupTitle(first.mTag), first.mTag));
        }

        // 对后续元素进行比较插入
        DebugItem prev = list.getFirst();                               // 上一个遍历项
        SparseArray<DebugItem> shouldInsertIdx = new SparseArray<>();   // 需插入头部索引

        // Indices are collected first and the headers inserted afterwards, because adding to a
        // LinkedList inside a for-each over it would fail the iterator.
        for (DebugItem item : list) {
            final int idx = list.indexOf(item);
            if (item.mTag > prev.mTag) {
                shouldInsertIdx.put(idx, item);
            }
            prev = item;
        }

        // 根据索引插入头部
        for (int i = 0; i < shouldInsertIdx.size(); i++) {
            list.add(shouldInsertIdx.keyAt(i) + i,
                    HeaderDebugItemFactory.createHeaderDebugItem(getGroupTitle(shouldInsertIdx.get(shouldInsertIdx.keyAt(i)).mTag),
                                                                 shouldInsertIdx.get(shouldInsertIdx.keyAt(i)).mTag));
        }
    }

    /**
     * Looks up an item by name in one registry folder: the root list under the default DebugKey
     * when parentName is empty, otherwise the list keyed by parentName. A fresh key instance is
     * built on each call, so the lookup relies on DebugKey matching by value. Returns the first
     * name match, or null when none is found.
     */
    private DebugItem findItem(String name, String parentName) {
        if (StringUtil.isEmpty(parentName)) {
            LinkedList<DebugItem> rootList = DebugItemFactory.sDataList.get(new DebugKey());
            for (DebugItem item : rootList) {
                if (StringUtil.equals(item.mName, name)) {
                    return item;
                }
            }
        } else {
            LinkedList<DebugItem> subList = DebugItemFactory.sDataList.get(new DebugKey(parentName));
            for (DebugItem item : subList) {
                if (StringUtil.equals(item.mName, name)) {
                    return item;
                }
            }
        }

        return null;
    }


    /**
     * Opens the root screen. With no key or folder extra, initData builds the default key and adds
     * the pinned sub-folder items.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DebugFlagSettingActivity3.class);
        return intent;
    }

    /**
     * Guards message code 1: only a DebugKey already present in the registry opens a screen, so a
     * null, foreign or unknown payload does nothing.
     */
    private boolean isDebugKeyRegistered(Object key) {
        if (key == null) {
            return false;
        }
        if (!(key instanceof DebugKey)) {
            return false;
        }
        DebugKey shouldRegisteredKey = (DebugKey) key;
        return DebugItemFactory.sDataList.containsKey(shouldRegisteredKey);
    }

    /**
     * Registers this screen as a listener and adds the built-in entries to the registry. It
     * returns at once, registering nothing, when the registry map is empty. Entries pass a group
     * tag (101 common, 102 feature groups); nested folder items and their children pass none.
     * Folders carry their children as arrays.
     */
    private void initDebugItems() {
        if (! ResourceUtil.isNotEmpty(DebugItemFactory.sDataList)) {
            return;
        }

        // Registration comes before the entries are added, and happens only once the registry is
        // known to be non-empty.
        ListenerRegistry.instance.register(this, handler);

        // 常用入口
        {
            // Common-group entry. A click shows progress, collects logs asynchronously, keeps the
            // non-empty paths, then opens the chat picker. The picker's result comes back to
            // onActivityResult with request code 102, where the files are forwarded.
            addDebugItem(ClickDebugItemFactory.createClickDebugItem("发送日志", 101, new IOnItemClickCallback() {

                @Override
                public void onClick(final Activity activity) {
                    showProgress("获取日志");
                    FeatureToggle.collectLogs(new FeatureToggle.FeatureToggleCallback() {
                        @Override
                        public void onLogCollected(String javaLogPath, String cLogPath) {
                            // The progress dialog is dismissed before the picker opens, whatever
                            // paths came back.
                            dismissProgress(DebugFlagSettingActivity3.this);

                            if (cLogPath != null && cLogPath.length() > 0) {
                                DebugFlagSettingActivity3.this.cLogPath = cLogPath;
                            }
                            if (javaLogPath != null && javaLogPath.length() > 0) {
                                DebugFlagSettingActivity3.this.javaLogPath = javaLogPath;
                            }

                            Logger.debug("DebugFlagSettingActivity3", new Object[]{"collectLog onResult javaLogPath: ", javaLogPath, " cLogPath: ", cLogPath});

                            Intent extraIntent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putLong("select_extra_key_select_sub_index", 0L);      // 指定子页签
                            extraIntent.putExtra("select_extra_key_key_saved_data", bundle);

                            // Request code 102 routes the picker result to the log-forwarding
                            // branch of onActivityResult.
                            Intent selectIntent = ISelectFactory.get().obtainSelectForMsgForward(DebugFlagSettingActivity3.this, 1, 0L, 0L, "0", "", "日志文件", extraIntent, -1);
                            startActivityForResult(selectIntent, 102);
                        }
                    });
                }
            }));
        }

        // 功能分组
        {
            // Feature-group folder (tag 102) with a nested folder of timing tests and two
            // switches; each switch is created with the flag's current value.
            addDebugItem(FolderDebugItemFactory.createFolderDebugItem("性能相关", 102, new DebugItem[]{

                    FolderDebugItemFactory.createFolderDebugItem("性能测试", new DebugItem[] {
                                ClickDebugItemFactory.createClickDebugItem("创建10个超级大群", new IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        loadDepartmentAndCreateGroups();
                                    }
                                }),
                                ClickDebugItemFactory.createClickDebugItem("JNI接口耗时测试", new IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        measureInterfaceLatency();
                                    }
                                }),
                                ClickDebugItemFactory.createClickDebugItem("Cache耗时测试", new IOnItemClickCallback() {
                                    @Override
                                    public void onClick(Activity activity) {
                                        measureCacheLatency();
                                    }
                                }),
                    }),

                    SwitchDebugItemFactory.createSwitchDebugItem("监控APP卡顿", DebugFlags.monitorAppStutter, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {

                        @Override
                        public void onSwitchChange(Activity activity, boolean isChecked) {
                            // The flag is set before monitoring is started or stopped, and it is
                            // not persisted here, unlike the GIF switch below, so it lasts only
                            // for the running process.
                            DebugFlags.monitorAppStutter = isChecked;

                            if (isChecked) {
                                IFileScan.get().startMonitor();
                            } else {
                                IFileScan.get().stopMonitor();
                            }
                        }
                    }),
                    SwitchDebugItemFactory.createSwitchDebugItem("使用新gif控件", DebugFlags.useNewGifView, new SwitchDebugItemFactory.IOnSwitchChangeCallback() {
                        @Override
                        public void onSwitchChange(Activity activity, boolean isChecked) {
                            DebugFlags.useNewGifView = isChecked;
                            // Saved to shared preferences under its key so the choice outlives the
                            // process, while DebugFlags holds it for the current run.
                            ConfigFactory.getInstance().getSharedPrefs().setBoolean("key_is_use_new_gif_frame", DebugFlags.useNewGifView);
                        }
                    }),
            }));
        }

        // 发布前检查
        {
            // Common-group folder (tag 101) of pre-release checks, nested by target level.
            addDebugItem(FolderDebugItemFactory.createFolderDebugItem("发布前CheckList", 101, new DebugItem[]{

                            FolderDebugItemFactory.createFolderDebugItem("target-28-android-8.0", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("透明窗问题", new IOnItemClickCallback() {
                                        @Override
                                        public void onClick(Activity activity) {
                                            // Confirming runs the check list, whose results go
                                            // only to logcat; the dialog text tells the user which
                                            // log tag to filter on.
                                            DialogUtil.showConfirmDialog(activity, null,
                                                    String.format("使用命令 'adb logcat | grep %s' 在控制台查看结果",
                                                            "TranslucentOrFloatingCompatTest"),
                                                    ResourceUtil.getString(2131824089), ResourceUtil.getString(2131823783),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Only the positive button runs the checks;
                                                            // cancelling or dismissing does nothing.
                                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                                CheckListRunner.run();
                                                            }
                                                        }
                                                    });
                                        }
                                    }),
                            })
            }));
        }

        // 开发Demo
        {
            // Common-group demo folder (tag 101) with components, tools and guides. Activity demos
            // open through DemosBaseActivity's intent builder. Fragment demos open either through
            // DemoBaseFragment's builder or through BaseContentActivity, with the class name in
            // 'fragment_class' and a title in 'extra_key_title'.
            addDebugItem(FolderDebugItemFactory.createFolderDebugItem("开发Demo", 101, new DebugItem[]{

                    FolderDebugItemFactory.createFolderDebugItem("组件", new DebugItem[]{
                            FolderDebugItemFactory.createFolderDebugItem("基础", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("圆角布局", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            ResourceUtil.startIntent(activity,
                                                    DemosBaseActivity.Companion.createIntent(activity, DemoRoundCornerActivity.class, "圆角布局"));
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("色卡", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            activity.startActivity(DemoBaseFragment.Companion.createIntent(activity, DemoColorsFragment.class, "色卡"));
                                        }
                                    }),

                                    ClickDebugItemFactory.createClickDebugItem("CommonItemView", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            ResourceUtil.startIntent(activity,
                                                    DemosBaseActivity.Companion.createIntent(activity, DemoCommonItemActivity.class, "CommonItemView"));
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("消息气泡", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            ToastUtil.showToast("To do by janedoe");
                                            ResourceUtil.startIntent(activity,
                                                    DemosBaseActivity.Companion.createIntent(activity, DemoMessageBubbleActivity.class, "消息气泡"));
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("日历控件", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            // Only shows a toast; no demo screen opens from this
                                            // entry.
                                            ToastUtil.showToast("To do by johndoe");
                                        }
                                    }),
                            }),

                            FolderDebugItemFactory.createFolderDebugItem("按钮", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("常用按钮", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            ResourceUtil.startIntent(activity,
                                                    DemosBaseActivity.Companion.createIntent(activity, DemoButtonsActivity.class, "常用按钮"));
                                        }
                                    }),

                            }),
                            FolderDebugItemFactory.createFolderDebugItem("文本", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("通用文本控件", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            activity.startActivity(DemoBaseFragment.Companion.createIntent(activity, DemoTextViewFragment.class, "通用文本控件"));
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("消息文本控件", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            activity.startActivity(DemoBaseFragment.Companion.createIntent(activity, DemoMessageTextViewFragment.class, "消息文本控件"));
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("图像", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("图像控件", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            activity.startActivity(DemoBaseFragment.Companion.createIntent(activity, DemoPhotoImageFragment.class, "图像控件"));
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("列表", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("EasyListFragment Demo", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            // The fragment is named by a string literal rather
                                            // than a class reference, so renaming that class is
                                            // not caught at compile time.
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class", "com.tencent.wework.common.controller.demo.DemoEasyListFragment");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("简单横向滚动bar", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            activity.startActivity(DemoBaseFragment.Companion.createIntent(activity, DemoHorizontalScrollBarsFragment.class, "简单横向滚动bar"));
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("空白页", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("空白页1", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            // The nine empty-page entries differ only in fragment
                                            // class and title; each opens BaseContentActivity with
                                            // that fragment.
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView1Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页1");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页2", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView2Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页2");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页3", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView3Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页3");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页4", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView4Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页4");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页5", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView5Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页5");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页6", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView6Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页6");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页7", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView7Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页7");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页8", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView8Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页8");
                                            activity.startActivity(intent);
                                        }
                                    }),
                                    ClickDebugItemFactory.createClickDebugItem("空白页9", new IOnItemClickCallback() {

                                        @Override
                                        public void onClick(Activity activity) {
                                            Intent intent = new Intent(activity, BaseContentActivity.class);
                                            intent.putExtra("fragment_class",
                                                    DemoEmptyView9Fragment.class.getName());
                                            intent.putExtra("extra_key_title", "空白页9");
                                            activity.startActivity(intent);
                                        }
                                    }),
                            }),
                    }),
                    FolderDebugItemFactory.createFolderDebugItem("工具", new DebugItem[]{
                            FolderDebugItemFactory.createFolderDebugItem("系统", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("开发中", new IOnItemClickCallback() {
                                        // Placeholder entry: the click does nothing, as with the
                                        // single entries of the three folders that follow.
                                        @Override
                                        public void onClick(Activity activity) {
                                            // to do
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("弹窗", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("开发中", new IOnItemClickCallback() {
                                        @Override
                                        public void onClick(Activity activity) {
                                            // to do
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("滑动", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("开发中", new IOnItemClickCallback() {
                                        @Override
                                        public void onClick(Activity activity) {
                                            // to do
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("导航", new DebugItem[]{

                                    ClickDebugItemFactory.createClickDebugItem("开发中", new IOnItemClickCallback() {
                                        @Override
                                        public void onClick(Activity activity) {
                                            // to do
                                        }
                                    }),
                            }),
                            FolderDebugItemFactory.createFolderDebugItem("点击态", new DebugItem[]{
                                    ClickDebugItemFactory.createClickDebugItem("Drawable点击态", new IOnItemClickCallback() {
                                        @Override
                                        public void onClick(Activity activity) {
                                            ResourceUtil.startIntent(activity,
                                                    DemosBaseActivity.Companion.createIntent(activity, DemoClickStateActivity.class, "View点击态"));
                                        }
                                    }),
                            }),
                    }),
                    FolderDebugItemFactory.createFolderDebugItem("指南", new DebugItem[]{

                            ClickDebugItemFactory.createClickDebugItem("快速创建一个Activity", new IOnItemClickCallback() {

                                @Override
                                public void onClick(Activity activity) {
                                    ResourceUtil.startIntent(activity,
                                            DemosBaseActivity.Companion.createIntent(activity, DemoCreateActivity.class, "快速创建一个Activity"));
                                }
                            }),
                            ClickDebugItemFactory.createClickDebugItem("快速启动一个Fragment", new IOnItemClickCallback() {

                                @Override
                                public void onClick(Activity activity) {
                                    activity.startActivity(BaseFragment.newContentIntent(activity, DemoStartFragment.class));
                                }
                            }),

                            ClickDebugItemFactory.createClickDebugItem("快速实现本地H5页面", new IOnItemClickCallback() {
                                @Override
                                public void onClick(Activity activity) {
                                    activity.startActivity(new Intent(activity, DemoLocalH5Activity.class));
                                }
                            }),
                            ClickDebugItemFactory.createClickDebugItem("快速实现离线web页面", new IOnItemClickCallback() {
                                @Override
                                public void onClick(Activity activity) {
                                    DebugOfflineResWebViewActivity.start(activity);
                                }
                            }),
                    }),
            }));
        }
    }

    /**
     * Replaces the shared pin map with the persisted one when storage holds a Map. It then tags
     * every registry item whose name is pinned with 100, in every folder. Sub-folder items are
     * also collected into pinnedItems so the root screen can list them. This runs on each screen
     * start, so folder screens fill pinnedItems too, although only the root branch of initData
     * shows it.
     */
    @SuppressWarnings("unchecked")
    private void loadStickiedItems() {
        Object data = StorageUtil.getObject("StickiedList");
        // Anything else stored under the key, or nothing at all, leaves the in-memory map as it
        // was, including pins from other screens in this process.
        if (data instanceof Map) {
            stickiedItems = (HashMap<String, DebugItem>) StorageUtil.getObject("StickiedList");
        }

        if (stickiedItems == null || stickiedItems.size() == 0) {
            return;
        }

        for (LinkedList<DebugItem> list : DebugItemFactory.sDataList.values()) {
            for (DebugItem item : list) {
                // Matching is by name, so every registry item carrying a pinned name is marked,
                // whichever folder it lives in.
                if (stickiedItems.containsKey(item.mName)) {
                    item.mTag = 100;

                    if (isNotDebugSwitchItem(item)) {
                        pinnedItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * True only for the root screen outside search mode; mDebugKey must already be set by
     * initData.
     */
    private boolean isRootFolder() {
        return StringUtil.equals(mDebugKey.mParentId, "调试开关") && !isInSearchMode;
    }

    /**
     * Handles message code 3. The empty view shows only when a non-empty search key leaves the
     * adapter with no rows. Exceptions, for example from the first view lookup, are logged and do
     * not propagate.
     */
    private void refreshEmptyView() {
        try {
            if (this.adapter.getItemCount() > 0 || StringUtil.isEmpty(mSearchKey)) {
                ViewUtils.hideView(emptyViewStub);
            } else {
                // Looked up and configured once; later calls reuse the same stub.
                if (emptyViewStub == null) {
                    emptyViewStub = (EmptyViewStub) findViewById(2131298530);
                    emptyViewStub.setEmptyType(EmptyViewStub.EMPTY_TYPE_NO_DATA);
                    emptyViewStub.getConfigurator()
                            .setImageRes(EmptyViewStub.KEY_IMAGE, 2131231886)
                            .setTextRes(EmptyViewStub.KEY_TEXT, 2131824056);
                }

                ViewUtils.showView(emptyViewStub);
            }
        } catch (Exception e) {
            Logger.error("DebugFlagSettingActivity3", new Object[]{"refreshEmptyGuideView", e});
        }
    }

    /**
     * Handles message code 4. Outside search mode it strips the header rows and, on the root
     * screen, any borrowed items that are no longer pinned. It then re-sorts the rows with fresh
     * headers and pushes them to the adapter. In search mode it returns at once, leaving the
     * filtered rows as they are.
     */
    private void refreshList() {
        if (isInSearchMode) {
            return;
        }

        // 清除标题及已取消置顶的选项
        for (Iterator<DebugItem> removalIter = displayItems.iterator(); removalIter.hasNext();) {
            DebugItem next = removalIter.next();
            // mType 0 marks header rows; insertHeaders regenerates them below from the current
            // tags.
            if (next.mType == 0) {
                removalIter.remove();
            }
            // A borrowed sub-folder item whose name was unpinned leaves both lists. Root items
            // stay and are regrouped by their restored tag instead.
            if (isRootFolder()
                    && pinnedItems.contains(next)
                    && !stickiedItems.containsValue(next)
                    && isNotDebugSwitchItem(next)) {
                removalIter.remove();
                pinnedItems.remove(next);
            }
        }

        // Re-sorting moves re-tagged rows into their new group before the headers are placed.
        insertHeaders(displayItems);

        adapter.updateData(displayItems);
    }

    /**
     * Sets up the list: a vertical layout, the adapter with two view types, the keyboard-hiding
     * touch handling and the floating-header scroll logic.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // View type 0 is used for header rows (mType 0) and type 1 for all other rows, each with
        // its own layout. Every type is reported as enabled. getItemHolder returns null for both
        // types.
        AdapterConfig<DebugItem> config = new AdapterConfig<DebugItem>() {

            @Override
            public ItemViewBinder.ItemHolder getItemHolder(int type) {
                return null;
            }

            @Override
            public int getViewType(int position, DebugItem item) {
                return item.mType == 0 ? 0 : 1;
            }

            @Override
            public int getLayoutRes(int type) {
                return type == 0 ? 2131495683 : 2131495684;
            }

            @Override
            public boolean isEnabled(int type) {
                return true;
            }
        };

        // The adapter gets the shared handler so that row events reach handleMessage.
        adapter = new DebugItemAdapter(this, null, config);
        adapter.setHandler(handler);
        adapter.bindData(displayItems);

        mRecyclerView.setAdapter(adapter);

        // bindData hands over the full list. In search mode updateData receives null instead of
        // displayItems, leaving the visible rows to the search filter driven from the top bar.
        adapter.updateData(isInSearchMode ? null : displayItems);

        // Hides the keyboard when a new touch starts and returns false, so the RecyclerView still
        // scrolls and delivers clicks.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    ResourceUtil.hideKeyboard(v);
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Positions the floating group header after each scroll, outside search mode. Visible
            // children are scanned three times. The first pass collects the top edge of each row
            // whose tag differs from the adapter's row at that position. If there are none, the
            // second takes the first valid child's top when the first display item has tag 0. The
            // third finds the first visible item and the first changed row with its predecessor.
            // These, with a 26 dp value, go to stickyHeader.update.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isInSearchMode){
                    return;
                }

                List<Integer> translations = new ArrayList<>();

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    int position = recyclerView.getChildAdapterPosition(child);
                    // -1 is RecyclerView's value for a child with no adapter position, as during
                    // layout changes; such children are skipped in every pass.
                    if (position == -1){
                        continue;
                    }

                    // Adapter positions index displayItems directly, which holds because this
                    // listener returns before this point in search mode, when the adapter shows
                    // filtered rows.
                    final DebugItem target = displayItems.get(position);
                    final DebugItem oldItem = adapter.getDisplayItem(position);
                    if (isTagChanged(oldItem, target)) {
                        translations.add(child.getTop());
                        continue;
                    }
                }

                if (translations.size() == 0) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        int position = recyclerView.getChildAdapterPosition(child);
                        if (position == -1){
                            continue;
                        }

                        // The check reads the first display item, not this child's row, so it
                        // either takes the first valid child's top and stops, or adds nothing in
                        // any iteration.
                        if (displayItems.getFirst().mTag == 0) {
                            translations.add(child.getTop());
                            break;
                        }
                    }
                }

                DebugItem headerItem = null;
                DebugItem preItem = null;
                DebugItem postItem = null;
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    View child = recyclerView.getChildAt(i);
                    int position = recyclerView.getChildAdapterPosition(child);
                    if (position == -1) {
                        continue;
                    }

                    final DebugItem target = displayItems.get(position);
                    // headerItem is set only when the very first child has a valid position;
                    // otherwise it stays null and so may postItem.
                    if (i == 0) {
                        headerItem = target;
                    }
                    final DebugItem oldItem = adapter.getDisplayItem(position);
                    if (isTagChanged(oldItem, target)) {
                        postItem = target;
                        // The predecessor is null when the changed row is the first in the list.
                        preItem = position == 0 ? null : displayItems.get(position - 1);
                        break;
                    }
                }
                // 未找到分组变化时使用首个可见项
                if (postItem == null) {
                    postItem = headerItem;
                }

                stickyHeader.update(translations, ResourceUtil.dp(26.0F), preItem, postItem);

                // At the bottom, where the list cannot scroll further down, the header is pinned
                // at offset 0 and shows the group of the last row, overriding what update set.
                if (!recyclerView.canScrollVertically(1)) {
                    stickyHeaderLayout.setTranslationY(0);
                    stickyHeaderTitle.setText(getGroupTitle(displayItems.getLast().mTag));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag or fling hides the keyboard; settling back to idle does not.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    ResourceUtil.hideKeyboard(DebugFlagSettingActivity3.this);
                }
            }
        });
    }

    /**
     * Button 1 closes the screen (see onTopBarViewButtonClicked). In search mode the title button
     * is cleared and every text change re-filters the adapter. Otherwise the title is the folder
     * name, or a default string at the root, and button 8 opens a search screen over this folder.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setOnButtonClickedListener(this);

        if (isInSearchMode) {
            mTopBarView.setButton(2, -1, 0);
            mTopBarView.setSearchMode(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    // A null Editable becomes an empty key, which refreshEmptyView treats as no
                    // search.
                    mSearchKey = s == null ? "" : s.toString();
                    adapter.getFilter().filter(mSearchKey);
                }
            });
        } else {
            final String title = parentTitle == null ? ResourceUtil.getString(2131825234) : parentTitle;
            mTopBarView.setButton(2, 0, title);
            mTopBarView.setButton(8, 2131236457, 0);
        }
    }

    /**
     * Stable in-place sort. It copies the list to an array, merge-sorts the array, then writes the
     * elements back through a ListIterator, which sets each LinkedList node in one pass instead of
     * walking from the head for each index. The order comes from the elements' compareTo.
     */
    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Object[] a = list.toArray();
        mergeSort(a, 0, a.length);
        ListIterator<T> i = list.listIterator();
        for (int j = 0; j < a.length; j++) {
            i.next();
            i.set((T)a[j]);
        }
    }

    /**
     * Handles request code 666 and only logs. A non-OK result or missing data stops early. For
     * each returned entry of type 3 it logs whether the content file exists; other types are
     * skipped.
     */
    private void handleAlbumImageResult(int resultCode, Intent data) {
        Logger.debug("DebugFlagSettingActivity3", new Object[]{"handlerOnAlbumImageSelected", "resultCode", resultCode});
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                Logger.debug("DebugFlagSettingActivity3",
                        new Object[]{"handlerOnAlbumImageSelected", "invalid arguments"});
                return;
            }
            List<MediaSendData> mediaData = (List<MediaSendData>) data.getSerializableExtra("album_extra_key_extra_data");
            Logger.debug("DebugFlagSettingActivity3",
                    new Object[]{"onActivityResult() handlerOnAlbumImageSelected", "REQUEST_CODE_ADD_PICTURE_FROM_CUSTOM_ALBUM",
                                 Integer.valueOf(mediaData.size())});
            for (MediaSendData md : mediaData) {
                switch (md.getType()) {
                    case 3: {
                        if (FileUtil.isFileExist(md.getContentPath())) {
                            Logger.debug("DebugFlagSettingActivity3",
                                    new Object[]{"onActivityResult", "TYPE_IMAGE", md.getContentPath()});
                        } else {
                            Logger.debug("DebugFlagSettingActivity3",
                                    new Object[]{"onActivityResult", "TYPE_IMAGE", "file not exist", md.getContentPath()});
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Finds the views after the base binding. The sticky title is looked up inside the sticky
     * layout, so that layout must contain it, and both must exist before onScrolled first runs.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = ((TopBarView)findViewById(2131304652));
        mRecyclerView = ((RecyclerView)findViewById(2131302032));
        stickyHeaderLayout = findViewById(2131298531);
        stickyHeaderTitle = (TextView) stickyHeaderLayout.findViewById(2131303665);
    }

    /**
     * Dispatches handler codes: 1 opens a registered folder key in a new screen, 2 shows the pin
     * menu for the row in arg1, 3 refreshes the empty view, 4 rebuilds the list, 5 shows progress
     * and 6 hides it. Unknown codes are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                if (!isDebugKeyRegistered(msg.obj)) {
                    break;
                }
                startActivity(newKeyIntent(DebugFlagSettingActivity3.this, (DebugKey) msg.obj));
                break;
            }
            case 2: {
                showItemMenu(msg.arg1);
                break;
            }
            case 3: {
                refreshEmptyView();
                break;
            }
            case 4: {
                refreshList();
                break;
            }
            case 5: {
                // The default progress text is used unless the message carries a String payload.
                String tip = "努力寻找结果中...";
                if (msg.obj != null && msg.obj instanceof String) {
                    tip = (String) msg.obj;
                }
                showProgress(tip);
                break;
            }
            case 6: {
                dismissProgress(DebugFlagSettingActivity3.this);
                break;
            }
        }
    }

    /**
     * Prepares data before any view exists. Registry entries and pins are loaded first, so the
     * folder copied below already carries its pinned tags. The intent then picks one of three
     * sources: a key extra (folder or search screen), nothing (root screen plus borrowed pinned
     * items) or a folder name. Each copy is sorted and given headers.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        initDebugItems();
        loadStickiedItems();

        final Intent intent = getIntent();
        // Of the intent builders in this class, only the three-argument newKeyIntent sets this
        // extra, so search mode always arrives together with a key.
        isInSearchMode = intent.getBooleanExtra("extra_key_top_bar_mode", false);
        mDebugKey = (DebugKey) intent.getSerializableExtra("extra_key_top_debug_item_key");
        folderName = intent.getStringExtra("extra_key_folder_name");
        displayItems = new LinkedList<>();

        if (mDebugKey != null) {
            // The registry list is copied, so inserting headers leaves the shared list untouched.
            // The key must be registered, because addAll throws on the null that get returns for
            // an unknown key.
            displayItems.addAll(DebugItemFactory.sDataList.get(mDebugKey));
            parentTitle = mDebugKey.mParentId;
            insertHeaders(displayItems);
        } else {
            if (StringUtil.isEmpty(folderName)) {
                mDebugKey = new DebugKey();
                displayItems.addAll(DebugItemFactory.sDataList.get(mDebugKey));
                // Only the root screen appends the borrowed pinned sub-folder items before
                // sorting.
                displayItems.addAll(pinnedItems);
                insertHeaders(displayItems);
            } else {
                mDebugKey = new DebugKey(folderName);
                displayItems.addAll(DebugItemFactory.sDataList.get(mDebugKey));
                parentTitle = folderName;
                insertHeaders(displayItems);
            }
        }
    }

    /**
     * Sets the content view directly and returns null, so the base class receives no inflated
     * view.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131495687);
        return null;
    }

    /**
     * The top bar is set up first, then the list; both read isInSearchMode and displayItems, which
     * initData has set.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initRecyclerView();
    }

    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Handles picker results by request code: 1 shows the returned URI, or the clip data when
     * there is none; 666 logs album picks; 100 opens the SMS screen; 102 forwards the collected
     * logs. Other codes only reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The returned URI is shown, or the clip data when there is no URI.
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getData() != null) {
                        ToastUtil.showShortToast(data.getData().toString());
                    } else if (data.getClipData() != null) {
                        ToastUtil.showShortToast(data.getClipData().toString());
                    }
                }
                break;
            }
            case 666: {
                handleAlbumImageResult(resultCode, data);
                break;
            }
            // Opens the SMS screen for the first selected contact only, with conversation id 0 and
            // a new message id; an empty selection does nothing.
            case 100: {
                IContactItem[] contacts = ISelectFactory.get().getSelectedResultFromIntent(data);
                if (!ResourceUtil.isEmpty(contacts)) {
                    User user = contacts[0].getUser();
                    RtxSendSmsActivity.Param param = new RtxSendSmsActivity.Param();

                    param.vidName = user.getDisplayName();
                    param.vid = user.getRemoteId();
                    param.phoneNumber = user.getMobilePhone();
                    param.messageId = new MessageID();
                    param.mConversationID = new ConversationID(0L);

                    ResourceUtil.startIntent(this, RtxSendSmsActivity.newIntent(this, param));
                }
                break;
            }
            // Result of the chat picker that the log entry opened. Selected chats (type 3) receive
            // the files at once. Selected users (type 1) are gathered, and new conversations are
            // created for them before sending. Other contact types are skipped.
            case 102: {
                List<User> usersToCreateConversation = new ArrayList<>();

                IContactItem[] contacts = ISelectFactory.get().getSelectedResultFromIntent(data);
                final SendExtraInfo extraInfo = new SendExtraInfo(IMsg.get().parseRichMessage(data));
                extraInfo.readSourceType(data, "select_extra_key_message_source_type");

                // The rich message is taken out of extraInfo and sent as its own text message
                // after the files, so the file sends carry none.
                final WwRichmessage.RichMessage richMessage = extraInfo.getRichMessage();
                extraInfo.setRichMessage(null);

                for (IContactItem contact : contacts) {
                    switch (contact.getType()) {
                        case 3: {
                            final long convId = contact.getItemId();
                            sendToConversation(convId, extraInfo);
                            if (richMessage !=  null) {
                                IMsg.get().sendTextualMessage(DebugFlagSettingActivity3.this, convId, richMessage, extraInfo, null);
                            }
                            break;
                        }
                        case 1: {
                            usersToCreateConversation.add(contact.getUser());
                            break;
                        }
                    }
                }

                // With op type 0 or -1 a single conversation is created with all the selected
                // users. Any other value creates one conversation per user, and each receives the
                // files. Nothing is created when no users were selected.
                int forwardOpType = ISelectFactory.get().getForwardOpTypeFromIntent(data);
                if (!ResourceUtil.isEmpty(usersToCreateConversation)) {
                    switch (forwardOpType) {
                        case 0:
                        case -1: {
                            User[] arrayUser = usersToCreateConversation.toArray(new User[usersToCreateConversation.size()]);
                            IConversation.get().createConversation(arrayUser, new ICommonConversationOperateCallback() {
                                @Override
                                public void onResult(int errCode, Conversation conv, String user) {
                                    Logger.error("DebugFlagSettingActivity3",
                                            new Object[]{"users create conv erro:", errCode});
                                    // Codes 0 and 6 with a non-null conversation both lead to
                                    // sending; any other result sends nothing. Every result is
                                    // logged at error level, whether or not it succeeded.
                                    if (((errCode == 0) || (errCode == 6))
                                            && (conv != null)) {
                                        sendToConversation(IConversation.get().getConvsationId(conv), extraInfo);
                                        if (richMessage !=  null) {
                                            IMsg.get().sendTextualMessage(DebugFlagSettingActivity3.this, IConversation.get().getConvsationId(conv), richMessage, extraInfo, null);
                                        }
                                    }
                                }
                            });
                            break;
                        }
                        default: {
                            for (User user : usersToCreateConversation) {
                                // Each callback sends to its own new conversation, all sharing the
                                // same extraInfo and rich message.
                                IConversation.get().createConversation(new User[] { user }, new ICommonConversationOperateCallback() {
                                    @Override
                                    public void onResult(int errCode, Conversation conv, String user) {
                                        Logger.error("DebugFlagSettingActivity3",
                                                new Object[]{"users create conv erro:", errCode});
                                        if (((errCode == 0) || (errCode == 6))
                                                && (conv != null)) {
                                            sendToConversation(IConversation.get().getConvsationId(conv), extraInfo);
                                            if (richMessage !=  null) {
                                                IMsg.get().sendTextualMessage(DebugFlagSettingActivity3.this, IConversation.get().getConvsationId(conv), richMessage, extraInfo, null);
                                            }
                                        }
                                    }
                                });
                            }
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets the message module's debug flag for this screen's lifetime, and onDestroy clears it.
     * The flag is a single boolean, so with several instances open the first one destroyed clears
     * it for the rest.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMsg.get().setIsFromDebug_DebugHelper(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMsg.get().setIsFromDebug_DebugHelper(false);
    }

    /**
     * Saves the shared pin map each time the screen leaves the foreground, so pins made on any
     * screen outlive the process and are read back by loadStickiedItems.
     */
    @Override
    public void onPause() {
        super.onPause();
        ResourceUtil.hideKeyboard(DebugFlagSettingActivity3.this);
        StorageUtil.putObject("StickiedList", stickiedItems);
    }

    /**
     * In a test environment the screen finishes when the debug entry time is below 1. On the root
     * screen it then re-applies pins that may have changed on other screens sharing stickiedItems,
     * and posts code 4 to rebuild the list.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (DebugFlags.isTestEnv() && DebugHelperProxy.DebugFlag.debugEntryTime < 1L) {
            finish();
        }

        // 在主目录时重做置顶操作
        if (isRootFolder()) {
            // Pins not yet shown here: sub-folder items are appended and tracked as borrowed,
            // while root rows with the same name move to group 100 by tag. Root items never enter
            // pinnedItems, so they are retagged on every resume.
            for (DebugItem item : stickiedItems.values()) {
                if (!pinnedItems.contains(item)) {
                    if (isNotDebugSwitchItem(item)) {
                        displayItems.add(item);
                        pinnedItems.add(item);
                    } else {
                        for (DebugItem displayItem : displayItems) {
                            if (StringUtil.equals(displayItem.mName, item.mName)
                                    && displayItem.mTag != 100) {
                                displayItem.mTag = 100;
                            }
                        }
                    }
                }
            }


            // Rows still tagged 100 whose item is no longer pinned: borrowed ones are removed from
            // both lists, and own rows get their mPrevTag back. Header rows are skipped by mType,
            // and removal goes through the iterator because the list is being traversed.
            for (Iterator<DebugItem> iter = displayItems.iterator(); iter.hasNext();) {
                DebugItem displayItem = iter.next();
                if (!stickiedItems.containsValue(displayItem) && displayItem.mTag == 100
                        && displayItem.mType != 0) {
                    if (pinnedItems.contains(displayItem)) {
                        iter.remove();
                        pinnedItems.remove(displayItem);
                    } else {
                        displayItem.mTag = displayItem.mPrevTag;
                    }
                }
            }

            // refreshList then sorts the appended rows into the pinned group and redraws the
            // headers.
            handler.obtainMessage(4)
                    .sendToTarget();
        }
    }

    /**
     * Back (1) hides the keyboard and closes the screen. Search (8) opens a new screen in search
     * mode over the same key. Other buttons are ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        switch (buttonType) {
            case 1: {
                ResourceUtil.hideKeyboard(DebugFlagSettingActivity3.this);
                finish();
                break;
            }
            case 8: {
                startActivity(newKeyIntent(DebugFlagSettingActivity3.this, mDebugKey, true));
                break;
            }
        }
    }

    /**
     * Applies the state that StickyHeaderBase computes in update to the floating header views of
     * the enclosing activity.
     */
    class StickyHeader extends StickyHeaderBase<DebugItem> {
        /**
         * @param shouldShow     是否显示头
         * @param offset         偏移量
         * @param mode           为1时显示primaryItem的分组，否则显示secondaryItem的分组
         * @param primaryItem    第一项
         * @param secondaryItem  第二项
         */
        @Override
        public void onUpdate(boolean shouldShow, int offset, int mode, DebugItem primaryItem, DebugItem secondaryItem) {
            // Visibility and offset are applied first. With mode 1 and a header row as the primary
            // item, the layout is hidden again instead of being given a title.
            stickyHeaderLayout.setVisibility(shouldShow ? View.VISIBLE : View.INVISIBLE);
            stickyHeaderLayout.setTranslationY(offset);

            if (shouldShow) {
                if (mode == 1) {
                    if (primaryItem.mType != 0) {
                        stickyHeaderTitle.setText(getGroupTitle(primaryItem.mTag));
                    } else {
                        stickyHeaderLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    stickyHeaderTitle.setText(getGroupTitle(secondaryItem.mTag));
                }
            }
        }
    }
}
