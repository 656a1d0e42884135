/*
 * A mail composing screen with To, Cc and Bcc recipient groups, title and body fields, and an
 * attachment panel. Each group's add request opens a contact picker with request code 1, 2 or 3,
 * and onActivityResult adds the returned contacts to the matching group. Request code 4 is the
 * album picker, whose existing picture files become attachments. Panel expand and collapse go
 * through a main-looper Handler as delayed messages 256 and 257, so a showing keyboard gets time
 * to hide before the panel moves. Touching the title or body folds the To group.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.view.AnnounceRecipientItemViewGroup;
import com.tencent.wework.msg.MediaSendData;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.views.AnnounceAttachItemView;
import com.tencent.wework.setting.views.AnnounceAttachPanelView;

import java.util.Arrays;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.ToastUtil;

public class EnterpriseMailEditActivity extends SuperActivity implements Callback, OnTouchListener, KeyboardListenerRelativeLayout.KeyboardStateListener, TopBarView.OnTopBarButtonClickListener, AnnounceRecipientItemViewGroup.OnRecipientChangeListener, AnnounceAttachPanelView.AttachPanelListener {
  private KeyboardListenerRelativeLayout mKeyboardLayout = null;
  private TopBarView mTopBarView = null;
  private AnnounceRecipientItemViewGroup mToGroup = null;
  private AnnounceRecipientItemViewGroup mCcGroup = null;
  private AnnounceRecipientItemViewGroup mBccGroup = null;
  private AnnounceAttachPanelView mAttachPanel = null;
  private TextView mHintText = null;
  private EditText mTitleEdit = null;
  private EditText mContentEdit = null;
  private View mDividerView = null;
  private View mSpacerView = null;

  /**
   * Created in initData on the main looper with this activity as its Callback, so handleMessage
   * runs on the UI thread. Both schedule methods need it set first.
   */
  private Handler mHandler = null;

  private AnnounceAttachItemView mAttachItemView = null;

  private void closeActivity() {
    finish();
  }

  /**
   * Needs bindView to have run, since every view used here is looked up there. Each recipient
   * group gets its title string before the listeners are attached.
   */
  private void bindListeners() {
    this.mToGroup.setTitleText(ResourceUtil.getString(2131826377));
    this.mCcGroup.setTitleText(ResourceUtil.getString(2131826376));
    this.mBccGroup.setTitleText(ResourceUtil.getString(2131826374));

    this.mKeyboardLayout.setOnKeyboardStateChangedListener(this);
    this.mToGroup.setOnRecipientChangeListener(this);
    this.mCcGroup.setOnRecipientChangeListener(this);
    this.mBccGroup.setOnRecipientChangeListener(this);
    this.mTitleEdit.setOnTouchListener(this);
    this.mContentEdit.setOnTouchListener(this);
    this.mAttachPanel.setAttachPanelLisener(this);
  }

  /**
   * Collapses the panel after 50 ms, or after 100 ms when the keyboard was showing and has just
   * been asked to hide. Removing pending 257 messages first means repeated requests leave a single
   * collapse queued.
   */
  private void scheduleClosePanel() {
    int delay = 50;
    if (this.mKeyboardLayout.isKeyboardShown()) {
      ResourceUtil.hideKeyboard(this);
      delay = 100;
    }
    this.mHandler.removeMessages(257);
    this.mHandler.sendEmptyMessageDelayed(257, delay);
  }

  private void scheduleOpenPanel() {
    // Same debounce as the close path: only the latest open request stays queued, and it fires
    // after 50 ms.
    this.mHandler.removeMessages(256);
    this.mHandler.sendEmptyMessageDelayed(256, 50L);
  }

  /**
   * Opens the album with at most 6 selections and no video. The result comes back to
   * onActivityResult under request code 4.
   */
  private void openAlbumPicker() {
    Intent intent = new Intent(this, IMsg.get().getCustomAlbumActivityClass());
    intent.putExtra("extra_key_set_select_max", 6);
    intent.putExtra("extra_key_has_video", false);
    startActivityForResult(intent, 4);
  }

  private void initTopBarView() {
    this.mTopBarView.setButton(1, 2131236417, 0);
    this.mTopBarView.setButton(2, 0, 2131824491);
    this.mTopBarView.setButton(32, 0, 2131824061);
    this.mTopBarView.setOnButtonClickedListener(this);
  }

  public void onRecipientRemoved(AnnounceRecipientItemViewGroup view, Object recipient) {
  }

  public void onAttachItemClick(AnnounceAttachItemView v) {
  }

  /**
   * Only the picture type has an action; other attach types are ignored.
   */
  public void onAttachTypeSelected(AnnounceAttachPanelView.AnnounceAttachType type) {
    switch (type) {
    case ANNOUNCE_ATTACH_TYPE_PIC: 
      openAlbumPicker();
      break;
    }
  }

  public void bindView() {
    this.mKeyboardLayout = ((KeyboardListenerRelativeLayout)findViewById(2131303211));
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.mToGroup = ((AnnounceRecipientItemViewGroup)findViewById(2131302883));
    this.mCcGroup = ((AnnounceRecipientItemViewGroup)findViewById(2131298284));
    this.mBccGroup = ((AnnounceRecipientItemViewGroup)findViewById(2131297142));
    this.mHintText = ((TextView)findViewById(2131296469));
    this.mTitleEdit = ((EditText)findViewById(2131304085));
    this.mContentEdit = ((EditText)findViewById(2131296607));
    this.mAttachPanel = ((AnnounceAttachPanelView)findViewById(2131296933));
    this.mDividerView = findViewById(2131298802);
    this.mSpacerView = findViewById(2131298801);
  }

  public void onPanelToggleClick() {
    if (this.mAttachPanel.isOpen()) {
      scheduleOpenPanel();
    } else {
      scheduleClosePanel();
    }
  }

  /**
   * The view id decides the request code: To uses 1, Cc 2 and Bcc 3, matching the cases in
   * onActivityResult. A view with any other id opens nothing.
   */
  public void onAddRequested(AnnounceRecipientItemViewGroup view) {
    int viewId = view.getId();
    if (viewId == 2131302883) {
      ISelectFactory.get().openNewConversationSelect(this, 1);
    } else if (viewId == 2131298284) {
      ISelectFactory.get().openNewConversationSelect(this, 2);
    } else if (viewId == 2131297142) {
      ISelectFactory.get().openNewConversationSelect(this, 3);
    }
  }

  /**
   * Returns true only for the two panel messages this activity posts, so the Handler treats
   * anything else as unhandled.
   */
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
    case 257: 
      this.mAttachPanel.collapse();
      break;
    case 256: 
      this.mAttachPanel.expand();
      break;
    default: 
      return false;
    }
    return true;
  }

  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);
    this.mHandler = new Handler(Looper.getMainLooper(), this);
  }

  public View initLayout(LayoutInflater inflater) {
    setContentView(2131494259);
    return null;
  }

  public void initView() {
    initTopBarView();
    bindListeners();
  }

  /**
   * Routes each picker result by request code. A cancelled result or a null contact array leaves
   * the groups unchanged.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    List<MediaSendData> result;
    switch (requestCode) {
    case 1:
      if (resultCode == Activity.RESULT_OK) {
        IContactItem[] contactItems = ISelectFactory.get().getSelectedResultFromIntent(data);
        if (contactItems != null) {
          this.mToGroup.addRecipients(Arrays.asList(contactItems));
        }
      }
      break;
    case 2:
      if (resultCode == Activity.RESULT_OK) {
        IContactItem[] contactItems = ISelectFactory.get().getSelectedResultFromIntent(data);
        if (contactItems != null) {
          this.mCcGroup.addRecipients(Arrays.asList(contactItems));
        }
      }
      break;
    case 3:
      if (resultCode == Activity.RESULT_OK) {
        IContactItem[] contactItems = ISelectFactory.get().getSelectedResultFromIntent(data);
        if (contactItems != null) {
          this.mBccGroup.addRecipients(Arrays.asList(contactItems));
        }
      }
      break;
    case 4: 
      if (resultCode == Activity.RESULT_OK) {
        // The album returns a list of MediaSendData. A null list returns early, which also skips
        // the superclass call at the end.
        result = (List)data.getSerializableExtra("album_extra_key_extra_data");
        if (result == null) {
          return;
        }
        for (MediaSendData resultData : result) {
          // A type 3 entry whose file exists is added to the attachment panel; a type 2 entry is
          // only logged. A missing file in either case shows a toast instead.
          if (resultData.getType() == 3) {
            if (FileUtil.isFileExist(resultData.getContentPath())) {
              this.mAttachPanel.addAttachment(resultData.getContentPath());
              Logger.d("EnterpriseMailEditActivity", new Object[]{"onActivityResult", resultData.getContentPath()});
            } else {
              ToastUtil.show("file not exist", 1);
            }
          } else if (resultData.getType() == 2) {
            if (FileUtil.isFileExist(resultData.getContentPath())) {
              Logger.d("EnterpriseMailEditActivity", new Object[]{"onActivityResult", resultData.getContentPath()});
            } else {
              ToastUtil.show("file not exist", 1);
            }
          }
        }
      }
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  public void onKeyboardStateChanged(int state) {
    Logger.d("EnterpriseMailEditActivity", new Object[]{"onKeyboardStateChanged", Integer.valueOf(state)});
    switch (state) {
    // State -3 expands the attachment panel; every other keyboard state is only logged.
    case -3: 
      this.mAttachPanel.expand();
    }
  }

  public void onOpenChanged(boolean opened) {
  }

  public void onTopBarViewButtonClicked(View v, int buttonId) {
    if (buttonId == 1) {
      closeActivity();
    }
  }

  /**
   * Folds the To group on the first touch of a gesture. Returning false lets the EditText still
   * handle the touch itself.
   */
  public boolean onTouch(View view, MotionEvent e) {
    if ((e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
      this.mToGroup.fold();
    }
    return false;
  }
}
