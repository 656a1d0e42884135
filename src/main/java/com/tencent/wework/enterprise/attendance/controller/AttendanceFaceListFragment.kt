/*
 * Shows the people in an attendance check-in range as a list of face cells, with a search mode
 * that replaces the list with search results. start packs the range as proto bytes plus two flags
 * into extras, initData parses them back, and refreshParam builds the FaceListParam the list view
 * model loads with. Loaded or searched items also trigger a face lookup on the activity-scoped
 * FaceViewModel, whose map is written back into the visible cells. postProcessCells keeps a
 * snapshot of the normal list so that leaving search mode can restore it without reloading.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.easy.EasyListFragment
import com.tencent.wework.common.list.easy.EasyViewModel
import com.tencent.wework.common.model.OpenApiEngineKey
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel
import com.tencent.wework.enterprise.attendance.viewmodel.RangeSearchViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon
import com.tencent.wework.login.api.IAccount
import unnamed.Cell
import unnamed.EasyAdapter
import unnamed.HeaderCell
import unnamed.Logger
import unnamed.ProtoBytesUtil
import unnamed.FaceListItem
import unnamed.FaceListParam
import unnamed.ResourceUtil
import unnamed.replaceAll
import java.util.HashMap

class AttendanceFaceListFragment : EasyListFragment<FaceListParam, FaceListItem>() {
    companion object {
        val TAG = "AttendanceFaceListFragment"

        private val KEY_RANGE = "range"
        private val KEY_EXPAND = "expand"
        private val KEY_USE_RANGE = "use_range"
        /**
         * The range travels as a MessageNano byte array extra; expand and useRange are read back
         * in buildRefreshParam and initData.
         */
        fun start(context: Context, range: WwAttendanceCommon.CheckinRange, useRange: Boolean, expand: Boolean) {
            val contentFragmentName = AttendanceFaceListFragment::class.java.name
            BaseContentActivity.startFragment(context, contentFragmentName) {
                putExtra(KEY_RANGE, MessageNano.toByteArray(range))
                putExtra(KEY_EXPAND, expand)
                putExtra(KEY_USE_RANGE, useRange)
            }
        }
    }

    private lateinit var range: WwAttendanceCommon.CheckinRange
    private var inSearchMode = false
    private lateinit var faceViewModel: FaceViewModel
    private val cells = mutableListOf<Cell<out Any>>()
    private var useRange = true
    private lateinit var seachViewModel: RangeSearchViewModel

    override fun initData() {
        // Any exception while parsing is logged and replaced by a default-constructed range, so
        // later searches and refreshes still have a range to use.
        range = try {
            WwAttendanceCommon.CheckinRange.parseFrom(arguments?.getByteArray(KEY_RANGE))
        } catch (e: Exception) {
            Logger.e(TAG, e)
            WwAttendanceCommon.CheckinRange()
        }
        // Defaults to true both when the key is absent and when there are no arguments.
        useRange = arguments?.getBoolean(KEY_USE_RANGE, true) ?: true
        // range and useRange are assigned before the base call; refreshParam reads both.
        super.initData()
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // Zero durations make the swap between the full list and search results instant.
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0

        updateEmptyView(false)
    }

    private fun configTopBarButtons() {
        topBarView.setButton(1, 2131236417, null)
        topBarView.setButton(2, -1, ResourceUtil.getString(2131822188))
        // Type 1 leaves search mode, or leaves the screen when not searching; type 16 enters
        // search mode; other types do nothing.
        topBarView.setOnButtonClickedListener { _, type ->
            when (type) {
                1 -> {
                    exitSearchMode()
                }
                16 -> {
                    enterSearchMode()
                }
                else -> {

                }
            }
        }
        // The search button is hidden while the search bar is shown
        if (inSearchMode) {
            topBarView.setButton(16, 0, null)
        } else {
            topBarView.setButton(16, 2131236457, null)
        }
    }

    override fun initTopBar(topBarView: TopBarView) {
        super.initTopBar(topBarView)
        configTopBarButtons()
    }

    /**
     * The restore uses the cells snapshot taken in postProcessCells, together with the normal
     * empty view and buttons.
     */
    private fun exitSearchMode() {
        if (inSearchMode) {
            inSearchMode = false
            updateEmptyView(false)
            topBarView.setNoneSearchMode()
            configTopBarButtons()
            getAdapter().replaceAll(cells)
        } else {
            activity?.onBackPressed()
        }
    }

    private fun enterSearchMode() {
        inSearchMode = true
        topBarView.clearSearchKey()
        topBarView.setSearchMode(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every text change, including one that clears the text, starts a search on the
            // range's vid, partyId and tagid; results come back through seachViewModel.data into
            // showRangeData.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    seachViewModel.search(range.vid, range.partyId, range.tagid, s.toString())
                }
            }

        })
    }

    override fun createCells(data: FaceListItem, empty: Boolean): List<Cell<out Any>> {
        return buildCells(data, empty)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initViewModel(): EasyViewModel<FaceListParam, FaceListItem> {
        seachViewModel = ViewModelProviders.of(this).get(RangeSearchViewModel::class.java)
        seachViewModel.data.observe(this, Observer {
            it?.let { t ->
                showRangeData(t)
            }
        })
        // Scoped to the activity rather than the fragment, so this needs an attached activity and
        // shares its face map with that activity.
        faceViewModel = ViewModelProviders.of(activity!!).get(FaceViewModel::class.java)
        faceViewModel.userFaceMap.observe(this, Observer<HashMap<Long, String>> {
            it?.let { t ->
                applyFaceUrls(t)
            }
        })
        return ViewModelProviders.of(this).get(FaceListViewModel::class.java)
    }

    /**
     * All results become cells, but faces are requested only for "contact" entries: for 3 results
     * with 2 contacts, 2 ids are requested and 3 cells are shown. Unlike buildCells, no header is
     * added.
     */
    private fun showRangeData(data: List<OpenApiEngineKey.VisualRange.InternalData>) {
        val cells = data.filter {
            it.type.equals("contact")
        }.map {
            it.id
        }.toList()
        faceViewModel.getUserFace2(cells.toLongArray(), IAccount.get().corpId)

        val faceCells = data.map { FaceItemCell(it) }
        // With no results, the search-style empty view is shown instead of an empty list.
        if (faceCells.isEmpty()) {
            updateEmptyView(true)
            getAdapter().showEmpty()
        } else {
            getAdapter().replaceAll(faceCells)
        }
    }

    private fun updateEmptyView(inSearch: Boolean) {
        if (inSearch) {
            emptyCell.config {
                setEmptyImage(ProtoBytesUtil.getDrawable(2131231886))
                setDescText(ProtoBytesUtil.getString(2131824056))
            }
        } else {
            emptyCell.config {
                setEmptyImage(ProtoBytesUtil.getDrawable(2131234272))
                setDescText(ProtoBytesUtil.getString(2131834194))
            }
        }
    }

    override fun refreshParam(): FaceListParam {
        return buildRefreshParam()
    }

    override fun handleBackKeyClicked(): Boolean {
        if (inSearchMode) {
            exitSearchMode()
            return true
        }
        return super.handleBackKeyClicked()
    }

    override fun postProcessCells(adapter: EasyAdapter) {
        super.postProcessCells(adapter)
        // The "no more" footer is added only when there is real content, not on the empty state.
        if (adapter.itemCount > 0 && !adapter.isEmpty) {
            noMoreCell.config {
                val tips = ResourceUtil.getString(2131822173)
                showText(tips, textSize = 14)
            }
            adapter.appendNoMoreCell()
        }
        // Refreshed after every post-processing pass so that exitSearchMode restores the latest
        // normal list.
        cells.clear()
        cells.addAll(adapter.getCells().filterIsInstance<Cell<out Any>>())
    }

    private fun applyFaceUrls(t: HashMap<Long, String>) {
        // An empty map leaves existing URLs untouched.
        if (t.isEmpty()) {
            return
        }
        val cells = getAdapter().getCells().toList().mapNotNull {
            it as? FaceItemCell
        }
        // Every FaceItemCell is overwritten, so a cell whose id is missing from a non-empty map
        // gets a null url.
        cells.forEach {
            val faceUrl = t[(it.data as OpenApiEngineKey.VisualRange.InternalData).id]
            it.url = faceUrl
            Logger.d(TAG, "id:${(it.data as OpenApiEngineKey.VisualRange.InternalData).id} faceUrl${faceUrl}")
        }
    }

    /**
     * Faces are requested for contact ids only, and the header is added only when there are items.
     * For example, 2 items give the header plus 2 face cells, 3 cells in all.
     */
    private fun buildCells(data: FaceListItem, empty: Boolean): MutableList<Cell<out Any>> {
        val cells = data.items
                .filter {
                    it.type.equals("contact")
                }.toList()
                .map { it.id }
        faceViewModel.getUserFace2(cells.toLongArray(), IAccount.get().corpId, true)

        return data.items
                .map { FaceItemCell(it) }.let {
                    val result = mutableListOf<Cell<out Any>>()
                    if (it.isNotEmpty()) {
                        result.add(HeaderCell(Any()))
                    }
                    result.addAll(it)
                    result
                }
    }

    private fun buildRefreshParam(): FaceListParam {
        // expand is read from the arguments on every refresh and is false when there are no
        // arguments.
        return FaceListParam(range, arguments?.getBoolean(KEY_EXPAND) ?: false, useRange)
    }
}
