/*
 * Shows a member's profile card: photo, name, a phone row and an email row, plus a message link
 * shown only for one kind of contact. initData reads the launch param from the intent. initView
 * then requests a UserInfo, and its callback repeats the same update, row-building and refresh
 * steps used for the data available at the start. buildPhoneInfo and buildEmailInfo rebuild the
 * rows from memberInfo before refreshView binds them. The click handlers later read those same
 * rows to send mail or place a call.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.VipMemberInfoActivity_Param;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ContactDetailHelper;
import unnamed.ConversationCallback;
import unnamed.ConversationManager;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.UserInfo;
import unnamed.ProfileItem;
import unnamed.DeviceUtil;
import unnamed.StringUtil;
import unnamed.DetailActionHelper.DetailActionBuilder;

public class VipMemberInfoActivity extends CommonActivity implements
        DialogInterface.OnDismissListener, View.OnClickListener {
    private ConfigurableTextView messageText;
    private PhotoImageView photoView;
    private ConfigurableTextView nameText;
    private CommonItemView mailItemView;
    private CommonItemView phoneItemView;
    private CommonItemView extraItemView;
    private CommonItemView extraItemView2;
    private ProfileItem emailRow;
    private ProfileItem phoneRow;
    private ContactDetailHelper contactSettingHelper;
    private VipMemberInfoActivity_Param memberParam;
    private UserInfo memberInfo;


    public static void start(Context context, VipMemberInfoActivity_Param param) {
        // initView dereferences memberParam.mUser, so a null param is replaced with an empty one
        // rather than launching with no param at all.
        if (param == null) {
            param = new VipMemberInfoActivity_Param();
        }

        Intent intent = obtainIntent(context, VipMemberInfoActivity.class, param);
        ResourceUtil.startActivity(context, intent);
    }

    @Override
    public int baseContentLayout() {
        return 2131493229;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.messageText = findViewById(2131305083);
        this.photoView = findViewById(2131305078);
        this.nameText = findViewById(2131305081);
        this.mailItemView = findViewById(2131305079);
        this.phoneItemView = findViewById(2131305080);
        this.extraItemView = findViewById(2131305082);
        this.extraItemView2 = findViewById(2131305084);
        // Only the mail and phone rows get the listener here; messageText gets it in initView, and
        // onClick tells the three apart by id.
        this.mailItemView.setOnClickListener(this);
        this.phoneItemView.setOnClickListener(this);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // memberParam must be set here before initView runs, since initView reads mUser and
        // sceneType from it.
        this.memberParam = this.getIntent().getParcelableExtra("extra_key_param");
        contactSettingHelper = IContact.get().initContactDetailSettingHelper();
    }

    @Override
    public void initView() {
        super.initView();
        this.getTopBar().setDefaultStyle(ResourceUtil.getString(2131833311));
        this.messageText.setOnClickListener(this);
        // Shown only for a contact of kind 11. Otherwise it is INVISIBLE, so it keeps its
        // space in the layout.
        this.messageText.setVisibility(ContactService.getService().IsSpecificContact(11, this.memberParam.mUser.getRemoteId()) ? View.VISIBLE : View.INVISIBLE);
        // create returns whatever UserInfo is available now and may report an update later through
        // the callback. Both paths go through updateMemberInfo.
        this.updateMemberInfo(UserInfo.create(this.memberParam.mUser, new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoUpdated(final User user, final UserInfo profileInfo) {
                VipMemberInfoActivity.this.updateMemberInfo(profileInfo);
                VipMemberInfoActivity.this.buildEmailInfo();
                VipMemberInfoActivity.this.buildPhoneInfo();
                VipMemberInfoActivity.this.refreshView();
            }
        }, this.memberParam.sceneType));
        // The rows are built only when memberInfo is non-null, because the builders, bindHeader
        // and refreshView all dereference it.
        if (this.memberInfo != null) {
            this.buildEmailInfo();
            this.buildPhoneInfo();
            this.refreshView();
        }
    }

    @Override
    public String logTag() {
        return "VipMemberInfoActivity";
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        // These ids are the views wired in bindView and initView: the message text opens a
        // conversation, the mail row sends mail and the phone row places a call.
        if (id == 2131305083) {
            this.openConversation();
        } else if (id == 2131305079) {
            this.sendMail();
        } else if (id == 2131305080) {
            this.callMember();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {

    }

    /**
     * A null memberInfo is stored as given and skips every other step.
     */
    private void updateMemberInfo(final UserInfo memberInfo) {
        this.memberInfo = memberInfo;
        if (this.memberInfo != null) {
            // userSeq is taken from the launch param, so it survives each refresh from the
            // callback.
            this.memberInfo.setUserSeq(this.memberParam.userSeq);
            if (this.memberInfo.mUser != null) {
                // When a user is present, it is pushed to ConversationManager and the current
                // conversation's message content is refreshed.
                ConversationManager.getInstance().updateUser(this.memberInfo.mUser, this.memberInfo.mId);
                MessageManager.getInstance().refreshMessageContent(ConversationManager.getInstance().getCurrentConversationId());
                Logger.d(VipMemberInfoActivity.TAG, "updateUserInfo", "getRemoteId", this.memberInfo.mUser.getRemoteId(), this.memberInfo.mUser.getUserStatus());
            }
        }
    }

    /**
     * Needs emailRow and phoneRow already built. The phone row goes first (index 0) and gets
     * first-item styling. Both extra rows are always GONE.
     */
    @Override
    public void refreshView() {
        this.bindHeader();
        this.bindItem(this.phoneItemView, this.phoneRow, 0);
        this.bindItem(this.mailItemView, this.emailRow, 1);
        this.extraItemView.setVisibility(View.GONE);
        this.extraItemView2.setVisibility(View.GONE);
    }

    private void bindItem(final CommonItemView commonItemView, final ProfileItem profileItem, final int n) {
        // An item with null or empty content is hidden. This method never sets a row back to
        // VISIBLE.
        if (profileItem.mContent == null || profileItem.mContent.length() == 0) {
            commonItemView.setVisibility(View.GONE);
        } else {
            commonItemView.setTitleColor(ResourceUtil.getColor(2131100024));
            commonItemView.setTitle(profileItem.mTitle);
            commonItemView.setTitleVisible(!profileItem.mHideTitle);
            // Colour precedence runs from the default, to view type 6, to clickable, with the
            // clickable colour winning. A clickable item of view type 6 therefore gets the
            // clickable colour.
            int color = ResourceUtil.getColor(2131100803);
            if (profileItem.mViewType == 6) {
                color = ResourceUtil.getColor(2131100024);
            }
            if (profileItem.mClickable) {
                color = ResourceUtil.getColor(2131100784);
            }
            commonItemView.getContentInfoTv().setPadding(0, 0, ResourceUtil.dip2px(30.0f), 0);
            commonItemView.setContentInfo(profileItem.mContent);
            commonItemView.setContentHint(profileItem.mContentHint);
            commonItemView.setArrowVisible(profileItem.mShowAccessory);
            commonItemView.setContentTextColor(color);
            // A disabled item is switched off here, but an enabled one is not switched back on.
            if (profileItem.mDisabled) {
                commonItemView.setItemEnabled(false);
            }
            commonItemView.setDividerVisible(profileItem.mShowDivider, profileItem.mDividerFullWidth);
            // This second arrow call runs after the one using mShowAccessory, so mShowArrow
            // decides the final visibility.
            commonItemView.setArrowVisible(profileItem.mShowArrow);
            // The title width is the device scale multiplied by the dimension resource.
            commonItemView.setTitleWidth((int) (DeviceUtil.getInstance().getScale() * ResourceUtil.getDimension(2131165946)));
            // Index 0 gets first-item styling, which refreshView gives to the phone row.
            commonItemView.setFirstItem(n == 0);
            if (profileItem.mShowButtonTwo) {
                commonItemView.getRightTextView().setTextSize(11.0f);
                commonItemView.setButtonTwoBackgroundResource(2131231968);
                commonItemView.setButtonTwoTextColor(ResourceUtil.getColor(2131100997));
                commonItemView.setButtonTwo(ResourceUtil.getString(2131826101));
            } else {
                // Passing an empty string clears any second button left from an earlier bind.
                commonItemView.setButtonTwo("");
            }
            if (profileItem.mHideRightIcon) {
                commonItemView.setRightIconVisible(false);
            }
        }
    }

    private void openConversation() {
        // If the conversation cannot be opened, the error code and message are checked against
        // this member's user.
        MessageListActivity.startActivityByUser2(this.memberInfo.mUser, (ConversationCallback) new ConversationCallback() {
            @Override
            public void onResult(final int errCode, final String errMsg) {
                ConversationManager.checkConversationErrorCode(VipMemberInfoActivity.this, errCode, errMsg, false, new User[]{
                        VipMemberInfoActivity.this.memberInfo.mUser
                });
            }
        }, true, 1);
    }

    private void bindHeader() {
        // bindHeader needs memberInfo to be non-null; the drawable id passed with the photo URL
        // goes to setContact as its second argument.
        this.photoView.setContact(this.memberInfo.mPhotoUrl, 2131231918);
        this.nameText.setText(this.memberInfo.mName);
    }


    private void sendMail() {
        // Uses the email row's content, so buildEmailInfo must have run first.
        IMail.get().checkAndSendMail(this, this.memberInfo.getDisplayName(false), this.emailRow.mContent);
    }

    private void callMember() {
        // A call goes ahead only when the row has a call number or content that is not blank, and
        // the row is clickable.
        if (!StringUtil.isBlank(this.phoneRow.mCallNumber) || !StringUtil.isBlank(this.phoneRow.mContent)) {
            if (this.phoneRow.mClickable) {
                int n = 0;
                final DetailActionBuilder contactBuilder = IContact.get().initSysContactUtil_Builder(null, this.memberParam.sceneType);
                contactBuilder.setProfile(this.memberInfo);
                contactBuilder.setScene(2);
                boolean b;
                // When single PSTN is enabled, action types {6, 5} are offered and b is set so the
                // PSTN_H_PROFILE_BOTH count can be reported later; otherwise only {5} is offered.
                if (IPstn.get().isSinglePstnEnabled()) {
                    contactBuilder.setActionTypes(new int[]{6, 5});
                    b = true;
                } else {
                    contactBuilder.setActionTypes(new int[]{5});
                    b = false;
                }
                // With a call number the action dialog is shown, titled by formatPhoneTitle.
                // Without one a PSTN call is placed directly.
                if (!TextUtils.isEmpty(this.phoneRow.mCallNumber)) {
                    contactBuilder.setTitle(this.formatPhoneTitle(this.phoneRow.mCallNumber));
                    contactBuilder.setPhoneNumber(this.phoneRow.mCallNumber);
                    IContact.get().showDialogMultiLineTitle(this, contactBuilder);
                    if (b) {
                        SS.reportCount(SS.EmCountReportItem.PSTN_H_PROFILE_BOTH, 1);
                    }
                    contactSettingHelper.onCall(this.memberInfo, false);
                } else {
                    // Item id 98 maps to 2, 99 to 1, and any other id to 0. A row from
                    // buildPhoneInfo has id 100, so it calls with 0.
                    switch (this.phoneRow.mItemId) {
                        case 98:
                            n = 2;
                            break;

                        case 99:
                            n = 1;
                            break;
                    }
                    IPstn.get().call(this, this.memberInfo, this.memberParam.sceneType, n, 2, false, null);
                }
            }
        }
    }

    private void buildEmailInfo() {
        final String email = this.memberInfo.mEmail;
        final ProfileItem emailRow = new ProfileItem(ResourceUtil.getString(2131824178), email, false, false);
        emailRow.mItemId = 102;
        emailRow.mShowDivider = true;
        emailRow.mDividerFullWidth = true;
        // The row is clickable only when the email is non-empty; it has id 102 and a full-width
        // divider.
        emailRow.mClickable = !StringUtil.isEmpty(this.memberInfo.mEmail);
        this.emailRow = emailRow;
    }

    private void buildPhoneInfo() {
        final ProfileItem phoneRow = new ProfileItem(ResourceUtil.getString(2131824185), null, false, false);
        // An empty phone becomes null content, which bindItem then hides.
        String content = StringUtil.isEmpty(this.memberInfo.mPhone) ? null : this.memberInfo.mPhone;
        if (this.memberInfo.mCountryCode != null && !this.memberInfo.mCountryCode.equals("")) {
            // mainland numbers are shown without the country code
            if (!this.memberInfo.mCountryCode.equals("86")) {
                final StringBuilder sb = new StringBuilder();
                sb.append("+");
                sb.append(this.memberInfo.mCountryCode);
                sb.append(" ");
                sb.append(content);
                content = sb.toString();
            }
        }
        phoneRow.mContent = content;
        // Clickability follows the final content, prefix included.
        phoneRow.mClickable = !StringUtil.isEmpty(phoneRow.mContent);
        phoneRow.mItemId = 100;
        this.phoneRow = phoneRow;
    }

    private String formatPhoneTitle(final String callNumber) {
        // With unlimited calls the title holds only the number; otherwise the member's remaining
        // call count comes first.
        if (UserInfo.isUnlimitedCall()) {
            return ResourceUtil.getString(2131824394, callNumber);
        }
        return ResourceUtil.getString(2131824395, UserInfo.getRemainingCallCount(this.memberInfo.mId), callNumber);
    }


}
