/*
 * Shows the result of adding a group robot from the parcelled server response: a title with the
 * robot's name, its avatar, and its webhook URL. The OK button copies the displayed URL to the
 * clipboard and confirms with a toast. The help button opens an API documentation page. Top bar
 * button 8 closes the screen.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.model.pb.WwOpenapi.OperateRoomRobotRsp;

import unnamed.ResourceUtil;
import unnamed.ProtobufUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class GroupRobotAddSucActivity extends CommonActivity
{
  private PhotoImageView avatarView;
  private ConfigurableTextView okButton;
  private Param param;
  private ViewGroup container;
  private ConfigurableTextView titleText;
  private ConfigurableTextView webhookUrlText;
  private ConfigurableTextView helpButton;
  
  public static void launchForResult(Context context, int requestCode, Param param)
  {
    // A null param is replaced by an empty Param, so the intent always carries one.
    if (param == null) {
      param = new Param();
    }
    Intent intent = obtainIntent(context, GroupRobotAddSucActivity.class, param);
    ResourceUtil.startActivityForResult(context, requestCode, intent);
  }
  
  public static void launch(Context context, Param param)
  {
    launchForResult(context, 0, param);
  }
  
  private void openApiDoc() {
    JsWebLauncher.openUrl(this, "", "https://docs.example/api/doc#14404");
  }
  
  private void initTopBar() {
    getTopBar().setButton(1, 0, 0);
    getTopBar().setButton(2, 0, 2131827825);
    // Button 8 is the one onTopBarViewButtonClicked handles by closing the screen.
    getTopBar().setButton(8, 0, 2131823804);
  }
  
  public int baseContentLayout()
  {
    return 2131494556;
  }
  
  public void bindView()
  {
    super.bindView();
    this.okButton = ((ConfigurableTextView)findViewById(2131298216));
    this.webhookUrlText = ((ConfigurableTextView)findViewById(2131296460));
    this.titleText = ((ConfigurableTextView)findViewById(2131304531));
    this.container = ((ViewGroup)findViewById(2131303691));
    this.avatarView = ((PhotoImageView)findViewById(2131303186));
    this.helpButton = ((ConfigurableTextView)findViewById(2131303726));
  }
  
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.param = ((Param)getParam());
  }
  
  public void initView()
  {
    super.initView();
    initTopBar();
    this.okButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Copies the text currently shown, which is the webhook URL that initView set below.
        ResourceUtil.copyToClipboard("setting info", GroupRobotAddSucActivity.this.webhookUrlText.getText().toString());
        ToastUtil.showToastRes(2131828129, 1);
      }
    });
    // The title is a formatted string with the decoded robot name filled in.
    this.titleText.setText(ResourceUtil.getString(2131827873, new Object[] { StringUtil.decodeString(this.param.response.robotProfile.robotName) }));
    // The avatar is loaded from the decoded head URL, and a drawable resource id is passed
    // alongside it.
    this.avatarView.setContact(StringUtil.decodeString(this.param.response.robotProfile.robotHeadUrl), 2131235778);
    this.helpButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        GroupRobotAddSucActivity.this.openApiDoc();
      }
    });
    // The webhook URL text is set only when both the response and its robot profile are present.
    if ((this.param.response != null) && (this.param.response.robotProfile != null)) {
      this.webhookUrlText.setText(StringUtil.decodeString(this.param.response.robotProfile.robotMsgUrl));
    }
  }
  
  public String logTag()
  {
    return "GroupRobotGuideActivity";
  }
  
  /**
   * Carries the server response that was returned when the robot was added. It is written and read
   * as a protobuf message through ProtobufUtil.
   */
  public static class Param implements Parcelable
  {
    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>()
    {
      // Each creator method delegates to these helpers: createFromParcel calls fromParcel, and
      // newArray calls newParamArray.
      public GroupRobotAddSucActivity.Param fromParcel(Parcel source)
      {
        return new GroupRobotAddSucActivity.Param(source);
      }
      
      public GroupRobotAddSucActivity.Param[] newParamArray(int size)
      {
        return new GroupRobotAddSucActivity.Param[size];
      }

	@Override
	public GroupRobotAddSucActivity.Param createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public GroupRobotAddSucActivity.Param[] newArray(int size) {
		return newParamArray(size);
	}
    };
    
    public OperateRoomRobotRsp response;
    
    public int describeContents()
    {
      return 0;
    }
    
    public Param() {}
    
    /**
     * It must be read with ProtobufUtil.readMessage to mirror writeMessage in writeToParcel.
     */
    protected Param(Parcel in) {
      this.response = ProtobufUtil.readMessage(in, OperateRoomRobotRsp.class);
    }
    
    public void writeToParcel(Parcel out, int flags)
    {
      ProtobufUtil.writeMessage(out, this.response);
    }
  }

  

  
  public void onTopBarViewButtonClicked(View view, int id)
  {
    // The superclass handles the click first. Only id 8 adds closing the screen.
    super.onTopBarViewButtonClicked(view, id);
    if (id == 8) {
      finish();
    }
  }
}
