/*
 * Lets the user add a robot to a group conversation. The user enters a name and can optionally
 * pick an avatar from the album. On confirm, the name is checked, the avatar is uploaded if one
 * was picked, and the robot is added using the uploaded URL. On success it opens the success
 * screen, sets RESULT_OK and closes. Each failure shows a toast and leaves the screen open so the
 * user can try again.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.WwOpenapi.OperateRoomRobotRsp;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.BusinessUtils.OperateCallback;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class GroupRobotAddActivity extends CommonActivity {
	  /**
	   * Stays null until the album returns RESULT_OK. While null, the robot is added with an empty
	   * avatar.
	   */
	  private Uri avatarUri = null;
	  private ConfigurableTextView confirmButton;
	  private PhotoImageView avatarView;
	  private EditText nameEditText;
	  /**
	   * Read from the launch intent in initData. Its conversationId selects the group the robot is
	   * added to.
	   */
	  private Param param;

	  public static void launchForResult(Context context, int requestCode, Param param)
	  {
	    // A null param is replaced by a default Param whose conversationId is 0, so the intent
	    // always carries one.
	    if (param == null) {
	      param = new Param();
	    }
	    Intent intent = obtainIntent(context, GroupRobotAddActivity.class, param);
	    ResourceUtil.startActivityForResult(context, requestCode, intent);
	  }
	  
	  public static void launch(Context context, Param param) {
	    launchForResult(context, 0, param);
	  }

	  /**
	   * Passes the whole server response on. The success screen reads the robot's name, avatar and
	   * webhook URL from it.
	   */
	  private void openRobotAddSuccess(OperateRoomRobotRsp response) {
	    GroupRobotAddSucActivity.Param intentParam = new GroupRobotAddSucActivity.Param();
	    intentParam.response = response;
	    GroupRobotAddSucActivity.launch(this, intentParam);
	  }
	  
	  private void selectAvatarFromAlbum() {
	    Intent intent = new Intent(this, AvatarSelectAlbumActivity.class);
	    intent.putExtra("extra_key_avatar_type", "UserPhoto");
	    // Request code 1 is the one onActivityResult checks for to pick up the chosen image.
	    startActivityForResult(intent, 1);
	  }

	  private void addRobot(final String avatar, final String nick) {
	    Logger.v(TAG, new Object[] { "doAddRobot", avatar, nick });
	    ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(param.conversationId);
	    // If the conversation is not found, this returns with no toast and no result, and the
	    // screen stays open.
	    if (conversationItem == null) return;
	    ConversationID conversationID = new ConversationID(1, conversationItem.getLocalId(), conversationItem.getRemoteId());
	    BusinessUtils.addRoomRobot(conversationID.toConversationKey(), nick, avatar, new OperateCallback()
	    {
	      public void onResult(int result, OperateRoomRobotRsp response) {
	        if (result == 0) {
	          // The decoded avatar URL is only logged here.
	          String url = StringUtil.decodeString(response.robotProfile.robotHeadUrl);
	          Logger.v(TAG, new Object[] { url });
	          // The success screen is started before this activity finishes, so the user lands on
	          // it.
	          GroupRobotAddActivity.this.openRobotAddSuccess(response);
	          // RESULT_OK lets the caller tell that a robot was added.
	          GroupRobotAddActivity.this.setResult(Activity.RESULT_OK);
	          GroupRobotAddActivity.this.finish(); 
	        }
	        else {
	        	  ToastUtil.showToast(ResourceUtil.getString(2131823754), 0); 
	        }
	      }
		});; 
	  }

	  private void submitRobotInfo() {
	    final String name = nameEditText.getText().toString();
	    // Names of up to 20 characters pass. For example, a 21-character name shows the too-long
	    // toast. The empty check runs next, so a blank field gets its own message.
	    if (name.length() > 20) {
	      ToastUtil.showToastRes(2131832454, 1);
	      return;
	    } else {
	    	if (StringUtil.isEmpty(name)) {
	    		ToastUtil.showToastRes(2131827879, 1);
	    		return;
	    	}
	    }
	    // The avatar counts only when the URI has a non-empty path. The upload runs
	    // asynchronously, and addRobot is called from its callback with the returned URL. So the
	    // robot is added only after the upload succeeds, and a failed upload adds nothing.
	    if ((this.avatarUri != null) && (this.avatarUri.getPath().length() > 0)) {
	      String filePath = this.avatarUri.getPath();
	      DepartmentService.getDepartmentService().UploadAvatar(filePath, new IUploadImageCallback() {
			@Override
			public void onResult(int result, String url) {
		        if (result == 0)
		          addRobot(url, name);
		        else
		          ToastUtil.showToast(ResourceUtil.getString(2131833191), 0);
				
			}
		});
	    
	    }
	    else addRobot("", name);
	  }
	  
	  private void initTopBar()
	  {
	    getTopBar().setButton(1, 2131236417, 0);
	    getTopBar().setButton(2, 0, 2131827825);
	    getTopBar().setOnButtonClickedListener(this);
	  }
	  
	  public int baseContentLayout() {
	    return 2131494555;
	  }

	  /**
	   * Binds the views that initView then uses for listeners and the keyboard.
	   */
	  public void bindView()
	  {
	    super.bindView();
	    this.confirmButton = ((ConfigurableTextView)findViewById(2131296438));
	    this.avatarView = ((PhotoImageView)findViewById(2131303186));
	    this.nameEditText = ((EditText)findViewById(2131303188));
	  }
	  
	  protected void onAvatarClicked()
	  {
	    selectAvatarFromAlbum();
	  }
	
	  public void finish() {
	    // Hiding the keyboard here covers every exit: success, back, and the top bar.
	    ResourceUtil.hideSoftInput(this);
	    super.finish();
	  }
	  
	  public void initData(Context context, AttributeSet attrs)
	  {
	    super.initData(context, attrs);
	    this.param = ((Param)getParam());
	  }


	  public void initView() {
	    super.initView();
	    initTopBar();
	    this.confirmButton.setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View view)
	      {
	        ResourceUtil.hideSoftInput(GroupRobotAddActivity.this);
	        GroupRobotAddActivity.this.submitRobotInfo();
	      }
	    });
	    this.avatarView.setOnClickListener(new View.OnClickListener()
	    {
	      public void onClick(View view)
	      {
	        GroupRobotAddActivity.this.onAvatarClicked();
	      }
	    });
	    this.nameEditText.setFocusable(true);
	    this.nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
	    {
	      // Other actions return false, so their default handling still happens.
	      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
	      {
	        // Swallow the Enter key so the name stays on a single line
	        if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
	          return true;
	        }
	        return false;
	      }
	    });
	    // Opens the keyboard on the name field as soon as the screen is shown.
	    ResourceUtil.showSoftInput(this.nameEditText);
	  }
	  
	  public String logTag() {
	    return "GroupRobotGuideActivity";
	  }


	  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Logger.d(TAG, new Object[] { "onActivityResult()...", Integer.valueOf(requestCode), Integer.valueOf(resultCode) });
	    // A cancelled or failed result returns early, before the superclass call, so the current
	    // avatar is kept.
	    if (resultCode != Activity.RESULT_OK) return;
	    if (requestCode == 1){
	    	avatarUri = (Uri)data.getParcelableExtra("extra_key_album_select_uri");
	    	// The file is decoded only to preview it. The URI itself is kept for the upload when
	    	// the user submits.
	    	Bitmap bitmap = BitmapFactory.decodeFile(avatarUri.getPath());
	    	avatarView.setImageBitmap(bitmap);
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	  }
	  
	  public void onBackClick() {
	    finish();
	    super.onBackClick();
	  }

	  
	  /**
	   * Parcels only conversationId, as a long. The constructor must read fields in the same order
	   * writeToParcel writes them.
	   */
	  public static class Param implements Parcelable { public static final Creator<Param> CREATOR = new Creator<Param>()
	    {
	      public GroupRobotAddActivity.Param fromParcel(Parcel parcel)
	      {
	        return new GroupRobotAddActivity.Param(parcel);
	      }

	      public GroupRobotAddActivity.Param[] newParamArray(int size)
	      {
	        return new GroupRobotAddActivity.Param[size];
	      }
	      
	      public GroupRobotAddActivity.Param[] newArray(int size) {
	        return newParamArray(size);
	      }

		@Override
		public GroupRobotAddActivity.Param createFromParcel(Parcel in) {
			return fromParcel(in);
		}

	    };
	    
	    public long conversationId = 0L;
	  
	    public int describeContents()
	    {
	      return 0;
	    }
	    
	    public Param() {}
	    
	    protected Param(Parcel in) {
	      this.conversationId = in.readLong();
	    }
	    
	    public void writeToParcel(Parcel out, int flags) {
	      out.writeLong(this.conversationId);
	    }
	  }
}
