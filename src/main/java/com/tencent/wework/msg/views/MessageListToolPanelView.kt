/*
 * A sliding tool panel that shows docked entries and the remaining entries in a four-column grid,
 * lets the user add, remove and reorder docked entries, and shows or hides itself with animations.
 * Rows come from MessageListToolPanelHelper.holder.helper: buildItems turns its lists into
 * EntryItem rows with header, section, add and bottom rows, and refreshView binds them to
 * ToolPanelAdapter. Taps in edit mode toggle docking, and long-press drags go through
 * DragCallback, which moves or inserts rows in the adapter; both set hasChanged. applyChanges then
 * writes the docked order back, saves it, reports the collected ids and sets edit mode. The flags
 * manualReorder, animationPlaying, gestureTriggered and gesturePreTriggedState are shared with
 * outside gesture code, and refreshView and hide return early while a drag, an animation or edit
 * mode is active.
 */
package com.tencent.wework.msg.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.R
import com.tencent.wework.common.controller.DialogActivityUtil
import com.tencent.wework.common.controller.SuperActivity
import com.tencent.wework.common.views.BaseFrameLayout
import com.tencent.wework.common.views.BaseRelativeLayout
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.foundation.logic.ToDoService
import com.tencent.wework.msg.controller.MessageListToolPanelEditActivity
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine.MessageListToolPanelData
import com.tencent.wework.statistics.SS
import com.tencent.wework.voip.api.IVoip
import java.util.Collections
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.ListItem
import unnamed.ResourceUtil
import unnamed.ColorUtil
import unnamed.EntryItem
import unnamed.GesturePreTriggedStateFlags
import unnamed.GestureReporter
import unnamed.ItemAdapter
import unnamed.ViewHolder
import unnamed.Logger
import unnamed.MessageListToolPanelHelper
import unnamed.ItemClickListener
import unnamed.PanelStateManager
import unnamed.StringUtil
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.ToolPanelGrid.ToolPanelViewHolder
import unnamed.TpfEventListener
import unnamed.ViewUtils

/**
 * Gets event-center events through onTPFEvent and dock changes from the helper through
 * onDockDataChanged, and both lead to refreshView.
 */
class MessageListToolPanelView : BaseRelativeLayout, TpfEventListener, MessageListToolPanelHelper.Listener {
    /**
     * Set to true when a hide animation starts and back to false when it ends. While it is true,
     * hide returns false and taps outside edit mode are ignored.
     */
    private var animationPlaying = false
    private var callback: PanelCallback? = null
    /**
     * Read once at construction. setCustomerAlpha applies its alpha to this color.
     */
    private val backgroundColorRes = GesturePreTriggedStateFlags.panelBackgroundColorRes

    /**
     * Report ids collected since the last applyChanges. Toggling the same entry twice puts its id
     * in one set and then takes it out again, so only net changes get reported.
     */
    private val addedIds = mutableSetOf<Long>()
    private lateinit var mAdapter: ToolPanelAdapter
    /**
     * Last offset passed to onDrag, so that repeated equal offsets are not forwarded again.
     */
    private var dragLeftOffset = 0
    private var editMode = false
    private var gesturePreTriggedState = GesturePreTriggedState.NONE
    private var gestureTriggered = false
    /**
     * Set by an edit-mode tap or by onMove. applyChanges writes the dock only while this is true,
     * and always clears it afterwards.
     */
    private var hasChanged = false
    private lateinit var mItemTouchHelper: ItemTouchHelper
    /**
     * True while ItemTouchHelper has a selection. refreshView returns early while it is set, so
     * the adapter list is not replaced during a drag.
     */
    private var manualReorder = false
    /**
     * Only written by isPreTriggered, as a cache of its last result.
     */
    private var preTriggered = false
    private val removedIds = mutableSetOf<Long>()

    /**
     * Wraps one data item as a list row. transformData passes the same object as both arguments:
     * the first gives the view type and the log id, and the second becomes the EntryItem data.
     */
    private class ToolPanelEntry(private val data: MessageListToolPanelData,
                                 entryData: MessageListToolPanelData) : EntryItem(entryData) {
        override fun getViewType(): Int = data.viewType

        override fun onBindData(holder: ViewHolder?, oldData: ListItem<*>?, data: ListItem<*>?, nextData: ListItem<*>?) {
            // Rows whose data is not MessageListToolPanelData are left as they are.
            val holderItem = (data?.data as? MessageListToolPanelData) ?: return
            val panelItemView = holder?.itemView as? ToolPanelItemView
            if (panelItemView != null) {
                val itemHolder = holder as? ToolPanelViewHolder
                // Draggability is cleared first because holders are recycled. Only recent mode
                // sets it again below.
                itemHolder?.setDraggable(false)
                panelItemView.setImage(holderItem.image, holderItem.iconResId)
                val content = when (holderItem.type) {
                    MessageListToolPanelData.Type.TO_DO -> {
                        // For TO_DO entries with a positive count, the title is joined with the
                        // formatted count and then all whitespace is removed. For example, a title
                        // "My list" with a suffix " (3)" becomes "Mylist(3)".
                        val todoCount = ToDoService.getService().GetToDoCount()
                        if (todoCount > 0) {
                            val concatText = TextUtils
                                .concat(
                                    holderItem.title,
                                    ResourceUtil.getString(R.string.k0q, todoCount)
                                )
                            // Matches every single whitespace character, including the ones inside
                            // the title itself.
                            val redundantWhitespace = Regex("\\s")
                            redundantWhitespace.replace(concatText, "")
                        } else {
                            holderItem.title
                        }
                    }

                    else -> holderItem.title
                }
                panelItemView.setContent(content)

                // In recent mode, the entry's drag and drop flags are copied onto the holder,
                // because DragCallback reads them from the holder.
                if (MessageListToolPanelHelper.holder.isRecentMode) {
                    itemHolder?.setDraggable((data as? EntryItem)?.isDraggable() ?: false)
                    itemHolder?.setDropTarget((data as? EntryItem)?.isDropTarget() ?: false)
                }

                Logger.info(
                    "MessageListToolPanelView",
                    "transformData onBindData vewId", this.data.id,
                    "isClickable", panelItemView.isClickable, "hashCode", this.data.hashCode()
                )
            } else {
                (holder?.itemView as? TextView)?.text = holderItem.title
            }
        }

        // The holder type is chosen by the view type ordinal. Text rows share createTextHolder
        // with different minimum heights. Entry rows get a generated view id, which is also set as
        // the holder's item id.
        override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val context = parent?.context

            // Text is aligned to the bottom, with padding on the left, top and right but none at
            // the bottom, so labels sit just above the entries that follow.
            fun createTextHolder(height: Int): ToolPanelViewHolder = ToolPanelViewHolder(
                ConfigurableTextView(context).apply {
                    textSize = 13f
                    setTextColor(ResourceUtil.getColor(R.color.kc))
                    gravity = Gravity.BOTTOM
                    minHeight = height
                    id = View.generateViewId()
                    setPadding(
                        ToolPanelItemView.dimens.getItemPadding(),
                        ToolPanelItemView.dimens.getItemPadding(),
                        ToolPanelItemView.dimens.getItemPadding(),
                        0
                    )
                }, viewType
            )

            return when (viewType) {
                // Minimum heights: SECTION uses the item width, HEADER uses the item width minus
                // 15dp, and BOTTOM uses a fixed 60dp.
                MessageListToolPanelData.ViewType.SECTION.ordinal -> createTextHolder(
                    ToolPanelItemView.dimens.getItemWidth()
                )

                MessageListToolPanelData.ViewType.HEADER.ordinal -> createTextHolder(
                    ToolPanelItemView.dimens.getItemWidth() - ResourceUtil.dpToPx(15F)
                )

                MessageListToolPanelData.ViewType.BOTTOM.ordinal -> createTextHolder(
                    ResourceUtil.dpToPx(60F)
                )

                MessageListToolPanelData.ViewType.ADD_ENTRY.ordinal -> ToolPanelViewHolder(
                    ToolPanelItemViewAddView(context).apply {
                        id = View.generateViewId()
                    }, viewType
                ).apply {
                    this.setItemId(itemView.id)
                }

                else -> ToolPanelViewHolder(
                    ToolPanelItemView(context).apply {
                        id = View.generateViewId()
                    }, viewType
                ).apply {
                    this.setItemId(itemView.id)
                }
            }
        }
    }

    private class ToolPanelAdapter : ItemAdapter() {
        fun getDataAt(position: Int): MessageListToolPanelData? {
            // Returns null for an index outside the list instead of throwing, so onMove can log
            // any position.
            return if (position !in 0 until mList.size) null else mList[position].data as? MessageListToolPanelData
        }

        fun getItems(): List<ListItem<*>> = mList ?: ArrayList()

        fun moveItem(srcPos: Int, targetPos: Int) {
            // Neighbours are swapped. A longer move removes the item and inserts it again, which
            // shifts the items in between; for example, [A,B,C,D] moved from 0 to 3 gives
            // [B,C,D,A]. Out-of-range indices change nothing.
            if (srcPos in 0 until mList.size && targetPos in 0 until mList.size) if (abs(srcPos - targetPos) == 1) Collections.swap(mList, srcPos, targetPos) else mList.add(targetPos, mList.removeAt(srcPos))
        }

        /**
         * Inserts a copy of the row at src into position target and leaves the original in place.
         * Returns the new entry, or null if nothing was inserted.
         */
        fun insertItem(src: Int, target: Int): EntryItem? {
            Logger.info("MessageListToolPanelView", "insertData src", src, "target", target)

            if (src !in 0 until mList.size || target !in 0 until mList.size) return null

            val item = mList[src] as ListItem<*>
            val lastIndex = mList.lastIndexOf(item)

            // Continues only when src is the last index at which this item appears, as found by
            // lastIndexOf.
            if (lastIndex !in 0 until mList.size || src != lastIndex) return null

            // The copy is built from the same data through transformData and marked draggable but
            // not as a drop target. Inserting it shifts every row from target onwards down by one.
            val entry = transformData(listOf(item.data as MessageListToolPanelData))[0]
            entry.setDraggable(true)
            mList.add(target, entry)

            return entry
        }
    }

    /**
     * Set from outside through setGesturePreTriggedState. Any value other than NONE counts as
     * pre-triggered. setGestureTriggered(false), resetPanel and onShowEnd reset it to NONE.
     */
    enum class GesturePreTriggedState {
        NONE,
        SET_MASK,
        POP_TASK
    }

    /**
     * onEditClick is called when brt is clicked, onEntryClick on a tap on a non-add entry outside
     * edit mode, and onShown at the end of show.
     */
    interface PanelCallback {
        fun onEditClick()

        fun onEntryClick(data: MessageListToolPanelData, v: View?)

        fun onShown()
    }

    /**
     * Started through DialogActivityUtil when the overlay permission is missing and the helper
     * asks for it. It requests the permission from the dialog's activity.
     */
    private object OverlayPermissionRequester : DialogActivityUtil.DialogShowListener {
        override fun onDialogShow(activity: SuperActivity) {
            IVoip.get().requestWindowOverlayPerm(activity, R.string.k94, true)
        }
    }

    /**
     * Handles drags only; swiping is disabled. Depending on the holder's flags, a drag moves a row
     * or inserts a copy of it.
     */
    private inner class DragCallback(private val view: MessageListToolPanelView) : ItemTouchHelper.Callback() {
        private var mCurDragView: View? = null
        private var mDragViewData: MessageListToolPanelData? = null

        override fun isItemViewSwipeEnabled(): Boolean = false

        /**
         * In recent mode, long-press drag is on whenever the adapter has more than one row, header
         * rows included. Otherwise it needs edit mode and more than one docked item.
         */
        override fun isLongPressDragEnabled(): Boolean = if (MessageListToolPanelHelper.holder.isRecentMode) mAdapter.itemCount > 1
        else view.getMEditable() && MessageListToolPanelHelper.holder.helper.getDockedCount() > 1

        override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val toolPanelHolder = target as? ToolPanelViewHolder

            // In recent mode, a drop is allowed only over drop targets. Otherwise it is allowed
            // over any draggable holder.
            return if (toolPanelHolder != null) if (MessageListToolPanelHelper.holder.isRecentMode) toolPanelHolder.isDropTarget()
            else toolPanelHolder.isDraggable()
            else false
        }

        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun getMovementFlags(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Int {
            // Draggable holders may move in all four directions. Other holders get zero flags, so
            // ItemTouchHelper never picks them up. Swipe flags are always zero.
            return makeMovementFlags(
                if ((holder as? ToolPanelViewHolder)?.isDraggable() == true)
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                else 0
                , 0
            )
        }

        /**
         * Always returns true, so ItemTouchHelper counts every move as accepted, even when
         * insertItem returns null.
         */
        override fun onMove(recyclerView: RecyclerView, vhDrag: RecyclerView.ViewHolder, vhTarget: RecyclerView.ViewHolder): Boolean {
            val adapterPosition: Int = vhDrag.adapterPosition
            val target: Int = vhTarget.adapterPosition

            mAdapter.run {
                Logger.info(
                    "MessageListToolPanelView", "onMove srcPos", adapterPosition,
                    "data", getDataAt(adapterPosition)?.key,
                    "targetPos", target,
                    "data", getDataAt(target)?.key
                )

                Logger.info("MessageListToolPanelView", "onMove before", getItems().map { item -> (item.data as? MessageListToolPanelData)?.key })

                val moveData = {
                    moveItem(adapterPosition, target)
                    notifyItemMoved(adapterPosition, target)
                }

                // In recent mode, a holder that is both draggable and a drop target is moved. A
                // holder that is only draggable has a copy inserted at the target, and that copy's
                // data is kept for the idle state.
                if (MessageListToolPanelHelper.holder.isRecentMode) asToolPanelHolder(vhDrag)?.also {
                        if (it.isDraggable() && it.isDropTarget()) moveData()
                        else if (it.isDraggable()) {
                            insertItem(adapterPosition, target)
                                .run {
                                    Logger.info("MessageListToolPanelView", "onMove insertData", this)
                                    if (this != null) {
                                        mDragViewData = this.data as MessageListToolPanelData
                                        // Only the insertion is announced to the adapter, because
                                        // the source row stays where it is.
                                        notifyItemInserted(target)
                                    }
                                }
                        }
                    } else moveData()

                Logger.info("MessageListToolPanelView", "onMove after", getItems().map { item -> (item.data as? MessageListToolPanelData)?.key })

                // Set after every onMove call, whether or not any row moved.
                hasChanged = true
            }

            return true
        }

        private fun asToolPanelHolder(holder: RecyclerView.ViewHolder): ToolPanelViewHolder? = (holder as? ToolPanelViewHolder)

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(holder, actionState)

            // manualReorder is true for any non-idle action state, which pauses refreshView for
            // the whole drag.
            view.setManualReorder(actionState != 0)
            when (actionState) {
                // The dragged view is lifted to 0.8 alpha and 1.1 scale, and it is restored when
                // the state goes back to idle.
                ItemTouchHelper.ACTION_STATE_DRAG -> mCurDragView = holder?.itemView.apply {
                    if (this != null) {
                        alpha = 0.8f
                        scaleX = 1.1f
                        scaleY = 1.1f
                    }
                }
                ItemTouchHelper.ACTION_STATE_IDLE -> mCurDragView?.apply {
                    alpha = 1f
                    scaleX = 1f
                    scaleY = 1f

                    mCurDragView = null

                    // In recent mode, the end of a drag finishes the change: any inserted data is
                    // passed to removeFromDock, reported and added to addedIds. Then
                    // applyChanges(true) writes the dock at once and turns edit mode off.
                    if (MessageListToolPanelHelper.holder.isRecentMode) {
                        mDragViewData?.apply {
                            MessageListToolPanelHelper.holder.helper.removeFromDock(this)

                            SS.report(SS.EmCountReportItem.ADD_FROM_RECENT, this.reportId)
                            addedIds.add(this.reportId)
                            mDragViewData = null
                        }

                        applyChanges(true)
                    }
                }
            }

            Logger.info("MessageListToolPanelView", "onSelectedChanged actionState", actionState, "hasChange", hasChanged)
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private fun openEditActivity() = context?.startActivity(
        Intent(context, MessageListToolPanelEditActivity::class.java)
    )

    private fun isPanelEnabled(): Boolean = isEnabled

    /**
     * Puts the docked rows first and the other rows after them. Example: with 2 docked and 3 other
     * items the result is [HEADER, d1, d2, SECTION, o1, o2, o3, ADD_ENTRY, BOTTOM], 9 rows in all.
     * With no docked items it is [o1, o2, o3, ADD_ENTRY, BOTTOM].
     */
    private fun buildItems(): List<EntryItem> {
        val result = MessageListToolPanelHelper.holder.helper.getDockedItems()
            .toMutableList()

        if (result.isNotEmpty()) {
            val item = MessageListToolPanelData().apply {
                viewType = MessageListToolPanelData.ViewType.HEADER.ordinal
                title = ResourceUtil.getString(R.string.k0f)
            }
            result.add(0, item)
        }

        val dockedEntries = transformData(result).apply {
            // Only DEFAULT rows get flags, so the header is never draggable. Docked rows are
            // draggable only if the helper reports them as docked.
            forEach {
                if (it.data?.viewType == MessageListToolPanelData.ViewType.DEFAULT.ordinal) it.also { data ->
                    data.setDraggable(MessageListToolPanelHelper.holder.helper.isDocked(data.data))
                    data.setEditable(true)
                }
            }
        }

        val otherItems = MessageListToolPanelHelper.holder.helper.getOtherItems()
            .toMutableList()

        // dockedEntries is non-empty exactly when docked items exist, because the header is added
        // only in that case.
        if (dockedEntries.isNotEmpty()) {
            val item = MessageListToolPanelData().apply {
                viewType = MessageListToolPanelData.ViewType.SECTION.ordinal
                title = ResourceUtil.getString(R.string.k9t)
            }
            otherItems.add(0, item)
        }

        otherItems.add(MessageListToolPanelData().apply {
            viewType = MessageListToolPanelData.ViewType.ADD_ENTRY.ordinal
        })

        // A bottom spacer with a one-space title. It spans all four columns and is 60dp high.
        otherItems.add(MessageListToolPanelData().apply {
            viewType = MessageListToolPanelData.ViewType.BOTTOM.ordinal
            title = " "
        })

        return transformData(otherItems.toList()).apply {
            forEach {
                // The other entries are both draggable and drop targets. In recent mode, that
                // makes DragCallback move them rather than copy them.
                if (it.data?.viewType == MessageListToolPanelData.ViewType.DEFAULT.ordinal) {
                    it.also { data ->
                        data.setDraggable(true)
                        data.setDropTarget(true)
                    }
                }
            }
        }.let { dockedEntries + it }
    }

    private fun checkOverlayPermission() {
        val iVoip = IVoip.get()
        // The context is cast with as, so a context that is not an Activity throws here.
        if (!iVoip.hasWindowOverlayPerm(context as Activity) && MessageListToolPanelHelper.holder.helper.shouldShowOverlayPermission())
            DialogActivityUtil.start(OverlayPermissionRequester)
    }

    /**
     * Called when a hide finishes. It hides the view, restores the status bar color, clears the
     * gesture flags and resets the reporter and the drag state.
     */
    private fun resetPanel() {
        visibility = View.GONE
        (context as? SuperActivity)?.run { adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.lc), false) }
        setGestureTriggered(false)
        gesturePreTriggedState = GesturePreTriggedState.NONE
        GestureReporter.instance.reset()
        PanelStateManager.instance.panel.setDragState(0)
    }

    /**
     * Rebinds the adapter with the rows from buildItems.
     */
    private fun refreshData() {
        val items = MessageListToolPanelHelper.holder.helper.getOtherItems()
            .toMutableList()

        if (editMode) {
            items
                .let { if (it.isNotEmpty()) it else null }
                ?.add(
                    0, MessageListToolPanelData().apply {
                        viewType = MessageListToolPanelData.ViewType.SECTION.ordinal
                    }
                )

            items.addAll(0, MessageListToolPanelHelper.holder.helper.getRecentItems())
        }

        val adapter = mAdapter
        val entries = buildItems()

        Logger.d(
            "MessageListToolPanelView",
            "refreshData size", entries.filter { it.viewType == MessageListToolPanelData.ViewType.DEFAULT.ordinal }.size
        )

        adapter.bindData(entries)
    }

    /**
     * Writes the dock only when something changed and either recent mode is on or edit mode is
     * being left. The rows written are the DEFAULT rows, in adapter order, for which the helper's
     * isDocked returns false. Returns !switchOff, so editMode = applyChanges(editMode) toggles:
     * true saves and returns false, and false returns true.
     */
    private fun applyChanges(switchOff: Boolean): Boolean {
        if (hasChanged && (MessageListToolPanelHelper.holder.isRecentMode || switchOff)) {
            MessageListToolPanelHelper.holder.helper
                .updateDockedItems(
                    mAdapter.getItems().map {
                        it.data as? MessageListToolPanelData
                    }.filterNotNull()
                        .filter {
                            it.viewType == MessageListToolPanelData.ViewType.DEFAULT.ordinal &&
                                !MessageListToolPanelHelper.holder.helper.isDocked(it)
                        }
                )
                .also {
                    Logger.info("MessageListToolPanelView", "onSelectedChanged result", it)
                }

            MessageListToolPanelHelper.holder.helper.saveData()
        }

        // Always cleared, even when nothing was written, so a later call does not write again.
        hasChanged = false
        updateEditMode(!switchOff)

        run {
            var msg = ""
            addedIds.forEach {
                SS.report(SS.EmCountReportItem.ADD_DOCK_APP, it)
                // With debug on, the toast lists the ids, for example "A:12 R:7 ".
                if (SS.debugEnabled) msg += "A:$it "
            }
            removedIds.forEach {
                SS.report(SS.EmCountReportItem.REMOVE_DOCK_APP, it)
                if (SS.debugEnabled) msg += "R:$it "
            }
            if (msg.isNotBlank()) ToastUtil.show(msg)
            // Both sets are cleared after reporting, so each id is reported once per applyChanges.
            addedIds.clear()
            removedIds.clear()
        }

        return !switchOff
    }

    fun onDrag(leftOffset: Int) {
        // Only a changed offset is logged and forwarded to the panel state.
        if (dragLeftOffset != leftOffset) {
            dragLeftOffset = leftOffset
            Logger.info("MessageListToolPanelView", "onDrag leftOffset", leftOffset)
            PanelStateManager.instance.panel.setDragOffset(leftOffset)
        }
    }

    fun isPreTriggered(): Boolean {
        preTriggered = gesturePreTriggedState != GesturePreTriggedState.NONE
        return preTriggered
    }

    fun isGestureTriggered(): Boolean = gestureTriggered

    fun isManualReorder(): Boolean = manualReorder

    fun isAnimationPlaying(): Boolean = animationPlaying

    /**
     * Clears the pressed state on each ToolPanelItemView child of the grid that the RecyclerView
     * currently holds.
     */
    fun clearPressedState() {
        for (i in 0..findViewById<RecyclerView>(R.id.brr).childCount - 1) {
            (findViewById<RecyclerView>(
                R.id.brr
            ).getChildAt(i) as? ToolPanelItemView)?.apply {
                if (hasPressedState()) {
                    clearPressedState()
                    Logger.info("MessageListToolPanelView", "clearPressedState")
                }
            }
        }
    }

    override fun onDockDataChanged() = refreshView()

    /**
     * Creates the adapter and the touch helper, which are lateinit and are used later by initView
     * and onSelfLayoutFinished.
     */
    override fun initData(context: Context?, set: AttributeSet?) {
        super.initData(context, set)
        mAdapter = ToolPanelAdapter()
        mItemTouchHelper = object: ItemTouchHelper(DragCallback(this@MessageListToolPanelView)) {}
    }

    /**
     * Runs when the show animation ends. It checks the overlay permission, clears the gesture
     * flags and posts an update event to the message list.
     */
    fun onShowEnd() {
        checkOverlayPermission()
        setGestureTriggered(false)
        gesturePreTriggedState = GesturePreTriggedState.NONE

        ResourceUtil.getEventCenter().sendEvent("topic_message_list_update", 122, 0, 0, null)
    }

    fun getCallback(): PanelCallback? = this.callback

    fun getGesturePreTriggedState(): GesturePreTriggedState = this.gesturePreTriggedState

    fun getMEditable(): Boolean = this.editMode

    override fun initLayout(inflater: LayoutInflater?): View? {
        return inflater?.inflate(R.layout.amu, this)
    }

    /**
     * Attaches the touch helper, sets up the four-column grid and the click handlers, places brt,
     * starts out of edit mode and registers for three event topics.
     */
    override fun initView() {
        super.initView()

        mItemTouchHelper.attachToRecyclerView(findViewById(R.id.brr) as RecyclerView)
        findViewById<RecyclerView>(R.id.brr)?.apply {
            GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
                .apply {
                    spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            val valObj = this@MessageListToolPanelView.findViewById<RecyclerView>(
                                R.id.brr
                            ).adapter?.getItemViewType(position)
                            // SECTION, HEADER and BOTTOM rows span all four columns, and entries
                            // take one cell each. For example, 5 docked entries fill a header
                            // line, then a row of 4, then a row of 1.
                            return when (valObj) {
                                MessageListToolPanelData.ViewType.SECTION.ordinal,
                                MessageListToolPanelData.ViewType.HEADER.ordinal,
                                MessageListToolPanelData.ViewType.BOTTOM.ordinal -> 4
                                else -> 1
                            }
                        }
                    }
                }
                .also { setLayoutManager(it) }
        }

        mAdapter.setItemClickListener(object: ItemClickListener {
            override fun onItemClick(position: Int, viewId: Int, view: View?, childView: View?, holder: ViewHolder?, data: ListItem<*>?) {
                // A disabled panel ignores every tap.
                if (!isPanelEnabled()) return

                val viewData = data?.data as? MessageListToolPanelData
                var recentData: EntryItem? = null

                // In edit mode, a tap moves the entry into or out of the dock and refreshes the
                // view.
                if (viewData != null) if (editMode) {
                    if (MessageListToolPanelHelper.holder.helper.isDocked(viewData)) {
                        MessageListToolPanelHelper.holder.helper.removeFromDock(viewData)
                        if (!removedIds.remove(viewData.reportId)) addedIds.add(viewData.reportId)
                    } else {
                        MessageListToolPanelHelper.holder.helper.addToDock(viewData)
                        if (!addedIds.remove(viewData.reportId)) removedIds.add(viewData.reportId)
                    }
                    hasChanged = true

                    refreshView()
                } else if (!isGestureTriggered() && !isAnimationPlaying()) {
                    recentData = if (data is EntryItem && data.isRecent()) data else null
                    recentData?.apply { SS.report(SS.EmCountReportItem.APP_FROM_RECENT, this.data.reportId) }

                    // The add row opens the edit activity. Every other entry goes to the callback.
                    if (viewData.viewType == MessageListToolPanelData.ViewType.ADD_ENTRY.ordinal) {
                        openEditActivity()
                    } else callback?.onEntryClick(viewData, childView)

                }
            }

            override fun onItemLongClick(position: Int, viewId: Int, view: View?, childView: View?, holder: ViewHolder?, data: ListItem<*>?): Boolean {
                var ret = false

                // Outside recent mode, a long press enters edit mode after a 100ms delay. It
                // returns true, consuming the press, only when edit mode was off at the moment of
                // the press.
                if (!MessageListToolPanelHelper.holder.isRecentMode) {
                    ThreadUtil.postToMainDelayed({
                        // editMode is false here, so applyChanges(false) returns true and edit
                        // mode turns on.
                        if (!editMode) editMode = applyChanges(editMode)
                    }, 100L)

                    ret = !editMode
                    Logger.info("MessageListToolPanelView", "initView onItemLongClick ret", ret)
                }

                return ret
            }
        })

        findViewById<LinearLayout?>(R.id.brt)?.setOnClickListener { callback?.onEditClick() }

        // In recent mode this opens the edit activity. Otherwise it toggles edit mode, and leaving
        // edit mode saves the dock.
        findViewById<TextView?>(R.id.brs)?.setOnClickListener {
            if (MessageListToolPanelHelper.holder.isRecentMode) openEditActivity()
            else editMode = applyChanges(editMode)
        }

        findViewById<TextView>(R.id.brh)?.setOnClickListener {
            Logger.info("MessageListToolPanelView", "start customer service")
            MessageListToolPanelHelper.holder.startCustomerService(context)
        }

        // Placed at the left edge, 140dp above the bottom of the screen. refreshView keeps it
        // hidden.
        findViewById<LinearLayout?>(R.id.brt)?.apply {
            x = 0F
            y = (ResourceUtil.getScreenHeight() - ResourceUtil.dpToPx(140f)).toFloat()
            requestLayout()
        }

        // Also calls refreshView, because updateEditMode always refreshes.
        updateEditMode(false)

        ResourceUtil.getEventCenter().registerListener(
            this, arrayOf(
                "MessageListToolPanel", "MESSAGE_LIST_TOOL_PANEL_VIEW_HELPER", "wework.msg.event"
            )
        )
    }

    fun isShow(): Boolean = visibility == View.VISIBLE

    fun onHide() {}

    /**
     * The adapter is attached and filled only after the first layout, and then the view registers
     * with the helper for dock changes.
     */
    override fun onSelfLayoutFinished() {
        super.onSelfLayoutFinished()
        findViewById<RecyclerView>(R.id.brr).setAdapter(mAdapter)
        refreshView()
        MessageListToolPanelHelper.holder.helper.addListener(this)
    }

    /**
     * Only the listed (topic, what) pairs have an effect. The panel topic hides without animation,
     * and the other two topics refresh the view.
     */
    override fun onTPFEvent(topic: String?, what: Int, arg1: Int, arg2: Int, data: Any?) {
        when {
            StringUtil.equals(topic, "MessageListToolPanel") -> if (what == 3) hide(false)
            "MESSAGE_LIST_TOOL_PANEL_VIEW_HELPER" == topic -> if (what == 100) {
                refreshView()
            }

            "wework.msg.event" == topic -> if (what == 21) {
                refreshView()
            }
        }
    }

    /**
     * Returns early during a drag, so the list ItemTouchHelper is working on is not replaced.
     * Otherwise it rebinds the rows, shows brh only outside edit mode when the helper allows it,
     * hides brt and notifies the adapter.
     */
    override fun refreshView() {
        if (manualReorder) {
            Logger.warn("MessageListToolPanelView", "refreshView isManualReorder")
            return
        }

        super.refreshView()
        refreshData()

        findViewById<TextView>(R.id.brh).let { it ->
            ViewUtils.setVisible(
                it, MessageListToolPanelHelper.holder.isCustomerServiceVisible() &&
                    !editMode
            )
        }

        findViewById<LinearLayout>(R.id.brt).let {
            ViewUtils.setVisible(it, false)
        }

        try {
            // RecyclerView throws if it is notified while it is computing a layout or scrolling,
            // so the exception is logged instead of crashing.
            findViewById<RecyclerView>(R.id.brr).adapter?.notifyDataSetChanged()
        } catch (ex: Exception) {
            Logger.warn("MessageListToolPanelView", "refreshView Exception. ", ex)
        }
    }

    /**
     * In edit mode, brs shows a label and no icon. Outside edit mode it shows an icon and no text.
     */
    fun updateEditMode(editable: Boolean) {
        editMode = editable

        findViewById<TextView?>(R.id.brs)?.apply {
            text = if (editable) ResourceUtil.getString(R.string.k7j) else ""
        }

        findViewById<TextView?>(R.id.brs)?.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                if (editable) null else ResourceUtil.getDrawable(R.drawable.icon_solid_toolbar_edit_per), null, null, null
            )
        }

        refreshView()
    }

    fun setAnimationPlaying(playing: Boolean) {
        this.animationPlaying = playing
    }

    fun setCallback(callback: PanelCallback?) {
        this.callback = callback
    }

    fun setCoverMask(bitmap: Bitmap?) {
        // A null or recycled bitmap hides the mask and clears its image, instead of drawing an
        // invalid bitmap.
        if (bitmap == null || bitmap.isRecycled) {
            Logger.d("MessageListToolPanelView", "setCoverMask bitmap error")

            findViewById<ImageView>(R.id.brp).setImageBitmap(null)
            findViewById<ImageView>(R.id.brp).visibility = View.GONE

            return
        }

        findViewById<ImageView>(R.id.brp).setImageBitmap(bitmap)

        findViewById<ImageView>(R.id.brp).visibility = View.VISIBLE
    }

    fun setCustomBackground(bitmap: Bitmap?) {
        // A null bitmap keeps whatever background is already set.
        bitmap ?: return
        findViewById<ImageView>(R.id.bro)?.setImageBitmap(bitmap)
    }

    fun setCustomerAlpha(alpha: Float) {
        Logger.info("MessageListToolPanelView", "setCustomerAlpha alpha", alpha)
        // Clamped to the range 0 to 1, so 1.5 becomes 1 and -0.2 becomes 0. The brq background is
        // further capped at 0.8 alpha.
        val clamped = min(max(0F, alpha), 1F)
        findViewById<RecyclerView>(R.id.brr).alpha = min(clamped, 1F)
        findViewById<TextView>(R.id.brs).alpha = clamped
        findViewById<TextView>(R.id.message_list_tool_panel_icon).alpha = clamped
        findViewById<BaseFrameLayout>(R.id.brq)
            .setBackgroundColor(ColorUtil.applyAlpha(ResourceUtil.getColor(backgroundColorRes), min(clamped, 0.8F)))
        findViewById<ImageView>(R.id.bro)
            .setBackgroundColor(ColorUtil.applyAlpha(ResourceUtil.getColor(backgroundColorRes), clamped))
    }

    /**
     * Passes the listener to the brv child rather than keeping it on this view.
     */
    override fun setDispatchTouchEventListener(listener: View.OnTouchListener?) {
        findViewById<BaseRelativeLayout>(R.id.brv)
            ?.apply {
                setDispatchTouchEventListener(listener)
            }
    }

    fun setGesturePreTriggedState(state: GesturePreTriggedState) {
        this.gesturePreTriggedState = state
    }

    fun setGestureTriggered(triggered: Boolean) {
        this.gestureTriggered = triggered
        // Clearing the triggered flag also resets the pre-trigger state. Setting it leaves that
        // state unchanged.
        if (!this.gestureTriggered) this.gesturePreTriggedState = GesturePreTriggedState.NONE
        Logger.d("MessageListToolPanelView", "setGestureTriggered", gestureTriggered)
    }

    fun setManualReorder(reorder: Boolean) {
        this.manualReorder = reorder
    }

    /**
     * The same listener is set on both brv and the grid.
     */
    fun setTouchListener(listener: View.OnTouchListener?) {
        findViewById<BaseRelativeLayout?>(R.id.brv)?.also {
            it.setOnTouchListener(listener)
        }

        findViewById<RecyclerView?>(R.id.brr)?.also {
            it.setOnTouchListener(listener)
        }
    }

    /**
     * Without animation, onShowEnd is not called. onShown runs right away, before any animation
     * ends.
     */
    fun show(hasAnimation: Boolean) {
        Logger.info("MessageListToolPanelView", "show hasAnimation", hasAnimation)

        visibility = View.VISIBLE
        clearAnimation()

        (context as? SuperActivity)?.also {
            it.adjustSystemStatusBar(null, Color.TRANSPARENT, null)
        }

        if (hasAnimation) AnimationUtils.loadAnimation(context, R.anim.ae).also { animation ->
            animation.setAnimationListener(
                ShowAnimationListener(animation, this)
            )
            startAnimation(animation)
        }
        else {
            (context as? SuperActivity)?.also {
                it.adjustSystemStatusBar(null, null, true)
            }
        }

        refreshView()
        callback?.onShown()
    }

    /**
     * Changes the status bar halfway through the show animation, for example 150ms into a 300ms
     * animation, and calls onShowEnd when it ends.
     */
    private inner class ShowAnimationListener(private val showAnimation: Animation, private val view: MessageListToolPanelView) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            view.onShowEnd()
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {
            ThreadUtil.postToMainDelayed({
                (view.context as? SuperActivity)?.also {
                    it.adjustSystemStatusBar(null, null, true)
                }
            }, showAnimation.duration / 2)
        }
    }

    /**
     * Returns false without doing anything while in edit mode or during an animation. Otherwise it
     * starts the hide and returns !animationPlaying as read afterwards.
     */
    fun hide(hasAnimation: Boolean): Boolean {
        Logger.d("MessageListToolPanelView", "hide hasAnimation", hasAnimation)

        if (editMode) {
            Logger.d("MessageListToolPanelView", "hide isInEditMode true")
            return false
        }
        if (animationPlaying) {
            Logger.d("MessageListToolPanelView", "hide isAnimationPlaying")
            return !animationPlaying
        }

        clearAnimation()

        if (hasAnimation) {
            val hideListener = object: Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    Logger.info("MessageListToolPanelView", "hide onAnimationEnd")
                    resetPanel()
                    setAnimationPlaying(false)
                }

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {
                    Logger.info("MessageListToolPanelView", "hide onAnimationStart")

                    setAnimationPlaying(true)
                    onHide()

                    // The status bar is restored 133ms after the hide starts.
                    ThreadUtil.postToMainDelayed({
                        val activity = context as? SuperActivity
                        activity?.also {
                            it.adjustSystemStatusBar(null, null, false)
                        }
                    }, 133L)
                }
            }


            // A flag chooses between the animation resource and a 100ms fade from 1 to 0. Both use
            // hideListener for the start and end work.
            if (GesturePreTriggedStateFlags.useHideAnimationRes) AnimationUtils.loadAnimation(context, R.anim.af).also { animation ->
                animation.setAnimationListener(
                    hideListener
                )
                startAnimation(animation)
            } else ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                duration = 100L
                addUpdateListener {
                    // Each frame applies the same alpha to the panel and to the background image;
                    // for example, 0.5 gives an imageAlpha of 127.
                    val alpha = (it.animatedValue as? Float) ?: 0F

                    setCustomerAlpha(alpha)
                    findViewById<ImageView?>(R.id.bro)
                        .apply {
                            this?.imageAlpha = (alpha * 255).toInt()
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    // The panel is already hidden by resetPanel, so full alpha is restored for the
                    // next show.
                    override fun onAnimationEnd(animator: Animator?) {
                        hideListener.onAnimationEnd(null)
                        setCustomerAlpha(1F)
                        findViewById<ImageView>(R.id.bro).imageAlpha = 255
                    }

                    override fun onAnimationCancel(animator: Animator?) {}
                    override fun onAnimationRepeat(animator: Animator?) {}
                    override fun onAnimationStart(animator: Animator?) {
                        hideListener.onAnimationStart(null)
                    }
                })
            }.also { it.start() }
        } else {
            // Without animation, the panel is hidden at once.
            onHide()
            resetPanel()
        }

        // Runs on every path that gets past the early returns.
        MessageListToolPanelHelper.holder.helper.addListener(this)

        return !animationPlaying
    }

    companion object {
        /**
         * Wraps each data item in its own ToolPanelEntry and keeps the order. An empty list gives
         * an empty list.
         */
        private fun transformData(list: List<MessageListToolPanelData>): List<EntryItem> = list.map {
            ToolPanelEntry(it, it)
        }
    }
}
