/*
 * Shows one robot profile handed in through a Param parcel and offers actions on it: adding the
 * robot to another group, sharing its card to chats, opening a chat with it, switching whether it
 * may be shared, and opening the edit screen. initData reads the Param, subscribes to the robot
 * update and removal topics and seeds canBeShared. initView then sets up the top bar, starts the
 * asynchronous creator lookup, wires listeners and renders. updateView is the single render pass;
 * it runs again when the creator arrives or a robot-updated event comes in. param.robotProfile is
 * the shared state these paths read and replace, and onDestroy undoes the subscription made in
 * initData.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ConversationCallback;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.ProtobufUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UiUtil;
import unnamed.ViewUtils;

/**
 * 群机器人详情
 */
public class GroupRobotDetailActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Subscribed in initData and unsubscribed in onDestroy with this same array. onTPFEvent
     * handles both topics: an updated profile re-renders the screen and a removal closes it.
     */
    private static final String[] TOPICS = {
            "tpf_robot_updated",
            "tpf_robot_has_removed",
    };
    private ViewGroup manageContainer;
    private ViewGroup optionalContainer;
    private ViewGroup descriptionContainer;

    private PhotoImageView avatarView;
    private ConfigurableTextView nameView;
    private ImageView editIcon;
    private ImageView favorIcon;
    private ConfigurableTextView msgUrlView;
    private ConfigurableTextView creatorNameView;
    private ConfigurableTextView descriptionView;
    private CommonItemView manageItemView;
    private CommonItemView shareItemView;
    private TextView addToGroupView;
    private TextView chatView;
    private TextView hiddenView;
    private TextView footerView;
    private TextView starRobotView;

    /**
     * Set from getParam() in initData. Its robotProfile is replaced by successful share toggles
     * and by update events, so methods read it fresh each time instead of keeping a copy.
     */
    private Param param;
    /**
     * Local copy of the profile's shareable flag. toggleShare flips it only after the server
     * confirms, so while a request is pending it still holds the old value, which is used for
     * rollback.
     */
    private boolean canBeShared = false;
    /**
     * Stays null until loadCreator's callback succeeds; updateView skips the creator line while it
     * is null.
     */
    private User creatorUser = null;

    /**
     * Launch arguments carried through the Intent. The sceneType values tested in this class are
     * 1, 2 and 3: 3 counts as a group conversation without a lookup, 2 hides the management area
     * and reports the card statistic, and 1 blocks re-adding the robot to its own conversation and
     * reports the group statistic.
     */
    public static class Param implements Parcelable {

        public long conversationId = 0;
        public int sceneType = 1;
        public Common.RobotProfile robotProfile;

        public Param() {

        }

        /**
         * Fields are read in the order writeToParcel writes them (long, protobuf message, int).
         * Changing the order on only one side would misread every later field.
         */
        protected Param(Parcel in) {
            conversationId = in.readLong();
            robotProfile = ProtobufUtil.readMessage(in, Common.RobotProfile.class);
            sceneType = in.readInt();
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(conversationId);
            ProtobufUtil.writeMessage(dest, robotProfile);
            dest.writeInt(sceneType);
        }
    }

    public static void start(Context context, Param param) {
        start(context, 0, param);
    }

    /**
     * A null param becomes a default Param whose robotProfile is null, so initData finishes the
     * screen right away. The two-argument overload passes request code 0.
     */
    public static void start(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }

        ResourceUtil.startActivity(context, requestCode, obtainIntent(context, GroupRobotDetailActivity.class, param));
    }

    @Override
    public int baseContentLayout() {
        return 2131494557;
    }

    @Override
    public String logTag() {
        return "GroupRobotDetailActivity";
    }

    @Override
    public void bindView() {
        super.bindView();

        avatarView = (PhotoImageView) findViewById(R.id.avg);
        nameView = (ConfigurableTextView) findViewById(R.id.bkg);
        descriptionContainer = (ViewGroup) findViewById(R.id.bkf);
        manageContainer = (ViewGroup) findViewById(R.id.bkb);
        optionalContainer = (ViewGroup) findViewById(R.id.bmr);
        msgUrlView = (ConfigurableTextView) findViewById(R.id.bk8);
        creatorNameView = (ConfigurableTextView) findViewById(R.id.bmq);
        descriptionView = (ConfigurableTextView) findViewById(R.id.bke);
        manageItemView = (CommonItemView) findViewById(R.id.aqd);
        editIcon = (ImageView) findViewById(R.id.avn);
        addToGroupView = (TextView) findViewById(R.id.b63);
        chatView = (TextView) findViewById(R.id.aqz);
        hiddenView = (TextView) findViewById(R.id.ar2);
        shareItemView = (CommonItemView) findViewById(R.id.aqw);
        footerView = (TextView) findViewById(R.id.xx);
        starRobotView = (TextView) findViewById(R.id.akc);
        favorIcon = (ImageView) findViewById(R.id.bnp);

        addToGroupView.setOnClickListener(this);
        chatView.setOnClickListener(this);
        manageItemView.setOnClickListener(this);
        starRobotView.setOnClickListener(this);

        // Widens the tap target of the small edit icon by 10dp, converted to pixels, on each side.
        ViewUtils.expandTouchArea(editIcon, ResourceUtil.dip2px(10.0F));
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        param = (Param) getParam();

        // Subscribing before the null check means that even a screen that finishes at once has a
        // subscription for onDestroy to remove.
        ResourceUtil.getEventCenter().subscribe(this, TOPICS);

        if (param.robotProfile == null) {
            Logger.d(TAG, "robotProfile is null");
            finish();
            return;
        }


        // Seeded before initView so that bindClickListeners shows the correct initial checked
        // state.
        canBeShared = param.robotProfile.bCanShared;
    }

    @Override
    public void initView() {
        super.initView();

        // initTopBar needs isInGroupConversation. loadCreator returns before the user arrives, so
        // the first updateView renders without a creator name and its callback renders again.
        initTopBar();

        loadCreator();

        bindClickListeners();

        updateView();
    }

    private void bindClickListeners() {
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEdit();
            }
        });

        // The icon is hidden. Editing is still reachable through top bar position 8, which
        // onTopBarViewButtonClicked sends to openEdit.
        editIcon.setVisibility(View.GONE);

        // The dialog message and positive label are chosen from the current canBeShared. Only the
        // positive button calls toggleShare; any other button does nothing.
        shareItemView.setAccessoryChecked(canBeShared, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message;
                if (canBeShared) {
                    message = ResourceUtil.getString(2131827883);
                } else {
                    message = ResourceUtil.getString(2131827884);
                }

                int postiveStringRes;
                if (canBeShared) {
                    postiveStringRes = 2131823793;
                } else {
                    postiveStringRes = 2131823997;
                }

                DialogUtil.showDialog(GroupRobotDetailActivity.this, message, null, ResourceUtil.getString(postiveStringRes), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                toggleShare();
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Turns the robot profile into a protobuf user so the message list can open a chat with it.
     * Byte fields are converted to strings, and the full profile rides along in
     * extras.robotProfile.
     */
    private WwUser.User buildUser(Common.RobotProfile robotProfile) {
        final WwUser.User user = new WwUser.User();
        user.corpid = robotProfile.corpid;
        user.remoteId = robotProfile.robotId;
        user.name = StringUtil.bytesToString(robotProfile.robotName);
        user.gender = 1;
        user.avatorUrl = StringUtil.bytesToString(robotProfile.robotHeadUrl);
        final WwUser.UserExtras userExtras = new WwUser.UserExtras();
        userExtras.robotProfile = robotProfile;
        user.extras = userExtras;
        return user;
    }

    private void openChat() {
        WwUser.User user = buildUser(param.robotProfile);
        // A temporary user keyed by the robot id receives the built info before the chat is
        // started.
        final User tempUser = User.getTemp(user.remoteId);
        tempUser.setInfo(user);

        IMsg.get().startActivityByUser_MessageListActivity(tempUser, new ConversationCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage) {
                IConversation.get().checkConversationErrorCode(GroupRobotDetailActivity.this, errorCode, errorMessage, false, new User[]{tempUser});

                // Error codes 0 and 6 close this screen once the chat has been handled. Any other
                // code leaves it open after checkConversationErrorCode has reported the error for
                // the temporary user.
                if (errorCode == 0 || errorCode == 6) {
                    finish();
                }
            }
        }, true, 1);
    }

    /**
     * sceneType 3 answers true without a lookup. Otherwise conversationId is looked up, and an id
     * with no matching conversation, such as the default 0, yields false.
     */
    private boolean isInGroupConversation() {
        if (param.sceneType == 3) {
            return true;
        }

        ConversationItem conversationItem = ConversationManager.getInstance().findById(param.conversationId);
        if (conversationItem == null) {
            return false;
        }

        return conversationItem.isGroupConversation();
    }

    private void openHelpDoc() {
        JsWebLauncher.startWebActivityDefault(this, "", "https://work.weixin.qq.com/api/doc#14404");
    }

    /**
     * 是否可以把机器人添加到其他群
     */
    private boolean canAddRobot() {
        // Needs the group robot feature on and the robot not closed, plus either being its creator
        // or it being shareable while viewed from a group. Example: a non-creator viewing a
        // shareable robot from a one-to-one conversation with sceneType 1 gets false, because
        // isInGroupConversation is false.
        boolean enable = false;
        if (IEnterpriseMgr.get().isGroupRobotOpen()
                && !isClosed()
                && ((isShareable() && isInGroupConversation()) || isCreator())) {
            enable = true;
        }
        return enable;
    }

    private boolean canShowTip() {
        return false;
    }

    private boolean hasDescription() {
        return param.robotProfile != null && !StringUtil.isEmpty(param.robotProfile.description);
    }

    /**
     * 机器人允许使用的条件：
     * 1. 机器人服务端关闭机器人设置 为允许使用
     * 2. 企业端人没有关闭功能
     *
     * @return 是否不允许使用机器人
     */
    private boolean isRobotUnavailable() {
        // True when the enterprise switch is off or the profile is closed. It drives the footer
        // and the name's top margin in updateView.
        return !IEnterpriseMgr.get().isGroupRobotOpen() || isClosed();

    }

    private boolean isStarRobotEnabled() {
        return ISetting.get().enableStarRobot();
    }

    /**
     * 是否是机器人的创建者
     */
    private boolean isCreator() {
        if (param.robotProfile == null) {
            return false;
        }

        // Compares the stored creator vid with the vid of the signed-in account.
        return param.robotProfile.creatorVid == MK.service(IAccount.class).getVid();
    }

    private boolean isShareable() {
        if (param.robotProfile == null) {
            return false;
        }

        return param.robotProfile.bCanShared;
    }

    private boolean isClosed() {
        if (param.robotProfile == null) {
            // A missing profile counts as closed, which makes isRobotUnavailable true and
            // canAddRobot false.
            return true;
        }

        return param.robotProfile.bClose;
    }

    private void loadCreator() {
        if (param.robotProfile == null) {
            return;
        }

        // Requests the single user matching the creator vid, passing scene 4 and 0L as given. The
        // callback acts only on error code 0 with a non-empty array; otherwise creatorUser stays
        // as it was.
        IUserManager.get().getUserByIdWithScene(new long[]{param.robotProfile.creatorVid},
                4, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] user) {
                if (errorCode == 0 && user.length > 0) {
                    creatorUser = user[0];

                    updateView();
                }
            }
        });
    }

    private void openEdit() {
        GroupRobotEditActivity.Param editParam = new GroupRobotEditActivity.Param();
        editParam.conversationId = param.conversationId;
        editParam.robotProfile = param.robotProfile;
        editParam.sceneType = param.sceneType;

        GroupRobotEditActivity.start(this, editParam);
    }

    private void toggleShare() {
        // Logs the value being requested, which is the inverse of the current flag.
        Logger.v(TAG, "SetGroupBotCanBeShared", !canBeShared);

        // 先刷新UI，若失败则回滚数据
        shareItemView.setChecked(!canBeShared);

        // The request targets the conversation this screen was opened from, keyed as type 1 from
        // its local and remote ids.
        final ConversationItem conversationItem = ConversationManager.getInstance().findById(param.conversationId);
        if (conversationItem == null) {
            return;
        }
        ConversationID conversationID = new ConversationID(1, conversationItem.getLocalId(), conversationItem.getRemoteId());
        // Sends the inverse of canBeShared. The field is not flipped until the success branch, so
        // the failure branch can restore the checkbox from it.
        BusinessUtils.setRobotShareable(conversationID.toConversationKey(), param.robotProfile.robotId, !canBeShared, new BusinessUtils.OperateCallback() {
            @Override
            public void onResult(int errCode, WwOpenapi.OperateRoomRobotRsp operateRoomRobotRsp) {
                if (errCode != 0 || operateRoomRobotRsp == null) {
                    ToastUtil.showRes(2131824013);

                    // 回滚数据
                    shareItemView.setChecked(canBeShared);
                } else {
                    // The server's profile replaces the local copy. The published event below
                    // comes back to this subscribed screen through onTPFEvent, which runs
                    // updateView.
                    param.robotProfile = operateRoomRobotRsp.robotProfile;
                    canBeShared = !canBeShared;

                    BusinessUtils.refreshRobotList(operateRoomRobotRsp.robotProfile.robotId, param.conversationId);
                    // 更新当前页
                    ResourceUtil.getEventCenter().publish("tpf_robot_updated", 0, 0, 0, operateRoomRobotRsp.robotProfile);
                }
            }
        });
    }

    private void selectGroupToAddRobot() {
        // Opens a conversation-only picker. Results that are not cancelled and not null go to
        // addRobotToGroup.
        ISelectFactory.get().openOnlyConversationSelectForActivity(this, false, "", false, 6, -1, new SelectFactoryConstant.SelectCallback() {
            @Override
            public void onSelectReulst(Activity activity, boolean isCancel, IContactItem[] items) {
                if (!isCancel && items != null) {
                    addRobotToGroup(items);
                }
            }
        });
    }

    private void initTopBar() {
        // Position 1 is handled as back and position 8 as edit in onTopBarViewButtonClicked.
        // Position 8 gets an icon only in group conversations and is cleared with zero resources
        // otherwise.
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131827874);

        if (isInGroupConversation()) {
            getTopBar().setButton(8, 2131236441, 0);
        } else {
            getTopBar().setButton(8, 0, 0);
        }
        getTopBar().setOnButtonClickedListener(this);
    }


    /**
     * Only the first picked item is used, and it must be of type 3. Checks run in order: the
     * conversation exists, it is not the source conversation in scene 1, the robot is not already
     * present, the group is neither corporate nor external, and an owner-only group must be owned
     * by the current user. Each failure shows its own dialog and sends nothing.
     */
    private void addRobotToGroup(IContactItem[] contacts) {
        if (contacts == null || contacts.length == 0 || contacts[0].getType() != 3) {
            return;
        }

        ConversationItem conversationItem = ConversationManager.getInstance().findById(contacts[0].getItemId());
        if (conversationItem == null) {
            return;
        }

        // Example: opened from conversation 42 with sceneType 1, picking 42 again stops here. With
        // sceneType 3 the same pick goes on to the duplicate check.
        if (conversationItem.getId() == param.conversationId && param.sceneType == 1) {
            showErrorDialog(ResourceUtil.getString(2131827863));
            return;
        }

        // 群的机器人列表中已经有这个机器人了
        if (conversationItem.findRobot(param.robotProfile.robotId) != null) {
            showErrorDialog(ResourceUtil.getString(2131827861));
            return;
        }

        // 企业群或者外部群
        if (conversationItem.isCorpGroup() || conversationItem.isExternalGroup()) {
            showErrorDialog(ResourceUtil.getString(2131827864));
            return;
        }

        if (conversationItem.isOnlyOwnerCanModify() && conversationItem.getCreatorId() != MK.service(IAccount.class).getCurrentVid()) {
            showErrorDialog(ResourceUtil.getString(2131827894));
            return;
        }

        final ConversationID conversationID = new ConversationID(1, conversationItem.getLocalId(), conversationItem.getRemoteId());
        Logger.v(TAG, "doAddRobotToOtherGroup", conversationID, param.robotProfile.robotId);
        // Uses the same type-1 conversation key scheme as toggleShare. The outcome is reported
        // only by toast.
        BusinessUtils.addRobotToRoom(conversationID.toConversationKey(), param.robotProfile.robotId, new BusinessUtils.OperateCallback() {
            @Override
            public void onResult(int errCode, WwOpenapi.OperateRoomRobotRsp operateRoomRobotRsp) {
                if (errCode != 0 || operateRoomRobotRsp == null) {
                    ToastUtil.show(ResourceUtil.getString(2131823754), 0);
                } else {
                    // Statistics are counted only on success: scene 2 counts the card item, scene
                    // 1 the group item, and other scenes count nothing.
                    if (param.sceneType == 2) {
                        SS.countReport(SS.EmCountReportItem.ADDROBOT_CARD, 1);
                    } else if (param.sceneType == 1) {
                        SS.countReport(SS.EmCountReportItem.ADDROBOT_GROUP, 1);
                    }
                    ToastUtil.show(ResourceUtil.getString(2131823763), 0);
                }
            }
        });
    }

    /**
     * Rebuilds every view from param.robotProfile and creatorUser, so running it repeatedly gives
     * the same result. It reads robotProfile without a null check and is called from initView, the
     * creator callback and robot update events.
     */
    private void updateView() {
        avatarView.setContact(StringUtil.bytesToString(param.robotProfile.robotHeadUrl), 2131235778);
        // A closed robot's avatar is drawn at half opacity.
        avatarView.setAlpha(isClosed() ? 0.5f : 1.0f);
        final SpannableStringBuilder builder = UiUtil.buildTextWithIcon(StringUtil.bytesToString(param.robotProfile.robotName), 2131233813);
        nameView.setText(builder);

        msgUrlView.setText(StringUtil.bytesToString(param.robotProfile.robotMsgUrl));

        // description is passed to setText directly, unlike the byte fields above, which go
        // through bytesToString.
        descriptionView.setText(param.robotProfile.description);

        if (creatorUser != null) {
            final String textName = creatorUser.getDisplayName();
            creatorNameView.setText(ResourceUtil.getString(2131827875, textName));
        }

        // Scene 2 hides management even for the creator; in other scenes only the creator sees it.
        if (param.sceneType == 2) {
            manageContainer.setVisibility(View.GONE);
            manageItemView.setVisibility(View.GONE);
        } else {
            manageContainer.setVisibility(isCreator() ? View.VISIBLE : View.GONE);
            manageItemView.setVisibility(isCreator() ? View.VISIBLE : View.GONE);
        }

        // The share switch is set to gone on every render, whatever its layout default.
        shareItemView.setVisibility(View.GONE);

        addToGroupView.setVisibility(canAddRobot() ? View.VISIBLE : View.GONE);
        // canShowTip returns false, so chatView, which onClick routes to card sharing, stays gone.
        chatView.setVisibility(canShowTip() ? View.VISIBLE : View.GONE);
        starRobotView.setVisibility(isStarRobotEnabled() ? View.VISIBLE : View.GONE);

        // 隐藏按钮（暂不展示）
        hiddenView.setVisibility(View.GONE);


        descriptionContainer.setVisibility(hasDescription() ? View.VISIBLE : View.GONE);
        footerView.setVisibility(isRobotUnavailable() ? View.VISIBLE : View.GONE);
        // Left margin 16dp. The top margin is 0 when the unavailable footer shows and 20dp
        // otherwise.
        ViewUtils.setMargins(nameView, ResourceUtil.dip2px(16.0F), isRobotUnavailable() ? 0 : ResourceUtil.dip2px(20.0F), 0, 0);
        favorIcon.setVisibility(param.robotProfile.bFavor ? View.VISIBLE : View.GONE);
        // The add button's text color and background depend on the same setting that shows the
        // star-robot button.
        if (isStarRobotEnabled()) {
            addToGroupView.setTextColor(Color.BLACK);
            addToGroupView.setBackground(ResourceUtil.getDrawable(2131235513));
        } else {
            addToGroupView.setTextColor(ResourceUtil.getColor(2131100096));
            addToGroupView.setBackground(ResourceUtil.getDrawable(2131231319));
        }
    }

    /**
     * 显示错误弹框
     */
    private void showErrorDialog(String message) {
        // One-button dialog whose click listener does nothing.
        DialogUtil.showDialog(this, null, message, ResourceUtil.getString(2131823994), null,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult()...", requestCode, resultCode);
        // Results other than OK return before the super call, so the base class never sees them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 1 matches the code startShareRobot uses with startActivityForResult.
        if (requestCode == 1) {
            shareRobotToOtherGroup(this, param.robotProfile, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static so other screens can start the same picker. The result has to reach an
     * onActivityResult that passes request code 1 on to shareRobotToOtherGroup, as this class
     * does.
     */
    public static void startShareRobot(Activity activity, Common.RobotProfile robotProfile) {
        final String preFillText = ResourceUtil.getString(2131827867, StringUtil.bytesToString(robotProfile.robotName));
        activity.startActivityForResult(ISelectFactory.get().obtainSelectForRobotCardShare(activity, ResourceUtil.getString(2131824352), null, "", preFillText), 1);
    }

    /**
     * Builds a personal card from the profile and splits the picked items. Type 1 users are
     * gathered and sent the card in one batch. Each type 3 conversation that passes the validity
     * check gets the card and then the forwarded text. Items of any other type are ignored.
     */
    public static void shareRobotToOtherGroup(final Context context, Common.RobotProfile robotProfile,
                                              Intent intent) {
        if (intent == null) {
            return;
        }

        IContactItem[] contacts = ISelectFactory.get().getSelectedResultFromIntent(intent);
        // The returned operation type is not used.
        ISelectFactory.get().getForwardOpTypeFromIntent(intent);
        WwRichmessage.RichMessage preFillRichMessage = ISelectFactory.get().getForwardInputTextFromIntent(intent);

        if (contacts == null || contacts.length == 0) {
            return;
        }


        final WwRichmessage.PersonalCard card = new WwRichmessage.PersonalCard();
        card.avatarUrl = robotProfile.robotHeadUrl;
        card.name = robotProfile.robotName;
        card.vid = robotProfile.robotId;
        // The corporate short name is encoded with the platform default charset by getBytes().
        card.corpName = IEnterpriseMgr.get().getCurrentCorpShortName().getBytes();
        Logger.v(TAG, "doShareRobotToOtherGroup", card, contacts);

        List<User> singleItems = new ArrayList<>();
        SendExtraInfo extraInfo = new SendExtraInfo();
        extraInfo.setRichMessage(preFillRichMessage);
        // The flag records whether the picker returned any text to forward.
        extraInfo.setHasRichMessage(preFillRichMessage != null);

        for (IContactItem contact : contacts) {
            switch (contact.getType()) {
                case 1: {
                    singleItems.add(contact.getUser());
                    break;
                }
                case 3: {
                    // Inside the switch, continue moves the for loop to the next contact, so an
                    // invalid conversation gets neither the card nor the text.
                    if (!MessageManager.checkMessageSendValidity(context, contact.getItemId())) {
                        continue;
                    }

                    // The conversation carried in the item's extra data is preferred. Otherwise it
                    // is looked up by id, and if none is found the card is skipped for that item.
                    if (contact.getExtraData() != null && contact.getExtraData() instanceof ConversationItem) {
                        ConversationItem conversationItem = (ConversationItem) contact.getExtraData();
                        sendCardMessage(context, conversationItem.getConversation(), card);
                    } else {
                        long conversationId = contact.getItemId();
                        ConversationItem conversationEntry = ConversationManager.getInstance().findById(conversationId);
                        if (conversationEntry != null) {
                            sendCardMessage(context, conversationEntry.getConversation(), card);
                        }
                    }

                    // The forwarded text goes to every valid conversation, whether or not the card
                    // was sent above.
                    MessageManager.sendTextualMessage(null, contact.getItemId(), extraInfo.getRichMessage(), extraInfo, null);
                    break;
                }
            }
        }

        if (!ResourceUtil.isEmpty(singleItems)) {
            // All single users share one send call with the same message type 88 that
            // sendCardMessage uses, so the batch produces one toast.
            MessageManager.sendMessage(context, singleItems.toArray(new User[singleItems.size()]),
                    card, 88, extraInfo, new ISendMessageCallback() {
                        @Override
                        public void onProgress(Message message, long sentSize, long totalSize) {

                        }

                        @Override
                        public void onResult(int errorCode, Conversation conversation, Message message) {
                            if (errorCode != 0) {
                                ToastUtil.show(ResourceUtil.getString(2131832092), Toast.LENGTH_SHORT);
                            } else {
                                ToastUtil.show(ResourceUtil.getString(2131828134), Toast.LENGTH_SHORT);
                            }
                        }
                    });
        }
    }

    /**
     * Sends the card to one conversation with no extra info and shows one toast per conversation,
     * success or failure.
     */
    private static void sendCardMessage(final Context context, Conversation conversation, WwRichmessage.PersonalCard card) {
        MessageManager.sendMessage(context, conversation, card, 88, null, new ISendMessageCallback() {
            @Override
            public void onProgress(Message message, long sentSize, long totalSize) {

            }

            @Override
            public void onResult(int errorCode, Conversation conversation, Message message) {
                if (errorCode != 0) {
                    ToastUtil.show(ResourceUtil.getString(2131832092), Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(ResourceUtil.getString(2131828134), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // b63 opens the add-to-group picker, aqz starts card sharing, aqd opens the help page and
        // akc opens a chat with the robot.
        switch (v.getId()) {
            case R.id.b63:
                selectGroupToAddRobot();
                break;
            case R.id.aqz:
                startShareRobot(GroupRobotDetailActivity.this, param.robotProfile);
                break;
            case R.id.aqd:
                openHelpDoc();
                break;
            case R.id.akc:
                openChat();
                break;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int pos) {
        // Position 1 goes back and position 8 opens the editor; other positions are ignored.
        switch (pos) {
            case 1:
                onBackClick();
                break;
            case 8:
                openEdit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the subscription made in initData so that no events reach a destroyed screen.
        ResourceUtil.getEventCenter().unsubscribe(this, TOPICS);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTPFEvent(String topic, int subType, int arg1, int arg2, Object obj) {
        super.onTPFEvent(topic, subType, arg1, arg2, obj);

        // Only RobotProfile payloads are accepted. The payload replaces the current profile as
        // received and triggers a full re-render, while the removal topic closes the screen.
        if ("tpf_robot_updated".equals(topic) && obj != null && obj instanceof Common.RobotProfile) {
            param.robotProfile = (Common.RobotProfile) obj;
            updateView();
        } else if ("tpf_robot_has_removed".equals(topic)) {
            finish();
        }
    }
}
