/*
 * Lets the user pick several parents from the attention list and returns them to the caller.
 * `launch` opens the host activity for a result and passes the preselected ids as a long array.
 * `initData` reads those ids into `selectedIds`, and `initView` places a contact select view that
 * shows each chosen parent. When the list loads, each parent whose xid is a launch id, or already
 * in the select view, is marked. Clicks and removals keep three things in step: each item's
 * `marked` flag, the select view's items and `selectedParents`. On confirm, `selectedParents` goes
 * back under "key_select_ids_done".
 */
package com.tencent.wework.homeschool.controller

import com.tencent.wework.R
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.ContactListItemView
import com.tencent.wework.contact.api.IContact
import com.tencent.wework.contact.api.IContactItem
import unnamed.ContactMultiSelectCallback
import unnamed.ContactSelectView
import unnamed.ResourceUtil

class HomeSchoolParentAttentionSelectListFragment : HomeSchoolParentAttentionListFragment() {

  companion object {
    /**
     * Hands the host activity this fragment's class name so it can show it; the result reaches the
     * caller's onActivityResult with the given request code.
     */
    fun launch(
            activity: Activity,
            selectedParentIds: ArrayList<Long>,
            code: Int
    ) {
      val intent = Intent(activity, BaseContentActivity::class.java)
      intent.apply {
        putExtra("fragment_class",
                HomeSchoolParentAttentionSelectListFragment::class.java.name)
        putExtra("key_select_ids", selectedParentIds.toLongArray())
      }

      activity.startActivityForResult(intent, code)
    }
  }

  private var initialLoad = false
  /**
   * Parents currently chosen; this is the list returned on confirm and exposed by
   * `getSelectedParents`.
   */
  private val selectedParents = ArrayList<HomeSchoolParentData>()
  /**
   * Launch ids not yet matched to a loaded parent; `onDataLoaded` drops each one once its parent
   * is seen.
   */
  private val selectedIds = ArrayList<Long>()
  /**
   * Assigned in `addSelectView`; `initView` and every later method use it after that.
   */
  lateinit var mSelectResultView: ContactSelectView

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {
    initialLoad = true
    return inflater.inflate(R.layout.homeschool_parent_attention_select_list_fragment, container, false)
  }

  override fun initData() {
    super.initData()
    val numbers = activity?.intent?.getLongArrayExtra("key_select_ids")?.toTypedArray()
    // Duplicate ids from the launch array are kept here; the set built in `getSelectedIds`
    // collapses them.
    selectedIds.addAll(numbers!!)
  }

  @SuppressLint("NewApi")
  override fun initView(view: View) {
    super.initView(view)
    val contentSelect = requireView().findViewById<FrameLayout>(R.id.multi_select_view)
    addSelectView(contentSelect)
    mSelectResultView.setMultiSelectCallback(object : ContactMultiSelectCallback {

      override fun onConfirm() {
        val resultIntent = activity?.intent
        resultIntent?.putParcelableArrayListExtra("key_select_ids_done", selectedParents)

        ResourceUtil.hideInput(activity)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
      }

      // Only items of type 10 whose itemId equals a parent's xid are removed and unmarked; a null
      // item or another type changes nothing.
      override fun onItemRemoved(contactItem: IContactItem?) {
        selectedParents.removeIf {
          contactItem != null && contactItem.type == 10 && it.getSchoolParentData()?.xid == contactItem.itemId
        }

        for (listCell in adapter.getDataList()) {
          val item = listCell as? HomeSchoolParentAttentionListFragment.ParentItem
          if (item != null && contactItem != null && contactItem.type == 10) {
            if (item.data?.getSchoolParentData()?.xid == contactItem.itemId) {
              item.data?.marked = false
              adapter.notifyDataSetChanged()
            }
          }
        }
      }

      override fun onCountChanged(i: Int) {
      }
    })
    // Confirm stays enabled with nothing selected, so an empty list can be returned.
    mSelectResultView.setConfirmBtnAlwaysEnable(true)
  }

  /**
   * Left empty, so these base callbacks take no action in this fragment; marking is done in
   * `onDataLoaded`.
   */
  override fun onRefreshResult(flag: Boolean, result: ArrayList<HomeSchoolParentData>) {}

  override fun onPageResult(flag: Boolean, result: ArrayList<HomeSchoolParentData>) {}

  override fun onDataLoaded() {
    super.onDataLoaded()

    // This merges the launch ids not yet seen in the list with those in the select view. For
    // example, launch ids {1, 2} and view ids {2, 3} give {1, 2, 3}.
    val ids = getSelectedIds(true)

    for (listCell in adapter.getDataList()) {
      val parentItem = listCell as? HomeSchoolParentAttentionListFragment.ParentItem
      val parentData = parentItem?.data
      if (parentData != null) {
        // Every loaded parent is made editable, whether marked or not.
        parentData.editable = true
        parentData.marked = ids.contains(parentData.getSchoolParentData()?.xid)
        selectedIds.removeAll { it == parentData.getSchoolParentData()?.xid }
        // Adds each marked parent to the select view and `selectedParents`, and removes each
        // unmarked one, so both match the list after a load.
        updateSelection(parentData)
      }
    }

    adapter.notifyDataSetChanged()

    // Launch ids are dropped once their parent has been seen, so they cannot re-mark parents the
    // user has since removed.
    initialLoad = false
    updateSelectViewVisibility()
  }

  /**
   * Builds a new set each call; with `initAll` false, only ids already in the select view count.
   */
  fun getSelectedIds(initAll : Boolean): HashSet<Long> {
    val ids = HashSet<Long>()
    if (initAll) {
      selectedIds.forEach {
        ids.add(it)
      }
    }
    mSelectResultView.selectedList?.forEach {
      ids.add(it.itemId)
    }

    return ids
  }

  override fun onItemClicked(data: HomeSchoolParentData, itemView: ContactListItemView) {
    data.marked = !data.marked
    itemView.setChecked(data.marked)
    updateSelection(data)

    val contentSelect = requireView().findViewById<FrameLayout>(R.id.multi_select_view)
    // Shows the select bar on every click, whether the parent was marked or unmarked.
    contentSelect.visibility = View.VISIBLE
  }

  private fun updateSelection(data: HomeSchoolParentData) {
    val contactItem = IContact.get().initHomeSchoolParentItem(data.getSchoolParentData())
    if (data.marked) {
      mSelectResultView.addItems(listOf(contactItem))
      // The `contains` check keeps `selectedParents` free of duplicates when an already chosen
      // parent is marked again on a later load.
      if (!selectedParents.contains(data)) {
        selectedParents.add(data)
      }
    } else {
      mSelectResultView.removeItem(contactItem)
      if (selectedParents.contains(data)) {
        selectedParents.remove(data)
      }
    }
  }

  /**
   * Shows the bar only when the select view holds at least one item; a null list counts as empty.
   */
  private fun updateSelectViewVisibility() {
    val list = mSelectResultView.selectedList
    if (list != null && list.size > 0) {
      requireView().findViewById<FrameLayout>(R.id.multi_select_view).visibility = View.VISIBLE
    } else {
      requireView().findViewById<FrameLayout>(R.id.multi_select_view).visibility = View.GONE
    }
  }

  /**
   * Builds the select view through IContact and adds it at full width and wrap-content height; a
   * null frame does nothing.
   */
  private fun addSelectView(contentSelect: FrameLayout?) {
    if (contentSelect != null) {
      try {
        val selectViewLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val homeSchoolSelectResultView = IContact.get().initMultiSelectView(contentSelect.context)
        mSelectResultView = homeSchoolSelectResultView
        contentSelect.addView(mSelectResultView as View, selectViewLayoutParams)
      } catch (ignored: Throwable) {
      }
    }
  }

  /**
   * Returns the live list, not a copy, so callers see later changes to the selection.
   */
  fun getSelectedParents(): java.util.ArrayList<HomeSchoolParentData> {
    return selectedParents
  }
}
