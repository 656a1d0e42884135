/*
 * Lets the user edit the message-list tool panel in one RecyclerView: the current entries come
 * first, then a titled list of available entries sorted by order, then a blank spacer row. Tapping
 * an entry moves it between currentItems and availableItems, makes the matching call on the shared
 * MessageListToolPanelHelper, and records it in addedItems or removedItems. Long-press dragging
 * reorders rows and sets hasChanged. The helper calls back onDockDataChanged, which rebuilds every
 * row through refreshData. The done button runs onFinish, which saves and reports only if
 * something changed and then clears all edit state; the back button instead makes the opposite
 * helper calls for the recorded changes.
 */
package com.tencent.wework.msg.controller;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DockAdapter;
import unnamed.DraggableViewHolder;
import unnamed.IntRange;
import unnamed.ViewHolder;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.MessageListToolPanelHelper;
import unnamed.ItemClickListener;
import kotlin.text.StringsKt;
import unnamed.ToastUtil;

@Keep
public final class MessageListToolPanelEditActivity extends SuperActivity
        implements MessageListToolPanelHelper.Listener {
    public static final Companion Companion = new Companion(null);
    /**
     * The one adapter bound to the list view; its rows are what onMove reorders and what
     * saveDockItems reads back, so the saved order is the on-screen order.
     */
    private final DockAdapter adapter;
    /**
     * Entries moved into currentItems during this session that did not cancel a pending removal;
     * the click handler removes before adding, so each entry appears here at most once.
     */
    private final List<MessageListToolPanelHelperDefine.MessageListToolPanelData> addedItems;
    /**
     * Set by every drag move and never cleared before onFinish, so hasChanges stays true after a
     * drag even if the row is dragged back to its old place.
     */
    private boolean hasChanged;
    /**
     * Local copy of the helper's available entries, created lazily by refreshData and reset to
     * null by onFinish; the click handler and onMove null-check it because it may not exist yet.
     */
    private List<MessageListToolPanelHelperDefine.MessageListToolPanelData> availableItems;
    private ViewGroup container;
    /**
     * Local copy of the helper's dock entries; refreshData puts it at the start of the adapter
     * rows, so its indexes equal the first adapter positions, which onMove relies on.
     */
    private List<MessageListToolPanelHelperDefine.MessageListToolPanelData> currentItems;
    /**
     * Mirror of addedItems for entries moved out of currentItems, kept to at most one copy of each
     * entry in the same way.
     */
    private final List<MessageListToolPanelHelperDefine.MessageListToolPanelData> removedItems;

    /**
     * These static accessors give the anonymous click listener and drag callback below a way to
     * reach this activity's private state and methods.
     */
    public static final void callOnFinish(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        messageListToolPanelEditActivity.onFinish();
    }

    public static final List getAddedItems(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        return messageListToolPanelEditActivity.addedItems;
    }

    public static final DockAdapter getAdapter(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        return messageListToolPanelEditActivity.adapter;
    }

    public static final List getAvailableItems(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        return messageListToolPanelEditActivity.availableItems;
    }

    public static final List getCurrentItems(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        return messageListToolPanelEditActivity.currentItems;
    }

    public static final List getRemovedItems(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        return messageListToolPanelEditActivity.removedItems;
    }

    public static final void refreshDataOf(MessageListToolPanelEditActivity messageListToolPanelEditActivity) {
        messageListToolPanelEditActivity.refreshData();
    }

    public static final void setHasChanged(MessageListToolPanelEditActivity messageListToolPanelEditActivity, boolean hasChanged) {
        messageListToolPanelEditActivity.hasChanged = hasChanged;
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes the Kotlin default-constructor marker, which is ignored, and delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Only the two change lists and the adapter are created here; currentItems and availableItems
     * stay null until refreshData copies them from the helper.
     */
    public MessageListToolPanelEditActivity() {
        List<MessageListToolPanelHelperDefine.MessageListToolPanelData> lists = new ArrayList<>();
        this.addedItems = lists;
        this.removedItems = new ArrayList();
        this.adapter = new DockAdapter();
    }

    @Override
    public void finish() {
        // super.finish() runs first, then the transition is replaced with no enter animation (0)
        // and an exit animation resource.
        super.finish();
        overridePendingTransition(0, 2130772012);
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public View initLayout(LayoutInflater layoutInflater) {
        View layoutView = null;
        if (!(layoutInflater == null || (layoutView = layoutInflater.inflate(2131495065, null)) == null)) {
            layoutView.setId(View.generateViewId());
            // container stays null when the inflated root is not a ViewGroup.
            ViewGroup viewGroup = layoutView instanceof ViewGroup ? (ViewGroup) layoutView : null;
            this.container = viewGroup;
            setContentView(layoutView);
        }
        overridePendingTransition(2130772011, 0);
        return layoutView;
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void initView() {
        // The done button is the only path to onFinish; the back button goes through onBackClick
        // instead, so saving happens only on done.
        super.initView();
        TextView doneButton = (TextView) findViewById(2131301684);
        if (doneButton != null) {
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MessageListToolPanelEditActivity.callOnFinish(MessageListToolPanelEditActivity.this);
                }
            });
        }
        initRecyclerView();
        adjustSystemStatusBar(false, Integer.valueOf(ResourceUtil.getColor(2131101760)), true);
    }

    /**
     * Sets up the list in three steps: the layout manager, the adapter with its tap listener, and
     * an ItemTouchHelper for drag reordering; it then registers this activity with the helper so
     * dock changes reach refreshData.
     */
    private final void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(2131301674);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView dockListView = (RecyclerView) findViewById(2131301674);
        if (dockListView != null) {
            DockAdapter dockAdapter = this.adapter;
            // A tap toggles one entry between the two sections; a null row or a row whose payload
            // is not panel data is ignored.
            dockAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position, int subPosition, View itemView, View clickedView,
                        ViewHolder holder, ListItem<?> item) {
                    if (item == null) {
                        return;
                    }
                    Object rawData = item.getData();
                    MessageListToolPanelHelperDefine.MessageListToolPanelData data = rawData instanceof MessageListToolPanelHelperDefine.MessageListToolPanelData
                            ? (MessageListToolPanelHelperDefine.MessageListToolPanelData) rawData : null;
                    if (data == null) {
                        return;
                    }
                    // When the helper reports the entry docked, it is moved from availableItems
                    // into currentItems; otherwise it goes the other way.
                    if (MessageListToolPanelHelper.Companion.getHelper().isDocked(data)) {
                        // Undo a pending opposite change first, otherwise record it as a new change
                        if (!MessageListToolPanelEditActivity.getRemovedItems(MessageListToolPanelEditActivity.this)
                                .remove(data)) {
                            // The remove before the add keeps a single copy of data in addedItems
                            // even if this branch runs for the same entry twice.
                            MessageListToolPanelEditActivity.getAddedItems(MessageListToolPanelEditActivity.this)
                                    .remove(data);
                            MessageListToolPanelEditActivity.getAddedItems(MessageListToolPanelEditActivity.this).add(data);
                        }
                        List current = MessageListToolPanelEditActivity.getCurrentItems(MessageListToolPanelEditActivity.this);
                        if (current != null) {
                            current.add(data);
                        }
                        List available = MessageListToolPanelEditActivity.getAvailableItems(MessageListToolPanelEditActivity.this);
                        if (available != null) {
                            available.remove(data);
                        }
                        // The helper is updated right away to match the local move; onBackClick
                        // reverses this call with addToDock if the edit is abandoned.
                        MessageListToolPanelHelper.Companion.getHelper().removeFromDock(data);
                    } else {
                        // Example: entry X was tapped into currentItems earlier, so addedItems is
                        // [X]; if this branch now runs for X, addedItems.remove(X) succeeds,
                        // nothing is added to removedItems, and both lists end empty, so the round
                        // trip alone does not make hasChanges true.
                        if (!MessageListToolPanelEditActivity.getAddedItems(MessageListToolPanelEditActivity.this)
                                .remove(data)) {
                            MessageListToolPanelEditActivity.getRemovedItems(MessageListToolPanelEditActivity.this)
                                    .remove(data);
                            MessageListToolPanelEditActivity.getRemovedItems(MessageListToolPanelEditActivity.this).add(data);
                        }
                        List current = MessageListToolPanelEditActivity.getCurrentItems(MessageListToolPanelEditActivity.this);
                        if (current != null) {
                            current.remove(data);
                        }
                        List available = MessageListToolPanelEditActivity.getAvailableItems(MessageListToolPanelEditActivity.this);
                        if (available != null) {
                            available.add(data);
                        }
                        // Mirrors the local move on the helper; onBackClick reverses it with
                        // removeFromDock if the edit is abandoned.
                        MessageListToolPanelHelper.Companion.getHelper().addToDock(data);
                    }
                    // Rebuilds every row from the updated lists, so the entry shows up in its new
                    // section with icons rebound from the helper's new state.
                    MessageListToolPanelEditActivity.refreshDataOf(MessageListToolPanelEditActivity.this);
                }

                @Override
                public boolean onItemLongClick(int position, int subPosition, View itemView, View clickedView,
                        ViewHolder holder, ListItem<?> item) {
                    return false;
                }
            });
            dockListView.setAdapter(dockAdapter);
        }
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Remembers the view lifted at drag start, because on idle the callback gets no holder
            // to restore.
            private View draggedView;

            // Only DraggableViewHolder targets that report draggable accept a drop. Section rows
            // use a plain ViewHolder, so they always refuse.
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                    RecyclerView.ViewHolder target) {
                DraggableViewHolder targetHolder = target instanceof DraggableViewHolder
                        ? (DraggableViewHolder) target : null;
                if (targetHolder != null) {
                    return targetHolder.isDraggable();
                }
                return false;
            }

            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                DraggableViewHolder holder = viewHolder instanceof DraggableViewHolder
                        ? (DraggableViewHolder) viewHolder : null;
                // 3 is ItemTouchHelper.UP | DOWN (1 | 2), and the swipe flags are 0, so rows can
                // only be dragged vertically and never swiped, which leaves onSwiped empty.
                int dragFlags = 0;
                if (holder != null && holder.isDraggable()) {
                    dragFlags = 3;
                }
                return makeMovementFlags(dragFlags, 0);
            }

            public boolean isLongPressDragEnabled() {
                // Drag reordering is turned off unless the helper reports more than one dock
                // entry.
                return MessageListToolPanelHelper.Companion.getHelper().getDockCount() > 1;
            }

            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragHolder,
                    RecyclerView.ViewHolder targetHolder) {
                // Moves the adapter row, keeps currentItems in step when both positions fall
                // inside it, and logs the row keys before and after the move.
                int fromPosition = dragHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                MessageListToolPanelHelperDefine.MessageListToolPanelData fromData = MessageListToolPanelEditActivity
                        .getAdapter(MessageListToolPanelEditActivity.this).getItemData(fromPosition);
                MessageListToolPanelHelperDefine.MessageListToolPanelData.Companion.Key fromKey = fromData != null
                        ? fromData.getKey() : null;
                MessageListToolPanelHelperDefine.MessageListToolPanelData toData = MessageListToolPanelEditActivity
                        .getAdapter(MessageListToolPanelEditActivity.this).getItemData(toPosition);
                MessageListToolPanelHelperDefine.MessageListToolPanelData.Companion.Key toKey = toData != null
                        ? toData.getKey() : null;
                Logger.log("MessageListToolPanelView", "onMove srcPos", fromPosition, "data", fromKey,
                        "targetPos", toPosition, "data", toKey);
                Iterable<ListItem> itemsBefore = (Iterable) MessageListToolPanelEditActivity
                        .getAdapter(MessageListToolPanelEditActivity.this).getItems();
                List<MessageListToolPanelHelperDefine.MessageListToolPanelData.Companion.Key> keysBefore = new ArrayList<>(
                        CollectionUtil.sizeOrDefault(itemsBefore, 10));
                for (ListItem item : itemsBefore) {
                    Object rawData = item.getData();
                    MessageListToolPanelHelperDefine.MessageListToolPanelData itemData = rawData instanceof MessageListToolPanelHelperDefine.MessageListToolPanelData
                            ? (MessageListToolPanelHelperDefine.MessageListToolPanelData) rawData : null;
                    keysBefore.add(itemData != null ? itemData.getKey() : null);
                }
                Logger.log("MessageListToolPanelView", "onMove before", keysBefore);
                MessageListToolPanelEditActivity.getAdapter(MessageListToolPanelEditActivity.this)
                        .moveItem(fromPosition, toPosition);
                List current = MessageListToolPanelEditActivity.getCurrentItems(MessageListToolPanelEditActivity.this);
                int size = current != null ? current.size() : 0;
                // With no docked entries the range is 0..-1 and contains nothing. Example: 3
                // docked entries give 0..2; a move from 1 to 2 swaps currentItems[1] and [2],
                // which for adjacent rows gives the same order as moveItem, while a move between
                // rows 4 and 5 changes only the adapter.
                IntRange range = new IntRange(0, size - 1);
                // Only reorder the backing list when both positions are within the docked items
                if (range.contains(fromPosition) && range.contains(toPosition)) {
                    Collections.swap(MessageListToolPanelEditActivity.getCurrentItems(MessageListToolPanelEditActivity.this),
                            fromPosition, toPosition);
                }
                // Notifies only after both the adapter data and currentItems are updated, so the
                // view shows the new order.
                MessageListToolPanelEditActivity.getAdapter(MessageListToolPanelEditActivity.this)
                        .notifyItemMoved(fromPosition, toPosition);
                Iterable<ListItem> itemsAfter = (Iterable) MessageListToolPanelEditActivity
                        .getAdapter(MessageListToolPanelEditActivity.this).getItems();
                List<MessageListToolPanelHelperDefine.MessageListToolPanelData.Companion.Key> keysAfter = new ArrayList<>(
                        CollectionUtil.sizeOrDefault(itemsAfter, 10));
                for (ListItem item : itemsAfter) {
                    Object rawData = item.getData();
                    MessageListToolPanelHelperDefine.MessageListToolPanelData itemData = rawData instanceof MessageListToolPanelHelperDefine.MessageListToolPanelData
                            ? (MessageListToolPanelHelperDefine.MessageListToolPanelData) rawData : null;
                    keysAfter.add(itemData != null ? itemData.getKey() : null);
                }
                Logger.log("MessageListToolPanelView", "onMove after", keysAfter);
                // Marks the session as changed on every move, so onFinish will save the new row
                // order.
                MessageListToolPanelEditActivity.setHasChanged(MessageListToolPanelEditActivity.this, true);
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // actionState 2 is ItemTouchHelper.ACTION_STATE_DRAG and 0 is ACTION_STATE_IDLE;
                // the swipe state 1 changes nothing here.
                if (actionState != 0) {
                    if (actionState == 2) {
                        View itemView;
                        if (viewHolder != null && (itemView = viewHolder.itemView) != null) {
                            // Lifts the dragged row by fading it to 80% and scaling it to 110%.
                            itemView.setAlpha(0.8F);
                            itemView.setScaleX(1.1F);
                            itemView.setScaleY(1.1F);
                        } else {
                            itemView = null;
                        }
                        this.draggedView = itemView;
                    }
                } else {
                    // On idle the holder passed in may be null, so the saved view is restored to
                    // full opacity and size and then forgotten.
                    View view = this.draggedView;
                    if (view != null) {
                        view.setAlpha(1.0F);
                        view.setScaleX(1.0F);
                        view.setScaleY(1.0F);
                        this.draggedView = null;
                    }
                }
                Logger.log("MessageListToolPanelView", "onSelectedChanged actionState", actionState);
            }

            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView((RecyclerView) findViewById(2131301674));
        // Registration comes last; from here on helper changes call onDockDataChanged and
        // therefore refreshData.
        MessageListToolPanelHelper.Companion.getHelper().addListener(this);
    }

    /**
     * True after any drag move, or while any tap change is still pending; a tap followed by its
     * reversal cancels out in the change lists.
     */
    private final boolean hasChanges() {
        return this.hasChanged || (!this.addedItems.isEmpty()) || (!this.removedItems.isEmpty());
    }

    /**
     * Builds the rows as currentItems, then a header and the available entries sorted by getOrder,
     * then a blank spacer. Example: 2 docked and 3 available entries give 7 rows: dock rows 0 and
     * 1, header at 2, available entries at 3 to 5, spacer at 6; with no available entries only the
     * dock rows and the spacer remain.
     */
    private final void refreshData() {
        DockAdapter dockAdapter = this.adapter;
        List<MessageListToolPanelHelperDefine.MessageListToolPanelData> list = this.currentItems;
        // The first call after creation or after onFinish copies the helper's dock items; later
        // calls reuse the local list, so taps and drags made on this screen are kept across
        // rebuilds.
        if (list == null) {
            list = new ArrayList<>();
            list.addAll(MessageListToolPanelHelper.Companion.getHelper().getDockItems());
            this.currentItems = list;
        }
        List<MessageListToolPanelHelperDefine.MessageListToolPanelData> dockList = list;
        List<MessageListToolPanelHelperDefine.MessageListToolPanelData> available = this.availableItems;
        if (available == null) {
            available = new ArrayList<>();
            available.addAll(MessageListToolPanelHelper.Companion.getHelper().getAvailableItems());
            this.availableItems = available;
        }
        if (available.size() > 1) {
            // DataComparator casts every element to panel data, so only panel data may be in this
            // list.
            CollectionUtil.sortWith(available, new DataComparator());
        }
        List availableRows = available;
        // The header row is added only when there are entries to list under it.
        if (!available.isEmpty()) {
            MessageListToolPanelHelperDefine.MessageListToolPanelData section = new MessageListToolPanelHelperDefine.MessageListToolPanelData();
            section.setViewType(MessageListToolPanelHelperDefine.MessageListToolPanelData.ViewType.SECTION.ordinal());
            section.setTitle(ResourceUtil.getString(2131830391));
            availableRows = CollectionUtil.plus((Collection) CollectionUtil.listOf(section), (Iterable) available);
        }
        List tailItems = CollectionUtil.toMutableList((Collection) availableRows);
        // The spacer reuses the SECTION type with an empty title, so it gets a plain text holder
        // that canDropOver refuses and that saveDockItems skips.
        MessageListToolPanelHelperDefine.MessageListToolPanelData bottomSpace = new MessageListToolPanelHelperDefine.MessageListToolPanelData();
        bottomSpace.setViewType(MessageListToolPanelHelperDefine.MessageListToolPanelData.ViewType.SECTION.ordinal());
        bottomSpace.setTitle("");
        tailItems.add(bottomSpace);
        // Each entry is wrapped by transformData, and notifyDataSetChanged then redraws every row.
        dockAdapter.bindData(transformData(CollectionUtil.plus((Collection) dockList, (Iterable) tailItems)));
        dockAdapter.notifyDataSetChanged();
    }

    @Override // com.tencent.wework.common.controller.SuperActivity
    public void onBackClick() {
        for (MessageListToolPanelHelperDefine.MessageListToolPanelData addedItem : this.addedItems) {
            MessageListToolPanelHelper.Companion.getHelper().addToDock(addedItem);
        }
        for (MessageListToolPanelHelperDefine.MessageListToolPanelData removedItem : this.removedItems) {
            MessageListToolPanelHelper.Companion.getHelper().removeFromDock(removedItem);
        }
        super.onBackClick();
    }

    private final void onFinish() {
        Logger.d("MessageListToolPanelEditActivity", "onFinish hasChange", Boolean.valueOf(hasChanges()));
        // Save and report run before the lists are cleared because reportStatistics reads
        // addedItems and removedItems; the event with code 100 is sent only when something
        // changed.
        if (hasChanges()) {
            saveDockItems();
            reportStatistics();
            ResourceUtil.getEventBus().sendEvent("MESSAGE_LIST_TOOL_PANEL_VIEW_HELPER", 100, 0, 0, null);
        }
        // Setting currentItems and availableItems to null makes the next refreshData copy fresh
        // lists from the helper.
        this.addedItems.clear();
        this.removedItems.clear();
        this.currentItems = null;
        this.availableItems = null;
        finish();
    }

    /**
     * Persists the rows in their on-screen order. It keeps rows whose payload is panel data of
     * DEFAULT type that the helper does not report as docked, which drops the header and spacer
     * SECTION rows, then passes them to setDockItems and calls saveData.
     */
    private final void saveDockItems() {
        MessageListToolPanelHelper helper = MessageListToolPanelHelper.Companion.getHelper();
        Iterable<ListItem> items = (Iterable) this.adapter.getItems();
        List<MessageListToolPanelHelperDefine.MessageListToolPanelData> itemDataList = new ArrayList<>(
                CollectionUtil.sizeOrDefault(items, 10));
        for (ListItem item : items) {
            Object rawData = item.getData();
            itemDataList.add(rawData instanceof MessageListToolPanelHelperDefine.MessageListToolPanelData
                    ? (MessageListToolPanelHelperDefine.MessageListToolPanelData) rawData : null);
        }
        List<MessageListToolPanelHelperDefine.MessageListToolPanelData> dockItems = new ArrayList<>();
        // filterNotNull drops the nulls recorded above for rows whose payload was not panel data.
        for (Object o : (Iterable<?>) CollectionUtil.filterNotNull(itemDataList)) {
            MessageListToolPanelHelperDefine.MessageListToolPanelData data = (MessageListToolPanelHelperDefine.MessageListToolPanelData) o;
            if (data.getViewType() == MessageListToolPanelHelperDefine.MessageListToolPanelData.ViewType.DEFAULT.ordinal()
                    && !MessageListToolPanelHelper.Companion.getHelper().isDocked(data)) {
                dockItems.add(data);
            }
        }
        helper.setDockItems(dockItems);
        MessageListToolPanelHelper.Companion.getHelper().saveData();
    }

    /**
     * Sends one count report for each added entry and each removed entry, using its report id.
     * With debug enabled it also builds a toast text such as "A:X R:Y " for one addition X and one
     * removal Y, from each entry's toString.
     */
    private final void reportStatistics() {
        String tip = "";
        for (MessageListToolPanelHelperDefine.MessageListToolPanelData addedItem : this.addedItems) {
            SS.report(SS.EmCountReportItem.ADD_DOCK_APP, addedItem.getReportId());
            if (SS.debugEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append(tip);
                sb.append("A:");
                sb.append(addedItem);
                sb.append(' ');
                tip = sb.toString();
            }
            Logger.log("MessageListToolPanelEditActivity", "onStatistics show", addedItem);
        }
        for (MessageListToolPanelHelperDefine.MessageListToolPanelData removedItem : this.removedItems) {
            SS.report(SS.EmCountReportItem.REMOVE_DOCK_APP, removedItem.getReportId());
            if (SS.debugEnabled) {
                StringBuilder sb = new StringBuilder();
                sb.append(tip);
                sb.append("R:");
                sb.append(removedItem);
                sb.append(' ');
                tip = sb.toString();
            }
            Logger.log("MessageListToolPanelEditActivity", "onStatistics hide", removedItem);
        }
        // The text stays empty when debug is off or nothing changed, so then no toast is shown.
        if (!StringsKt.isBlank(tip)) {
            ToastUtil.showToast(tip);
        }
    }

    /**
     * Each entry is passed twice, as the row's data field and as its ListItem payload; getViewType
     * reads the field and onBindData reads the payload.
     */
    private final List<ListItem<MessageListToolPanelHelperDefine.MessageListToolPanelData>> transformData(List<MessageListToolPanelHelperDefine.MessageListToolPanelData> list) {
        List<ListItem<MessageListToolPanelHelperDefine.MessageListToolPanelData>> items = new ArrayList<>(CollectionUtil.sizeOrDefault(list, 10));
        for (MessageListToolPanelHelperDefine.MessageListToolPanelData item : list) {
            items.add(new ToolPanelItem(item, item, this));
        }
        return items;
    }

    @Override // unnamed.MessageListToolPanelHelper.Listener
    public void onDockDataChanged() {
        refreshData();
    }
}
