/*
 * Shows a dialog page that asks the user to accept or refuse taking over a contact, built from
 * parcelled, serialized user and corp records. showLeaveDialog builds the dialog text in
 * buildDialogParam and starts the page; initData reads the LeaveInheritParam back, and initView
 * fills the profile card and installs a default button handler when none was registered. Refusing
 * sends ContactService operation 13. Accepting goes through startSwitchInherit or
 * dealSwitchInherit: an existing contact just gets its chat opened, otherwise enterprise
 * permission gates run and switchInheritWithCallback checks real-name status and sends operation
 * 12. On success locateConversation opens an existing conversation, or fetches the user and
 * creates one.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.common.views.LeaveInheritCardView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonOperateContactCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.MessageListActivity_LocatePositionAction;

import unnamed.EventRegistry;
import unnamed.ForwardResultData;
import unnamed.ForwardCallback;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.UserInfo;
import unnamed.ConversationCreateCallback;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class LeaveNotifyDialogUtil extends CommonDialogUtil {
    /**
     * Set on the first button click so that a second click on the same dialog instance neither
     * refuses nor accepts a second time.
     */
    private boolean handled = false;
    private LeaveInheritParam inheritParam;
    private LeaveInheritCardView inheritCardView;
    private View mContentView;

    /**
     * Only remoteId and the two raw byte arrays travel through a Parcel; userInfo and
     * corpBriefInfo are rebuilt from the bytes by both constructors, and they stay null when
     * parsing fails.
     */
    public static class LeaveInheritParam implements Parcelable {
        public long remoteId;
        public byte[] userBytes;
        public byte[] corpBytes;
        public UserInfo userInfo;
        public GrandLogin.CorpBriefInfo corpBriefInfo;

        public LeaveInheritParam(long remoteId, byte[] userBytes, byte[] corpBytes) {
            this.remoteId = remoteId;
            this.userBytes = userBytes;
            this.corpBytes = corpBytes;
            parseParams(userBytes, corpBytes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (long, user bytes, corp bytes) must match the read order in the
            // Parcel constructor, or the fields come back shifted.
            dest.writeLong(remoteId);
            dest.writeByteArray(userBytes);
            dest.writeByteArray(corpBytes);
        }

        protected LeaveInheritParam(Parcel in) {
            this.remoteId = in.readLong();
            this.userBytes = in.createByteArray();
            this.corpBytes = in.createByteArray();
            parseParams(this.userBytes, this.corpBytes);
        }

        public static final Creator<LeaveInheritParam> CREATOR = new Creator<LeaveInheritParam>() {
            @Override
            public LeaveInheritParam createFromParcel(Parcel source) {
                return new LeaveInheritParam(source);
            }

            @Override
            public LeaveInheritParam[] newArray(int size) {
                return new LeaveInheritParam[size];
            }
        };

        /**
         * User bytes are parsed first; if that throws, both derived fields stay null, and if only
         * the corp parse throws, userInfo is set but corpBriefInfo stays null. The failure is
         * logged and never rethrown.
         */
        private void parseParams(byte[] userBytes, byte[] corpBytes) {
            try {
                WwUser.User user = WwUser.User.parseFrom(userBytes);
                // Replaces whatever extras the parsed record had with an empty instance before it
                // is copied into the temporary User.
                user.extras = new WwUser.UserExtras();
                User newUser = User.getTemp();
                newUser.setInfo(user);

                userInfo = UserInfo.fromUser(newUser);
                corpBriefInfo = GrandLogin.CorpBriefInfo.parseFrom(corpBytes);
            } catch (Throwable th) {
                Logger.t("LeaveNotifyDialogUtil", "makeLocalParam", th.getMessage());
            }
        }
    }

    /**
     * initData reads the inherit param back under the same "extra_key_inherit_param" key, so the
     * two keys must stay identical.
     */
    protected static Intent createIntent(Context context, final Class<?> pageClass, Parcelable param, LeaveInheritParam inheritParam) {
        final Intent intent = new Intent();
        intent.setClass(context, pageClass);
        intent.putExtra("extra_key_param", param);
        intent.putExtra("extra_key_inherit_param", inheritParam);
        return intent;
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        // Unparcelling goes through CREATOR, which re-parses the byte arrays, so userInfo and
        // corpBriefInfo are rebuilt on this side.
        inheritParam = intent.getParcelableExtra("extra_key_inherit_param");
    }

    @Override
    public void initView() {
        super.initView();
        EventRegistry.register(this);
        // Must run before initInheritorCard, because the card view is looked up inside
        // mContentView.
        initContentView();
        initInheritorCard();
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.i3), null);

        // When showLeaveDialog has already registered a callback, that one decides what the
        // buttons do and this default is not installed.
        if (getButtonCallback() == null) {
            setButtonCallback(new ForwardCallback() {
                @Override
                public void onDialogButtonClick(ForwardResultData resultData) {
                    // 只处理第一次点击
                    if (!handled) {
                        handled = true;
                        // Only the negative button refuses; any other which value, including the
                        // positive button, starts the switch.
                        if (DialogInterface.BUTTON_NEGATIVE == resultData.which) {
                            refuseSwitchInherit(inheritParam);
                        } else {
                            startSwitchInherit(LeaveNotifyDialogUtil.this, inheritParam);
                        }
                    }
                }
            });
        }
    }

    private void initContentView() {
        if (mContentView == null) {
            // The null check keeps the stub from being inflated a second time if initView runs
            // again.
            mContentView = ViewUtils.inflateStub(getBaseContentView(), R.id.bwu, R.id.bwt, R.layout.z1);
        }
    }

    /**
     * Same gating as startSwitchInherit, but it takes the target User directly and sends the
     * switch with locateIfNoCallback set to true. An existing contact gets only a chat, with no
     * server operation.
     */
    public static void dealSwitchInherit(Activity activity, long from, User to) {
        final ContactService cs = ContactService.getService();
        boolean isFriend = cs.IsContactAdded(to.getRemoteId());
        if (isFriend) {
            locateConversation(to.getRemoteId());
        } else {
            // An unverified corp always gets the first dialog. The corp-level out-friend ban is
            // only enforced when the activity is a SuperActivity; other activities fall through to
            // the switch.
            if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                IFriends.get().showNotAllowAddOutFriendDialog(activity);
                return;
            }
            if (!IEnterpriseMgr.get().isCorpAllowOutFriend() &&
                    activity instanceof SuperActivity) {
                IFriends.get().showNotAllowAddOutFriendDialog2((SuperActivity) activity);
                return;
            }
            switchInheritWithCallback(activity, from, to.getCorpId(), to, null, true);
        }
    }

    private void initInheritorCard() {
        if (inheritCardView == null) {
            inheritCardView = mContentView.findViewById(R.id.bwv);
        }
        // With failed parsing the card keeps no data and the text stays as buildDialogParam set
        // it.
        if (inheritParam.userInfo == null || inheritParam.corpBriefInfo == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        Logger.t("LeaveNotifyDialogUtil",
                "initInheritorCardView", layoutParams.width, layoutParams.height
        );
        // Both horizontal margins are set to 24dp; the width and height above are only logged.
        layoutParams.leftMargin = ResourceUtil.dip2px(24.0F);
        layoutParams.rightMargin = ResourceUtil.dip2px(24.0F);
        mContentView.setLayoutParams(layoutParams);
        // The profile loads asynchronously. Its callback fills the card and rebuilds the content
        // text from the contact state at load time, which can differ from the state when the
        // dialog was built.
        UserInfo.loadProfile(inheritParam.userInfo.mUser, new UserInfo.UserInfoCallback() {
            @Override
            public void onProfileLoaded(User user, final UserInfo userInfo) {
                final boolean isFriend = ContactService.getService().IsContactAdded(userInfo.mUser.getRemoteId());
                IContact.get().updateSummaryView_ContactDetailActivity(inheritCardView, userInfo, inheritParam.corpBriefInfo);
                // Uses the same string choice as buildDialogParam (can for a contact, cml
                // otherwise), so the rebuilt text matches the original wording.
                setContent(ResourceUtil.getString(isFriend ? R.string.can : R.string.cml, IUser.class.cast(MK.service(IUser.class)).getDisplayName(userInfo.mUser)));
            }
        }, new UserSceneType(22, inheritParam.userInfo.mUser.getRemoteId()));
    }

    /**
     * Requires a real-name login: without it the realNameCheck dialog is shown and nothing is
     * sent. The departed side is a temporary User that carries only the from id and corpId.
     */
    private static void switchInheritWithCallback(final Activity activity, long from, long corpId, final User to, ICommonCallback callback, boolean locateIfNoCallback) {
        Logger.t("LeaveNotifyDialogUtil", "doSwitchInherit isfriend");
        boolean isRealName = MK.service(IAccount.class).isLoginUserHasRealName();
        if (!isRealName) {
            UserInfo loginUserInfo = MK.service(IAccount.class).getLoginUserInfo(null);
            IFriends.get().realNameCheck(activity, loginUserInfo, 0, R.string.bo7, R.string.yd);
            return;
        }

        WwUser.User userProto = new WwUser.User();
        userProto.extras = new WwUser.UserExtras();
        userProto.remoteId = from;
        userProto.corpid = corpId;
        User inherit = User.getTemp();
        inherit.setInfo(userProto);
        // Final copies are needed so the anonymous callback below can capture them.
        final long remoteId = from;
        final ICommonCallback finalCallback = callback;
        final boolean finalLocateIfNo = locateIfNoCallback;
        ContactService.getService().OperateDissmissionContact(12,
                "", inherit, to, 0,
                new ICommonOperateContactCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, User user) {
                        Logger.t("LeaveNotifyDialogUtil", "doSwitchInherit result", errCode);
                        // On success a supplied callback gets call(0, 0, 0, null) instead of any
                        // navigation. For example, switchInherit(..., true) passes a null
                        // callback, so success opens the chat with to.
                        if (errCode == 0) {
                            ConversationID conversationID = new ConversationID(0, 0, remoteId);
                            if (ConversationManager.getInstance().findConversation(conversationID) != null) {
                                Logger.t("LeaveNotifyDialogUtil", "doSwitchInherit OPERATE_TYPE_SWITCH_DISMISSCONTACT forceRefresh", remoteId);
                            }
                            if (finalCallback != null) {
                                finalCallback.call(0, 0, 0, null);
                            } else {
                                if (finalLocateIfNo) {
                                    locateConversation(to.getRemoteId());
                                }
                            }
                        } else if (errCode == 6203) {
                            ToastUtil.showToast(ResourceUtil.getString(R.string.blq, to.getDisplayName()));
                        } else {
                            ToastUtil.showToast(ResourceUtil.getString(R.string.blp));
                        }
                    }

                });
    }

    /**
     * Always passes a null callback, so after success the only follow-up is the optional chat
     * navigation.
     */
    public static void switchInherit(Activity activity, long from, long corpId, final User to, boolean locateIfNoCallback) {
        Logger.t("LeaveNotifyDialogUtil", "doSwitchInherit isfriend");
        switchInheritWithCallback(activity, from, corpId, to, null, locateIfNoCallback);
    }

    public static void startSwitchInherit(Activity activity, LeaveInheritParam param) {
        // Dereferences param.userInfo and, further down, corpBriefInfo, so both must have parsed.
        boolean isFriend = ContactService.getService().IsContactAdded(param.userInfo.mUser.getRemoteId());
        if (!isFriend) {
            if (!IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                IFriends.get().showNotAllowAddOutFriendDialog(activity);
                return;
            }
            if (!IEnterpriseMgr.get().isCorpAllowOutFriend()
                    && activity instanceof SuperActivity) {
                IFriends.get().showNotAllowAddOutFriendDialog2(((SuperActivity) activity));
                return;
            }
            // The departed side is param.remoteId with the corp id from the parsed corp record;
            // the target is the parsed user.
            switchInherit(activity, param.remoteId, param.corpBriefInfo.corpid, param.userInfo.mUser, true);
        } else {
            locateConversation(param.userInfo.mUser.getRemoteId());
        }
    }

    /**
     * If a conversation exists for the given remote id it is opened directly. Otherwise the user
     * is fetched with scene 22, a conversation is created, and the message list is opened by its
     * local id.
     */
    private static void locateConversation(long from) {
        MessageListActivity_LocatePositionAction action = new MessageListActivity_LocatePositionAction();
        action.setAction(2);
        ConversationItem conversationItem = ConversationManager.getInstance().findConversationByRemoteId(from);
        if (conversationItem != null) {
            MessageListActivity.startActivityWithLocatePosition(conversationItem.getId(), 0, conversationItem.getConversation(), 5, true, action, -1);
        } else {
            long remoteId = from;
            IGetUserByIdCallback callback = new IGetUserByIdCallback() {
                @Override
                public void onResult(int code, final User[] users) {
                    // A failed lookup or a failed creation is only logged, so the user sees no
                    // chat open and no message.
                    if (code != 0) {
                        Logger.t("LeaveNotifyDialogUtil", "doStartSendMsg getUserByIdWithScene err", code);
                        return;
                    }
                    ConversationManager.getInstance().createConversation(users, new ConversationCreateCallback() {
                        @Override
                        public void onCreated(int errcode, long localId) {
                            if (errcode != 0) {
                                Logger.t("LeaveNotifyDialogUtil", "doStartSendMsg createConversation ", errcode);
                                return;
                            }
                            Logger.t("LeaveNotifyDialogUtil", "doStartSendMsg createConversation");
                            MessageListActivity.startMessageListActivity(null, localId, 0, null, true, true, true, false, Integer.valueOf(5), null);
                        }
                    });
                }
            };
            IUserManager.get().getUserByIdWithScene(new long[]{remoteId}, 22, 0, callback);
        }
    }

    /**
     * The callback is registered before the page starts, so initView finds it and keeps it instead
     * of the default handler. param.userInfo must be non-null for the dialog text.
     */
    public static void showLeaveDialog(final Context context,final ForwardCallback callback, LeaveInheritParam param) {
        Intent intent = createIntent(context, LeaveNotifyDialogUtil.class, buildDialogParam(param.userInfo), param);
        setButtonCallback(callback);
        ResourceUtil.startActivity(context, intent);
    }

    /**
     * Only a non-contact target triggers anything. It sends operation 13 with the same
     * temporary-user construction as the accept path, and the result is only logged.
     */
    public static void refuseSwitchInherit(LeaveInheritParam param) {
        boolean isFriend = ContactService.getService().IsContactAdded(param.userInfo.mUser.getRemoteId());
        Logger.t("LeaveNotifyDialogUtil", "doRefuseSwitchInherit isfriend", isFriend);
        if (!isFriend) {
            WwUser.User userProto = new WwUser.User();
            userProto.extras = new WwUser.UserExtras();
            userProto.remoteId = param.remoteId;
            userProto.corpid = param.corpBriefInfo.corpid;
            User inherit = User.getTemp();
            inherit.setInfo(userProto);
            ContactService.getService().OperateDissmissionContact(13,
                    "", inherit, param.userInfo.mUser, 0,
                    new ICommonOperateContactCallback() {
                        @Override
                        public void onResult(int errCode, String errMsg, User user) {
                            Logger.t("LeaveNotifyDialogUtil", "doRefuseSwitchInherit result", errCode);
                        }
                    });
        }
    }

    /**
     * Both the content text and the confirm label depend on whether the target is already a
     * contact; the cancel label is fixed and the dialog is cancelable.
     */
    private static CommonDialogUtil.Param buildDialogParam(UserInfo protoProfileCommonData) {
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        boolean isContact = ContactService.getService().IsContactAdded(protoProfileCommonData.mUser.getRemoteId());
        param.setContent(ResourceUtil.getString(isContact ? R.string.can : R.string.cml, IUser.class.cast(MK.service(IUser.class)).getDisplayName(protoProfileCommonData.mUser)));
        param.setCancelable(true);
        param.setCancelText(ResourceUtil.getString(R.string.cmo));
        param.setConfirmText(ResourceUtil.getString(isContact ? R.string.cmm : R.string.cmn));
        return param;
    }
}
