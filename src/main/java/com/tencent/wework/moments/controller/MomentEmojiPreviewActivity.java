/*
 * Shows one image file whose path arrives in a parcelable Param and lets the user forward that
 * image into a chat. Companion.start packs the Param into the launch intent, and initData reads it
 * back into mParam before initView uses it, so the two must run in that order. initView builds the
 * top bar and decodes the file into the photo view. The top-bar more button opens a one-item
 * dropdown whose item starts a chat picker with request code 1000. onActivityResult then hands the
 * returned intent to forwardEmoji, which sends the file as an image message.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.ImageConfig;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ResourceUtil;

@Keep
public final class MomentEmojiPreviewActivity extends CommonActivity {
  private Param mParam;
  private DropdownMenu mDropdownMenu;
  /**
   * Static entry point: callers use companion.start instead of building the intent themselves.
   */
  public static final Companion companion = new Companion(null);

  /**
   * Carries only the image path. It defaults to "", and an empty path means no image is decoded
   * and no more button is added.
   */
  @Keep
  public static final class Param implements Parcelable {
    public static final Param.ParamCreator CREATOR = new Param.ParamCreator((DefaultConstructorMarker)null);
    private String path = "";

    public final String getPath() {
      return this.path;
    }

    public final void setPath(String path) {
      Intrinsics.checkParameterIsNotNull(path, "<set-?>");
      this.path = path;
    }

    public Param() {
    }

    /**
     * Writes exactly one string, and the Param(Parcel) constructor reads that one string back in
     * the same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      parcel.writeString(this.path);
    }

    public int describeContents() {
      return 0;
    }

    public Param(Parcel parcel) {
      this();
      Intrinsics.checkParameterIsNotNull(parcel, "parcel");
      String value = parcel.readString();
      // The Kotlin intrinsic throws if the parcel held a null string, so path never becomes null.
      Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
      this.path = value;
    }

    @Keep
    public static final class ParamCreator implements Creator<Param> {
      private ParamCreator() {
      }

      public Param[] newArray(int size) {
        return new Param[size];
      }

      public Param createFromParcel(Parcel source) {
        Intrinsics.checkParameterIsNotNull(source, "parcel");
        return new Param(source);
      }

      public ParamCreator(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Static bridges such as this one let the anonymous listeners below reach the private methods.
   */
  public static final void goBackFromTopBar(MomentEmojiPreviewActivity activity) {
    activity.goBack();
  }

  public static final void showMoreMenuFrom(MomentEmojiPreviewActivity activity, View anchor) {
    activity.showDropdownMenu(anchor);
  }

  private final void goBack() {
    this.onBackPressed();
  }

  /**
   * Puts an empty bundle under the saved-data key. forwardEmoji proceeds only if the result intent
   * carries a bundle under this same key, and the result comes back through onActivityResult with
   * request code 1000.
   */
  private final void forwardToChat() {
    Intent intent = new Intent();
    Bundle savedData = new Bundle();
    intent.putExtra("select_extra_key_key_saved_data", savedData);
    Activity activity = this;
    ISelectFactory$_CC.get().openSelectForMsgForward(activity, 1000, 1, 0L, 0L, "", (CharSequence)"", (CharSequence)"", intent);
  }

  /**
   * Returns false when the intent is null, the bundle is missing or the file no longer exists.
   * Otherwise it returns whatever forwardMessageSingle reports after an image message is built
   * from the path and wrapped by buildTemp.
   */
  private final boolean forwardEmoji(Intent intent) {
    boolean res = false;
    if (intent != null && intent.getBundleExtra("select_extra_key_key_saved_data") != null) {
      Logger.i(this.tagName(), new Object[]{"doForward", "path", this.mParam.getPath()});
      if (FileUtil.isFileExist(this.mParam.getPath())) {
        IMsg msgApi = IMsg$_CC.get();
        Activity msg = this;
        IMsg tmpApi = IMsg$_CC.get();
        IMsg imgApi = IMsg$_CC.get();
        res = msgApi.forwardMessageSingle(msg, intent, tmpApi.buildTemp(imgApi.MessageManager_buildImageMessage(this.mParam.getPath())), false, -1);
      }
    }

    return res;
  }

  public static final void forwardFromMenu(MomentEmojiPreviewActivity activity) {
    activity.forwardToChat();
  }

  private final void setupTopBar() {
    this.getTopBar().setButton(2, 0, ResourceUtil.getString(2131830319));
    this.getTopBar().setButton(1, 2131236417, 0);

    // For example, path "" adds no button 8, which leaves no route to the menu or to forwarding.
    CharSequence path = this.mParam.getPath();
    if (path.length() > 0) {
      this.getTopBar().setButton(8, 2131236441, 0);
    }

    this.getTopBar().setOnButtonClickedListener((OnTopBarButtonClickListener)(new OnTopBarButtonClickListener() {
      public void onTopBarViewButtonClicked(View view, int button) {
        // Button 1 goes back and then falls into the shared break. Button 8 opens the menu
        // anchored to the pressed view, and every other button is ignored.
        switch(button) {
          case 1:
            MomentEmojiPreviewActivity.this.goBackFromTopBar(MomentEmojiPreviewActivity.this);
          case 2:
          case 4:
          case 16:
          default:
            break;
          case 8:
            MomentEmojiPreviewActivity activity = MomentEmojiPreviewActivity.this;
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            MomentEmojiPreviewActivity.this.showMoreMenuFrom(activity, view);
        }

      }
    }));
  }

  public static final String tagName(){
    return CommonActivity.TAG;
  }

  /**
   * Builds a fresh DropdownMenu on every call, replacing any earlier one held in mDropdownMenu.
   */
  private final void showDropdownMenu(View anchor) {
    ArrayList items = new ArrayList();
    DropdownMenuItem item = (DropdownMenuItem)null;
    this.mDropdownMenu = new DropdownMenu(this);

    // The single item has id 0, which the click listener below matches.
    item=new DropdownMenuItem(0, ResourceUtil.getString(2131823878), 0);
    items.add(item);

    DropdownMenu dropdownMenu = this.mDropdownMenu;

    if (dropdownMenu == null) {
      Intrinsics.throwNpe();
    }
    dropdownMenu.setData(items);
    DropdownMenu menu=this.mDropdownMenu;
    if (menu == null) {
      Intrinsics.throwNpe();
    }
    menu.setOnItemClickListener((AdapterView.OnItemClickListener)(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The long row id is narrowed to int before the comparison, and only id 0 triggers a
        // forward.
        int itemId = (int)id;
        if (itemId == 0){
          MomentEmojiPreviewActivity.this.forwardFromMenu(MomentEmojiPreviewActivity.this);
        }
      }
    }));

    menu=this.mDropdownMenu;
    if (menu == null) {
      Intrinsics.throwNpe();
    }
    menu.show(anchor);
  }

  @Keep
  public static final class Companion {
    public final void start(Context context, Param param) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(param, "param");
      Intent intent=CommonActivity.obtainIntent(context,MomentEmojiPreviewActivity.class,(Parcelable)param);
      ResourceUtil.startActivity(context,intent);
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public int baseContentLayout() {
    return 2131493161;
  }

  @Override
  public void initData(Context context, AttributeSet attributeSet) {
    super.initData(context, attributeSet);
    // Fails at the null check if the intent has no such extra. The cast assumes the extra is a
    // Param.
    Parcelable parcelable=this.getIntent().getParcelableExtra("extra_key_param");
    Intrinsics.checkExpressionValueIsNotNull(parcelable,"intent.getParcelableExtra(EXTRA_KEY_PARAM)");
    mParam=(Param) parcelable;
  }
  @Override
  public void initView() {
    super.initView();
    this.setupTopBar();

    CharSequence path=this.mParam.getPath();
    if (path.length()>0) {
      // The file is decoded at ImageConfig.DEFAULT_SIZE. A null result, such as for a file that
      // cannot be decoded, leaves the view untouched.
      Bitmap bitmap = BitmapUtil.decodeFile(this.mParam.getPath(), ImageConfig.DEFAULT_SIZE, null);
      if (bitmap != null) {
        ((PhotoImageView) ((FragmentActivity)this).findViewById(2131300469)).setImageBitmap(bitmap);
      }
    }
  }

  public String logTag() {
    return "MomentEmojiPreviewActivity";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the chat-picker request from forwardToChat that ends in RESULT_OK triggers forwarding.
    // super still runs for every result.
    if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
      this.forwardEmoji(data);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }


}
