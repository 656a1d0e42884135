/*
 * Shows a screen with two rows for choosing an on-duty and an off-duty attendance reminder. Each
 * reminder is stored as an index into a fixed five-entry label list. The caller opens it through
 * start with a permission flag and the two current indices. onViewCreated reads those values,
 * styles the rows, and opens one shared picker only when permission was granted. requestCode
 * records which row opened the picker, so onValueChosen knows which index and row text to update.
 * Leaving through the back key or the top-bar back button returns both indices as the activity
 * result.
 */
package com.tencent.wework.enterprise.attendance.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wework.R
import com.tencent.wework.common.controller.SuperFragment
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.views.CommonItemView
import com.tencent.wework.common.views.TopBarView
import com.tencent.wework.enterprise.attendance.view.AttendancePickerView
import com.tencent.wework.enterprise.attendance.view.AttendanceRemindPickerView
import unnamed.ResourceUtil

class AttendanceRemindFragment: SuperFragment(), AttendancePickerView.PickerListener {

  /**
   * One picker serves both rows. It is created in onViewCreated, so onValueChosen and onCancel
   * must not run before then.
   */
  private lateinit var remindPicker: AttendanceRemindPickerView
  /**
   * Records which row opened the picker: 1 for on-duty, 2 for off-duty. It stays 0 until a row is
   * tapped, and while it is 0 onValueChosen changes no index.
   */
  private var requestCode = 0
  /**
   * Index into ondutyOptions, and remindOffIndex below into offdutyOptions, each valid from 0 to
   * 4. A value outside that range makes the array lookups throw.
   */
  private var remindIndex = 0
  private var remindOffIndex = 0

  private var hasPermission = false

  companion object {
    /**
     * The labels are resolved once, when the companion is initialised. Their positions are the
     * indices exchanged with the caller, so index 0 is the closed entry in both lists.
     */
    private val ondutyOptions = arrayOf(
        ResourceUtil.getString(R.string.attendance_remind_on_duty_close),
        ResourceUtil.getString(R.string.attendance_remind_on_duty_on_time),
        ResourceUtil.getString(R.string.attendance_remind_on_duty_before5),
        ResourceUtil.getString(R.string.attendance_remind_on_duty_before15),
        ResourceUtil.getString(R.string.attendance_remind_on_duty_before30))
    private val offdutyOptions = arrayOf(
        ResourceUtil.getString(R.string.attendance_remind_closed),
        ResourceUtil.getString(R.string.attendance_remind_off_duty_on_time),
        ResourceUtil.getString(R.string.attendance_remind_off_duty_after5),
        ResourceUtil.getString(R.string.attendance_remind_off_duty_after15),
        ResourceUtil.getString(R.string.attendance_remind_off_duty_after30))

    fun start(
        activity: Activity,
        hasPermission: Boolean,
        remindIndex: Int,
        remindOffIndex: Int,
        requestCode: Int) {
      // The lambda puts the three values as extras under the same keys that onViewCreated reads
      // back from arguments.
      BaseContentActivity.startFragmentForResult(
          activity,
          AttendanceRemindFragment::class.java.name,
          requestCode
      ) {
        apply {
          putExtra("hasPermission", hasPermission)
          putExtra("remindIndex", remindIndex)
          putExtra("remindOffIndex", remindOffIndex)
        }
      }
    }

    /**
     * Joins the on-duty label, a separator string and the off-duty label. For example, (1, 0)
     * gives the on-time on-duty label, then the separator, then the closed off-duty label. An
     * index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
     */
    fun formatRemindText(remindIndex: Int, remindOffIndex: Int): String {
      return StringBuilder().apply {
        append(ondutyOptions[remindIndex])
        append(ResourceUtil.getString(R.string.attendance_remind_off_duty_before))
        append(offdutyOptions[remindOffIndex])
      }.toString()
    }
  }

  /**
   * onValueChosen
   * 选中后的响应
   */
  override fun onValueChosen(position: Int) {
    // The picker is hidden first, so it closes even when requestCode matches neither row.
    remindPicker.hidePicker()
    when(requestCode) {
      1 -> {
        remindIndex = position
        requireView().findViewById<CommonItemView>(R.id.ondutyItem)
            .setRightText(ondutyOptions[remindIndex])
      }
      2 -> {
        remindOffIndex = position
        requireView().findViewById<CommonItemView>(R.id.offdutyItem)
            .setRightText(offdutyOptions[remindOffIndex])
      }
      else -> {
      }
    }
  }

  override fun onCancel() {
    remindPicker.hidePicker()
  }

  /**
   * handleBackKeyClicked
   * 点击实体按键back的处理
   */
  override fun handleBackKeyClicked(): Boolean {
    // Returns the current indices with RESULT_OK even when nothing changed. Returning true marks
    // the back press as handled. The top-bar button 1 also routes here.
    val data = Intent().apply {
      putExtra("remindIndex", remindIndex)
      putExtra("remindOffIndex", remindOffIndex)
    }
    activity?.setResult(Activity.RESULT_OK, data)
    activity?.finish()
    return true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_attendance_remind, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<TopBarView>(R.id.top_bar).apply {
      setButton(1, R.drawable.icon_back, 0)
      setButton(2, 0, R.string.attendance_remind_setting_title)
      setOnButtonClickedListener(object : TopBarView.OnTopBarButtonClickListener {
        override fun onTopBarViewButtonClicked(topBarView: View?, buttonId: Int) {
          when (buttonId) {
            1 -> { handleBackKeyClicked() }
            else -> { }
          }
        }
      })
    }

    // The picker is attached to the host activity and stays hidden until a row is tapped. The
    // non-null assertions require the fragment to be attached.
    remindPicker = AttendanceRemindPickerView(context!!).apply {
      visibility = View.GONE
      attachToActivity(activity!!)
    }

    /* 接收上个页面返回信息 */
    hasPermission = arguments?.getBoolean("hasPermission", false) ?: false
    // getInt without a default returns 0 when the key is missing, which selects the closed entry.
    remindIndex = arguments?.getInt("remindIndex") ?: 0
    remindOffIndex = arguments?.getInt("remindOffIndex") ?: 0

    // The permission flag only sets the icon type and title colour here. The click listeners below
    // check it again and do nothing without permission.
    if (hasPermission) {
      requireView().findViewById<CommonItemView>(R.id.ondutyItem).setRightIconType(1)
      requireView().findViewById<CommonItemView>(R.id.offdutyItem).setRightIconType(1)
      requireView().findViewById<CommonItemView>(R.id.ondutyItem).titleView.setTextColor(ResourceUtil.getColor(R.color.item_title_enabled))
      requireView().findViewById<CommonItemView>(R.id.offdutyItem).titleView.setTextColor(ResourceUtil.getColor(R.color.item_title_enabled))
    } else {
      requireView().findViewById<CommonItemView>(R.id.ondutyItem).setRightIconType(0)
      requireView().findViewById<CommonItemView>(R.id.offdutyItem).setRightIconType(0)
      requireView().findViewById<CommonItemView>(R.id.ondutyItem).titleView.setTextColor(ResourceUtil.getColor(R.color.item_title_disabled))
      requireView().findViewById<CommonItemView>(R.id.offdutyItem).titleView.setTextColor(ResourceUtil.getColor(R.color.item_title_disabled))
    }

    requireView().findViewById<CommonItemView>(R.id.ondutyItem).setRightText(ondutyOptions[remindIndex])
    requireView().findViewById<CommonItemView>(R.id.offdutyItem).setRightText(offdutyOptions[remindOffIndex])

    // requestCode is set before the picker opens, so the chosen position updates the matching
    // index. The picker preselects the current index.
    requireView().findViewById<CommonItemView>(R.id.ondutyItem).setOnClickListener {
      if (hasPermission) {
        requestCode = 1
        remindPicker.visibility = View.VISIBLE
        remindPicker.showPicker(ondutyOptions, remindIndex)
      }
    }

    requireView().findViewById<CommonItemView>(R.id.offdutyItem).setOnClickListener {
      if (hasPermission) {
        requestCode = 2
        remindPicker.visibility = View.VISIBLE
        remindPicker.showPicker(offdutyOptions, remindOffIndex)
      }
    }

    // The listener is registered last. The picker can only report after a row click has set
    // requestCode.
    remindPicker.setListener(this)
  }

}
