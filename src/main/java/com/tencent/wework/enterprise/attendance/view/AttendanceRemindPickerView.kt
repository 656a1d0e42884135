/*
 * Reuses AttendancePickerView with a remind-specific list layout supplied through the
 * inflateLayout hook, and can place itself over an activity.
 */
package com.tencent.wework.enterprise.attendance.view

import com.tencent.wework.R
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

class AttendanceRemindPickerView : AttendancePickerView {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : super(context, attrs, defStyleAttr)

  /**
   * Adds this view to the window's decor view, so it is drawn above the activity's content. The
   * view must not already have a parent.
   */
  fun attachToActivity(activity: Activity) {
    val window = activity.window
    val contentView = window.decorView as ViewGroup

    contentView.addView(this)
  }

  override fun inflateLayout() {
    LayoutInflater.from(context).inflate(R.layout.inflate_attendance_remind_picker_list, this)
  }
}
