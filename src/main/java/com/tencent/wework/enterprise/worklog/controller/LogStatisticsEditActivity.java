/*
 * Shows journal summary templates for reordering and deletion, and saves the result through
 * WorkflowApplyService. The same activity runs in two modes chosen by the
 * "type_statistic_shown_key" extra: mode 0 lists the templates in the static editData, and mode 1
 * lists the items of one template. A mode 0 instance opens a mode 1 instance by tapping a row,
 * handing the items over through the static pendingData and remembering the row in
 * selectedInfoIndex. The mode 1 save writes the edited items back into editData.infoList at that
 * index and finishes with RESULT_OK, after which the parent rebinds editData in onActivityResult.
 * Because the two instances share all static fields, the child must start only after the parent
 * has set pendingData and selectedInfoIndex.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetJournalStatDataListCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.DialogUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.StatisticsEditAdapter;

/**
 * Acts as its own adapter listener, top bar listener and RecyclerView touch listener, so clicks,
 * drag starts, deletions, top bar taps and touch releases all route back into the methods below.
 */
public class LogStatisticsEditActivity extends SuperActivity implements View.OnTouchListener, TopBarView.OnTopBarButtonClickListener, StatisticsEditAdapter.StatisticsEditAdapterListener {
    /**
     * Written by a mode 1 save with the adapter's current item list; it is only assigned and read
     * inside saveStatisticsEdits in this class.
     */
    public static List<WwJournal.SummaryItem> selectedItems;
    private StatisticsEditAdapter adapter;
    /**
     * Drags only up and down; because long-press dragging is disabled, a drag begins only when
     * onStartDrag calls startDrag.
     */
    ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 只允许上下拖动，不允许侧滑
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        public boolean isLongPressDragEnabled() {
            // 这里不启用长按拖拽，通过另外暴露的拖拽方法手动触发
            return false;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        // Reorders the adapter's own list, so the data and the rows stay in step, and
        // statisticType decides whether infoList or summaryItems is moved. Adjacent swaps carry
        // the dragged entry to targetPos and shift the others by one: moving 1 to 3 in [A,B,C,D]
        // gives [A,C,B,D] and then [A,C,D,B].
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // Returning false tells ItemTouchHelper to refuse the move, so nothing changes on
            // screen.
            if (adapter == null || adapter.getData() == null) {
                return false;
            }

            int fromPos = viewHolder.getAdapterPosition();
            int targetPos = target.getAdapterPosition();

            // Marks the data as changed, because saveStatisticsEdits sends nothing while isManual
            // is false.
            LogStatisticsEditActivity.isManual = true;
            if (LogStatisticsEditActivity.this.statisticType == 0) {
                List<WwJournal.SummaryInfo> summaryList = adapter.getData().infoList;
                if (CollectionUtil.isEmpty(summaryList)) return false;
                if (fromPos < targetPos) {
                    for (int i = fromPos; i < targetPos; i++) {
                        Collections.swap(summaryList, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > targetPos; i--) {
                        Collections.swap(summaryList, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPos, targetPos);
            } else {
                List<WwJournal.SummaryItem> summaryItems = adapter.getData().summaryItems;
                if (CollectionUtil.isEmpty(summaryItems)) return false;
                if (fromPos < targetPos) {
                    for (int i = fromPos; i < targetPos; i++) {
                        Collections.swap(summaryItems, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > targetPos; i--) {
                        Collections.swap(summaryItems, i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPos, targetPos);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // do nothing here
        }
    };
    private View mRootView;
    private TopBarView mTopBarView;
    private RecyclerView mRecyclerView;
    private EmptyViewStub mEmptyView;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set when a drag starts and cleared by onTouch on ACTION_UP, which then redraws every row
     * once the finger lifts.
     */
    private boolean needsRefresh;
    /**
     * Holder passed between screens and to the adapter: mode 0 uses infoList and mode 1 uses
     * summaryItems, with type recording which one applies.
     */
    public static class StatisticsEditData {
        public int type;
        public List<WwJournal.SummaryInfo> infoList;
        public List<WwJournal.SummaryItem> summaryItems;
    }

    /**
     * A snapshot of the template list taken after filtering and after each mode 1 save.
     * refreshList(true) restores it to undo unsaved mode 0 edits. Each snapshot is a new list that
     * holds the same SummaryInfo objects.
     */
    public static StatisticsEditData backupData = new StatisticsEditData();
    /**
     * The shared template list. This class never assigns editData itself, only its fields, so mode
     * 0 shows nothing unless it is filled before the activity starts.
     */
    public static StatisticsEditData editData = null;
    /**
     * Set by the parent just before it launches the child, and cleared in the child's
     * initRecyclerView once it is bound.
     */
    public static StatisticsEditData pendingData = null;
    /**
     * Index into editData.infoList of the template being edited in mode 1; the mode 1 save and
     * delete both read it.
     */
    private static int selectedInfoIndex;

    /**
     * Gate for saveStatisticsEdits. A drag, a delete or the start of mode 1 sets it, and leaving
     * mode 0 through the back button clears it.
     */
    private static boolean isManual = false;
    /**
     * Set when a child starts and cleared in the child's onRelease; while set, onItemClicked
     * ignores taps, so only one child opens at a time.
     */
    private static boolean subEditLocked = false;    //标记子模板或者Item是否处于编辑中

    // 0: summary, 1: summary detail
    private int statisticType;
    /**
     * Drag and delete act only while this is true. initView runs initTopBarView, which clears it
     * in mode 1, before initRecyclerView, which sets it again, so mode 1 always opens in edit
     * mode.
     */
    private boolean isEditing;

    // 只保留attr最低位为1、且含有attr最低位为1的子项的模板
    private void filterEnabledItems() {
        // Keeps a template only if bit 0 of its attr is set and at least one of its items also has
        // bit 0 set. Failing items are stripped by replacing the template's itemlist array in
        // place. A template with a null or empty itemlist is dropped. On a null or empty list the
        // method returns early, so type and backupData stay untouched.
        if (editData == null) return;

        // summary list
        List<WwJournal.SummaryInfo> summaryList = editData.infoList;
        List<WwJournal.SummaryInfo> filteredSummaries = new ArrayList<>();

        if (CollectionUtil.isEmpty(summaryList)) return;

        for (int i = 0; i < summaryList.size(); i++) {
            if (summaryList.get(i) == null) {
                continue;
            }

            // Only bit 0 of the low 32 bits decides visibility here, while onDeleteItem reads bit
            // 32 of the same attr. For example, attr 0x100000001 passes this test and later asks
            // for confirmation before deletion.
            long summaryFlag = summaryList.get(i).attr & 0xFFFFFFFFL;//取低32位标记
            if ((summaryFlag & 0x01L) != 0x01) {
                continue;
            }

            // summary item list
            if (summaryList.get(i).itemlist != null && summaryList.get(i).itemlist.length != 0) {
                WwJournal.SummaryItem[] itemList = summaryList.get(i).itemlist;
                List<WwJournal.SummaryItem> filteredItems = new ArrayList<>();

                for (int j = 0; j < itemList.length; j++) {
                    if (itemList[j] == null) {
                        continue;
                    }

                    long itemFlag = itemList[j].attr & 0xFFFFFFFFL;//取低32位标记
                    if ((itemFlag & 0x01L) == 0x01) {
                        filteredItems.add(itemList[j]);
                    }
                }

                if (filteredItems.size() != 0) {
                    WwJournal.SummaryItem[] filteredItemList = new WwJournal.SummaryItem[filteredItems.size()];
                    for (int j = 0; j < filteredItems.size(); j++) {
                        filteredItemList[j] = filteredItems.get(j);
                    }

                    summaryList.get(i).itemlist = filteredItemList;
                    filteredSummaries.add(summaryList.get(i));
                }
            }
        }

        // backupData gets its own copy of the list, so later removals from editData.infoList leave
        // the undo snapshot intact.
        editData.infoList = filteredSummaries;
        editData.type = 0;
        backupData.infoList = new ArrayList<>(filteredSummaries);
        backupData.type = 0;
    }

    private void saveStatisticsEdits() {
        // Does nothing unless the data changed or mode 1 started. Mode 0 sends the adapter's
        // template list as shown. Mode 1 first rebuilds the parent's template at selectedInfoIndex
        // from the adapter's items, then sends the whole editData.infoList.
        if (adapter.getData() == null) return;
        if (!isManual) return;
        if (0 == statisticType) {
            List<WwJournal.SummaryInfo> infoList = adapter.getData().infoList;
            // The progress indicator stays up until the service callback calls dismissProgress.
            showProgress(ResourceUtil.getString(2131824120));
            WorkflowApplyService.getService().modifyJournalStatDataList(infoList, new IGetJournalStatDataListCallBack() {
                @Override
                public void onResult(int errorCode, int liveID, List<WwJournal.SummaryInfo> list) {
                    SS.report(78502885, "tjtab_manage_templet_click", 1);
                    dismissProgress();

                    // The save counts as failed, with a toast and the screen kept open, only when
                    // both errorCode and liveID are non-zero.
                    if (errorCode != 0 && liveID != 0) {
                        ToastUtil.showToast(2131826544, 0);
                        return;
                    }
                    // In mode 0 the screen closes with RESULT_OK only when the sent template list
                    // is empty; otherwise it stays open after a successful save.
                    if (CollectionUtil.isEmpty(infoList)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            selectedItems = adapter.getData().summaryItems;
            // Returns before the progress indicator appears when there is no parent list or the
            // remembered index is out of range.
            if (editData == null || CollectionUtil.isEmpty(editData.infoList) || selectedInfoIndex >= editData.infoList.size())
                return;
            showProgress(ResourceUtil.getString(2131824120));
            // Removing every item removes the whole template from the parent's list, and the same
            // happens when all remaining entries are null.
            if(CollectionUtil.isEmpty(selectedItems)) {
                editData.infoList.remove(selectedInfoIndex);
            } else {
                WwJournal.SummaryInfo targetInfo = editData.infoList.get(selectedInfoIndex);
                List<WwJournal.SummaryItem> filteredItems = new ArrayList<WwJournal.SummaryItem>();
                for (int j = 0; j < selectedItems.size(); j++) {
                    if (selectedItems.get(j) == null) {
                        continue;
                    }
                    filteredItems.add(selectedItems.get(j));
                }
                if(filteredItems.size() == 0) {
                    editData.infoList.remove(selectedInfoIndex);
                } else {
                    WwJournal.SummaryItem[] filteredItemList = new WwJournal.SummaryItem[filteredItems.size()];
                    for (int j = 0; j < filteredItems.size(); j++) {
                        filteredItemList[j] = filteredItems.get(j);
                    }
                    // With a null template, the filtered array is simply not stored, and the
                    // unchanged list is still sent.
                    if(targetInfo != null){
                        targetInfo.itemlist = filteredItemList;
                        editData.infoList.set(selectedInfoIndex, targetInfo);
                    }
                }
            }
            // Refreshes the snapshot so that undo in the parent restores the list as saved, not as
            // it was before the child opened.
            backupData.infoList = new ArrayList<>(editData.infoList);
            WorkflowApplyService.getService().modifyJournalStatDataList(editData.infoList, new IGetJournalStatDataListCallBack() {
                @Override
                public void onResult(int errorCode, int liveID, List<WwJournal.SummaryInfo> list) {
                    SS.report(78502885, "tjtab_manage_subtemplet_click", 1);
                    dismissProgress();

                    if (errorCode != 0 && liveID != 0) {
                        ToastUtil.showToast(2131826544, 0);
                        return;
                    }
                    // A non-empty list finishes with RESULT_OK, which makes the parent rebind
                    // editData through onActivityResult; an empty list opens LogTabActivity
                    // instead.
                    if (editData.infoList.size() > 0) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        // 列表已清空时打开LogTabActivity
                        openLogTab();
                    }
                }
            });
        }
    }

    /**
     * Rebinds the adapter to the static editData, which a mode 1 save may have changed.
     */
    private void refreshAdapterData() {
        if (adapter == null) {
            return;
        }
        adapter.setData(editData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Mode 0 filters editData before showing it. Mode 1 binds the items handed over in pendingData
     * and then clears that field. Setting isManual here means a mode 1 confirm always saves, even
     * without a change.
     */
    private void initRecyclerView() {
        adapter = new StatisticsEditAdapter();
        if (statisticType == 0) {
            filterEnabledItems();
            adapter.setData(editData);
        } else {
            isManual = true;
            isEditing = true;
            subEditLocked = true;
            adapter.setData(pendingData);
            mRecyclerView.setClickable(false);
            pendingData = null;
        }
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The touch listener lets onTouch redraw after a drag ends.
        mRecyclerView.setOnTouchListener(this);

        // The helper must be attached after the adapter is set, since the callback reads it; drags
        // still start only through onStartDrag.
        itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Reads the optional title extra, which only mode 1 uses by appending it to the text of button
     * 2. Mode 0 offers the edit button (id 128), and mode 1 offers the confirm button (id 32)
     * straight away.
     */
    private void initTopBarView() {
        String title = "";
        if (getIntent().hasExtra("type_statistic_shown_title")) {
            title = getIntent().getStringExtra("type_statistic_shown_title");
        }

        if (statisticType == 0) {
            this.mTopBarView.setButton(1, 2131236456, 0);
            this.mTopBarView.setButton(2, 0, 2131834051);
            this.mTopBarView.setButton(128, 0, 2131834123);
        } else {
            isEditing = false;
            this.mTopBarView.setButton(1, 2131236417, 0);
            this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131834123) + title);
            this.mTopBarView.setButton(32, 0, 2131823804);
        }
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * In mode 0, isBackUp true shows backupData and resets editData.infoList to a copy of it,
     * dropping unsaved drags and deletions; false shows editData as it stands. In mode 1 only the
     * editing flag is pushed to the adapter.
     */
    private void refreshList(boolean isBackUp) {
        if (statisticType == 0) {
            // 返回时恢复之前的数据，退出编辑状态
            if(isBackUp) {
                adapter.setData(backupData);
                updateEmptyState(CollectionUtil.isEmpty(backupData.infoList));
                editData.infoList = new ArrayList<>(backupData.infoList);
            } else {
                adapter.setData(editData);
                updateEmptyState(CollectionUtil.isEmpty(editData.infoList));
            }
        }
        adapter.setEditing(isEditing);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the empty view and hides the list when there is nothing to show, and the reverse
     * otherwise.
     */
    private void updateEmptyState(boolean isEmpty) {
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * In mode 0 only, swaps which of the confirm (32) and edit (128) buttons gets a text, and
     * changes the title text to match editing or viewing.
     */
    private void updateTopBarView() {
        if (mTopBarView == null) return;
        if (1 == statisticType) return;
        if (isEditing) {
            mTopBarView.setButton(2, 0, ResourceUtil.getString(2131834123) + ResourceUtil.getString(2131834051));
            mTopBarView.setButton(32, 0, 2131823804);
            mTopBarView.setButton(128, 0, 0);
        } else {
            mTopBarView.setButton(2, 0, 2131834051);
            mTopBarView.setButton(32, 0, 0);
            mTopBarView.setButton(128, 0, 2131834123);
        }
    }

    @Override
    public void bindView() {
        // Relies on mRootView, so initLayout must have run first.
        this.mTopBarView = (TopBarView) findViewById(mRootView, 2131304652);
        this.mRecyclerView = (RecyclerView) findViewById(mRootView, 2131304320);
        this.mEmptyView = (EmptyViewStub) findViewById(mRootView, 2131299151);
        this.mEmptyView.setType(EmptyViewStub.TYPE_IMAGE_TEXT);
        this.mEmptyView.config().setImageResource(EmptyViewStub.KEY_IMAGE, 2131234005).setTextResource(EmptyViewStub.KEY_TEXT,
                2131834196);
    }

    /**
     * Flags the launch with "from_stats_edit_activity"; a mode 1 save uses it once no templates
     * remain.
     */
    public void openLogTab() {
        Intent intent = new Intent(this, LogTabActivity.class);
        intent.putExtra("from_stats_edit_activity", true);
        startActivity(intent);
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder viewHolder) {
        // Taps do nothing while editing, while a child is open, or on a missing row.
        if (adapter == null || adapter.getData() == null || adapter.getData().infoList == null
            || viewHolder.getAdapterPosition() > adapter.getData().infoList.size()
            || viewHolder.getAdapterPosition() < 0
            || adapter.getData().infoList.get(viewHolder.getAdapterPosition()) == null
            || isEditing || subEditLocked) {
            return;
        }

        selectedInfoIndex = viewHolder.getAdapterPosition();
        WwJournal.SummaryInfo data = adapter.getData().infoList.get(viewHolder.getAdapterPosition());

        if (data == null) return;

        // This local pendingData shadows the static field it is then stored into.
        StatisticsEditData pendingData = new StatisticsEditData();
        // Copying into a new ArrayList lets the child reorder and remove items without touching
        // data.itemlist; the array is replaced only when the child saves.
        pendingData.summaryItems = new ArrayList<>(Arrays.asList(data.itemlist));
        pendingData.type = 1;
        LogStatisticsEditActivity.pendingData = pendingData;

        Intent intent = new Intent(LogStatisticsEditActivity.this, LogStatisticsEditActivity.class);
        intent.putExtra("type_statistic_shown_key", 1);
        if (data.name != null) {
            intent.putExtra("type_statistic_shown_title", new String(data.name));
        }
        // Request code 84 is the one onActivityResult checks before rebinding.
        startActivityForResult(intent, 84);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Drags are ignored outside edit mode; needsRefresh makes the next finger lift redraw the
        // list.
        if (!isEditing) return;
        isManual = true;
        itemTouchHelper.startDrag(viewHolder);
        needsRefresh = true;
    }

    @Override
    public void onDeleteItem(final RecyclerView.ViewHolder deleteVH) {
        // Bit 32 of attr marks entries that need a confirmation dialog before removal: attr
        // 0x100000001 shifted right by 32 gives 1, so a dialog appears, while attr 0x1 is removed
        // at once. The removal in the dialog uses the row's position at the moment of the tap.
        if (adapter == null || adapter.getData() == null || !isEditing) return;
        isManual = true;
        if (statisticType == 0) {
            final List<WwJournal.SummaryInfo> currentList = adapter.getData().infoList;
            if (CollectionUtil.isEmpty(currentList) || deleteVH.getAdapterPosition() > currentList.size() - 1 ||
                deleteVH.getAdapterPosition() < 0) {
                return;
            }

            WwJournal.SummaryInfo summaryInfo = currentList.get(deleteVH.getAdapterPosition());
            if (summaryInfo != null && (summaryInfo.attr >> 32 & 0x01L) == 1) {
                DialogUtil.showConfirmDialog(this, null, ResourceUtil.getString(2131834063),
                        ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ResourceUtil.isFastClick(500L)) {
                                        return;
                                }
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    currentList.remove(deleteVH.getAdapterPosition());
                                    adapter.notifyItemRemoved(deleteVH.getAdapterPosition());
                                    updateEmptyState(CollectionUtil.isEmpty(currentList));
                                }
                            }
                });
            } else {
                currentList.remove(deleteVH.getAdapterPosition());
                adapter.notifyItemRemoved(deleteVH.getAdapterPosition());
                updateEmptyState(CollectionUtil.isEmpty(currentList));
            }
        } else {
            final List<WwJournal.SummaryItem> currentList = adapter.getData().summaryItems;
            if (CollectionUtil.isEmpty(currentList) || deleteVH.getAdapterPosition() > currentList.size() - 1 ||
                    deleteVH.getAdapterPosition() < 0) {
                return;
            }

            // Reads the parent's template from the static list; in mode 1 its bit 32 picks which
            // confirmation message appears.
            WwJournal.SummaryInfo summaryInfo = editData.infoList.get(selectedInfoIndex);
            WwJournal.SummaryItem summaryItem = currentList.get(deleteVH.getAdapterPosition());
            if (summaryInfo != null && summaryItem != null && (summaryItem.attr >> 32 & 0x01L) == 1) {
                String msg = ResourceUtil.getString(2131834064);
                if ((summaryInfo.attr >> 32 & 0x01L) != 0) {
                    msg = ResourceUtil.getString(2131834063);
                }
                DialogUtil.showConfirmDialog(this, null, msg,
                        ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (ResourceUtil.isFastClick(500L)) {
                                    return;
                                }
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                        currentList.remove(deleteVH.getAdapterPosition());
                                        adapter.notifyItemRemoved(deleteVH.getAdapterPosition());
                                        updateEmptyState(CollectionUtil.isEmpty(currentList));
                                }
                            }
                        });
            } else {
                currentList.remove(deleteVH.getAdapterPosition());
                adapter.notifyItemRemoved(deleteVH.getAdapterPosition());
                updateEmptyState(CollectionUtil.isEmpty(currentList));
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Inflates and sets the content view here and returns null; bindView later looks up views
        // inside mRootView.
        mRootView = layoutInflater.inflate(2131493212, null);
        setContentView(mRootView);
        return null;
    }

    @Override
    public void initView() {
        // Without the extra, statisticType stays 0 and the screen opens in template mode.
        if (getIntent().hasExtra("type_statistic_shown_key")) {
            statisticType = getIntent().getIntExtra("type_statistic_shown_key", 0);
        }

        initTopBarView();
        initRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Rebinds only after a child screen started by onItemClicked reports success.
        if (84 == requestCode && Activity.RESULT_OK == responseCode) {
            refreshAdapterData();
        }
    }

    @Override
    public void onBackClick() {
        // Mode 0 always reports RESULT_OK on back, whether or not anything was saved.
        if (statisticType == 0) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackClick();
    }

    @Override
    public void onRelease() {
        // Clearing the lock when a child is released lets the parent open another template.
        if (1 == statisticType) {
            subEditLocked = false;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int viewId) {
        // Back in mode 0 edit mode undoes unsaved edits rather than leaving. Back in mode 1 closes
        // without saving. Confirm in mode 0 leaves edit mode and shows editData before saving,
        // while in mode 1 it saves directly.
        if (ResourceUtil.isFastClick(500L)) {
            return;
        }
        switch (viewId) {
            case 1: {
                if (0 == statisticType) {                             // 返回
                    if (isEditing) {
                        isEditing = false;
                        updateTopBarView();
                        refreshList(true);
                    } else {
                        // Clears the gate so that a later save does not send data left from this
                        // visit.
                        isManual = false;
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } else {
                    isEditing = false;
                    finish();
                }
                break;
            }
            case 32: {                                    // 确认
                if (0 == statisticType) {
                    isEditing = false;
                    updateTopBarView();
                    refreshList(false);
                }
                saveStatisticsEdits();
                break;
            }
            case 128: {
                if (0 == statisticType) {                                // 编辑
                    isEditing = true;
                    updateTopBarView();
                    refreshList(false);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP: {
                if (adapter == null) {
                    return false;
                }

                if (needsRefresh) {
                    adapter.notifyDataSetChanged();
                    needsRefresh = false;
                }
                break;
            }
            default: {
                return false;
            }
        }
        return false;
    }
}
