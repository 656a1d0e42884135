/*
 * Announcement version of the app-message send screen. It adds title and author header fields,
 * requires both before sending, counts them in the draft check and returns them as the message
 * title and author. For announcement apps the top header shows the app name and opens a
 * single-choice dialog that sets encryptMode. getEncryptFlag then returns that mode instead of the
 * parent's flag. Static helpers build a launch Intent carrying the app id, and the default
 * variants pass -1 as the request code.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.views.EnterpriseAdministrationSendMessageHeaderView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListDialog;

public class EnterpriseAdministrationSendAnnouncementActivity
        extends EnterpriseAdministrationSendMessageActivity {
  /**
   * Set once a type is picked in the dialog, so hasDraft reports a draft even when every text
   * field is empty.
   */
  private boolean announcementTypeChanged = false;
  private EnterpriseAdministrationSendMessageHeaderView titleHeaderView;
  private EnterpriseAdministrationSendMessageHeaderView authorHeaderView;

  public static void startForResult(Fragment fragment, int requestCode, Intent intent)
  {
    ResourceUtil.startFromFragment(fragment, requestCode, intent);
  }

  public static void startForResultDefault(Fragment fragment, Intent intent)
  {
    startForResult(fragment, -1, intent);
  }

  public static void launchWithResultCode(Context context, int requestCode, Intent intent)
  {
    ResourceUtil.startFromContext(context, requestCode, intent);
  }

  /**
   * The id is stored under extra_key_id as a long.
   */
  public static Intent newIntentForId(Context context, long id)
  {
    Intent intent = new Intent(context, EnterpriseAdministrationSendAnnouncementActivity.class);
    intent.putExtra("extra_key_id", id);
    return intent;
  }

  public static void launchIntent(Context context, Intent intent)
  {
    launchWithResultCode(context, -1, intent);
  }

  @Override
  protected void applyDraft(WwOpenapi.SendAppMsg appMsgDraft)
  {
    // The draft fills the headers before the text listeners are attached below, so restoring it
    // does not reach this activity's listener. The listeners are attached even when there is no
    // draft.
    if (appMsgDraft != null)
    {
      topHeaderView.setOperationViewText(IOpenApi.get().getAnnounceShareInfo(appMsgDraft.encrypt));
      titleHeaderView.setContent("", 0, StringUtil.asString(appMsgDraft.title));
      authorHeaderView.setContent("", 0, StringUtil.asString(appMsgDraft.author));
    }
    titleHeaderView.addTextChangedListener(this);
    authorHeaderView.addTextChangedListener(this);
    super.applyDraft(appMsgDraft);
  }

  @Override
  protected String getTitleText()
  {
    return ResourceUtil.getString(2131820791);
  }

  @Override
  protected void initHeaders()
  {
    super.initHeaders();
    // The title and author fields are only set up for announcement apps.
    if (ViewUtils.setVisible(titleHeaderView, IOpenApi.get().isAnnouncement(mId)))
    {
      titleHeaderView.setTitle(ResourceUtil.getString(2131825918));
      titleHeaderView.resetOperationView();
      titleHeaderView.setContent("", 0, "");
      // The title input is limited to 60 characters.
      titleHeaderView.setContentMaxLimit(60);
    }
    if (ViewUtils.setVisible(authorHeaderView, IOpenApi.get().isAnnouncement(mId)))
    {
      authorHeaderView.setTitle(ResourceUtil.getString(2131825915));
      authorHeaderView.resetOperationView();
      authorHeaderView.setContent("", 0, "");
    }
  }

  @Override
  public void bindView()
  {
    super.bindView();
    titleHeaderView = ((EnterpriseAdministrationSendMessageHeaderView)findViewById(2131299209));
    authorHeaderView = ((EnterpriseAdministrationSendMessageHeaderView)findViewById(2131299210));
  }

  @Override
  protected void onMemberSelected(Intent intent)
  {
    super.onMemberSelected(intent);
    // After recipients are chosen, input focus moves to the title field.
    titleHeaderView.setFocus();
  }

  @Override
  protected boolean isSendable()
  {
    // Title and author must both be non-empty on top of the parent's checks.
    return (super.isSendable()) && (!TextUtils.isEmpty(titleHeaderView.getContent())) && (!TextUtils.isEmpty(authorHeaderView.getContent()));
  }

  @Override
  protected CharSequence getAppMessageTitle()
  {
    return titleHeaderView.getContent();
  }

  @Override
  protected CharSequence getAppMessageAuthor()
  {
    return authorHeaderView.getContent();
  }

  @Override
  protected String getSendLabel()
  {
    return ResourceUtil.getString(2131825960);
  }

  @Override
  protected String getEditHint()
  {
    return ResourceUtil.getString(2131825959);
  }

  @Override
  protected int getEncryptFlag()
  {
    // Announcement apps use the mode chosen in the dialog; other apps fall back to the parent's
    // flag.
    if (IOpenApi.get().isAnnouncement(mId)) {
      return encryptMode;
    }
    return super.getEncryptFlag();
  }

  @Override
  protected boolean hasDraft()
  {
    return (!TextUtils.isEmpty(targetHeaderView.getContent())) || (!TextUtils.isEmpty(mEditText.getText())) || (announcementTypeChanged) || (!TextUtils.isEmpty(titleHeaderView.getContent())) || (!TextUtils.isEmpty(authorHeaderView.getContent()));
  }

  @Override
  public void onOperationClick()
  {
    int mode = encryptMode;

    List<ListItem> items = new ArrayList<>();
    // Items are listed with values 2, 0 and 1 in that order, and the dialog opens with the current
    // encryptMode preselected.
    items.add(new ListItem(ResourceUtil.getString(2131825977), 2));
    items.add(new ListItem(ResourceUtil.getString(2131825976), 0));
    items.add(new ListItem(ResourceUtil.getString(2131825975), 1));

    DialogUtil.showSingleChoiceDialog(this, ResourceUtil.getString(2131825978), items, false, mode, 2131233696, new ListDialog.ListItemClickListener() {
      @Override
      public void onListItemClick(ListItem item) {
        // A null item leaves the mode and both change flags as they were.
        if (item == null) {
          return;
        }
        announcementTypeChanged = true;
        hasChanged = true;
        // Example: choosing the entry with value 0 sets encryptMode to 0 and relabels the top
        // header with the share info for 0.
        encryptMode = item.value;
        topHeaderView.setOperationViewText(IOpenApi.get().getAnnounceShareInfo(encryptMode));
      }
    });
  }

  @Override
  protected void onSendFinished()
  {
    // Each successful send adds a count of 1 to both reports.
    SS.reportCount(SS.EmCountReportItem.ANNOUNCE_SEND_SUCC, 1);
    SS.reportWithId(79503292, "app_send_massage_succeed", 1);
  }

  @Override
  protected void updateAppHeader(WwOpenapi.WSNewCorpAppDetail detail)
  {
    if (IOpenApi.get().isAnnouncement(mId))
    {
      topHeaderView.setTitle(ResourceUtil.getString(2131825914));
      topHeaderView.setEllipsize(TextUtils.TruncateAt.END);
      topHeaderView.setContent("", 0, StringUtil.asString(detail.name));
      // Uses the same string resource as the dialog entry with value 2, the first option in
      // onOperationClick.
      topHeaderView.setOperationView(2131236057, ResourceUtil.getString(2131825977));
      topHeaderView.setEditable(false);
    }
    else
    {
      // Non-announcement apps keep the parent's header setup.
      super.updateAppHeader(detail);
    }
  }
}
