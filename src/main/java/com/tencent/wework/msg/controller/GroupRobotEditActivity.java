/*
 * Shows a group robot's avatar, name, star switch, share row and remove row, and lets the user
 * change them, driven by a parceled Param that carries the conversation id, scene type and robot
 * profile. initData copies the profile's favourite flag, and initView sets up the top bar and
 * calls updateView, which uses the profile, the logged-in account's vid and enterprise switches to
 * decide which rows are editable or visible. Edits go out through child screens launched with
 * request codes 1 (album), 2 (name editor) and 3 (share picker), and their results come back
 * through onActivityResult. Avatar, name and star changes are sent through BusinessUtils; on
 * success each one replaces param.robotProfile with the server's copy, refreshes the
 * conversation's robot entry and posts "tpf_robot_updated". Removing the robot is confirmed in a
 * dialog first, and the screen finishes once the removal succeeds.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

// 群机器人 - 群机器人详细信息修改界面
public class GroupRobotEditActivity extends CommonActivity implements OnClickListener {

    /**
     * Launch arguments for this screen. writeToParcel writes conversationId, robotProfile and
     * sceneType, and the Parcel constructor must read them back in that same order or the fields
     * come back mixed up. sceneType defaults to 1; scenes 2 and 3 hide the remove row, and scene 3
     * also counts as robot-supported without looking up the conversation.
     */
    public static class Param implements Parcelable {
        public long conversationId = 0;
        public int sceneType = 1;
        public Common.RobotProfile robotProfile;

        public Param() {
        }

        protected Param(Parcel in) {
            this.conversationId = in.readLong();
            // The protobuf profile is not itself Parcelable, so ProtobufUtil reads it here and
            // writes it in writeToParcel.
            this.robotProfile = ProtobufUtil.readFromParcel(in, Common.RobotProfile.class);
            this.sceneType = in.readInt();
        }

        /**
         * Android needs this CREATOR to rebuild a Param from the Intent extra.
         */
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
            dest.writeLong(this.conversationId);
            ProtobufUtil.writeToParcel(dest, this.robotProfile);
            dest.writeInt(this.sceneType);
        }
    }

    /**
     * A null param becomes a default Param (conversation 0, scene 1, no profile), so getParam in
     * initData still gets a Param. start passes request code 0.
     */
    public static void startWithRequestCode(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }

        ResourceUtil.startActivity(context, requestCode,
                obtainIntent(context, GroupRobotEditActivity.class, param));
    }

    public static void start(Context context, Param param) {
        startWithRequestCode(context, 0, param);
    }

    /**
     * Set once in initData. After each successful modify or favour call, its robotProfile is
     * replaced by the profile the server returns.
     */
    private Param param;

    private PhotoImageView avatarView;
    private ConfigurableTextView nameText;
    private ViewGroup avatarRow;
    private ViewGroup nameRow;
    private ImageView avatarArrow;
    private ImageView nameArrow;
    private ViewGroup removeRow;
    private CommonItemView starItem;
    private CommonItemView shareItem;

    public GroupRobotEditActivity() {
        // do nothing...
    }

    /**
     * Local favourite flag, first copied from the profile. toggleFavor changes it only after the
     * server confirms, while the switch itself flips straight away.
     */
    private boolean favored = false;

    public String logTag() {
        return "GroupRobotEditActivity";
    }

    @Override
    public int baseContentLayout() {
        return R.layout.msg_group_robot_edit;
    }

    @Override
    public void bindView() {
        super.bindView();

        this.avatarView = (PhotoImageView) findViewById(R.id.roomrobot_edit_cpih_avatar_photo);
        this.nameText = (ConfigurableTextView) findViewById(R.id.roomrobot_edit_ctv_name);
        this.avatarRow = (ViewGroup) findViewById(R.id.roomrobot_edit_llayout_avatar);
        this.nameRow = (ViewGroup) findViewById(R.id.roomrobot_edit_llayout_name);
        this.avatarArrow = (ImageView) findViewById(R.id.roomrobot_edit_iv_arrow_avatar);
        this.nameArrow = (ImageView) findViewById(R.id.roomrobot_edit_iv_arrow_name);
        this.removeRow = (ViewGroup) findViewById(R.id.roomrobot_edit_llayout_rm_robot);
        this.starItem = (CommonItemView) findViewById(R.id.roomrobot_edit_civ_star);
        this.shareItem = (CommonItemView) findViewById(R.id.roomrobot_edit_civ_share);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // getParam returns the Param that obtainIntent put into the launch Intent.
        this.param = (Param) getParam();

        // When there is no profile, favored keeps its default of false.
        if (this.param.robotProfile == null) {
            Logger.d(TAG, "robotProfile is null");
            return;
        }

        this.favored = this.param.robotProfile.bFavor;
    }

    @Override
    public void initView() {
        super.initView();

        initTopBar();
        updateView();

        // The remove and share rows always get this listener. The avatar and name rows get theirs
        // in updateView, and only when editing is allowed.
        this.removeRow.setOnClickListener(this);
        this.shareItem.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult()...", requestCode, resultCode);

        // If a child screen is cancelled or fails, the method returns early, which also skips the
        // super call at the end.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            // Code 1 comes from openAvatarAlbum. The chosen image Uri is stored in avatarUri
            // before uploadAvatar reads its path.
            case 1: {
                // Without a network connection the chosen image is dropped and a toast is shown,
                // so nothing is uploaded.
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showTypedText(R.string.message_advance_attach_not_support_no_network, 2);
                    return;
                }

                this.avatarUri = data.getParcelableExtra("extra_key_album_select_uri");
                uploadAvatar();
            }
            break;

            // Code 2 comes from openNameEdit, and the edited name is returned in the "name" extra.
            case 2: {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showTypedText(R.string.message_advance_attach_not_support_no_network, 2);
                    return;
                }

                final String name = data.getStringExtra("name");
                changeRobotName(name);
            }
            break;

            // Code 3 comes from startRobotCardShare. The picker's result data is passed on
            // together with the current profile.
            case 3: {
                GroupRobotDetailActivity.shareRobotToOtherGroup(this, this.param.robotProfile, data);
            }
            break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so it works for any Activity. The picked targets come back to that activity under
     * request code 3, so that activity must handle code 3 in its onActivityResult. The title
     * includes the robot's name, and the share info passed is an empty string.
     */
    public static void startRobotCardShare(Activity activity, Common.RobotProfile robotProfile) {
        String title = ResourceUtil.getString(R.string.msg_share_robot_card_send, StringUtil.asString(robotProfile.robotName));
        String shareInfo = "";
        Intent selectIntent = ISelectFactory$_CC.get().obtainSelectForRobotCardShare(activity, ResourceUtil.getString(R.string.send), null, shareInfo, title);
        activity.startActivityForResult(selectIntent, 3);
    }

    @Override
    public void onClick(View v) {
        // Avatar and name clicks only arrive here when updateView has attached this listener to
        // those rows.
        int id = v.getId();
        if (id == R.id.roomrobot_edit_llayout_avatar) {
            openAvatarAlbum();
        } else if (id == R.id.roomrobot_edit_llayout_name) {
            openNameEdit();
        } else if (id == R.id.roomrobot_edit_llayout_rm_robot) {
            confirmRemoveRobot();
        } else if (id == R.id.roomrobot_edit_civ_share) {
            startRobotCardShare(this, this.param.robotProfile);
        }
    }

    private void openAvatarAlbum() {
        Intent intent = new Intent(this, AvatarSelectAlbumActivity.class);
        // Asks the album screen for a "UserPhoto" avatar; the picked image comes back as request
        // code 1.
        intent.putExtra("extra_key_avatar_type", "UserPhoto");

        startActivityForResult(intent, 1);
    }

    private void openNameEdit() {
        GroupRobotNameEditActivity.Param param = new GroupRobotNameEditActivity.Param();
        // Fills the editor with the current robot name; the edited result comes back as request
        // code 2.
        param.name = StringUtil.asString(this.param.robotProfile.robotName);
        GroupRobotNameEditActivity.launchForResult(this, 2, param);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 当前会话是否支持群机器人
    private boolean isRobotSupported() {
        // Scene 3 counts as supported without a lookup. Otherwise a conversation id that is not
        // found locally counts as unsupported.
        if (this.param.sceneType == 3) return true;

        final ConversationItem item = ConversationManager.getInstance().getConversation(this.param.conversationId);
        if (item == null) return false;

        return item.isRobotSupported();
    }

    private boolean isGroupCreator() {
        // Compares against ConversationManager's creator id, which does not take
        // param.conversationId.
        return ConversationManager.getInstance().getCreatorId() == MK.service(IAccount.class).getVid();
    }

    // 是否显示星标
    private boolean canShowStarItem() {
        // The star row needs both the setting switch and the enterprise robot switch to be on.
        return ISetting$_CC.get().enableStarRobot() && IEnterpriseMgr$_CC.get().isGroupRobotOpen();
    }

    // 是否显示分享
    private boolean canShowShareItem() {
        // The share row is shown only when all four conditions hold. With no profile, isShareable
        // returns false and isRobotClosed returns true, so the row is hidden.
        return isShareable() && isRobotSupported() && IEnterpriseMgr$_CC.get().isGroupRobotOpen() && !isRobotClosed();
    }

    // 是否隐藏移出机器人
    private boolean shouldHideRemoveRow() {
        // Checks run in order: scenes 2 and 3 hide the row, then a restricted conversation hides
        // it. After that, an unknown or unrestricted group shows the row, as does a user who is
        // creator or admin; only a restricted group whose user is neither of those hides it.
        if (param.sceneType == 3 || param.sceneType == 2) {
            return true;
        }

        if (ConversationManager.getInstance().isRestrictedConversation(this.param.conversationId)) {
            return true;
        }

        final ConversationItem item = ConversationManager.getInstance().getConversation(this.param.conversationId);
        if (item == null || !item.isRestrictedGroup() || isGroupCreator() || item.isCurrentUserAdmin()) {
            return false;
        }

        return true;
    }

    private void initTopBar() {
        // Button 1 shows the back arrow, and button 2 shows the "modify" title text.
        getTopBar().setButton(1, R.drawable.bg_top_back,
                0);
        getTopBar().setButton(2, 0,
                R.string.group_robot_list_modify);
    }

    private void updateView() {
        final boolean isRobotCreator = this.isRobotCreator();

        // Avatar and name are editable only for the robot's creator, on a robot that is not
        // closed, with enterprise robots switched on. Otherwise their listeners are removed and
        // the arrows hidden, but the rows stay visible.
        if (isRobotCreator && !isRobotClosed() &&
                IEnterpriseMgr$_CC.get().isGroupRobotOpen()) {
            this.avatarRow.setOnClickListener(this);
            this.nameRow.setOnClickListener(this);
            this.avatarArrow.setVisibility(View.VISIBLE);
            this.nameArrow.setVisibility(View.VISIBLE);
        } else {
            this.avatarRow.setOnClickListener(null);
            this.nameRow.setOnClickListener(null);
            this.avatarArrow.setVisibility(View.INVISIBLE);
            this.nameArrow.setVisibility(View.INVISIBLE);
        }

        // The switch shows the local favored flag, and a click on it goes through onStarClick to
        // toggleFavor.
        this.starItem.setAccessoryChecked(this.favored, new OnClickListener() {
            public void onClick(View v) {
                onStarClick(v);
            }
        });

        this.shareItem.setVisibility(canShowShareItem() ? View.VISIBLE : View.GONE);
        this.starItem.setVisibility(canShowStarItem() ? View.VISIBLE : View.GONE);

        // A closed robot's avatar is drawn at half opacity.
        final float alpha;
        if (isRobotClosed())
            alpha = 0.5f;
        else
            alpha = 1f;
        this.avatarView.setAlpha(alpha);

        this.avatarRow.setVisibility(View.VISIBLE);
        this.nameRow.setVisibility(View.VISIBLE);

        this.avatarView.setContact(StringUtil.asString(this.param.robotProfile.robotHeadUrl), R.drawable.default_avatar_room);
        this.nameText.setText(StringUtil.asString(this.param.robotProfile.robotName));

        this.removeRow.setVisibility(shouldHideRemoveRow() ? View.GONE : View.VISIBLE);
    }

    /**
     * Compares the profile's creatorVid with the logged-in account's vid; when there is no
     * profile, the user is not treated as the creator.
     */
    private boolean isRobotCreator() {
        if (this.param.robotProfile == null) return false;

        return this.param.robotProfile.creatorVid == MK.service(IAccount.class).getVid();
    }

    private boolean isShareable() {
        if (this.param.robotProfile == null) return false;

        return this.param.robotProfile.bCanShared;
    }

    /**
     * A missing profile counts as closed, which turns off editing and hides the share row.
     */
    private boolean isRobotClosed() {
        if (this.param.robotProfile == null) return true;

        return this.param.robotProfile.bClose;
    }

    /**
     * Set in onActivityResult for request code 1, just before uploadAvatar reads its path.
     */
    private Uri avatarUri = null;

    private void uploadAvatar() {
        // The local file is uploaded first. Only when errCode is 0 is the returned url passed to
        // changeRobotAvatar, so a failed upload never reaches the modify request.
        DepartmentService.getDepartmentService().UploadAvatar(this.avatarUri.getPath(), new IUploadImageCallback() {
            public void onResult(int errCode, String url) {
                if (errCode == 0) {
                    changeRobotAvatar(url);
                } else {
                    ToastUtil.showText(ResourceUtil.getString(R.string.group_robot_avatar_modify_fail), 0);
                }
            }
        });
    }

    private void changeRobotAvatar(final String url) {
        Logger.v(TAG, "doModifyRobotAvatar", url);

        final ConversationItem item = ConversationManager.getInstance().getConversation(this.param.conversationId);
        // If the conversation is not found locally, an id built from local id -1 is used instead,
        // and the modify request is still sent.
        final ConversationID conversationID = item != null ? new ConversationID(1, item.getLocalId(), item.getRemoteId()) :
                ConversationID.obtainByLocalId(-1L);
        // Here the name argument is empty and the url is filled; changeRobotName does the reverse,
        // so each call carries only the field being edited.
        BusinessUtils.modifyRobot(conversationID.toConversationKey(), this.param.robotProfile.robotId,
                "", url, new BusinessUtils.OperateCallback() {
                    public void onResult(int errCode, WwOpenapi.OperateRoomRobotRsp rsp) {
                        if (errCode == 0 && rsp != null) {
                            // Keeps the server's profile so that later checks and edits use the
                            // updated data.
                            param.robotProfile = rsp.robotProfile;
                            avatarView.setImage(StringUtil.asString(rsp.robotProfile.robotHeadUrl),
                                    R.drawable.default_avatar_room, true, false, null);

                            // Refreshes the robot entry in the conversation list and posts the new
                            // profile to other screens listening for "tpf_robot_updated".
                            BusinessUtils.updateConversationRobot(rsp.robotProfile.robotId, param.conversationId);

                            ResourceUtil.getEventCenter().sendEvent("tpf_robot_updated", 0, 0, 0, rsp.robotProfile);
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(R.string.group_robot_modify_fail), 0);
                        }
                    }
                });
    }

    private void changeRobotName(final String name) {
        Logger.v(TAG, "doModifyRobotAvatar", name);

        final ConversationItem item = ConversationManager.getInstance().getConversation(this.param.conversationId);
        // Builds the conversation id the same way as changeRobotAvatar, including the fallback to
        // local id -1.
        final ConversationID conversationID = item != null ? new ConversationID(1, item.getLocalId(), item.getRemoteId()) :
                ConversationID.obtainByLocalId(-1L);
        BusinessUtils.modifyRobot(conversationID.toConversationKey(), this.param.robotProfile.robotId,
                name, "", new BusinessUtils.OperateCallback() {
                    public void onResult(int errCode, WwOpenapi.OperateRoomRobotRsp rsp) {
                        if (errCode == 0 && rsp != null) {
                            param.robotProfile = rsp.robotProfile;
                            // The label shows the name the user typed, not the name in the
                            // response.
                            nameText.setText(name);

                            BusinessUtils.updateConversationRobot(rsp.robotProfile.robotId, param.conversationId);

                            ResourceUtil.getEventCenter().sendEvent("tpf_robot_updated", 0, 0, 0, rsp.robotProfile);
                        } else {
                            ToastUtil.showText(ResourceUtil.getString(R.string.group_robot_modify_fail), 0);
                        }
                    }
                });
    }

    private void confirmRemoveRobot() {
        Logger.v(TAG, "doRemoveRobot");
        DialogUtil.showConfirmDialog(this, ResourceUtil.getString(R.string.group_robot_delete_tip),
                null, ResourceUtil.getString(R.string.ok), ResourceUtil.getString(
                        R.string.cancel),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            // Unlike the modify calls, removal stops quietly when the conversation
                            // is not found locally.
                            final ConversationItem item = ConversationManager.getInstance().getConversation(param.conversationId);
                            if (item == null) {
                                return;
                            }
                            final ConversationID conversationID = new ConversationID(1, item.getLocalId(), item.getRemoteId());
                            BusinessUtils.removeRobot(conversationID.toConversationKey(),
                                    param.robotProfile.robotId,
                                    new BusinessUtils.RobotRemoveCallback() {

                                        @Override
                                        public void onResult(
                                                int errCode, String errMsg,
                                                WwOpenapi.OperateRoomRobotRsp rsp) {
                                            // On success, a "tpf_robot_has_removed" event with
                                            // payload 0 is posted before the screen closes.
                                            if (errCode == 0) {
                                                ResourceUtil.getEventCenter().sendEvent("tpf_robot_has_removed", 0, 0, 0, Integer.valueOf(0));
                                                // finish
                                                finish();

                                            } else {
                                                if (StringUtil.isEmpty(errMsg)) {
                                                    ToastUtil.showText(
                                                            ResourceUtil.getString(R.string.group_robot_modify_fail),
                                                            0);
                                                } else {
                                                    DialogUtil.showMessageDialog(GroupRobotEditActivity.this,
                                                            "", errMsg, ResourceUtil.getString(R.string.group_robot_detail_i_know),
                                                            null);
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Static entry point that passes a view click on to the private star handler.
     */
    static void handleClick(GroupRobotEditActivity activity, View v) {
        activity.onStarClick(v);
    }

    private void onStarClick(View v) {
        toggleFavor();
    }

    private void toggleFavor() {
        Logger.v(TAG, "setRobotStarRevise", !this.favored);
        // The switch flips at once, but favored only changes once the server confirms. For
        // example, with favored false the switch becomes checked and true is requested; on an
        // error the switch goes back to unchecked and favored stays false.
        this.starItem.setChecked(!this.favored);
        BusinessUtils.setRobotFavor(!this.favored, this.param.robotProfile.robotId,
                new BusinessUtils.OperateCallback() {
                    public void onResult(int errCode, WwOpenapi.OperateRoomRobotRsp rsp) {
                        if (errCode != 0 || rsp == null) {
                            ToastUtil.showTextRes(R.string.group_robot_detail_favor_setting_fail);
                            starItem.setChecked(favored);

                        } else {
                            param.robotProfile = rsp.robotProfile;
                            // The flip matches the value that was requested, because favored has
                            // not changed since the request was sent.
                            favored = !favored;

                            // 更新会话列表数据
                            BusinessUtils.updateConversationRobot(rsp.robotProfile.robotId, param.conversationId);

                            ResourceUtil.getEventCenter().sendEvent("tpf_robot_updated", 0, 0, 0, rsp.robotProfile);
                        }
                    }
                });
    }

}
