/*
 * Shows settings for one robot in a group conversation: a switch for whether the robot can be
 * shared and a row that removes it. The launch Param carries the conversation id and the robot
 * profile, and initData copies the profile's shared flag into canBeShared. initView wires both
 * rows and may hide the removal row. Both actions rebuild a conversation key from the local and
 * remote ids of the conversation found by params.conversationId, then call BusinessUtils
 * asynchronously. On success they publish an event on the shared event center.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class GroupRobotSettingActivity extends CommonActivity
{

    private ViewGroup removeRobotView;
    private CommonItemView shareItemView;

    /**
     * Set in initData from the launch parameter; the share and remove paths both read its
     * conversationId and robotProfile.
     */
    private GroupRobotSettingActivity.Param params;

    /**
     * Last shared state the server confirmed; the switch can show the opposite value while a
     * request is pending.
     */
    private boolean canBeShared = false;

    /**
     * Parcelable launch argument. Fields are written and read in the same order, a long and then
     * the proto, so any new field must go at the same position in both the parcel constructor and
     * writeToParcel.
     */
    public static class Param implements Parcelable
    {
        public long conversationId = 0;
        public Common.RobotProfile robotProfile;

        public static final Parcelable.Creator<GroupRobotSettingActivity.Param> CREATOR = new Parcelable.Creator<GroupRobotSettingActivity.Param>()
        {
            public GroupRobotSettingActivity.Param[] newParamArray(int size)
            {
                return new GroupRobotSettingActivity.Param[size];
            }

            @Override
            public GroupRobotSettingActivity.Param createFromParcel(Parcel in)
            {
                return parseParam(in);
            }

            public GroupRobotSettingActivity.Param parseParam(Parcel in)
            {
                return new GroupRobotSettingActivity.Param(in);
            }

            @Override
            public GroupRobotSettingActivity.Param[] newArray(int size)
            {
                return newParamArray(size);
            }
        };

        public Param()
        {

        }

        protected Param(Parcel in)
        {
            conversationId = in.readLong();
            robotProfile = ProtobufUtil.readProto(in, Common.RobotProfile.class);
        }

        public int describeContents()
        {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeLong(conversationId);
            ProtobufUtil.writeProto(dest, robotProfile);
        }
    }

    /**
     * Compares the profile's creator vid with the signed-in account's vid; with no profile it
     * returns false instead of matching.
     */
    private boolean isRobotCreator()
    {
        if (params.robotProfile == null) {
            return false;
        }
        return params.robotProfile.creatorVid == MK.service(IAccount.class).getVid();
    }

    /**
     * Updates the switch first and then asks the server; canBeShared itself flips only when the
     * server confirms. For example, with canBeShared false the switch is checked and
     * setRobotShared is sent true. On success canBeShared becomes true; on failure a toast appears
     * and the switch goes back to unchecked.
     */
    private void toggleRobotShare()
    {
        Logger.v(TAG, "SetGroupBotCanBeShared", !canBeShared);
        shareItemView.setChecked(!canBeShared);
        ConversationItem conversation = ConversationManager.getInstance().getConversationById(params.conversationId);
        if (conversation == null) {
            return;
        }
        // Same conversation type value that removeRobot passes when building its key.
        int convType = 1;
        long lLocalId = conversation.getLocalId();
        long lRemoteId = conversation.getRemoteId();
        ConversationID cid = new ConversationID(convType, lLocalId, lRemoteId);
        com.tencent.wework.foundation.model.pb.LocalJNI.ConversationKey convId = cid.toConversationKey();
        long robotVid = params.robotProfile.robotId;

        BusinessUtils.setRobotShared(convId, robotVid, !canBeShared, new BusinessUtils.OperateCallback()
        {

            @Override
            public void onResult(int resultCode, WwOpenapi.OperateRoomRobotRsp operateRoomRobotRsp)
            {
                if (resultCode == 0 && operateRoomRobotRsp != null)
                {
                    // Keeps the profile the server returned, so later calls work with the updated
                    // robot data.
                    params.robotProfile = operateRoomRobotRsp.robotProfile;
                    canBeShared = !canBeShared;
                    // refreshRobot and the "tpf_robot_updated" event pass the new profile on to
                    // other holders of this robot.
                    BusinessUtils.refreshRobot(operateRoomRobotRsp.robotProfile.robotId, params.conversationId);
                    ResourceUtil.getEventCenter().publish("tpf_robot_updated", 0, 0, 0, operateRoomRobotRsp.robotProfile);
                }
                else
                {
                    ToastUtil.showToast(2131824013);
                    shareItemView.setChecked(canBeShared);
                }
            }
        });
    }

    /**
     * Uses ConversationManager.getCurrent(), not params.conversationId. The result depends on
     * whichever conversation that call returns.
     */
    private boolean isGroupOwner()
    {
        return ConversationManager.getCurrent().getCreatorId() == MK.service(IAccount.class).getVid();
    }

    /**
     * Asks for confirmation first; only the positive button sends the removal request.
     */
    private void removeRobot()
    {
        Logger.v(TAG, "doRemoveRobot");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                if (which == DialogInterface.BUTTON_POSITIVE)
                {
                    ConversationItem conversation = ConversationManager.getInstance().getConversationById(params.conversationId);
                    if (conversation == null) {
                        return;
                    }
                    int convType = 1;
                    long lLocalId = conversation.getLocalId();
                    long lRemoteId = conversation.getRemoteId();
                    ConversationID cid = new ConversationID(convType, lLocalId, lRemoteId);
                    BusinessUtils.removeRobot(cid.toConversationKey(), params.robotProfile.robotId, new BusinessUtils.RobotRemoveCallback()
                    {

                        @Override
                        public void onResult(int resultCode, String errMsg, WwOpenapi.OperateRoomRobotRsp operateRoomRobotRsp)
                        {
                            // On success the removal is announced on the event center and the
                            // screen closes, since the robot is gone from this group.
                            if (resultCode == 0)
                            {
                                ResourceUtil.getEventCenter().publish("tpf_robot_has_removed", 0, 0, 0, 0);
                                finish();
                            }
                            else
                            {
                                // Without a server message a generic toast is shown; otherwise the
                                // server's own text appears in an alert dialog.
                                if (StringUtil.isEmpty(errMsg))
                                    ToastUtil.showStringToast(ResourceUtil.getString(2131824000), 0);
                                else
                                    DialogUtil.showAlertDialog(GroupRobotSettingActivity.this, "", errMsg, ResourceUtil.getString(2131823745), null);

                            }
                        }
                    });
                }
            }
        };

        DialogUtil.showConfirmDialog(this, ResourceUtil.getString(2131827868), null, ResourceUtil.getString(2131824036), ResourceUtil.getString(2131823783), listener);
    }

    private void initTopBar()
    {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131824070);
    }

    @Override
    public int baseContentLayout()
    {
        return 2131494561;
    }

    @Override
    public void bindView()
    {
        super.bindView();

        removeRobotView = ((ViewGroup)findViewById(2131303053));
        shareItemView = ((CommonItemView)findViewById(2131303759));
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        // getParam() is expected to return this class's Param, since every later method
        // dereferences params.
        this.params = ((GroupRobotSettingActivity.Param)getParam());
        // With no profile, canBeShared keeps its default false and the switch starts unchecked.
        if (this.params.robotProfile == null)
            Logger.d(TAG, "robotProfile is null");
        else
            canBeShared = this.params.robotProfile.bCanShared;
    }

    @Override
    public void initView()
    {
        super.initView();
        initTopBar();

        // bindView must already have run, because both listeners attach to views it looked up.
        removeRobotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeRobot();
            }
        });

        shareItemView.setAccessoryChecked(canBeShared, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRobotShare();
            }
        });

        // The removal row is hidden only when the group is restricted, the current user created
        // the robot and isGroupOwner reports false; every other combination leaves it visible.
        ConversationItem conversation = ConversationManager.getInstance().getConversationById(params.conversationId);
        if (conversation != null && conversation.isRestrictedGroup() && isRobotCreator() && !isGroupOwner())
            removeRobotView.setVisibility(View.GONE);
    }

    @Override
    public String logTag()
    {
        return "GroupRobotSettingActivity";
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
