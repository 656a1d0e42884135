/*
 * Debug screen that asks the attendance service for its recent rule list, then shows the service's
 * debug text in one TextView.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.R;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;

public class DebugAttendanceLocalpushEggActivity extends SuperActivity {
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.ux_activity_attendance_localpush_egg);
    TextView tv = findViewById(R.id.toolbox_localpush);
    IAttendance$_CC.get().debug_getRecentRuleList();
    tv.setText(IAttendance$_CC.get().getDebugInfo_DebugAttendanceLocalpushEggActivity());
  }
}
