/*
 * Shows a panel of switches that decide which card fields (number privacy, phone, position, job,
 * company) are visible, with a PrivacySettingHelper holding and persisting their state. Views are
 * looked up in bindView and wired in initView. setPrivateSettingHelper must then be called before
 * any switch works, because it stores the helper and the isExternal flag and attaches the switch
 * listeners. Each switch flips a helper value, re-reads it to set its check mark, and reports a
 * field code and the new state to the optional PanelCallback. Confirm saves, reset restores, and
 * fields the enterprise has closed open a dialog instead of turning on.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.CommonDialog;
import unnamed.DialogUtil;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.PrivacySettingHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.InputDialog;

public class BusinessCardEditPanel extends BaseLinearLayout implements View.OnClickListener
{
  private CommonItemView addFieldItem;
  private PanelCallback callback;
  private CommonItemView companyItem;
  private View mConfirmButton;
  /**
   * Selects which of the helper's two setting sets every lookup and write in this panel uses; it
   * is set together with the helper in setPrivateSettingHelper.
   */
  private boolean isExternal = false;
  private CommonItemView jobItem;
  private CommonItemView numberPrivacyItem;
  private CommonItemView phoneItem;
  /**
   * Null until setPrivateSettingHelper runs, so refreshItemStates and the switch listeners must
   * not run before it.
   */
  private PrivacySettingHelper privateSettingHelper;
  private CommonItemView positionItem;
  private View resetButton;
  private TextView titleText;
  
  public BusinessCardEditPanel(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Syncs the check marks first, then gives each item its initial accessory state and a click
   * listener; runs again on each setPrivateSettingHelper call, replacing the listeners.
   */
  private void bindItemListeners()
  {
    refreshItemStates();
    this.numberPrivacyItem.setAccessoryChecked(this.privateSettingHelper.isNumberPrivacyVisible(this.isExternal), new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Number privacy is read and flipped without the isExternal flag, unlike the other fields,
        // and is reported under code 5.
        BusinessCardEditPanel.this.privateSettingHelper.setNumberPrivacyOn(BusinessCardEditPanel.this.getContext(), BusinessCardEditPanel.this.privateSettingHelper.isNumberPrivacyOn() ^ true);
        BusinessCardEditPanel.this.numberPrivacyItem.setChecked(BusinessCardEditPanel.this.privateSettingHelper.isNumberPrivacyOn());
        if (BusinessCardEditPanel.this.callback != null) {
          BusinessCardEditPanel.this.callback.onSettingChanged(5, BusinessCardEditPanel.this.privateSettingHelper.isNumberPrivacyOn());
        }
      }
    });
    this.phoneItem.setAccessoryChecked(this.privateSettingHelper.isPhoneVisible(this.isExternal), new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Only turning the field on is blocked: if phone is hidden now and external field 1 is
        // closed, a dialog shows and nothing changes; turning it off always goes through.
        if ((!BusinessCardEditPanel.this.privateSettingHelper.isPhoneVisible(BusinessCardEditPanel.this.isExternal)) && (IEnterpriseMgr.get().isExternalFieldClosed(1)))
        {
          BusinessCardEditPanel panel = BusinessCardEditPanel.this;
          panel.showNoPermissionDialog(panel.getContext());
          return;
        }
        // The raw "on" flag is flipped, but the check mark and the reported value (code 3) come
        // from isPhoneVisible, so they show what the helper works out rather than the flag itself.
        BusinessCardEditPanel.this.privateSettingHelper.setPhoneOn(BusinessCardEditPanel.this.getContext(), BusinessCardEditPanel.this.isExternal, BusinessCardEditPanel.this.privateSettingHelper.isPhoneOn(BusinessCardEditPanel.this.isExternal) ^ true);
        BusinessCardEditPanel.this.phoneItem.setChecked(BusinessCardEditPanel.this.privateSettingHelper.isPhoneVisible(BusinessCardEditPanel.this.isExternal));
        if (BusinessCardEditPanel.this.callback != null) {
          BusinessCardEditPanel.this.callback.onSettingChanged(3, BusinessCardEditPanel.this.privateSettingHelper.isPhoneVisible(BusinessCardEditPanel.this.isExternal));
        }
      }
    });
    this.positionItem.setAccessoryChecked(this.privateSettingHelper.isPositionVisible(this.isExternal), new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if ((!BusinessCardEditPanel.this.privateSettingHelper.isPositionVisible(BusinessCardEditPanel.this.isExternal)) && (IEnterpriseMgr.get().isExternalFieldClosed(3)))
        {
          BusinessCardEditPanel panel = BusinessCardEditPanel.this;
          panel.showNoPermissionDialog(panel.getContext());
          return;
        }
        BusinessCardEditPanel.this.privateSettingHelper.setPositionOn(BusinessCardEditPanel.this.getContext(), BusinessCardEditPanel.this.isExternal, BusinessCardEditPanel.this.privateSettingHelper.isPositionOn(BusinessCardEditPanel.this.isExternal) ^ true);
        BusinessCardEditPanel.this.positionItem.setChecked(BusinessCardEditPanel.this.privateSettingHelper.isPositionVisible(BusinessCardEditPanel.this.isExternal));
        // The statistics event fires only when the switch leaves position visible, not when it
        // hides it.
        if (BusinessCardEditPanel.this.privateSettingHelper.isPositionVisible(BusinessCardEditPanel.this.isExternal)) {
          SS.e(78502730, "ExternalContact_privacy_position_seen", 1);
        }
        if (BusinessCardEditPanel.this.callback != null) {
          BusinessCardEditPanel.this.callback.onSettingChanged(2, BusinessCardEditPanel.this.privateSettingHelper.isPositionVisible(BusinessCardEditPanel.this.isExternal));
        }
      }
    });
    this.jobItem.setAccessoryChecked(this.privateSettingHelper.isJobVisible(this.isExternal), new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Without an external job title the user is asked to enter one first
        if (!BusinessCardEditPanel.this.privateSettingHelper.hasExternJob()) {
          BusinessCardEditPanel.this.showJobEditDialog();
        } else {
          BusinessCardEditPanel.this.toggleJobItem();
        }
      }
    });
    this.companyItem.setAccessoryChecked(this.privateSettingHelper.isCompanyVisible(this.isExternal), new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if ((!BusinessCardEditPanel.this.privateSettingHelper.isCompanyVisible(BusinessCardEditPanel.this.isExternal)) && (IEnterpriseMgr.get().isExternalFieldClosed(2)))
        {
          BusinessCardEditPanel panel = BusinessCardEditPanel.this;
          panel.showNoPermissionDialog(panel.getContext());
          return;
        }
        BusinessCardEditPanel.this.privateSettingHelper.setCompanyOn(BusinessCardEditPanel.this.getContext(), BusinessCardEditPanel.this.isExternal, BusinessCardEditPanel.this.privateSettingHelper.isCompanyOn(BusinessCardEditPanel.this.isExternal) ^ true);
        BusinessCardEditPanel.this.companyItem.setChecked(BusinessCardEditPanel.this.privateSettingHelper.isCompanyVisible(BusinessCardEditPanel.this.isExternal));
        if (BusinessCardEditPanel.this.callback != null) {
          BusinessCardEditPanel.this.callback.onSettingChanged(4, BusinessCardEditPanel.this.privateSettingHelper.isCompanyVisible(BusinessCardEditPanel.this.isExternal));
        }
      }
    });
  }
  
  /**
   * Sends the new job title to the department service and waits for the result; empty input
   * returns at once with no request.
   */
  private void modifyExternJob(final String externJob)
  {
    if (StringUtil.isEmpty(externJob)) {
      return;
    }
    Logger.log("BusinessCardEditPanel", new Object[] { "modifyExternJob()", externJob });
    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().ModifyUserExternJob(externJob, new ICommonResultCallback()
    {
      public void onResult(int result)
      {
        Logger.log("BusinessCardEditPanel", new Object[] { "modifyExternJob()-->onResult:", result, externJob });
        // Result 0 marks the helper as having a job title and then flips the job switch, so one
        // successful entry both stores the title and toggles visibility; any other result only
        // shows a toast.
        if (result == 0)
        {
          BusinessCardEditPanel.this.privateSettingHelper.setHasExternJob(true);
          BusinessCardEditPanel.this.toggleJobItem();
          return;
        }
        ToastUtil.showToast(ResourceUtil.getString(2131825479), 1);
      }
    });
  }
  
  private void showJobEditDialog()
  {
    // Opens an input dialog prefilled with an empty string; the listener returns true in every
    // branch, and only input that is neither cancelled nor empty goes on to modifyExternJob.
    CommonDialog dialog = DialogUtil.showInputDialog(getContext(), ResourceUtil.getString(2131832393), null, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), ResourceUtil.getString(2131832392), "", 1, new InputDialog.InputFinishListener()
    {
      public boolean onInputFinish(boolean cancelled, String input)
      {
        if (cancelled) {
          return true;
        }
        if (StringUtil.isEmpty(input)) {
          return true;
        }
        BusinessCardEditPanel.this.modifyExternJob(input);
        return true;
      }
    });
    if (dialog != null) {
      // Caps the text at 20 characters; filter reasons 1 and 2 show a toast, and every other
      // reason is only logged.
      ViewUtils.setFilters(dialog.getEditText(), InputFilterBuilder.create(new InputFilterBuilder.InputFilterCallback()
      {
        public void onFilter(int reason)
        {
          Logger.log("BusinessCardEditPanel", new Object[] { "showExternJobModify() mEditText onFilter: ", reason });
          switch (reason)
          {
          case 1: 
          case 2: 
            ToastUtil.showToastRes(2131832394, 0);
            return;
          }
        }
      }).setMaxLength(20).applyDefaults().build());
    }
  }
  
  /**
   * One-button notice whose click listener does nothing.
   */
  private void showNoPermissionDialog(Context context)
  {
    DialogUtil.showDialog(context, ResourceUtil.getString(2131830956), ResourceUtil.getString(2131830955), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    });
  }
  
  /**
   * Every view that initView and the listeners dereference is found here, so the layout from
   * initLayout must contain all these ids.
   */
  public void bindView()
  {
    super.bindView();
    this.mConfirmButton = findViewById(2131297348);
    this.resetButton = findViewById(2131297347);
    this.numberPrivacyItem = ((CommonItemView)findViewById(2131297353));
    this.phoneItem = ((CommonItemView)findViewById(2131297354));
    this.companyItem = ((CommonItemView)findViewById(2131297351));
    this.positionItem = ((CommonItemView)findViewById(2131297349));
    this.jobItem = ((CommonItemView)findViewById(2131297352));
    this.addFieldItem = ((CommonItemView)findViewById(2131297350));
    this.titleText = ((TextView)findViewById(2131303727));
  }
  
  /**
   * Reapplies the helper's current state to the check marks without attaching listeners; the reset
   * button uses it after resetSettings.
   */
  public void refreshItemStates()
  {
    // The number-privacy check mark is only updated when this setVisible call, driven by the
    // global setting, returns true.
    if (ViewUtils.setVisible(this.numberPrivacyItem, ISetting.get().isGeneralNumberPrivacyEntryVisible())) {
      this.numberPrivacyItem.setChecked(this.privateSettingHelper.isNumberPrivacyVisible(this.isExternal));
    }
    this.phoneItem.setChecked(this.privateSettingHelper.isPhoneVisible(this.isExternal));
    // Position is refreshed through showPositionOnly, which also keeps the job item hidden.
    showPositionOnly();
    this.companyItem.setChecked(this.privateSettingHelper.isCompanyVisible(this.isExternal));
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131493641, this);
  }
  
  public void initView()
  {
    super.initView();
    this.mLayoutHelper.setCornerRadius(ResourceUtil.getDimensionPixelSize(2131165761), 0);
    setBackgroundResource(2131231831);
    this.mConfirmButton.setOnClickListener(this);
    this.resetButton.setOnClickListener(this);
    this.addFieldItem.setOnClickListener(this);
  }
  
  /**
   * Dispatches the three clickable views by id: confirm saves and reports onFinishChanged(false);
   * reset restores, refreshes the marks and reports onFinishChanged(true) then code 0; the
   * add-field item only reports code 6.
   */
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == 2131297348)
    {
      this.privateSettingHelper.saveSettings(this.isExternal);
      PanelCallback panelCallback = this.callback;
      if (panelCallback != null) {
        panelCallback.onFinishChanged(false);
      }
    }
    else if (id == 2131297347)
    {
      this.privateSettingHelper.resetSettings(this.isExternal);
      refreshItemStates();
      PanelCallback panelCallback = this.callback;
      if (panelCallback != null)
      {
        panelCallback.onFinishChanged(true);
        // Only reached when a callback is set, as the null check above guards both calls.
        this.callback.onSettingChanged(0, false);
      }
    }
    else if (id == 2131297350)
    {
      PanelCallback panelCallback = this.callback;
      if (panelCallback != null) {
        panelCallback.onSettingChanged(6, false);
      }
    }
  }
  
  public void setCallback(PanelCallback callback)
  {
    this.callback = callback;
  }

  /** Hides the panel at once, with no animation. */
  public void hideEditPanel()
  {
    clearAnimation();
    ViewUtils.hideView(this);
  }
  
  /**
   * The entry point that makes the panel usable; changing either argument re-runs the refresh and
   * rebinds every switch listener.
   */
  public void setPrivateSettingHelper(PrivacySettingHelper privateSettingHelper, boolean isExternal)
  {
    this.privateSettingHelper = privateSettingHelper;
    this.isExternal = isExternal;
    bindItemListeners();
  }
  
  /**
   * Always hides the job item and shows the position item with a fixed label, removing the content
   * stat's click listener and hiding it.
   */
  private void showPositionOnly()
  {
    this.jobItem.setVisibility(View.GONE);
    this.positionItem.setVisibility(View.VISIBLE);
    this.positionItem.setContentInfo(ResourceUtil.getString(2131832372));
    this.positionItem.getContentStatView().setOnClickListener(null);
    this.positionItem.setContentStatVisible(false);
    this.positionItem.setChecked(this.privateSettingHelper.isPositionVisible(this.isExternal));
  }
  
  /**
   * Writes the negated job visibility through the position setter, then reads job visibility back
   * for the check mark, the statistics event and the report, which uses code 2 like the position
   * switch.
   */
  private void toggleJobItem()
  {
    this.privateSettingHelper.setPositionOn(getContext(), this.isExternal, this.privateSettingHelper.isJobVisible(this.isExternal) ^ true);
    this.jobItem.setChecked(this.privateSettingHelper.isJobVisible(this.isExternal));
    if (this.privateSettingHelper.isJobVisible(this.isExternal)) {
      SS.e(78502730, "ExternalContact_privacy_position_seen", 1);
    }
    PanelCallback panelCallback = this.callback;
    if (panelCallback != null) {
      panelCallback.onSettingChanged(2, this.privateSettingHelper.isJobVisible(this.isExternal));
    }
  }
  
  /**
   * onFinishChanged gets true after a reset and false after a save; onSettingChanged gets a field
   * code and the new visible state.
   */
  public static abstract interface PanelCallback
  {
    public abstract void onFinishChanged(boolean reset);
    
    public abstract void onSettingChanged(int field, boolean checked);
  }
}
