/*
 * A trampoline activity opened from link text built by formatJumpIntent. initData reads the type
 * and tag extras and runs the matching action. initView finishes the activity at once unless the
 * auto-finish extra is false.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ToastUtil;

public class JumpEmptyActivity
  extends SuperActivity
{
  private int jumpType;
  private int jumpTag;
  
  /**
   * Example: type 10001, tag 12, result "Bind" and autoFinish false give an anchor whose intent
   * starts this activity with "--ei jump_type_extra 10001 --ei jump_tag_extra 12 --ez
   * jump_extra_auto_finish false", wrapping the text "Bind".
   */
  public static String formatJumpIntent(int type, int tag, String result, boolean autoFinish)
  {
    String jumpIntent = String.format("<a intent={-n com.tencent.wework/.common.controller.JumpEmptyActivity --ei %1$s %2$d --ei %3$s %4$d --ez %5$s %6$s}>%7$s</a>", new Object[] { "jump_type_extra", Integer.valueOf(type), "jump_tag_extra", Integer.valueOf(tag), "jump_extra_auto_finish", String.valueOf(autoFinish), result });
    
    Logger.info("JumpEmptyActivity", new Object[] { "formatJumpIntentString ret", jumpIntent });
    return jumpIntent;
  }
  
  private void handleTypeTen()
  {
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    this.jumpType = getIntent().getIntExtra("jump_type_extra", 0);
    this.jumpTag = getIntent().getIntExtra("jump_tag_extra", 0);
    // Only type 10000 with tag 10, and type 10001 with tag 11 or 12, do anything. Every other pair
    // falls through without action.
    switch (this.jumpType)
    {
    case 10000: 
      if (this.jumpTag != 10) {
        break;
      }
      handleTypeTen();
      break;
    case 10001: 
      switch (this.jumpTag)
      {
      case 11: 
        IEnterpriseMgr.get().guideWorkVerification(this);
        break;
      case 12: 
        // These callbacks finish the activity themselves, on resultCode 0 (with a toast) or on the
        // dialog click. That matters when the link sets auto-finish to false.
        SS.report(
          SS.EmCountReportItem.WX_AUTH_LACK_MESSAGE_CLICK, 1);
        IEnterpriseMgr.get().doBindWeixin(this, false, new ILoginCallback()
        {
          public void onLogin(int resultCode, int vid, int extra)
          {
            if (resultCode == 0)
            {
              JumpEmptyActivity.this.finish();
              ToastUtil.show(R.string.guide_personal_wx_auth_succeed);
            }
          }
        }, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            JumpEmptyActivity.this.finish();
          }
        });
        break;
      }
      break;
    }
  }
  
  @Override
  public void initView()
  {
    super.initView();
    // Defaults to true when the extra is absent, so the activity closes right after starting.
    if (getIntent().getBooleanExtra("jump_extra_auto_finish", true)) {
      finish();
    }
  }
}
