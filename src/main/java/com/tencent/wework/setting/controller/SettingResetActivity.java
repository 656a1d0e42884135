/*
 * Shows and edits the user's work-time and rest settings: work start and end time, a rest time, a
 * work-day set, an hour count, star-contact push, a go-home no-disturb mode, a PC-logout rest
 * switch and a general-number switch. initData copies the stored values from AppContext into
 * fields, bindView looks up the rows, and initView wires the top bar, toggles and click targets;
 * initOptionViews reads goHomeNoDisturbMode and starContactPush, so initData must have run before
 * it. Each picker or toggle writes the new value into its field and into AppContext, then
 * refreshView redraws row text and visibility from the fields. Which rows appear depends on
 * StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5(), which refreshView and initOptionViews
 * check again on each call.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.ConfigFactory;
import unnamed.DateTimePickerDialog;
import unnamed.Logger;
import unnamed.RelaxModeHelper;
import unnamed.StatisticsHelper;
import unnamed.ViewUtils;

public class SettingResetActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
  /**
   * Maps a bit position of workDayMask (0 to 6) to the display name used by getWorkDayDisplayText.
   */
  private static final Map<Integer, String> weekDayNames = new HashMap();
  
  protected TopBarView mTopBarView = null;
  
  /**
   * The names are fetched through ResourceUtil once, when the class loads, and are not re-read
   * later.
   */
  static
  {
    weekDayNames.put(Integer.valueOf(0), ResourceUtil.getString(2131830390));
    weekDayNames.put(Integer.valueOf(1), ResourceUtil.getString(2131833169));
    weekDayNames.put(Integer.valueOf(2), ResourceUtil.getString(2131834012));
    weekDayNames.put(Integer.valueOf(3), ResourceUtil.getString(2131832975));
    weekDayNames.put(Integer.valueOf(4), ResourceUtil.getString(2131827259));
    weekDayNames.put(Integer.valueOf(5), ResourceUtil.getString(2131831811));
    weekDayNames.put(Integer.valueOf(6), ResourceUtil.getString(2131832808));
  }
  
  /**
   * Only the field changes here; onResume later reloads workDayMask from
   * AppContext.getWorkDayNumber(), so a mask set here is kept across a resume only if it was also
   * stored there.
   */
  private void setWorkDay(int mask)
  {
    this.workDayMask = mask;
    refreshView();
  }
  
  private void finishActivity()
  {
    finish();
  }
  
  private void initOptionViews()
  {
    View view = findViewById(2131303211);
    // Clicks on these ids go to onClick(View), which dispatches by id; an id without a branch
    // there does nothing.
    ViewUtils.setOnClickListeners(view, this, new int[] { 2131303706, 2131303707, 2131303738, 2131303737, 2131303732, 2131297003 });
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      this.pcLogoutRestToggle.setVisibility(View.VISIBLE);
      // With no profile setting, the row is still shown but gets no checked state or listener.
      if (AppContext.getProfileSetting() != null) {
        this.pcLogoutRestToggle.setAccessoryChecked(AppContext.getProfileSetting().isPcLogoutEnterRest(), new View.OnClickListener()
        {
          public void onClick(View v)
          {
            // The check state is flipped first, and the new state is what gets persisted and picks
            // which of the two event keys is logged.
            SettingResetActivity.this.pcLogoutRestToggle.setChecked(SettingResetActivity.this.pcLogoutRestToggle.isChecked() ^ true);
            AppContext.getProfileSetting().setIsPcLogoutEnterRest(SettingResetActivity.this.pcLogoutRestToggle.isChecked());
            if (SettingResetActivity.this.pcLogoutRestToggle.isChecked()) {
              SS.e(78503211, "rest_logout_pc", 1);
            } else {
              SS.e(78503211, "off_rest_logout_pc", 1);
            }
          }
        });
      }
    }
    else
    {
      this.pcLogoutRestToggle.setVisibility(View.GONE);
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      this.goHomeNoDisturbItem.setVisibility(View.VISIBLE);
      // This row and workDayToggle both edit the same goHomeNoDisturbMode field and the same
      // AppContext value.
      this.goHomeNoDisturbItem.setAccessoryChecked(this.goHomeNoDisturbMode, new View.OnClickListener()
      {
        public void onClick(View v)
        {
          ConfigFactory.markSettingChanged(true, IAccount.get().getGid());
          SettingResetActivity.this.goHomeNoDisturbMode = (SettingResetActivity.this.goHomeNoDisturbMode ^ true);
          SettingResetActivity.this.goHomeNoDisturbItem.setChecked(SettingResetActivity.this.goHomeNoDisturbMode);
          AppContext.setGoHomeNoDisturbMode(SettingResetActivity.this.goHomeNoDisturbMode);
          // refreshView is needed because relaxTimeItem is shown only while goHomeNoDisturbMode is
          // true.
          SettingResetActivity.this.refreshView();
        }
      });
    }
    else
    {
      this.goHomeNoDisturbItem.setVisibility(View.GONE);
    }
    updateEndTimeVisibility();
    // The toggle gets its listener only when updateNoDisturbViews reports it as shown, that is,
    // when relax mode is not enabled.
    if (updateNoDisturbViews())
    {
      this.workDayToggle.setSwitchEnabled(true);
      this.workDayToggle.setAccessoryChecked(this.goHomeNoDisturbMode, new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Tested before the flip, so the event is logged only when the mode is being turned on.
          if (!SettingResetActivity.this.goHomeNoDisturbMode) {
            SS.e(78502137, "open_setting_off_work", 1);
          }
          ConfigFactory.markSettingChanged(true, IAccount.get().getGid());
          SettingResetActivity.this.goHomeNoDisturbMode = (SettingResetActivity.this.goHomeNoDisturbMode ^ true);
          SettingResetActivity.this.workDayToggle.setChecked(SettingResetActivity.this.goHomeNoDisturbMode);
          AppContext.setGoHomeNoDisturbMode(SettingResetActivity.this.goHomeNoDisturbMode);
          // Only the end-time row depends on this mode in this branch, so a full refreshView is
          // not run.
          SettingResetActivity.this.updateEndTimeVisibility();
        }
      });
    }
    this.keymanTipsToggle.setSwitchEnabled(true);
    this.keymanTipsToggle.setAccessoryChecked(this.starContactPush, new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Tested before the flip, so the event is logged only when push is being turned off.
        if (SettingResetActivity.this.starContactPush) {
          SS.e(78502137, "close_keyman_tips", 1);
        }
        SettingResetActivity.this.starContactPush = (SettingResetActivity.this.starContactPush ^ true);
        SettingResetActivity.this.keymanTipsToggle.setChecked(SettingResetActivity.this.starContactPush);
        AppContext.setAllowStarContactPush(SettingResetActivity.this.starContactPush);
      }
    });
    // setVisible's return value is used as "shown", so the listener is attached only when PSTN
    // allows the entry.
    if (ViewUtils.setVisible(this.generalNumberToggle, IPstn.get().canShowGeneralNumberEntry())) {
      this.generalNumberToggle.setAccessoryChecked(AppContext.isGeneralNumberEnabled(), new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // The state lives only in AppContext; each click reads it, inverts it and reads it back
          // for the check mark.
          AppContext.setGeneralNumberEnabled(AppContext.isGeneralNumberEnabled() ^ true);
          SettingResetActivity.this.generalNumberToggle.setChecked(AppContext.isGeneralNumberEnabled());
        }
      });
    }
    view = findViewById(2131299984);
    // The divider follows the general-number row, so both appear or vanish together.
    ViewUtils.setVisible(view, ViewUtils.isVisible(this.generalNumberToggle));
  }
  
  private void initTopBarView()
  {
    // Slot 1 gets an icon and is the only button onTopBarViewButtonClicked acts on; slot 2 gets
    // only a text resource.
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, 2131824489);
    this.mTopBarView.setOnButtonClickedListener(this);
  }
  
  /**
   * Shows workDayToggle only when relax mode is off and returns that result; if the toggle is
   * hidden while the stored no-disturb mode is on, the stored value is forced to false.
   */
  private boolean updateNoDisturbViews()
  {
    boolean toggleShown = ViewUtils.setVisible(this.workDayToggle, RelaxModeHelper.isRelaxModeEnabled() ^ true);
    if ((!toggleShown) && (AppContext.isGoHomeNoDisturbMode()))
    {
      AppContext.setGoHomeNoDisturbMode(false);
      Logger.d("SettingResetActivity", new Object[] { "updateRestNoDisturbViews auto setGoHomeNoDisturbMode false" });
    }
    // The divider is shown or hidden together with the toggle.
    ViewUtils.setVisible(this.noDisturbDivider, toggleShown);
    return toggleShown;
  }
  
  private void openWorkDayPicker()
  {
    Intent intent = new Intent(this, SettingWorkDayPickerActivity.class);
    // The picker starts from the current mask; the same key is read back in onActivityResult.
    intent.putExtra("extra_picked_week_day_number", this.workDayMask);
    intent.putExtra("extra_title", getString(2131831709));
    // The result can arrive through this stored callback or through onActivityResult with request
    // code 1001; both paths end in setWorkDay, so either gives the same mask.
    intent.putExtra("extra_on_select_week_day_result_callback", CallbackHolder.put(new SettingWorkDayPickerActivity.WeekDayPickCallback()
    {
      @Override
      protected void onWeekDayPicked(int mask)
      {
        SettingResetActivity.this.setWorkDay(mask);
      }
    }));
    startActivityForResult(intent, 1001);
  }
  
  private void showStartTimePicker()
  {
    // The dialog is built once and reused; later calls only re-seed it with the current time.
    if (this.startTimePicker == null)
    {
      this.startTimePicker = new DateTimePickerDialog(this, new DatePickerViewGroup.OnDatePickListener()
      {
        public void onDatePicked(Calendar calendar)
        {
          // Example: choosing 08:45 stores startTime = {8, 45}, persists it, then redraws the
          // start-time row.
          SettingResetActivity.this.startTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
          SettingResetActivity.this.startTime[1] = calendar.get(Calendar.MINUTE);
          AppContext.setWorkTimeHourMin(SettingResetActivity.this.startTime[0], SettingResetActivity.this.startTime[1]);
          SettingResetActivity.this.refreshView();
        }
        
        public void onDateChanged(Calendar calendar) {}
      });
      this.startTimePicker.setTitle(getString(2131831712), true);
    }
    // Today's date with the stored hour and minute is what the dialog opens on.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, this.startTime[0]);
    calendar.set(Calendar.MINUTE, this.startTime[1]);
    this.startTimePicker.show(0, calendar.getTimeInMillis(), 5, false);
  }
  
  private void showEndTimePicker()
  {
    if (this.endTimePicker == null)
    {
      this.endTimePicker = new DateTimePickerDialog(this, new DatePickerViewGroup.OnDatePickListener()
      {
        public void onDatePicked(Calendar calendar)
        {
          SettingResetActivity.this.endTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
          SettingResetActivity.this.endTime[1] = calendar.get(Calendar.MINUTE);
          SettingResetActivity.this.refreshView();
          // Here the field is redrawn before the value is persisted; the start picker does it the
          // other way round, and the order makes no difference to what is shown.
          AppContext.setOffWorkTimeHourMin(SettingResetActivity.this.endTime[0], SettingResetActivity.this.endTime[1]);
        }
        
        public void onDateChanged(Calendar calendar) {}
      });
      this.endTimePicker.setTitle(getString(2131831710), true);
    }
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, this.endTime[0]);
    calendar.set(Calendar.MINUTE, this.endTime[1]);
    this.endTimePicker.show(0, calendar.getTimeInMillis(), 5, false);
  }
  
  private void showRelaxTimePicker()
  {
    if (this.relaxTimePicker == null)
    {
      this.relaxTimePicker = new DateTimePickerDialog(this, new DatePickerViewGroup.OnDatePickListener()
      {
        public void onDatePicked(Calendar calendar)
        {
          SettingResetActivity.this.relaxTime[0] = calendar.get(Calendar.HOUR_OF_DAY);
          SettingResetActivity.this.relaxTime[1] = calendar.get(Calendar.MINUTE);
          SettingResetActivity.this.refreshView();
          // relaxTime and endTime are both loaded from getOffWorkTimeHourMinArray and saved
          // through setOffWorkTimeHourMin, so they share one stored value, while each field
          // changes only through its own picker until initData reloads them.
          AppContext.setOffWorkTimeHourMin(SettingResetActivity.this.relaxTime[0], SettingResetActivity.this.relaxTime[1]);
        }
        
        public void onDateChanged(Calendar calendar) {}
      });
      this.relaxTimePicker.setTitle(getString(2131831734), true);
    }
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, this.relaxTime[0]);
    calendar.set(Calendar.MINUTE, this.relaxTime[1]);
    this.relaxTimePicker.show(0, calendar.getTimeInMillis(), 5, false);
  }
  
  private void updateEndTimeVisibility()
  {
    // The end-time row is tied to the no-disturb mode: visible when it is on, gone when it is off.
    if (this.goHomeNoDisturbMode) {
      this.endTimeItem.setVisibility(View.VISIBLE);
    } else {
      this.endTimeItem.setVisibility(View.GONE);
    }
  }
  
  /**
   * Builds the work-day label from workDayMask: 0 and 127 get fixed strings, otherwise each set
   * bit from 0 to 6 adds a separator and that day's name. Example: mask 5 (bits 0 and 2) gives
   * separator+name0+separator+name2, and substring(1) removes the first character, the leading
   * separator. Bits above 6 are ignored, so mask 128 leaves the builder empty and returns "".
   */
  private String getWorkDayDisplayText()
  {
    Logger.d("SettingResetActivity", new Object[] { "getWorkDayDisplayStr()", Integer.valueOf(this.workDayMask) });
    int mask = this.workDayMask;
    if (mask == 0) {
      return getString(2131832036);
    }
    // All seven week-day bits set
    if (mask == 127) {
      return getString(2131826593);
    }
    StringBuilder builder = new StringBuilder();
    // Bit i of the mask marks week day i; each name is prefixed by the separator
    for (int i = 0; i < 7; i++)
    {
      if (((1 << i) & this.workDayMask) > 0)
      {
        builder.append(ResourceUtil.getString(2131823799));
        builder.append(weekDayNames.get(Integer.valueOf(i)));
      }
    }
    if (builder.length() > 0) {
      return builder.substring(1);
    }
    return builder.toString();
  }
  
  private void setMarginTop(int dp)
  {
    // The cast assumes startTimeItem's parent gives it MarginLayoutParams.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.startTimeItem.getLayoutParams();
    params.topMargin = ResourceUtil.dip2px(dp);
    // The params are set back so the new margin takes effect on the next layout.
    this.startTimeItem.setLayoutParams(params);
  }
  
  /**
   * Each lookup gives null if the id is not in the inflated layout; refreshView null-checks each
   * of these rows before use.
   */
  public void bindView()
  {
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.hourDivider = findViewById(2131303779);
    this.hourItem = ((CommonItemView)findViewById(2131303707));
    this.workDayToggle = ((CommonItemView)findViewById(2131303099));
    this.keymanTipsToggle = ((CommonItemView)findViewById(2131303090));
    this.startTimeItem = ((CommonItemView)findViewById(2131303738));
    this.endTimeItem = ((CommonItemView)findViewById(2131303737));
    this.workDayItem = ((CommonItemView)findViewById(2131303732));
    this.generalNumberToggle = ((CommonItemView)findViewById(2131299985));
    this.goHomeNoDisturbItem = ((CommonItemView)findViewById(2131297001));
    this.noDisturbDivider = findViewById(2131303098);
    this.endTimeDivider = findViewById(2131305568);
    this.relaxTimeItem = ((CommonItemView)findViewById(2131297003));
    this.relaxTimeDivider = findViewById(2131297004);
    this.pcLogoutRestToggle = ((CommonItemView)findViewById(2131302360));
  }
  
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    // The array arguments are the current fields, null before the first load.
    this.pickedHour = AppContext.getShortTimeHour();
    this.startTime = AppContext.getWorkTimeHourMinArray(this.startTime);
    this.endTime = AppContext.getOffWorkTimeHourMinArray(this.endTime);
    this.starContactPush = AppContext.isAllowStarContactPush();
    this.goHomeNoDisturbMode = AppContext.isGoHomeNoDisturbMode();
    this.workDayMask = AppContext.getWorkDayNumber();
    this.relaxTime = AppContext.getOffWorkTimeHourMinArray(this.relaxTime);
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    // The layout is set directly on the activity, so null is returned instead of an inflated view.
    setContentView(2131495711);
    return null;
  }
  
  public void initView()
  {
    initTopBarView();
    initOptionViews();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1000 comes from the hour picker started in onClick; request 1001 comes from
    // openWorkDayPicker.
    if (1000 == requestCode)
    {
      if (Activity.RESULT_OK == resultCode)
      {
        // A cancelled result or a null intent leaves pickedHour and the stored value unchanged.
        if (data == null) {
          return;
        }
        // If the extra is missing, the previous pickedHour is kept.
        this.pickedHour = data.getIntExtra("extra_picked_hour_number", this.pickedHour);
        AppContext.setShortTimeHour(this.pickedHour);
        refreshView();
      }
    }
    else if ((1001 == requestCode) && (Activity.RESULT_OK == resultCode) && (data != null)) {
      // A missing extra gives mask 0, which getWorkDayDisplayText shows with its "no days" string.
      setWorkDay(data.getIntExtra("extra_picked_week_day_number", 0));
    }
  }
  
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == 2131303707) {
      // The result returns through onActivityResult with request code 1000.
      SettingHourPickerActivity.launch(this, 1000, getString(2131831704), getString(2131831661), 1, this.pickedHour, 3);
    } else if (id == 2131303738) {
      showStartTimePicker();
    } else if (id == 2131303737) {
      showEndTimePicker();
    } else if (id == 2131303732) {
      openWorkDayPicker();
    } else if (id == 2131297003) {
      showRelaxTimePicker();
    }
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  public void onResume()
  {
    super.onResume();
    // Reloading here picks up a mask stored elsewhere, such as by the week-day picker, before the
    // rows are redrawn.
    this.workDayMask = AppContext.getWorkDayNumber();
    refreshView();
  }
  
  public void onTopBarViewButtonClicked(View view, int whichButton)
  {
    if (whichButton != 1) {
      return;
    }
    finishActivity();
  }
  
  /**
   * Redraws every row from the fields. When StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()
   * is true, the hour, end-time, work-day toggle and their dividers are hidden; the no-disturb
   * item, rest-time divider and PC-logout toggle are shown; and the rest-time row appears only
   * while goHomeNoDisturbMode is true. When it is false, those choices are reversed and
   * updateNoDisturbViews decides the toggle and its divider.
   */
  public void refreshView()
  {
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.hourItem != null) {
        this.hourItem.setVisibility(View.GONE);
      }
      if (this.hourDivider != null) {
        this.hourDivider.setVisibility(View.GONE);
      }
    }
    else
    {
      if (this.hourDivider != null) {
        this.hourDivider.setVisibility(View.VISIBLE);
      }
      if (this.hourItem != null)
      {
        this.hourItem.setVisibility(View.VISIBLE);
        // The hour count is formatted into the row's text resource, for example pickedHour 3 fills
        // the format argument with 3.
        this.hourItem.setButtonTwo(getString(2131831697, new Object[] { Integer.valueOf(this.pickedHour) }));
      }
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
      if (this.endTimeDivider != null) {
        this.endTimeDivider.setVisibility(View.GONE);
      }
    } else if (this.endTimeDivider != null) {
      this.endTimeDivider.setVisibility(View.VISIBLE);
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.goHomeNoDisturbItem != null) {
        this.goHomeNoDisturbItem.setVisibility(View.VISIBLE);
      }
    }
    else if (this.goHomeNoDisturbItem != null) {
      this.goHomeNoDisturbItem.setVisibility(View.GONE);
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.relaxTimeItem != null) {
        if (this.goHomeNoDisturbMode)
        {
          this.relaxTimeItem.setVisibility(View.VISIBLE);
          // The format resource receives hour then minute, so relaxTime {22, 0} passes 22 and 0.
          this.relaxTimeItem.setRightText(getString(2131831741, new Object[] { Integer.valueOf(this.relaxTime[0]), Integer.valueOf(this.relaxTime[1]) }));
        }
        else
        {
          this.relaxTimeItem.setVisibility(View.GONE);
        }
      }
    }
    else if (this.relaxTimeItem != null) {
      this.relaxTimeItem.setVisibility(View.GONE);
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
      if (this.relaxTimeDivider != null) {
        this.relaxTimeDivider.setVisibility(View.VISIBLE);
      }
    } else if (this.relaxTimeDivider != null) {
      this.relaxTimeDivider.setVisibility(View.GONE);
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.pcLogoutRestToggle != null) {
        this.pcLogoutRestToggle.setVisibility(View.VISIBLE);
      }
    }
    else if (this.pcLogoutRestToggle != null) {
      this.pcLogoutRestToggle.setVisibility(View.GONE);
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.workDayToggle != null) {
        this.workDayToggle.setVisibility(View.GONE);
      }
    }
    else {
      updateNoDisturbViews();
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.endTimeItem != null) {
        this.endTimeItem.setVisibility(View.GONE);
      }
    }
    else if (this.endTimeItem != null) {
      updateEndTimeVisibility();
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5()) {
      if (this.noDisturbDivider != null) {
        this.noDisturbDivider.setVisibility(View.GONE);
      }
    } else {
      updateNoDisturbViews();
    }
    if (StatisticsHelper.isEnableNewWorkStatus_InVersion_2_5())
    {
      if (this.startTimeItem != null)
      {
        this.startTimeItem.setBlackTitle(ResourceUtil.getString(2131824493));
        this.startTimeItem.setButtonTwo(getString(2131831708, new Object[] { Integer.valueOf(this.startTime[0]), Integer.valueOf(this.startTime[1]) }));
        // The start-time row gets a 16 dp top margin in this layout and 0 in the other, and a
        // different title.
        setMarginTop(16);
      }
    }
    else if (this.startTimeItem != null)
    {
      this.startTimeItem.setBlackTitle(ResourceUtil.getString(2131831707));
      this.startTimeItem.setButtonTwo(getString(2131831708, new Object[] { Integer.valueOf(this.startTime[0]), Integer.valueOf(this.startTime[1]) }));
      setMarginTop(0);
    }
    // The end-time text is set even while the row is hidden, so it is current whenever
    // updateEndTimeVisibility shows it again.
    if (this.endTimeItem != null) {
      this.endTimeItem.setButtonTwo(getString(2131831711, new Object[] { Integer.valueOf(this.endTime[0]), Integer.valueOf(this.endTime[1]) }));
    }
    if (this.workDayItem != null) {
      this.workDayItem.setButtonTwo(getWorkDayDisplayText());
    }
  }
  
  View hourDivider;
  private CommonItemView hourItem;
  private CommonItemView workDayItem;
  private CommonItemView startTimeItem;
  private CommonItemView endTimeItem;
  private CommonItemView workDayToggle;
  protected CommonItemView keymanTipsToggle;
  private CommonItemView generalNumberToggle;
  private CommonItemView goHomeNoDisturbItem;
  private CommonItemView relaxTimeItem;
  private View relaxTimeDivider;
  private CommonItemView pcLogoutRestToggle;
  private View noDisturbDivider;
  private View endTimeDivider;
  private DateTimePickerDialog startTimePicker;
  private DateTimePickerDialog endTimePicker;
  private DateTimePickerDialog relaxTimePicker;
  private int pickedHour = 0;
  /**
   * startTime, endTime and relaxTime each hold {hour, minute}, indexed 0 and 1, as filled by the
   * time pickers.
   */
  private int[] startTime = null;
  private int[] endTime = null;
  private int[] relaxTime = null;
  private boolean starContactPush = false;
  private boolean goHomeNoDisturbMode = false;
  /**
   * Bit i (0 to 6) marks week day i; 127 means all seven days.
   */
  private int workDayMask = 0;
}
