/*
 * Shows the attendance devices returned by AttendanceService and lets the user pick a subset,
 * which is returned as parcelable BlueToothKqjInfo records. loadDevices splits the devices into
 * old and new lists using Attendances.getDeviceFlags. Only old devices are listed and selectable;
 * new ones are reached through a footer link or the empty-state buttons, which open
 * AttendanceOnlyNewDeviceListActivity. The selection is kept as device id strings in
 * selectedDeviceIds, seeded from the launch intent. Every change rebuilds itemList in refreshViews
 * and updates the select-all button, and the confirm button turns the selected ids back into
 * device records and finishes with RESULT_OK.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.SpanUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.DeviceSelectAdapter;

public class AttendanceRuleSettingSelectDeviceActivity extends SuperActivity
  implements AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener
{
  private ConfigurableTextView confirmButton;
  private DeviceSelectAdapter deviceAdapter;
  private SuperListView deviceListView;
  private EmptyView emptyView;
  private EmptyViewStub emptyViewStub;
  private View footerView = null;
  /**
   * Rows for old devices only, rebuilt by refreshViews from oldDevices and the current selection.
   */
  private List<DeviceSelectAdapter.DeviceItem> itemList;
  private RelativeLayout listContainer;
  private TopBarView mTopBarView;
  /**
   * Devices flagged as new. They are only counted, to choose the empty state and the footer, and
   * are never added to itemList.
   */
  private List<WwAttendanceModel.OpenDeviceInfo> newDevices;
  private List<WwAttendanceModel.OpenDeviceInfo> oldDevices;
  /**
   * Selected ids stored as String.valueOf(deviceid), so contains and remove compare strings, not
   * longs.
   */
  private ArrayList<String> selectedDeviceIds;

  /**
   * Maps each selected id to the first old device whose deviceid has the same string form, keeping
   * the order of the selection. Ids with no matching old device are dropped. For example, selected
   * ids 7 and 9 with old devices 9 and 12 yield a single record, for 9.
   */
  private ArrayList<BlueToothKqjInfo> collectSelectedKqjInfos()
  {
    ArrayList infos = new ArrayList();
    Iterator idIterator = this.selectedDeviceIds.iterator();
    while (idIterator.hasNext())
    {
      String selectedId = (String)idIterator.next();
      Iterator deviceIterator = this.oldDevices.iterator();
      while (deviceIterator.hasNext())
      {
        WwAttendanceModel.OpenDeviceInfo device = (WwAttendanceModel.OpenDeviceInfo)deviceIterator.next();
        if (selectedId.equals(String.valueOf(device.deviceid)))
        {
          infos.add(new BlueToothKqjInfo(device.deviceid, device.sn, device.deviceName));
          break;
        }
      }
    }
    return infos;
  }

  /**
   * Built once and cached, so refreshViews can remove and re-add the same view. The text is the
   * tip followed by the link, and LinkMovementMethod is needed for the clickable span to receive
   * taps.
   */
  private View createFooterView()
  {
    if (this.footerView == null)
    {
      final ConfigurableTextView footer = new ConfigurableTextView(this);
      footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
      footer.setPadding(ResourceUtil.dipToPx(16.0F), ResourceUtil.dipToPx(6.0F), ResourceUtil.dipToPx(16.0F), ResourceUtil.dipToPx(6.0F));
      SpannableStringBuilder text = new SpannableStringBuilder();
      String tip = ResourceUtil.getString(2131822284);
      String link = ResourceUtil.getString(2131822285);
      text.append(tip);
      text.append(link);
      int linkColor = ResourceUtil.getColor(2131100040);
      // Only the link part is clickable. For example, with tip of 10 chars and link of 4, the
      // span covers 10 to 14.
      SpanUtil.setClickableSpan(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AttendanceRuleSettingSelectDeviceActivity.this.openNewDeviceList();
        }
      }
      , linkColor, text, tip.length(), tip.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      footer.setMovementMethod(LinkMovementMethod.getInstance());
      footer.setText(text);
      this.footerView = footer;
    }
    return this.footerView;
  }

  /**
   * Decides from counts alone: Hide when there are no old devices, CancelSelectAll when the number
   * of selected ids equals the number of old devices (3 and 3), otherwise SelectAll (3 old, 1
   * selected).
   */
  public RightButtonAction getRightButtonAction()
  {
    if ((this.oldDevices == null) || (this.oldDevices.size() == 0))
      return RightButtonAction.Hide;
    if (this.oldDevices.size() == this.selectedDeviceIds.size())
      return RightButtonAction.CancelSelectAll;
    return RightButtonAction.SelectAll;
  }

  /**
   * Button 128 starts with the select-all label, and updateTopBarButton sets the right one once
   * devices load.
   */
  private void initTopBarView()
  {
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131822464));
    this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131824059));
    this.mTopBarView.setOnButtonClickedListener(this);
  }

  private boolean isDeviceSelected(WwAttendanceModel.OpenDeviceInfo device)
  {
    return this.selectedDeviceIds.contains(String.valueOf(device.deviceid));
  }

  private void loadDevices()
  {
    // The callback runs later. On success both lists are cleared and refilled, skipping null
    // entries and splitting by the isNew flag. On a nonzero errCode the previous lists and the
    // button are left as they were, but refreshViews still runs.
    AttendanceService.getService().GetAllAvailableDeviceList(new AttendanceService.IGetDevicesListCallback()
    {
      public void onResult(int errCode, List<WwAttendanceModel.OpenDeviceInfo> devices)
      {
        Object devicesLog;
        if (devices == null)
          devicesLog = "null";
        else
          devicesLog = Integer.valueOf(devices.size());
        Logger.v("AttendanceRuleSettingSelectDeviceActivity", new Object[] { "loadDataSource.GetAllDeviceList.onResult", "errCode", Integer.valueOf(errCode), "devList", devicesLog });
        if (errCode == 0)
        {
          AttendanceRuleSettingSelectDeviceActivity.this.newDevices.clear();
          AttendanceRuleSettingSelectDeviceActivity.this.oldDevices.clear();
          if (devices != null)
          {
            Iterator iterator = devices.iterator();
            while (iterator.hasNext())
            {
              WwAttendanceModel.OpenDeviceInfo device = (WwAttendanceModel.OpenDeviceInfo)iterator.next();
              Logger.v("AttendanceRuleSettingSelectDeviceActivity", new Object[] { "AttendanceRuleSettingSelectDeviceActivity.loadDataSource.onResult", Attendances.CheckinLogFormatter.toLogString(device) });
              if (device != null)
              {
                if (Attendances.getDeviceFlags(device).isNew)
                  AttendanceRuleSettingSelectDeviceActivity.this.newDevices.add(device);
                else
                  AttendanceRuleSettingSelectDeviceActivity.this.oldDevices.add(device);
              }
            }
          }
          Logger.v("AttendanceRuleSettingSelectDeviceActivity", new Object[] { "AttendanceRuleSettingSelectDeviceActivity.onResult", "old size", Integer.valueOf(AttendanceRuleSettingSelectDeviceActivity.this.oldDevices.size()), "new size", Integer.valueOf(AttendanceRuleSettingSelectDeviceActivity.this.newDevices.size()) });
          AttendanceRuleSettingSelectDeviceActivity.this.updateTopBarButton();
        }
        AttendanceRuleSettingSelectDeviceActivity.this.refreshViews();
      }
    });
  }

  private void openNewDeviceList()
  {
    startActivity(new Intent(this, AttendanceOnlyNewDeviceListActivity.class));
  }

  /**
   * Picks one of three states. With no devices at all, the empty view shows. With only new
   * devices, the stub shows with its buttons to the new-device list. Otherwise the old-device rows
   * are rebuilt, each row's selected flag taken from selectedDeviceIds.
   */
  private void refreshViews()
  {
    if ((this.oldDevices.size() == 0) && (this.newDevices.size() == 0))
    {
      this.emptyView.setVisibility(View.VISIBLE);
      this.emptyViewStub.setVisibility(View.GONE);
      this.deviceListView.setVisibility(View.GONE);
      this.listContainer.setVisibility(View.GONE);
      return;
    }
    if ((this.newDevices.size() > 0) && (this.oldDevices.size() == 0))
    {
      this.emptyViewStub.setVisibility(View.VISIBLE);
      this.emptyView.setVisibility(View.GONE);
      this.deviceListView.setVisibility(View.GONE);
      this.listContainer.setVisibility(View.GONE);
      return;
    }
    this.itemList.clear();
    this.emptyViewStub.setVisibility(View.GONE);
    this.emptyView.setVisibility(View.GONE);
    this.listContainer.setVisibility(View.VISIBLE);
    this.deviceListView.setVisibility(View.VISIBLE);
    Iterator iterator = this.oldDevices.iterator();
    while (iterator.hasNext())
    {
      WwAttendanceModel.OpenDeviceInfo device = (WwAttendanceModel.OpenDeviceInfo)iterator.next();
      this.itemList.add(new DeviceSelectAdapter.DeviceItem(device, isDeviceSelected(device)));
    }
    this.deviceAdapter.setData(this.itemList);
    if ((this.newDevices.size() > 0) && (this.oldDevices.size() != 0))
    {
      // Removing the footer before adding it keeps the cached footer from being attached twice
      // when refreshViews runs again.
      this.deviceListView.removeFooterView(createFooterView());
      this.deviceListView.addFooterView(createFooterView());
    }
  }

  /**
   * CancelSelectAll empties the selection. SelectAll leaves the switch and replaces the selection
   * with the id of every non-null old device. Hide changes nothing.
   */
  private void updateSelection(RightButtonAction action)
  {
    switch (action)
    {
    default:
      return;
    case CancelSelectAll:
      this.selectedDeviceIds.clear();
      return;
    case SelectAll:
    }
    this.selectedDeviceIds.clear();
    Iterator iterator = this.oldDevices.iterator();
    while (iterator.hasNext())
    {
      WwAttendanceModel.OpenDeviceInfo device = (WwAttendanceModel.OpenDeviceInfo)iterator.next();
      if (device != null)
        this.selectedDeviceIds.add(String.valueOf(device.deviceid));
    }
  }

  /**
   * Hide leaves the switch and reaches the final setButton call, which passes zero for both
   * resources of button 128.
   */
  private void updateTopBarButton()
  {
    switch (getRightButtonAction())
    {
    default:
      return;
    case CancelSelectAll:
      this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131823785));
      return;
    case SelectAll:
      this.mTopBarView.setButton(128, 0, ResourceUtil.getString(2131824059));
      return;
    case Hide:
    }
    this.mTopBarView.setButton(128, 0, 0);
  }

  /**
   * Looks up all views and wires the empty-state stub's buttons to the new-device list. initData
   * uses deviceListView and confirmButton, so this must run first.
   */
  public void bindView()
  {
    this.deviceListView = ((SuperListView)findViewById(2131298746));
    this.emptyView = ((EmptyView)findViewById(2131299151));
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.confirmButton = ((ConfigurableTextView)findViewById(2131302166));
    this.listContainer = ((RelativeLayout)findViewById(2131297175));
    this.emptyViewStub = ((EmptyViewStub)findViewById(2131302186));
    this.emptyViewStub.setupTwoButtons(2131235293, 2131822286, 2131830402, new View.OnClickListener()
    {
      public void onClick(View view)
      {
        AttendanceRuleSettingSelectDeviceActivity.this.openNewDeviceList();
      }
    });
  }

  /**
   * Starts with the id list from the intent extra when present, otherwise an empty list. The item
   * and device lists created here must exist before loadDevices' callback or refreshViews uses
   * them.
   */
  public void initData(Context context, AttributeSet attrs)
  {
    this.selectedDeviceIds = new ArrayList();
    if ((getIntent() != null) && (getIntent().getStringArrayListExtra("key_device_id_list") != null))
      this.selectedDeviceIds = getIntent().getStringArrayListExtra("key_device_id_list");
    this.deviceAdapter = new DeviceSelectAdapter(this);
    this.deviceListView.setAdapter(this.deviceAdapter);
    this.deviceListView.setOnItemClickListener(this);
    this.confirmButton.setOnClickListener(new View.OnClickListener()
    {
      // Returns the selected devices as a parcelable list under key_blue_tooth_kqj_list and
      // closes.
      public void onClick(View view)
      {
        Intent data = new Intent();
        ArrayList infos = AttendanceRuleSettingSelectDeviceActivity.this.collectSelectedKqjInfos();
        data.putParcelableArrayListExtra("key_blue_tooth_kqj_list", infos);
        AttendanceRuleSettingSelectDeviceActivity.this.setResult(Activity.RESULT_OK, data);
        AttendanceRuleSettingSelectDeviceActivity.this.finish();
      }
    });
    this.itemList = new ArrayList();
    this.oldDevices = new ArrayList();
    this.newDevices = new ArrayList();
  }

  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131492936);
    return null;
  }

  public void initView()
  {
    initTopBarView();
    loadDevices();
  }

  /**
   * Toggles the tapped device's id in the selection. refreshViews then rebuilds itemList so the
   * row's flag follows, and the button is recalculated. For example, selecting the last unselected
   * device switches it to CancelSelectAll.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    DeviceSelectAdapter.DeviceItem item = (DeviceSelectAdapter.DeviceItem)this.deviceAdapter.getItem(position);
    if (item == null)
    {
      Logger.e("AttendanceRuleSettingSelectDeviceActivity", new Object[] { "data null in pos:", Integer.valueOf(position) });
      return;
    }
    if (item.isSelected)
    {
      this.selectedDeviceIds.remove(String.valueOf(item.deviceInfo.deviceid));
      refreshViews();
      this.deviceAdapter.setData(this.itemList);
      updateTopBarButton();
      return;
    }
    this.selectedDeviceIds.add(String.valueOf(item.deviceInfo.deviceid));
    refreshViews();
    this.deviceAdapter.setData(this.itemList);
    updateTopBarButton();
  }

  /**
   * Button 1 closes without setting a result. Button 128 applies the action that
   * getRightButtonAction gives for the current state, then redraws the rows and the button.
   */
  public void onTopBarViewButtonClicked(View view, int button)
  {
    switch (button)
    {
    default:
      return;
    case 1:
      finish();
      return;
    case 128:
    }
    updateSelection(getRightButtonAction());
    refreshViews();
    this.deviceAdapter.setData(this.itemList);
    updateTopBarButton();
  }

  /**
   * States of the right top-bar button, chosen by getRightButtonAction.
   */
  static enum RightButtonAction
  {
    CancelSelectAll,
    SelectAll,
    Hide
  }

  /**
   * Parcelable device record returned to the caller. snno and deviceName hold the raw bytes taken
   * from OpenDeviceInfo's sn and deviceName.
   */
  public static class BlueToothKqjInfo
    implements Parcelable
  {
    public static final Parcelable.Creator<BlueToothKqjInfo> CREATOR = new Parcelable.Creator()
    {
      public AttendanceRuleSettingSelectDeviceActivity.BlueToothKqjInfo createFromParcel(Parcel in)
      {
        return new AttendanceRuleSettingSelectDeviceActivity.BlueToothKqjInfo(in);
      }

      public AttendanceRuleSettingSelectDeviceActivity.BlueToothKqjInfo[] newArray(int size)
      {
        return new AttendanceRuleSettingSelectDeviceActivity.BlueToothKqjInfo[size];
      }
    };
    public byte[] deviceName;
    public long deviceid;
    public byte[] snno;

    public BlueToothKqjInfo()
    {
    }

    public BlueToothKqjInfo(long deviceid, byte[] snno, byte[] deviceName)
    {
      this.deviceid = deviceid;
      this.snno = snno;
      this.deviceName = deviceName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: deviceid, snno, then deviceName.
     * Changing one order without the other misreads the record.
     */
    protected BlueToothKqjInfo(Parcel in)
    {
      this.deviceid = in.readLong();
      this.snno = in.createByteArray();
      this.deviceName = in.createByteArray();
    }

    public int describeContents()
    {
      // Nothing that needs special marshalling, such as a file descriptor, is written, so the flag
      // is 0.
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeLong(this.deviceid);
      dest.writeByteArray(this.snno);
      dest.writeByteArray(this.deviceName);
    }
  }
}
