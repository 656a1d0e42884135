/*
 * A screen for the status of a reserved service. It reads a ReserveServiceInfo snapshot from
 * OpenApiService and fills up to five field rows, a status icon and text, and the confirm, cancel
 * and tip views from its status code. onCreateView binds the views and renders the snapshot it
 * already has. queryStatus then asks the service for fresh data and renders again when the call
 * succeeds. Confirm and cancel each go through a dialog and a service call, and on success they
 * close the activity with a result. The top bar's menu button offers a second way to cancel.
 */
package com.tencent.wework.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;

import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class OnsiteServiceInviteCancelFragment
  extends SuperFragment
{
  /**
   * onCreateView fills these five slots, and updateView gives them to fieldItem entries in order.
   * Any fields beyond the fifth are not shown.
   */
  private CommonItemView[] itemViews = new CommonItemView[5];
  private TextView cancelButton;
  private TextView confirmButton;
  private DropdownMenu mDropdownMenu;
  /**
   * When true, the next onResume or onBackStackResume re-queries the status and clears the flag,
   * so each time it is set causes one request.
   */
  private boolean needRefresh = false;
  private ImageView statusIcon;
  private TextView statusText;
  /**
   * updateView refreshes this from the service. initDropdownMenuOnce and doConfirm read its status
   * and servicecorpName, so updateView must run before either one. onCreateView makes sure of that
   * before any click can arrive.
   */
  private WwOpenapi.ReserveServiceInfo serviceInfo;
  private TopBarView topBarView;
  private TextView tipText;
  
  /**
   * The callback ignores its three strings. On code 0 it calls updateView, which reads the
   * refreshed info from the service itself. Any other code is only logged, and the screen keeps
   * what it showed.
   */
  private void queryStatus()
  {
    Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "doQuery" });
    OpenApiService.getService().QueryCustomerServiceStatus(new ICommonThreeStringCallback()
    {
      public void onResult(int code, String first, String second, String third)
      {
        Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "onResult", Integer.valueOf(code) });
        if (code == 0) {
          OnsiteServiceInviteCancelFragment.this.updateView();
        }
      }
    });
  }
  
  private void cancel()
  {
    Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "cancel" });
    // The progress shown here is dismissed in the callback whether the call succeeds or fails.
    showProgress("");
    OpenApiService.getService().CancelCustomerService(new ICommonThreeStringCallback()
    {
      public void onResult(int code, String first, String second, String third)
      {
        Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "onResult", Integer.valueOf(code) });
        OnsiteServiceInviteCancelFragment.this.dismissProgress();
        if (code == 0)
        {
          SS.report(79503256, "channel_vip_appointment_cancel", 1);
          // On success, setting result 1 and finishing is posted 100 ms later rather than run
          // inside the callback.
          ThreadUtil.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              OnsiteServiceInviteCancelFragment.this.getActivity().setResult(1);
              OnsiteServiceInviteCancelFragment.this.finish();
            }
          }, 100L);
        }
        else
        {
          // On failure the fragment stays open after the toast, so the user can try again.
          ToastUtil.showWithIcon(ResourceUtil.getString(2131830716), 2131234278);
        }
      }
    });
  }
  
  /**
   * The message is formatted with serviceInfo.servicecorpName. Only the positive button sends
   * ConfirmCustomService, and any other button just closes the dialog.
   */
  private void doConfirm()
  {
    DialogUtil.showDialog(getActivity(), ResourceUtil.getString(2131830707), ResourceUtil.getString(2131830709, new Object[] { serviceInfo.servicecorpName }), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        if (DialogInterface.BUTTON_POSITIVE == which)
        {
          OnsiteServiceInviteCancelFragment.this.showProgress("");
          OpenApiService.getService().ConfirmCustomService(new ICommonThreeStringCallback()
          {
            public void onResult(int code, String first, String second, String third)
            {
              Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "onResult", Integer.valueOf(code) });
              OnsiteServiceInviteCancelFragment.this.dismissProgress();
              if (code == 0)
              {
                SS.report(79503256, "channel_vip_service_confirm", 1);
                ISetting.get().getProfileSetting().refreshCorpInfo(new ICommonResultDataCallback()
                {
                  @Override
                  public void onResult(int resultCode, byte[] data)
                  {
                    // resultCode and data are not checked, so the screen closes with RESULT_OK
                    // after corp info is refreshed, whatever that refresh returned.
                    OnsiteServiceInviteCancelFragment.this.getActivity().setResult(Activity.RESULT_OK);
                    OnsiteServiceInviteCancelFragment.this.finish();
                    OnsiteServiceInviteCancelFragment.this.updateView();
                  }
                });
              }
              else
              {
                // Confirming failed. The dialog is already gone, and the fragment stays on screen.
                ToastUtil.showById(2131823869, 0);
              }
            }
          });
        }
      }
    });
  }
  
  /**
   * Each call builds a new menu, and showDropdownMenu calls this before every show. So the items
   * always match the current serviceInfo.status.
   */
  private void initDropdownMenuOnce()
  {
    this.mDropdownMenu = new DropdownMenu(getActivity(), ResourceUtil.getDimensionPixelSize(2131167086));
    this.mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        Logger.info("OnsiteServiceInviteCancelFragment", new Object[] { "onItemClick", Integer.valueOf(position), Long.valueOf(id) });
        // The switch uses the id given as the third DropdownMenuItem argument, not the row
        // position. Id 1 opens a conversation with argument 4, and id 2 asks before cancelling.
        switch ((int)id)
        {
        default: 
          break;
        case 1: 
          IMsg.get().startWexinWorkCustomerServiceConversation(4);
          break;
        case 2: 
          DialogUtil.showDialog(OnsiteServiceInviteCancelFragment.this.getActivity(), null, ResourceUtil.getString(2131830714), ResourceUtil.getString(2131830717), ResourceUtil.getString(2131830719), new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              // In this dialog cancel() runs on BUTTON_NEGATIVE. Any other button only closes the
              // dialog.
              if (DialogInterface.BUTTON_NEGATIVE == which) {
                OnsiteServiceInviteCancelFragment.this.cancel();
              }
            }
          });
        }
      }
    });
    ArrayList<DropdownMenuItem> items = new ArrayList();
    // Item 1 is always listed. Item 2 is added only when status is neither 1 nor 4. For example,
    // status 2 gives two entries, and status 4 gives one.
    items.add(new DropdownMenuItem(2131234319, ResourceUtil.getString(2131830723), 1));
    if ((serviceInfo.status != 1) && (serviceInfo.status != 4)) {
      items.add(new DropdownMenuItem(2131234317, ResourceUtil.getString(2131830719), 2));
    }
    this.mDropdownMenu.setData(items);
  }
  
  private void showDropdownMenu(View view)
  {
    initDropdownMenuOnce();
    this.mDropdownMenu.show(view);
  }
  
  /**
   * Puts an icon on button 1 and a text on button 2. Clicks on 1 go back, and clicks on 128 open
   * the dropdown anchored at the clicked view. Because updateView also calls this, the listener is
   * installed again on every render.
   */
  private void updateTopBarView()
  {
    this.topBarView.setButton(1, 2131236417, -1);
    this.topBarView.setButton(2, -1, ResourceUtil.getString(2131830748));
    this.topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener()
    {
      @Override
      public void onTopBarViewButtonClicked(View view, int button)
      {
        switch (button)
        {
        default: 
          break;
        case 1: 
          OnsiteServiceInviteCancelFragment.this.onBackClick();
          break;
        case 128: 
          OnsiteServiceInviteCancelFragment.this.showDropdownMenu(view);
        }
      }
    });
    this.topBarView.setButton(128, 2131236441, 0, false);
  }
  
  /**
   * Reads a new snapshot from the service and hides every row. It then fills one row per field and
   * derives the status icon, the text and each button's visibility from serviceInfo.status.
   */
  private void updateView()
  {
    serviceInfo = OpenApiService.getService().GetCustomerServiceStatusInfo();
    CommonItemView[] views = itemViews;
    int rowCount = views.length;
    // Hide every row first so rows filled by an earlier, longer field list do not stay visible.
    for (int i = 0; i < rowCount; i++) {
      views[i].setVisibility(View.GONE);
    }
    if (serviceInfo.fieldItem != null) {
      // The loop is bounded by both lengths. Seven fields fill rows 0 to 4, and two fields show
      // rows 0 and 1 while the rest stay GONE. A null fieldItem leaves every row hidden.
      for (int i = 0; (i < serviceInfo.fieldItem.length) && (i < itemViews.length); i++)
      {
        itemViews[i].setVisibility(View.VISIBLE);
        itemViews[i].setRightIconShown(false);
        // pad short titles to four characters
        while (serviceInfo.fieldItem[i].title.length() < 4)
        {
          WwOpenapi.ReserveServiceInfo.ServiceField field = serviceInfo.fieldItem[i];
          // The padding is written back into the snapshot's field object, so "AB" becomes "AB"
          // followed by two spaces. Titles of four or more characters stay as they are.
          field.title = (field.title + " ");
        }
        itemViews[i].setBlackTitle(serviceInfo.fieldItem[i].title);
        itemViews[i].setContentInfo(serviceInfo.fieldItem[i].value);
        itemViews[i].setClickable(false);
        ViewGroup.LayoutParams layoutParams = itemViews[i].getContentTitleTv().getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams)
        {
          RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)layoutParams;
          // Index 15 is RelativeLayout.CENTER_VERTICAL. Clearing it lets the title sit at its 10
          // dp top margin, which lines it up with the content layout, given the same margin below.
          relativeParams.getRules()[15] = 0;
          relativeParams.topMargin = ResourceUtil.dpToPx(10.0F);
          itemViews[i].getContentTitleTv().setLayoutParams(layoutParams);
        }
        itemViews[i].setTitleColor(ResourceUtil.getColor(2131100527));
        // The pixel value from dpToPx is used as is.
        itemViews[i].getContentTitleTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.dpToPx(14.0F));
        itemViews[i].getContentInfoTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.dpToPx(14.0F));
        itemViews[i].getContentInfoTv().setPadding(ResourceUtil.dpToPx(4.0F), 0, ResourceUtil.dpToPx(16.0F), 0);
        itemViews[i].getContentInfoTv().setMaxLines(2);
        itemViews[i].getContentInfoTv().setSingleLine(false);
        ViewGroup.LayoutParams contentParams = itemViews[i].getContentLayout().getLayoutParams();
        if ((contentParams instanceof RelativeLayout.LayoutParams))
        {
          ((RelativeLayout.LayoutParams)contentParams).topMargin = ResourceUtil.dpToPx(10.0F);
          ((RelativeLayout.LayoutParams)contentParams).bottomMargin = ResourceUtil.dpToPx(10.0F);
          itemViews[i].getContentLayout().setLayoutParams(contentParams);
        }
        // Type 1 fields are shown as links, with the value colored and opened through
        // FileTypeUtil.openLink when tapped. The value is copied into a final local because the
        // listener runs later.
        if (serviceInfo.fieldItem[i].type == 1)
        {
          final String fieldValue = serviceInfo.fieldItem[i].value;
          itemViews[i].setContentTextColor(Color.parseColor("#4475a7"));
          itemViews[i].getContentInfoTv().setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              FileTypeUtil.openLink(fieldValue, IEnterpriseMgr.get().isCurrentCorpTencent());
            }
          });
        }
      }
    }
    // Status 1 gets its own icon and string. Statuses 2 and 3 share one icon and string, and
    // status 4 uses that same icon with its own string. Any other status keeps the icon and
    // statusStr it already had.
    if (serviceInfo.status == 1)
    {
      statusIcon.setImageResource(2131234339);
      serviceInfo.statusStr = ResourceUtil.getString(2131830745);
    }
    if ((serviceInfo.status == 2) || (serviceInfo.status == 3))
    {
      statusIcon.setImageResource(2131231095);
      serviceInfo.statusStr = ResourceUtil.getString(2131830746);
    }
    if (serviceInfo.status == 4)
    {
      statusIcon.setImageResource(2131231095);
      serviceInfo.statusStr = ResourceUtil.getString(2131830747);
    }
    statusText.setText(serviceInfo.statusStr);
    TextView textView = statusText;
    int visibility;
    // The status text is hidden when statusStr is null or empty, for example when the status is
    // one not mapped above and the service sent no string.
    if (TextUtils.isEmpty(serviceInfo.statusStr)) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }
    textView.setVisibility(visibility);
    textView = confirmButton;
    // Status 1 shows the cancel button and the tip and hides confirm. Status 4 hides all three.
    // Every other status shows only the confirm button.
    if ((serviceInfo.status == 1) || (serviceInfo.status == 4)) {
      visibility = View.GONE;
    } else {
      visibility = View.VISIBLE;
    }
    textView.setVisibility(visibility);
    textView = cancelButton;
    if (serviceInfo.status == 1) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    textView.setVisibility(visibility);
    textView = tipText;
    visibility = View.GONE;
    if (serviceInfo.status == 1) {
      visibility = View.VISIBLE;
    }
    textView.setVisibility(visibility);
    updateTopBarView();
  }
  
  /**
   * Applies the same needRefresh check as onResume, for when the fragment comes back through the
   * back stack.
   */
  @Override
  public void onBackStackResume()
  {
    Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "onBackStackResume", Boolean.valueOf(this.needRefresh) });
    if (this.needRefresh)
    {
      queryStatus();
      this.needRefresh = false;
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2131495341, null);
    this.topBarView = ((TopBarView)view.findViewById(2131304652));
    this.itemViews[0] = ((CommonItemView)view.findViewById(2131297324));
    this.itemViews[1] = ((CommonItemView)view.findViewById(2131297323));
    this.itemViews[2] = ((CommonItemView)view.findViewById(2131297325));
    this.itemViews[3] = ((CommonItemView)view.findViewById(2131297321));
    this.itemViews[4] = ((CommonItemView)view.findViewById(2131297322));
    this.confirmButton = ((TextView)view.findViewById(2131297314));
    this.statusText = ((TextView)view.findViewById(2131303588));
    this.tipText = ((TextView)view.findViewById(2131297037));
    this.statusIcon = ((ImageView)view.findViewById(2131296287));
    this.cancelButton = ((TextView)view.findViewById(2131297301));
    // Both ids are sent to clickListener, which switches on the same two ids. That field is set
    // during construction, so it is never null here.
    ViewUtils.setOnClickListeners(view, this.clickListener, new int[] { 2131297314, 2131297301 });
    // The views must be bound before updateView touches them. The snapshot the service already
    // holds is drawn right away, and queryStatus then fetches fresh data and draws again if that
    // succeeds.
    updateTopBarView();
    updateView();
    queryStatus();
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    Logger.d("OnsiteServiceInviteCancelFragment", new Object[] { "onResume", Boolean.valueOf(this.needRefresh) });
    if (this.needRefresh)
    {
      queryStatus();
      this.needRefresh = false;
    }
  }
  
  private final View.OnClickListener clickListener = new View.OnClickListener()
  {
    @Override
    public void onClick(View view)
    {
      switch (view.getId())
      {
      default: 
        break;
      case 2131297314: 
        OnsiteServiceInviteCancelFragment.this.doConfirm();
        break;
      case 2131297301: 
        // The cancel button asks for confirmation first, and only the positive button calls
        // cancel().
        DialogUtil.showDialog(OnsiteServiceInviteCancelFragment.this.getActivity(), null, ResourceUtil.getString(2131830715), ResourceUtil.getString(2131830713), ResourceUtil.getString(2131830717), new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            if (DialogInterface.BUTTON_POSITIVE == which) {
              OnsiteServiceInviteCancelFragment.this.cancel();
            }
          }
        });
      }
    }
  };
}
