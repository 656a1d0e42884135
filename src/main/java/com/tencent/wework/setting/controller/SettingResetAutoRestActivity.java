/*
 * Edits a single rest time and a PC-logout rest switch. initView loads restTime from AppContext's
 * off-work time and draws it; tapping the row opens a lazily built time dialog whose pick updates
 * restTime, persists it through setOffWorkTimeHourMin and redraws the row. The switch reads and
 * writes the profile setting directly on each click.
 */
package com.tencent.wework.setting.controller;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import java.util.Calendar;

import unnamed.AppContext;
import unnamed.DateTimePickerDialog;

public class SettingResetAutoRestActivity
  extends SuperActivity
  implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  private TopBarView mTopBarView = null;
  /**
   * Holds {hour, minute}; it is {0, 0} until initView loads the stored value.
   */
  int[] restTime = new int[2];
  private DateTimePickerDialog timePicker;
  
  private void finishActivity()
  {
    finish();
  }
  
  private boolean isPcLogoutEnterRest()
  {
    return AppContext.getProfileSetting().isPcLogoutEnterRest();
  }
  
  private void setPcLogoutEnterRest(boolean enterRest)
  {
    AppContext.getProfileSetting().setIsPcLogoutEnterRest(enterRest);
  }
  
  private void showRestTimePicker()
  {
    if (this.timePicker == null)
    {
      // The dialog is built on first use and reused; later calls only re-seed it with restTime.
      this.timePicker = new DateTimePickerDialog(this, new DatePickerViewGroup.OnDatePickListener()
      {
        public void onDatePicked(Calendar calendar)
        {
          SettingResetAutoRestActivity.this.restTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
          SettingResetAutoRestActivity.this.restTime[1] = calendar.get(Calendar.MINUTE);
          AppContext.setOffWorkTimeHourMin(SettingResetAutoRestActivity.this.restTime[0], SettingResetAutoRestActivity.this.restTime[1]);
          SettingResetAutoRestActivity.this.refreshView();
        }
        
        public void onDateChanged(Calendar calendar) {}
      });
      this.timePicker.setTitle(getString(2131831731), true);
    }
    Calendar calendar = Calendar.getInstance();
    // The dialog opens on today's date with the stored hour and minute.
    calendar.set(Calendar.HOUR_OF_DAY, this.restTime[0]);
    calendar.set(Calendar.MINUTE, this.restTime[1]);
    this.timePicker.show(0, calendar.getTimeInMillis(), 5, false);
  }
  
  private void initTopBarView()
  {
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, 2131831734);
    this.mTopBarView.setOnButtonClickedListener(this);
  }
  
  public void bindView()
  {
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.restTimeItem = ((CommonItemView)findViewById(2131297002));
    this.restTimeItem.setOnClickListener(this);
    this.pcLogoutRestToggle = ((CommonItemView)findViewById(2131302360));
    // The initial check state is read once, at bind time.
    this.pcLogoutRestToggle.setAccessoryChecked(isPcLogoutEnterRest(), new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // The check state is flipped first, and the new state is the one persisted.
        SettingResetAutoRestActivity.this.pcLogoutRestToggle.setChecked(SettingResetAutoRestActivity.this.pcLogoutRestToggle.isChecked() ^ true);
        SettingResetAutoRestActivity.this.setPcLogoutEnterRest(SettingResetAutoRestActivity.this.pcLogoutRestToggle.isChecked());
      }
    });
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131495712);
    return null;
  }
  
  public void initView()
  {
    initTopBarView();
    // Loaded here, before refreshView, so the first draw shows the stored value and not {0, 0}.
    this.restTime = AppContext.getOffWorkTimeHourMinArray(this.restTime);
    refreshView();
  }
  
  public void onClick(View view)
  {
    if (view.getId() == 2131297002) {
      showRestTimePicker();
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  public void onResume()
  {
    super.onResume();
    // Redraws from restTime only; the stored value is not reloaded here.
    refreshView();
  }
  
  public void onTopBarViewButtonClicked(View view, int whichButton)
  {
    if (whichButton != 1) {
      return;
    }
    finishActivity();
  }
  
  public void refreshView()
  {
    if (this.restTimeItem != null) {
      this.restTimeItem.setButtonTwo(getString(2131831741, new Object[] { Integer.valueOf(this.restTime[0]), Integer.valueOf(this.restTime[1]) }));
    }
  }
  
  private CommonItemView restTimeItem;
  private CommonItemView pcLogoutRestToggle;
}
