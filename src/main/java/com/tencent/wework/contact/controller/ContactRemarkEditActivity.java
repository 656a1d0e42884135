/*
 * Edits a contact's remark name and description, with subclass hooks for corp remark, picture and
 * phone list, and returns the values to the caller as an activity result. buildIntent puts the
 * user in a static slot. initData then takes it back once through getCacheUser, or reads the
 * parcelable extra instead when the WeChat flag is set. initView fills the top bar, remark field,
 * group row and description from that user, and the top-bar button 8 runs submitRemark. A
 * successful save ends in finishAfterSave, which posts message 100 to a main-looper handler.
 * handleMessage then publishes a change event, sets RESULT_OK with the collected values and
 * finishes.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup.ContactGroupInfo;
import com.tencent.wework.foundation.model.pb.Contactgroup.ContactGroupInfoList;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;

import unnamed.AfterTextWatcher;
import unnamed.CommonCallback;
import unnamed.UserInfo;
import unnamed.FileTypeUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;

/**
 * Implements Handler.Callback so the delayed message 100 from finishAfterSave comes back to
 * handleMessage on the main thread.
 */
public class ContactRemarkEditActivity extends CommonActivity implements Handler.Callback, TextView.OnEditorActionListener {
    /**
     * Set in initData and replaced by refreshUser in remark-only mode; getGroupName,
     * getRemarkInput and the group row click dereference it without a null check, so it must be
     * set before initView.
     */
    protected User mUser;
    /**
     * Stays -1 unless the intent carries the extra; getRemarkText checks for 2, 3 and 5, and
     * refreshAndOperate sends any value at or below 0 as 0.
     */
    protected int mFriendTypeCome = -1;

    private boolean isSearchAdd;
    protected boolean isOpWechat = false;
    private boolean isNameStar;
    private boolean isGroupSupported = false;
    protected String phoneNum = "";
    private boolean isSupportCorpRemark = false;

    private Handler mHandler;
    private EditText remarkEdit;
    private TextView titleView;
    private CommonItemView groupItemView;
    protected EditText descriptionEdit;

    /**
     * remark and description hold the last values read by getRemarkInput and getDescriptionInput;
     * handleMessage puts them, with corpRemark, into the result intent.
     */
    private String remark = "";
    private String description = "";
    protected String corpRemark = "";
    /**
     * Static hand-off slot between buildIntent and initData; getCacheUser clears it, so a second
     * read returns null.
     */
    private static User sCacheUser;

    /**
     * Each flag is set to true by an input getter when the text differs from the original and is
     * non-empty; nothing in this class resets them to false.
     */
    protected boolean isDescriptionChanged = false;
    protected boolean isRemarkChanged = false;
    protected boolean isCorpRemarkChanged = false;
    protected boolean isPictureChanged = false;
    protected boolean isPhoneListChanged = false;

    public ContactRemarkEditActivity() {

    }

    /**
     * The user is both cached statically and put as an extra, but initData reads the extra only
     * when isOpWechat is true and the cache otherwise. The intent targets the class named in
     * createIntent, not this one.
     */
    public static Intent buildIntent(Context context, User user, int friendTypeCome, boolean isSearchAdd,
            boolean isOpWechat, boolean isNameStar, String phoneNum, boolean popUpAnim,
            boolean isOnlyModifyRemarkName) {
        Intent intent = createIntent(context);
        setCacheUser(user);
        intent.putExtra("extra_key_user", user);
        intent.putExtra("extra_key_friend_type_come", friendTypeCome);
        intent.putExtra("extra_key_is_search_add", isSearchAdd);
        intent.putExtra("extra_key_is_op_wechat", isOpWechat);
        intent.putExtra("extra_key_is_name_star", isNameStar);
        intent.putExtra("extra_key_phone_num", phoneNum);
        intent.putExtra("popupAnimation", popUpAnim);
        intent.putExtra("extra_key_is_only_modify_remark_name", isOnlyModifyRemarkName);
        return intent;
    }

    /**
     * Refreshes the user, then calls OperateContact with op 2 and friendTypeCome clamped to at least 0 (for
     * example -1 becomes 0). The refreshed user is returned at once; the callback reports the
     * outcome later.
     */
    public static User refreshAndOperate(final User entity, final int friendTypeCome, final ICommonStringCallback callback) {
        User refreshedUser = ContactService.getService().RefreshExtraUserInfo(entity);
        ContactService.getService().OperateContact(2, "", refreshedUser, friendTypeCome <= 0 ? 0 : friendTypeCome, false, true, 0, callback);
        return refreshedUser;
    }

    public static void startEditActivity(Context context, User user, int friendTypeCome, boolean isSearchAdd, boolean isOpWechat, boolean isNameStar, int requestCode, String phoneNum) {
        // Defaults popUpAnim and isOnlyModifyRemarkName to false.
        startEditActivity(context, user, friendTypeCome, isSearchAdd, isOpWechat, isNameStar, requestCode, phoneNum, false, false);
    }

    /**
     * Argument order is friendTypeCome, isSearchAdd, isOpWechat, isNameStar, then requestCode, phoneNum,
     * popUpAnim, onlyModify. requestCode goes to ResourceUtil.startActivityForResult and not into the
     * intent.
     */
    public static void startEditActivity(Context context, User user, int friendTypeCome, boolean isSearchAdd, boolean isOpWechat, boolean isNameStar, int requestCode, String phoneNum, boolean popUpAnim, boolean isOnlyModifyRemarkName) {
        Intent intent = buildIntent(context, user, friendTypeCome, isSearchAdd, isOpWechat, isNameStar, phoneNum, popUpAnim, isOnlyModifyRemarkName);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    /**
     * True when the user is in the current account's circle or corp group, for example inCircle
     * false and inGroup true gives true; false with no user or no profile. getRemarkText uses it
     * to decide whether a search-added name is masked.
     */
    private boolean isCurrentUserCircleOrGroupUser() {
        if (this.mUser == null) {
            return false;
        }
        if (!MK.service(IAccount.class).isProfileExist()) {
            return false;
        }
        boolean inCircle = CorpService.getService().IsExistInCircle(this.mUser);
        boolean inGroup = CorpGroupService.getService().IsExistInGroup(this.mUser);
        Logger.d(TAG, "isCurrentUserCircleCorpUser()", this.mUser.getRemoteId(), Boolean.valueOf(inCircle), Boolean.valueOf(inGroup));
        if (!inCircle) {
            if (!inGroup) {
                return false;
            }
        }
        return true;
    }

    /**
     * The cursor stays hidden until the field first gains focus and is not hidden again after
     * that.
     */
    private void setupFocusListener() {
        remarkEdit.setCursorVisible(false);
        remarkEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    remarkEdit.setCursorVisible(true);
                }
            }
        });
    }

    /**
     * Runs from initView and again from onResume, so the row shows group changes made in
     * ContactSelectGroupActivity after returning. An empty joined name shows a placeholder string
     * in a different colour. Without group support both the row and the view 2131300048 are
     * hidden.
     */
    private void updateGroupItem() {
        if (this.isGroupSupported) {
            groupItemView.setVisibility(View.VISIBLE);
            String groupName = getGroupName();
            groupItemView.setRightIconShown(true);
            if (StringUtil.isEmpty(groupName)) {
                groupItemView.setContentInfo(ResourceUtil.getString(2131824370));
                groupItemView.setContentTextColor(ResourceUtil.getColor(2131100795));
            } else {
                groupItemView.setContentInfo(groupName);
                groupItemView.setContentTextColor(ResourceUtil.getColor(2131100761));
            }
        } else {
            groupItemView.setVisibility(View.GONE);
            findViewById(2131300048).setVisibility(View.GONE);
        }
    }

    private void setupDescriptionEdit() {
        this.descriptionEdit.setText(getDescription());
        this.descriptionEdit.addTextChangedListener(new AfterTextWatcher(150, this.descriptionEdit));
        this.descriptionEdit.setOnEditorActionListener(this);
    }

    /**
     * The toast and keyboard hiding happen at once, while the result and finish come 300 ms later
     * through handleMessage. The publish is wrapped so a throw from the event center cannot stop
     * the path, and the message is already queued, so the activity still finishes.
     */
    private void finishAfterSave() {
        // The result is delivered in handleMessage once the delay has passed.
        Message msg = this.mHandler.obtainMessage();
        msg.what = 100;
        this.mHandler.sendMessageDelayed(msg, 300);
        if (!isOnlyModifyRemark()) {
            ToastUtil.showWithIcon(ResourceUtil.getString(2131823974), 2131234364);
        }
        ResourceUtil.hideSoftInput(this);
        try {
            ResourceUtil.getEventCenter().publish("has_changed_remark", 0, 0, 0, getRemarkEditText());
        } catch (Throwable th) {
        }
    }

    /**
     * In WeChat mode the real remark from the WeChat extras wins, else the WeChat contact name,
     * else empty. Otherwise a stored remark is used; when it is empty, a fallback chain picks a
     * display name or a recommend nickname. For example, with no remark, a contact not added,
     * isSearchAdd set and no circle or group membership, the result is the masked display name.
     */
    private CharSequence getRemarkText() {
        if (this.isOpWechat) {
            String realRemark = "";
            String fallbackName = "";
            if (!(this.mUser == null || !this.mUser.hasWechatInfo())) {
                String wxName = this.mUser.getInfo().extras.contactInfoWx.name;
                fallbackName = wxName;
                if (this.mUser.getWechatInfo().extras != null) {
                    realRemark = StringUtil.nullToEmpty(this.mUser.getWechatInfo().extras.realRemark);
                    fallbackName = wxName;
                }
            }
            // With no WeChat extras realRemark stays empty, so the WeChat name is returned; with
            // no WeChat info at all both are empty and "" is returned.
            if (StringUtil.isEmpty(realRemark)) {
                return fallbackName;
            }
            return realRemark;
        }
        String name = UserInfo.getRemark(this.mUser);
        if (name.length() == 0 && this.mUser != null) {
            if (ContactService.getService().IsContactAdded(this.mUser.getRemoteId())) {
                name = MK.service(IUser.class).getDisplayName(this.mUser, false);
            } else if (this.mFriendTypeCome == 5 || IFriends.get().isWorkMate(this.mUser)) {
                name = MK.service(IUser.class).getDisplayName(this.mUser, false);
            } else if (this.isSearchAdd) {
                String displayName = MK.service(IUser.class).getDisplayName(this.mUser, false);
                if (!isCurrentUserCircleOrGroupUser()) {
                    displayName = ResourceUtil.maskName(displayName);
                }
                name = displayName;
            } else if (this.mFriendTypeCome == 2 || this.mFriendTypeCome == 3) {
                if (this.mUser.getInfo().extras.attribute == 100) {
                    name = this.mUser.getInfo().recommendNickName;
                } else {
                    name = this.mUser.getInfo().recommendNickName;
                }
            } else if (this.mUser.getInfo().recommendContactSource == 2) {
                name = this.mUser.getInfo().recommendNickName;
            } else if (this.mUser.getInfo().recommendContactSource == 1) {
                name = this.mUser.getInfo().recommendNickName;
            } else if (this.mUser.getInfo().recommendContactSource == 3) {
                name = MK.service(IUser.class).getDisplayName(this.mUser, false);
            } else {
                name = MK.service(IUser.class).getDisplayName(this.mUser, false);
            }
            // Masking applies only to the fallback name; a non-empty stored remark is returned
            // unmasked.
            if (this.isNameStar) {
                return ResourceUtil.maskName(name);
            }
        }
        return name;
    }

    private void initRemarkViews() {
        this.titleView.setText(getTitleText());
        this.remarkEdit.setText(getRemarkText());
        this.remarkEdit.setOnEditorActionListener(this);
        setupFocusListener();
    }

    /**
     * Builds an intent for ContactRemarkAndOtherInfoEditActivity; buildIntent and so both
     * startEditActivity overloads launch that class.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ContactRemarkAndOtherInfoEditActivity.class);
    }


    /**
     * mUser is replaced at once with the refreshed user; the callback reports the operation result
     * later.
     */
    private void refreshUser(final ICommonStringCallback iCommonStringCallback) {
        mUser = refreshAndOperate(mUser, mFriendTypeCome, iCommonStringCallback);
    }


    /**
     * Read-and-clear: returns the pending user and empties the slot.
     */
    public static User getCacheUser() {
        User user = sCacheUser;
        sCacheUser = null;
        return user;
    }

    /**
     * WeChat mode takes remarks from the WeChat extras when present, otherwise empty; other
     * contacts use the stored description, with null turned into empty.
     */
    private CharSequence getDescription() {
        if (this.isOpWechat) {
            String remarks = "";
            if (!(!this.mUser.hasWechatInfo() || this.mUser.getWechatInfo().extras == null)) {
                remarks = this.mUser.getWechatInfo().extras.remarks;
            }
            return remarks;
        }
        return StringUtil.emptyIfNull(UserInfo.getDescription(this.mUser));
    }

    /**
     * Joins the cached group names with "、" after every entry but the last. A null entry adds no
     * name but still gets its separator, so [A, null, B] gives "A、、B".
     */
    private String getGroupName() {
        String groupNames = "";
        ContactGroupInfoList groupInfoList = IFriends.get().GetUserCacheContactGroupInfo(this.mUser.getRemoteId());
        if (groupInfoList == null || groupInfoList.infoList.length <= 0) {
            return groupNames;
        }

        for (int i = 0; i < groupInfoList.infoList.length; i++) {
            ContactGroupInfo contactGroupInfo = groupInfoList.infoList[i];
            if (contactGroupInfo != null) {
                groupNames = groupNames + StringUtil.toSafeString(contactGroupInfo.contactGroupName);
            }
            if (i != groupInfoList.infoList.length - 1) {
                groupNames = groupNames + "、";
            }
        }
        return groupNames;
    }

    /**
     * The title depends on group support but is replaced in remark-only mode. The right button is
     * registered as id 8, the id onTopBarViewButtonClicked checks to submit.
     */
    private void initTopBar() {
        int titleRes;
        if (this.isGroupSupported) {
            titleRes = 2131823760;
        } else {
            titleRes = 2131823758;
        }
        String title = ResourceUtil.getString(titleRes);
        if (isOnlyModifyRemark()) {
            title = ResourceUtil.getString(2131823759);
        }
        getTopBar().setDefaultStyle(title);
        getTopBar().setButton(8, 0, getRightButtonText());
    }


    /**
     * The callback runs only if bindRemarkListener is overridden, since it is empty here. Result 0
     * is success. Otherwise the server message is shown, or a fallback string when it is empty.
     * When publishEvent is set, the add-friend event carries errorCode before finishing.
     */
    private void saveRemark(final boolean publishEvent, final int errorCode) {
        bindRemarkListener(new ContactManager.RemarkUpdateCallback() {
            @Override
            public void onRemarkResult(int result, String errMsg) {
                dismissProgress();
                // On failure the activity stays open with the typed text, so the user can retry.
                if (result != 0) {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.show(errMsg, 3);
                    } else {
                        ToastUtil.show(ResourceUtil.getString(2131823973), 3);
                    }

                } else if (publishEvent) {
                    ResourceUtil.getEventCenter().publish("event_topic_add_friend_after_modify_remark", 0, errorCode, 0, "");
                    finishAfterSave();
                } else {
                    finishAfterSave();
                }
            }
        });
    }

    /**
     * Overwrites any user still waiting in the slot.
     */
    public static void setCacheUser(User user) {
        sCacheUser = user;
    }

    /**
     * The stored corp remark is used first. When it is empty and isCorpNameNeeded holds, the
     * user's corp name is tried, then the cached name for the user's corp id. With a callback, the
     * return value is replaced by getCorpName's result, and the callback reports result == 0 after a 5
     * ms post.
     */
    protected final String getCorpRemark(final ICommonBooleanCallback callback) {
        String storedRemark = "";
        if (isOpWechat) {
            if (mUser.hasWechatInfo()) {
                if (mUser.getWechatInfo().extras != null) {
                    storedRemark = StringUtil.nullToEmpty(mUser.getWechatInfo().extras.companyRemark);
                }
            }
        } else {
            storedRemark = UserInfo.getCorpRemark(mUser);
        }
        String corpRemarkText = storedRemark;
        if (TextUtils.isEmpty(storedRemark)) {
            corpRemarkText = storedRemark;
            if (isCorpNameNeeded()) {
                corpRemarkText = "";
                if (mUser != null) {
                    corpRemarkText = mUser.getCorpName();
                }
                if (TextUtils.isEmpty(corpRemarkText)) {
                    // Reached only when both the stored remark and the user's own corp name are
                    // empty.
                    corpRemarkText = IEnterpriseMgr.get().getCachedCorpName(IConversation.get().getCorpId(mUser));
                }
            }
        }
        if (callback != null) {
            corpRemarkText = IEnterpriseMgr.get().getCorpName(IConversation.get().getCorpId(mUser), new CommonCallback() {
                @Override
                public void commonCallback(final int result, int code, int subCode, final String message, Object data) {
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result == 0);
                        }
                    }, 5);
                }
            });
        }
        return corpRemarkText;
    }

    /**
     * Override point: saveRemark's progress dismissal and finish happen only when the override
     * calls updateCallback with a result code.
     */
    protected void bindRemarkListener(ContactManager.RemarkUpdateCallback updateCallback) {
    }

    @Override
    public int baseContentLayout() {
        return 2131493925;
    }

    @Override
    public void bindView() {
        // initView and updateGroupItem dereference these fields, so they must be bound first.
        this.remarkEdit = (EditText) findViewById(2131298113);
        this.titleView = (TextView) findViewById(2131303035);
        this.groupItemView = (CommonItemView) findViewById(2131298082);
        this.descriptionEdit = (EditText) findViewById(2131298060);
        this.groupItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the cached group ids as strings so the selector opens with them selected;
                // with no groups, selectedGroupIds is left unset.
                ContactSelectGroupActivity.Params params = new ContactSelectGroupActivity.Params();
                params.user = ContactRemarkEditActivity.this.mUser;
                ContactGroupInfoList groupInfoList = IFriends.get().GetUserCacheContactGroupInfo(ContactRemarkEditActivity.this.mUser.getRemoteId());
                if (groupInfoList != null && groupInfoList.infoList.length > 0) {
                    ArrayList groupIds = new ArrayList();
                    for (int i = 0; i < groupInfoList.infoList.length; i++) {
                        ContactGroupInfo contactGroupInfo = groupInfoList.infoList[i];
                        if (!(contactGroupInfo == null)) {
                            groupIds.add(String.valueOf(contactGroupInfo.contactGroupId));
                        }
                    }
                    params.selectedGroupIds = groupIds;
                }
                ResourceUtil.startActivity(ContactSelectGroupActivity.createIntent(ContactRemarkEditActivity.this, params));
            }
        });
    }

    /**
     * Returns false here, so finishAfterSave shows its toast and submitRemark takes the
     * saveRemark(false, -1) path.
     */
    protected boolean isOnlyModifyRemark() {
        return false;
    }

    protected String getRightButtonText() {
        return ResourceUtil.getString(2131824047);
    }

    protected String getTitleText() {
        return ResourceUtil.getString(2131824034);
    }

    protected final boolean isWeixinContact() {
        return this.mUser != null && this.mUser.isWeixinXidUser();
    }

    protected final boolean isWechatRelated() {
        return isWeixinContact() || this.isOpWechat;
    }

    /**
     * WeChat-related contacts are always allowed, same-corp contacts never, and all others follow
     * the extra read in initData.
     */
    protected final boolean isCorpRemarkAllowed() {
        if (isWechatRelated()) {
            return true;
        }
        if (IConversation.get().isSameCorp(this.mUser)) {
            return false;
        }
        return this.isSupportCorpRemark;
    }

    /**
     * Given isCorpRemarkAllowed, this is true only for a non-WeChat contact from another corp when
     * isSupportCorpRemark is set.
     */
    protected final boolean isCorpNameNeeded() {
        return isCorpRemarkAllowed() && !isWechatRelated() && !IConversation.get().isSameCorp(this.mUser);
    }

    /**
     * A failed network check returns before the progress dialog shows. In remark-only mode the
     * user is refreshed and operated on first. An error from that step publishes the add-friend
     * event with its code and message, then finishes without calling saveRemark; success calls
     * saveRemark(true, 0).
     */
    protected void submitRemark() {
        if (!FileTypeUtil.checkNetwork(this)) {
            return;
        }

        showProgress(ResourceUtil.getString(2131824120));

        if (isOnlyModifyRemark()) {
            refreshUser(new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String errMsg) {
                    if (errorCode != 0) {
                        dismissProgress();
                        ResourceUtil.getEventCenter().publish("event_topic_add_friend_after_modify_remark", 0, errorCode, 0, errMsg);
                        finishAfterSave();
                        return;
                    }
                    saveRemark(true, 0);
                }
            });
        } else {
            saveRemark(false, -1);
        }
    }

    /**
     * The flag is set only for non-empty changed text, so clearing a description does not mark it.
     * For example, original "abc" and input "" keeps the flag false and returns "".
     */
    protected String getDescriptionInput() {
        String charSequence = getDescription().toString();
        this.description = this.descriptionEdit.getText().toString();
        if (!(charSequence.equals(this.description) || StringUtil.isEmpty(this.description))) {
            this.isDescriptionChanged = true;
        }
        return this.description;
    }

    /**
     * The input is trimmed, and text equal to the user's real name is stored as "". It is compared
     * with getRemarkText, which may be a fallback name, so keeping a shown fallback such as "Li"
     * leaves the flag false.
     */
    protected String getRemarkInput() {
        String charSequence = getRemarkText().toString();
        this.remark = StringUtil.trim(this.remarkEdit.getText()).toString();
        if (this.remark.equals(this.mUser.getUserRealName())) {
            this.remark = "";
        }
        if (!(charSequence.equals(this.remark) || StringUtil.isEmpty(this.remark))) {
            this.isRemarkChanged = true;
        }
        return this.remark;
    }

    /**
     * Default empty values for the result extras; subclasses may override.
     */
    protected String getPictureUrl() {
        return "";
    }

    protected ArrayList<String> getPhoneList() {
        return new ArrayList<>();
    }

    /**
     * Null-safe read of the raw field, used as the payload of the has_changed_remark event.
     */
    protected String getRemarkEditText() {
        if (this.remarkEdit == null || this.remarkEdit.getText() == null) {
            return "";
        }
        return this.remarkEdit.getText().toString();
    }

    /**
     * Other message codes return false so they are not consumed. The result carries the fields
     * last set by the input getters plus the hook values.
     */
    public boolean handleMessage(Message message) {
        if (message.what != 100) {
            return false;
        }
        ResourceUtil.getEventCenter().publish("out_friend_changed", 0, 0, 0, null);
        Intent intent = new Intent();
        intent.putExtra("result_key_remark", this.remark);
        intent.putExtra("result_key_description", this.description);
        intent.putExtra("result_key_corp_remark", this.corpRemark);
        intent.putExtra("result_key_picture_url", getPictureUrl());
        intent.putExtra("result_key_phone_list", getPhoneList());
        setResult(Activity.RESULT_OK, intent);
        finish();
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The handler is bound to the main looper with this activity as callback, so the delayed
        // message runs handleMessage on the UI thread.
        this.mHandler = new Handler(Looper.getMainLooper(), this);
        this.mFriendTypeCome = getIntent().getIntExtra("extra_key_friend_type_come", this.mFriendTypeCome);
        this.isSearchAdd = getIntent().getBooleanExtra("extra_key_is_search_add", this.isSearchAdd);
        this.isOpWechat = getIntent().getBooleanExtra("extra_key_is_op_wechat", this.isOpWechat);
        if (this.isOpWechat) {
            this.mUser = getIntent().getParcelableExtra("extra_key_user");
        } else {
            this.mUser = getCacheUser();
        }
        this.isNameStar = getIntent().getBooleanExtra("extra_key_is_name_star", this.isNameStar);
        // Group support is queried only when a profile exists; otherwise it stays false.
        if (MK.service(IAccount.class).isProfileExist()) {
            this.isGroupSupported = ContactService.getService().IsSupportGroupFtFlag();
        }
        this.phoneNum = getIntent().getStringExtra("extra_key_phone_num");
        // buildIntent never sets this extra, so for intents built there the flag stays false.
        this.isSupportCorpRemark = getIntent().getBooleanExtra("extra_key_is_support_wework_corp_remark", this.isSupportCorpRemark);

    }

    @Override
    public void initView() {
        super.initView();
        // Runs after initData, because initTopBar and updateGroupItem read isGroupSupported.
        initTopBar();
        initRemarkViews();
        updateGroupItem();
        setupDescriptionEdit();
    }

    @Override
    public String logTag() {
        return "ContactRemarkEditActivity";
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning false leaves the editor action to the default handling.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        ResourceUtil.hideSoftInput(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateGroupItem();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        super.onTopBarViewButtonClicked(view, button);
        // Button 8 is the one registered by initTopBar.
        if (button == 8) {
            submitRemark();
        }
    }

    protected final void setRemarkText(String remark) {
        this.remarkEdit.setText(remark);
    }
}
