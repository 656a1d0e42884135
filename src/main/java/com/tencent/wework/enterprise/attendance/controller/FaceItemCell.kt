/*
 * A list cell shows one attendance range entry (a contact, party or tag) in a CommonListItemView,
 * and its right-hand action text follows the url field. Tapping a contact row opens the face
 * detail screen and sets pendingRefresh. When the lifecycle owner next resumes, onResume sees the
 * flag, observes FaceViewModel.userFaceMap and requests that user's face again, so the new url
 * redraws the label. Tapping a party or tag row opens a nested face list filtered to that id
 * instead.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.wework.common.list.cell.LifecycleCell
import com.tencent.wework.common.model.OpenApiEngineKey
import com.tencent.wework.contact.views.CommonListItemView
import com.tencent.wework.enterprise.attendance.viewmodel.FaceViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon
import com.tencent.wework.login.api.IAccount
import unnamed.Cell
import unnamed.CellViewHolder
import unnamed.DiffableCell
import unnamed.Logger
import unnamed.ProtoBytesUtil
import unnamed.ResourceUtil

class FaceItemCell(data: OpenApiEngineKey.VisualRange.InternalData) : LifecycleCell<OpenApiEngineKey.VisualRange.InternalData>(data), DiffableCell {

    override fun getItemId(): String = data.id.toString()

    /**
     * The setter redraws right away when a view is bound; if none is bound yet, onBindViewHolder
     * applies the value later.
     */
    var url: String? = null
        set(value) {
            field = value
            updateRightText()
        }

    private fun updateRightText() {
        // Before the cell is bound there is no view to update, so the call does nothing.
        val holder = viewHolder ?: return
        val view = holder.itemView as CommonListItemView
        val actionTextView = view.getActionTextView(true)
        val imageUrl = url
        if (imageUrl != null) {
            actionTextView.visibility = View.VISIBLE
            // Null hides the label, an empty string picks the first text, and any other value
            // picks the second.
            actionTextView.text = if (imageUrl.isEmpty()) ProtoBytesUtil.getString(2131822195) else ProtoBytesUtil.getString(2131822204)
        } else {
            actionTextView.visibility = View.GONE
        }
    }

    override fun createViewHolder(parent: ViewGroup): CellViewHolder {
        val view = CommonListItemView(parent.context)
        return CellViewHolder(view)
    }

    /**
     * Only the contact click listener sets this, and onResume clears it, so one detail visit leads
     * to one refetch.
     */
    var pendingRefresh = false

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        super.onBindViewHolder(viewHolder)
        val view = viewHolder.itemView as CommonListItemView
        view.setMainInfo(data.name, null, 2131101395, 0)
        val actionTextView = view.getActionTextView(true)
        actionTextView.setTextColor(ResourceUtil.getColor(2131100803))
        actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // This runs before the when block so that the party and tag branches can overwrite the
        // text with a single space.
        updateRightText()
        var imageResId: Int
        imageResId = 0
        var clickListener: View.OnClickListener? = null
        when (data.type) {
            "contact" -> {
                imageResId = 2131232101
                clickListener = View.OnClickListener {
                    pendingRefresh = true
                    AttendanceFaceDetailActivity.start(it.context, data.id, url)
                }
            }
            "party" -> {
                imageResId = 2131231920
                // With the avatar cleared, setContactImage is given an empty avatar alongside the
                // party resource image; this changes the shared data object.
                data.avatar = ""
                actionTextView.text = " "
                clickListener = View.OnClickListener {
                    AttendanceFaceListFragment.start(it.context, WwAttendanceCommon.CheckinRange().apply {
                        partyId = longArrayOf(data.id)
                    }, true, true)
                }
            }
            "tag" -> {
                imageResId = 2131231947
                data.avatar = ""
                actionTextView.text = " "
                clickListener = View.OnClickListener {
                    AttendanceFaceListFragment.start(it.context, WwAttendanceCommon.CheckinRange().apply {
                        tagid = longArrayOf(data.id)
                    }, true, true)
                }
            }
        }

        view.setContactImage(data.avatar, imageResId)
        view.setExtraImageVisible(false)
        view.setDetailInfo("")
        view.setIndicatorShown(true)
        actionTextView.setPadding(0, 0, ResourceUtil.dp2px(16f), 0)
        // The existing layout params are reused, so only the gravity changes and the indicator is
        // pinned right and vertically centred.
        view.getIndicator().let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            view.getIndicator().layoutParams = params
        }
        view.setOnClickListener(clickListener)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (pendingRefresh) {
            pendingRefresh = false
            Logger.v(AttendanceFaceListFragment.TAG, "${data.name} 需要更新录入状态")
            // The owner must be a FragmentActivity, because the view model is scoped to the
            // activity and shared with the detail flow.
            val viewModel = ViewModelProviders.of(owner as FragmentActivity).get(FaceViewModel::class.java)
            // The observer is bound to the owner's lifecycle; a map without this id gives a null
            // url, which hides the label.
            viewModel.userFaceMap.observe(owner, Observer {
                it?.let {
                    url = it[data.id]
                    Logger.v(AttendanceFaceListFragment.TAG, "${data.name},${data.id},url:${url}")
                    updateRightText()
                }
            })
            // This fetches only this row's id; the result reaches the cell through the observer
            // registered above.
            viewModel.getUserFace2(longArrayOf(data.id), IAccount.get().corpId)
        }
    }

    /**
     * Returns true for any cell, so rows with equal getItemId values are treated as unchanged.
     */
    override fun areContentsTheSame(other: Cell<*>?): Boolean {
        return true
    }
}
