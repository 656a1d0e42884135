/*
 * Screen that shows one school organisation node passed in through the intent: its name, role
 * texts chosen by party type, its members, and for parties of type 5 a class group card. initData
 * reads the node and flags from the intent and subscribes to home-school events. initView wires
 * the views, and each onResume reloads the child nodes and refetches the party. The child-node
 * result fills memberList, the create/join flags and the admin name, which then drive
 * updateMemberSection and updateClassGroupSection. The card is filled from a room lookup through
 * GetClassRoomInfoCallback, or it offers to create a room, which is then loaded the same way.
 */
package com.tencent.wework.homeschool.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonMemberInfoView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.CreateClassRoomReq;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.CreateClassRoomRsp;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.GetClassRoomInfoReq;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool.SchoolParty;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.HomeSchoolConstants;
import unnamed.NodeHelper;
import unnamed.NodeHelper.NodeRules;
import unnamed.RoomInfoDetail;
import unnamed.RoomInfo;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class HomeSchoolOrganizationInfoActivity
        extends SuperActivity
        implements TopBarView.OnTopBarButtonClickListener {
    /**
     * The only instance of Companion, which holds no state.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Kept in a field so that onDestroy can unregister the same object that initData registered.
     */
    private final TpfEventListener tpfListener;
    /**
     * Topic list used for both registering and unregistering. The listener also compares the topic
     * itself before acting.
     */
    private String[] topic = new String[] { HomeSchoolConstants.HOME_SCHOOL_TOPIC };
    /**
     * Shown in the class name row. It starts from the NAME extra and is replaced when a pushed
     * party update matches the node.
     */
    private String name;
    /**
     * Node being shown, read from the intent. It may be null, so the code null-checks it before
     * reading its party.
     */
    private SchoolNode schoolNode;
    private int fromPage;
    /**
     * isOwner and isManager are passed unchanged to the teacher settings screen, and this class
     * reads them nowhere else.
     */
    private boolean isOwner;
    private boolean isManager;
    /**
     * Taken from the party in initData. It picks which branch of updateClassGroupSection runs when
     * no room exists yet.
     */
    private boolean autoCreateRoom;
    /**
     * Zero means the party has no class room yet. initData seeds it from the intent's party, and
     * onResume overwrites it from the server.
     */
    private long roomId;
    /**
     * The two flags start true and are only ever cleared together in loadChildNodes, so they
     * always hold the same value. Nothing sets them back to true, so once cleared they stay
     * cleared for the life of the activity.
     */
    private boolean isCreateAllowed;
    private boolean isJoinAllowed;
    /**
     * Rebuilt by each loadChildNodes call: cleared before the request and refilled in its
     * callback.
     */
    private ArrayList<MemberItem> memberList;
    /**
     * Set by FetchConversationCallback. It stays null until a room's conversation has been
     * fetched, and the QR invite click needs it.
     */
    private Conversation conversation;
    /**
     * First room from the latest room info response. The QR invite click reads its ticket.
     */
    private RoomInfo roomInfo;
    /**
     * Display name of the child that NodeHelper reports as party admin. It stays empty when none
     * is found and is used in the create-room confirm text.
     */
    private String adminDisplayName;

    public HomeSchoolOrganizationInfoActivity() {
        this.memberList = new ArrayList();
        this.isCreateAllowed = true;
        this.isJoinAllowed = true;
        this.adminDisplayName = "";
        // Only event 14 on the home-school topic is handled. All other events and topics are
        // ignored.
        this.tpfListener = new TpfEventListener() {
            @Override
            public final void onTPFEvent(String topic, int event, int wParam, int lParam, Object obj) {
                if (Intrinsics.areEqual(topic, HomeSchoolConstants.HOME_SCHOOL_TOPIC)) {
                    switch (event) {
                        case 14:
                            // Anything other than a SchoolParty becomes null, so the cast below
                            // cannot fail.
                            if (!(obj instanceof SchoolParty)) {
                                obj = null;
                            }
                            SchoolParty party = (SchoolParty) obj;
                            // Whether or not a party matched, the class name row below is
                            // rewritten with name after every event 14, including when obj was not
                            // a SchoolParty.
                            if (party != null) {
                                SchoolNode node = HomeSchoolOrganizationInfoActivity.this.schoolNode;
                                if (node != null) {
                                    SchoolParty md = node.getParty();
                                    // A node without a party compares as id 0. For example, node
                                    // party 100 and pushed party 100 match, so the node takes the
                                    // new party and name. Pushed party 200 leaves both unchanged.
                                    if ((md != null ? md.partyid : 0L) == party.partyid) {
                                        node.setParty(party);
                                        HomeSchoolOrganizationInfoActivity.this.name = StringUtil.utf8String(node.getParty().partyName);
                                    }
                                }
                            }
                            ((CommonItemView) HomeSchoolOrganizationInfoActivity.this
                                    .findViewById(R.id.class_name_item))
                                    .setRightText(HomeSchoolOrganizationInfoActivity.this.name);
                            break;
                    }
                }
            }
        };
    }

    /**
     * Opens the node modification screen for the given node. A null node is ignored, so the row
     * click then does nothing.
     */
    private final void startNodeSettings(SchoolNode me) {
        if (me != null) {
            this.startActivity(HomeSchoolContactsModifyNodeActivity.Companion
                    .newIntent(this, me));
        }
    }

    /**
     * Puts the back icon on button position 1 and routes all top bar clicks to this activity.
     */
    private final void initTopBar() {
        ((TopBarView) this.findViewById(R.id.top_bar))
                .setButton(1, R.drawable.top_bar_back_icon, 0);
        ((TopBarView) this.findViewById(R.id.top_bar)).setOnButtonClickedListener(this);
    }

    /**
     * Picks the role text, settings-button text, item title and page title from the party type.
     * Types 2 to 5 each have their own string set and are tried in order. A missing node, a
     * missing party or any other type keeps the layout's own texts. The settings button listener
     * is attached in every case.
     */
    private final void initRoleViews() {
        boolean typeMatched = false;
        SchoolNode node = this.schoolNode;
        if (node != null) {
            SchoolParty party = node.getParty();
            if (party != null) {
                typeMatched = party.type == 2;
            }
        }
        if (typeMatched) {
            ConfigurableTextView roleText = (ConfigurableTextView) this.findViewById(R.id.role_text);
            Intrinsics.checkNotNullExpressionValue(roleText, "role_text");
            roleText.setText(ResourceUtil.getString(R.string.party_type2_role_text));
            ConfigurableTextView diyButton = (ConfigurableTextView) this.findViewById(R.id.set_node);
            Intrinsics.checkNotNullExpressionValue(diyButton, "set_node");
            diyButton.setText(ResourceUtil.getString(R.string.party_type2_set_node));
            ((CommonItemView) this.findViewById(R.id.class_name_item)).setBlackTitle(ResourceUtil.getString(R.string.party_type2_item_title));
            ((TopBarView) this.findViewById(R.id.top_bar)).setButton(2, 0, R.string.party_type2_page_title);
        } else {
            typeMatched = false;
            node = this.schoolNode;
            if (node != null) {
                SchoolParty party = node.getParty();
                if (party != null) {
                    typeMatched = party.type == 3;
                }
            }
            if (typeMatched) {
                ConfigurableTextView roleText = (ConfigurableTextView) this.findViewById(R.id.role_text);
                Intrinsics.checkNotNullExpressionValue(roleText, "role_text");
                roleText.setText(ResourceUtil.getString(R.string.party_type3_role_text));
                ConfigurableTextView diyButton = (ConfigurableTextView) this.findViewById(R.id.set_node);
                Intrinsics.checkNotNullExpressionValue(diyButton, "set_node");
                diyButton.setText(ResourceUtil.getString(R.string.party_type3_set_node));
                ((CommonItemView) this.findViewById(R.id.class_name_item)).setBlackTitle(ResourceUtil.getString(R.string.party_type3_item_title));
                ((TopBarView) this.findViewById(R.id.top_bar)).setButton(2, 0, R.string.party_type3_page_title);
            } else {
                typeMatched = false;
                node = this.schoolNode;
                if (node != null) {
                    SchoolParty party = node.getParty();
                    if (party != null) {
                        typeMatched = party.type == 4;
                    }
                }
                if (typeMatched) {
                    ConfigurableTextView roleText = (ConfigurableTextView) this.findViewById(R.id.role_text);
                    Intrinsics.checkNotNullExpressionValue(roleText, "role_text");
                    roleText.setText(ResourceUtil.getString(R.string.party_type4_role_text));
                    ConfigurableTextView diyButton = (ConfigurableTextView) this.findViewById(R.id.set_node);
                    Intrinsics.checkNotNullExpressionValue(diyButton, "set_node");
                    diyButton.setText(ResourceUtil.getString(R.string.party_type4_set_node));
                    ((CommonItemView) this.findViewById(R.id.class_name_item)).setBlackTitle(ResourceUtil.getString(R.string.party_type4_item_title));
                    ((TopBarView) this.findViewById(R.id.top_bar)).setButton(2, 0, R.string.party_type4_page_title);
                } else {
                    typeMatched = false;
                    node = this.schoolNode;
                    if (node != null) {
                        SchoolParty party = node.getParty();
                        if (party != null) {
                            typeMatched = party.type == 5;
                        }
                    }
                    if (typeMatched) {
                        ConfigurableTextView roleText = (ConfigurableTextView) this.findViewById(R.id.role_text);
                        Intrinsics.checkNotNullExpressionValue(roleText, "role_text");
                        roleText.setText(ResourceUtil.getString(R.string.party_type5_role_text));
                        ConfigurableTextView diyButton = (ConfigurableTextView) this.findViewById(R.id.set_node);
                        Intrinsics.checkNotNullExpressionValue(diyButton, "set_node");
                        diyButton.setText(ResourceUtil.getString(R.string.party_type5_set_node));
                        ((CommonItemView) this.findViewById(R.id.class_name_item)).setBlackTitle(ResourceUtil.getString(R.string.party_type5_item_title));
                        ((TopBarView) this.findViewById(R.id.top_bar)).setButton(2, 0, R.string.party_type5_page_title);
                    }
                }
            }
        }
        // A click first asks NodeHelper for permission. Only result 0 opens the teacher settings
        // screen, passing the node, 0, and the owner and manager flags.
        ConfigurableTextView diyButton = (ConfigurableTextView) this.findViewById(R.id.set_node);
        diyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NodeHelper.Companion.checkPermission(HomeSchoolOrganizationInfoActivity.this, new ICommonResultCallback() {
                    @Override
                    public final void onResult(int error) {
                        if (error == 0) {
                            Intent intent = HomeSchoolContactsTeacherSettingActivity.Companion.obtainIntent(
                                    HomeSchoolOrganizationInfoActivity.this,
                                    HomeSchoolOrganizationInfoActivity.this.schoolNode, 0,
                                    HomeSchoolOrganizationInfoActivity.this.isOwner,
                                    HomeSchoolOrganizationInfoActivity.this.isManager);
                            HomeSchoolOrganizationInfoActivity.this.startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests the node's children and rebuilds the member data from them. Because memberList is
     * cleared before the request, it stays empty until the callback arrives. On success both
     * sections are redrawn, with updateMemberSection first and updateClassGroupSection second. On
     * failure a toast appears and nothing is redrawn.
     */
    private final void loadChildNodes() {
        memberList.clear();
        NewHomeSchoolService.getService()
                .GetChildNodeListByNode(this.schoolNode, 0, false, new IGetSchoolNodeListCallback() {
                    public void onResult(int error, String errMsg, SchoolNode[] result) {
                        // Logged before the error check, so failed requests are traced as well.
                        Logger.trace("HomeSchoolOrganizationInfoActivity", "GetChildNodeListByParty()->onResult:", error,
                                errMsg, ResourceUtil.arrayToString(result));
                        if (error == 0) {
                            if (result != null) {
                                for (SchoolNode schoolNode : result) {
                                    int type = schoolNode.getType();
                                    // Only type-1 children become members. For example, children
                                    // of types 1, 2, 1 give two member items.
                                    if (type == 1) {
                                        ArrayList<MemberItem> memberList = HomeSchoolOrganizationInfoActivity.this.memberList;
                                        User userForAvatar = schoolNode.getUserInfo();
                                        // Each check throws when the user info or the checked
                                        // field is null. That ends the loop for the remaining
                                        // children and skips the redraw below.
                                        Intrinsics.checkNotNullExpressionValue(userForAvatar, "it.userInfo");
                                        String rtxAvatarUrl = userForAvatar.getRTXAvatarUrl();
                                        Intrinsics.checkNotNullExpressionValue(rtxAvatarUrl, "it.userInfo.rtxAvatarUrl");
                                        User userForName = schoolNode.getUserInfo();
                                        Intrinsics.checkNotNullExpressionValue(userForName, "it.userInfo");
                                        String displayName = userForName.getDisplayName();
                                        Intrinsics.checkNotNullExpressionValue(displayName, "it.userInfo.displayName");
                                        // Each type-1 child adds one item, whether or not it is
                                        // activated.
                                        memberList.add(new MemberItem(rtxAvatarUrl, displayName, type));
                                        User userForActivation = schoolNode.getUserInfo();
                                        Intrinsics.checkNotNullExpressionValue(userForActivation, "it.userInfo");
                                        // Stays true except for an activated user whose real name
                                        // is empty. A user who is not activated never reaches the
                                        // flag update.
                                        boolean activated = true;
                                        if (userForActivation.isUserActivated()) {
                                            User userForRealName = schoolNode.getUserInfo();
                                            Intrinsics.checkNotNullExpressionValue(userForRealName, "it.userInfo");
                                            String realName = userForRealName.getRealName();
                                            Intrinsics.checkNotNullExpressionValue(realName, "it.userInfo.realName");
                                            if (realName.length() <= 0) {
                                                activated = false;
                                            }
                                            // an activated member with a real name clears both flags
                                            if (activated) {
                                                HomeSchoolOrganizationInfoActivity.this.isCreateAllowed = false;
                                                HomeSchoolOrganizationInfoActivity.this.isJoinAllowed = false;
                                            }
                                        }
                                        NodeRules nodeRules = NodeHelper.Companion;
                                        SchoolNode currentNode = HomeSchoolOrganizationInfoActivity.this.schoolNode;
                                        SchoolParty schoolParty = null;
                                        if (currentNode != null) {
                                            schoolParty = currentNode.getParty();
                                        }
                                        // When several children count as admin, the last one in
                                        // result order sets adminDisplayName.
                                        if (nodeRules.isPartyAdmin(schoolParty, schoolNode)) {
                                            HomeSchoolOrganizationInfoActivity activity = HomeSchoolOrganizationInfoActivity.this;
                                            User userForAdminName = schoolNode.getUserInfo();
                                            Intrinsics.checkNotNullExpressionValue(userForAdminName, "it.userInfo");
                                            String adminName = userForAdminName.getDisplayName();
                                            Intrinsics.checkNotNullExpressionValue(adminName, "it.userInfo.displayName");
                                            activity.adminDisplayName = adminName;
                                        }
                                    }
                                }
                            }
                            // Also runs when result is null, in which case memberList is empty.
                            HomeSchoolOrganizationInfoActivity.this.updateMemberSection();
                            HomeSchoolOrganizationInfoActivity.this.updateClassGroupSection();
                        } else {
                            // A null or empty server message falls back to the generic load-failed
                            // string.
                            String message = errMsg;
                            boolean empty = true;
                            if (message != null) {
                                if (message.length() != 0) {
                                    empty = false;
                                }
                            }
                            if (empty) {
                                errMsg = ResourceUtil.getString(R.string.load_failed);
                            }
                            ToastUtil.showToast(errMsg, 0);
                        }
                    }
                });
    }

    /**
     * Only parties of type 5 show the class group layout. All other parties hide it along with the
     * QR invite row. With a room id, the room is looked up and GetClassRoomInfoCallback fills the
     * card. Without one, the views depend on autoCreateRoom, whether memberList is empty, and the
     * flags. Because the flags always match, exactly one of the three cases applies in each mode.
     */
    private final void updateClassGroupSection() {
        boolean typeMatched = false;
        SchoolNode node = this.schoolNode;
        if (node != null) {
            SchoolParty party = node.getParty();
            if (party != null) {
                typeMatched = party.type == 5;
            }
        }
        if (typeMatched) {
            RelativeLayout classGrouplayout = (RelativeLayout) this.findViewById(R.id.class_group_layout);
            Intrinsics.checkNotNullExpressionValue(classGrouplayout, "class_group_layout");
            classGrouplayout.setVisibility(View.VISIBLE);
            LinearLayout invteQrLayout = (LinearLayout) this.findViewById(R.id.qr_invite);
            Intrinsics.checkNotNullExpressionValue(invteQrLayout, "qr_invite");
            invteQrLayout.setVisibility(View.VISIBLE);
            // The QR row just made visible stays shown while the room loads.
            if (this.roomId != 0L) {
                loadRoomInfo(this.roomId);
            } else {
                // With no room yet, the QR invite row is hidden again.
                LinearLayout qrInviteLayout = (LinearLayout) this.findViewById(R.id.qr_invite);
                Intrinsics.checkNotNullExpressionValue(qrInviteLayout, "qr_invite");
                qrInviteLayout.setVisibility(View.GONE);
                if (this.autoCreateRoom) {
                    // Auto-create mode has three cases. With members and the flags cleared,
                    // meaning an activated member with a real name exists, the create button calls
                    // createClassRoom directly with no confirm dialog. With members but the flags
                    // still set, a placeholder card shows the auto-create texts. With no members,
                    // the placeholder shows the no-member texts.
                    if (!memberList.isEmpty() && !this.isCreateAllowed) {
                        RelativeLayout classGroupInfoLayout = (RelativeLayout) this.findViewById(R.id.class_group_info_layout);
                        Intrinsics.checkNotNullExpressionValue(classGroupInfoLayout, "class_group_info_layout");
                        classGroupInfoLayout.setVisibility(View.GONE);
                        ConfigurableTextView createGroupBtn = (ConfigurableTextView) this.findViewById(R.id.create_class_group_btn);
                        Intrinsics.checkNotNullExpressionValue(createGroupBtn, "create_class_group_btn");
                        createGroupBtn.setVisibility(View.VISIBLE);
                        ((ConfigurableTextView) this.findViewById(R.id.create_class_group_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                HomeSchoolOrganizationInfoActivity.this.createClassRoom();
                            }
                        });
                    } else if (!memberList.isEmpty() && this.isCreateAllowed && this.isJoinAllowed) {
                        RelativeLayout classGroupInfoLayout = (RelativeLayout) this.findViewById(R.id.class_group_info_layout);
                        Intrinsics.checkNotNullExpressionValue(classGroupInfoLayout, "class_group_info_layout");
                        classGroupInfoLayout.setVisibility(View.VISIBLE);
                        ConfigurableTextView createGroupBtn = (ConfigurableTextView) this.findViewById(R.id.create_class_group_btn);
                        Intrinsics.checkNotNullExpressionValue(createGroupBtn, "create_class_group_btn");
                        createGroupBtn.setVisibility(View.GONE);
                        ((PhotoImageView) this.findViewById(R.id.group_icon)).setImageResource(R.drawable.class_group_default_icon);
                        ConfigurableTextView groupNameView = (ConfigurableTextView) this.findViewById(R.id.group_name);
                        Intrinsics.checkNotNullExpressionValue(groupNameView, "group_name");
                        groupNameView.setText(ResourceUtil.getString(R.string.class_group_auto_create_name));
                        ConfigurableTextView groupTipsView = (ConfigurableTextView) this.findViewById(R.id.group_info_tips);
                        Intrinsics.checkNotNullExpressionValue(groupTipsView, "group_info_tips");
                        groupTipsView.setText(ResourceUtil.getString(R.string.class_group_auto_create_tips));
                    } else if (memberList.isEmpty()) {
                        RelativeLayout classGroupInfoLayout = (RelativeLayout) this.findViewById(R.id.class_group_info_layout);
                        Intrinsics.checkNotNullExpressionValue(classGroupInfoLayout, "class_group_info_layout");
                        classGroupInfoLayout.setVisibility(View.VISIBLE);
                        ConfigurableTextView createGroupBtn = (ConfigurableTextView) this.findViewById(R.id.create_class_group_btn);
                        Intrinsics.checkNotNullExpressionValue(createGroupBtn, "create_class_group_btn");
                        createGroupBtn.setVisibility(View.GONE);
                        ((PhotoImageView) this.findViewById(R.id.group_icon)).setImageResource(R.drawable.class_group_default_icon);
                        ConfigurableTextView groupNameView = (ConfigurableTextView) this.findViewById(R.id.group_name);
                        Intrinsics.checkNotNullExpressionValue(groupNameView, "group_name");
                        groupNameView.setText(ResourceUtil.getString(R.string.class_group_no_member_name));
                        ConfigurableTextView groupTipsView = (ConfigurableTextView) this.findViewById(R.id.group_info_tips);
                        Intrinsics.checkNotNullExpressionValue(groupTipsView, "group_info_tips");
                        groupTipsView.setText(ResourceUtil.getString(R.string.class_group_no_member_tips));
                    }
                } else {
                    if (autoCreateRoom) return;
                    // Manual mode hides the info card and shows the create button. The button's
                    // click action depends on the member state.
                    RelativeLayout classGroupInfoLayout = (RelativeLayout) this.findViewById(R.id.class_group_info_layout);
                    Intrinsics.checkNotNullExpressionValue(classGroupInfoLayout, "class_group_info_layout");
                    classGroupInfoLayout.setVisibility(View.GONE);
                    ConfigurableTextView createGroupBtn = (ConfigurableTextView) this.findViewById(R.id.create_class_group_btn);
                    Intrinsics.checkNotNullExpressionValue(createGroupBtn, "create_class_group_btn");
                    createGroupBtn.setVisibility(View.VISIBLE);
                    // Members exist but none is activated with a real name, so the click only
                    // shows an explanatory dialog and no room is created.
                    if (!memberList.isEmpty() && this.isCreateAllowed && this.isJoinAllowed) {
                        ((ConfigurableTextView) this.findViewById(R.id.create_class_group_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                DialogUtil.showDialog(HomeSchoolOrganizationInfoActivity.this, "", ResourceUtil.getString(R.string.create_class_group_no_active_member_msg), ResourceUtil.getString(R.string.dialog_ok), "", (DialogInterface.OnClickListener) CreateGroupDialogListener.instance);
                            }
                        });
                    } else if (!memberList.isEmpty() && !this.isCreateAllowed && !this.isJoinAllowed) {
                        ((ConfigurableTextView) this.findViewById(R.id.create_class_group_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                HomeSchoolOrganizationInfoActivity activity = HomeSchoolOrganizationInfoActivity.this;
                                SchoolNode schoolNode = activity.schoolNode;
                                SchoolParty party = schoolNode != null ? schoolNode.getParty() : null;
                                // The confirm text takes the party name and adminDisplayName. With
                                // no party, null is passed to utf8String, and with no admin found
                                // the empty string is used.
                                String confirmMessage = ResourceUtil.getString(R.string.create_class_group_confirm_msg, StringUtil.utf8String(party != null ? party.partyName : null), activity.adminDisplayName);
                                DialogUtil.showDialog(activity, "", confirmMessage, ResourceUtil.getString(R.string.create_class_group_confirm), ResourceUtil.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button creates the room. Any other
                                        // button just dismisses the dialog.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            HomeSchoolOrganizationInfoActivity.this.createClassRoom();
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        });
                    } else if (memberList.isEmpty()) {
                        ((ConfigurableTextView) this.findViewById(R.id.create_class_group_btn)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                DialogUtil.showDialog(HomeSchoolOrganizationInfoActivity.this, "", ResourceUtil.getString(R.string.create_class_group_no_member_msg), ResourceUtil.getString(R.string.dialog_ok), "", (DialogInterface.OnClickListener) EmptyClassGroupDialogListener.instance);
                            }
                        });
                    }
                }
            }
            // Returns so that the hide-all code below runs only for parties that are not type 5.
            return;
        }
        RelativeLayout classGroupLayout = (RelativeLayout) findViewById(R.id.class_group_layout);
        Intrinsics.checkNotNullExpressionValue(classGroupLayout, "class_group_layout");
        classGroupLayout.setVisibility(View.GONE);
        LinearLayout invteQrLayout = (LinearLayout) findViewById(R.id.qr_invite);
        Intrinsics.checkNotNullExpressionValue(invteQrLayout, "qr_invite");
        invteQrLayout.setVisibility(View.GONE);
    }

    /**
     * Asks the service to create a class room for the node's school and party. Without a party,
     * the request keeps its default ids. On success it starts a sync, decodes the response and
     * loads the new room, which redraws the card through GetClassRoomInfoCallback. The roomId
     * field is not updated here; the next onResume refetch sets it. Any failure shows an error
     * toast, including code 0 with null data.
     */
    private final void createClassRoom() {
        CreateClassRoomReq req = new CreateClassRoomReq();
        SchoolNode schoolNode = this.schoolNode;
        if (schoolNode != null) {
            SchoolParty partyInfo = schoolNode.getParty();
            if (partyInfo != null) {
                req.schoolId = partyInfo.schoolid;
                req.partyId = partyInfo.partyid;
            }
        }
        NewHomeSchoolService.getService()
                .CreateClassRoom(req, new ICommonResultDataISBsCallback() {
                    @Override
                    public final void onResult(int errCode, String errText, byte[] data) {
                        Logger.d("HomeSchoolOrganizationInfoActivity", "CreateClassRoom ", "errorCode ", Integer.valueOf(errCode), "errorMsg ", errText, "data ", data);
                        if (errCode == 0 && data != null) {
                            // SyncResultCallback only logs the sync result, and the room load
                            // below does not wait for it.
                            NewHomeSchoolService.getService()
                                    .Sync((ICommonBooleanCallback2) SyncResultCallback.instance);
                            CreateClassRoomRsp rsp;
                            try {
                                rsp = CreateClassRoomRsp.parseFrom(data);
                            } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                                // A payload that does not decode throws out of the callback, and
                                // the room is not loaded.
                                throw new IllegalArgumentException(e);
                            }
                            HomeSchoolOrganizationInfoActivity.this.loadRoomInfo(rsp.roomId);
                            return;
                        }
                        ToastUtil.showErrorToast(errText, 0);
                    }
                });
    }

    /**
     * With members, it shows the member view, hides the settings button and role text, and makes a
     * tap on the member view run the same permission check and teacher settings launch as the
     * settings button. With no members, it hides the member view and shows the other two again.
     */
    private final void updateMemberSection() {
        if (!memberList.isEmpty()) {
            CommonMemberInfoView memberInfo = (CommonMemberInfoView) findViewById(R.id.member_info);
            Intrinsics.checkNotNullExpressionValue(memberInfo, "member_info");
            memberInfo.setVisibility(View.VISIBLE);
            ((CommonMemberInfoView) findViewById(R.id.member_info)).setTitle(ResourceUtil.getString(R.string.party_type5_role_text));
            CommonMemberInfoView memberListView = (CommonMemberInfoView) findViewById(R.id.member_info);
            List memberList = this.memberList;
            memberListView.setMembers(memberList);
            ((CommonMemberInfoView) findViewById(R.id.member_info)).updateView();
            ((CommonMemberInfoView) findViewById(R.id.member_info)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NodeHelper.Companion.checkPermission(HomeSchoolOrganizationInfoActivity.this, new ICommonResultCallback() {
                        @Override
                        public final void onResult(int error) {
                            if (error == 0) {
                                Intent intent = HomeSchoolContactsTeacherSettingActivity.Companion.obtainIntent(
                                        HomeSchoolOrganizationInfoActivity.this,
                                        HomeSchoolOrganizationInfoActivity.this.schoolNode, 0,
                                        HomeSchoolOrganizationInfoActivity.this.isOwner,
                                        HomeSchoolOrganizationInfoActivity.this.isManager);
                                HomeSchoolOrganizationInfoActivity.this.startActivity(intent);
                            }
                        }
                    });
                }
            });
            ConfigurableTextView diyButton = (ConfigurableTextView) findViewById(R.id.set_node);
            Intrinsics.checkNotNullExpressionValue(diyButton, "set_node");
            diyButton.setVisibility(View.GONE);
            ConfigurableTextView roleTextView = (ConfigurableTextView) findViewById(R.id.role_text);
            Intrinsics.checkNotNullExpressionValue(roleTextView, "role_text");
            roleTextView.setVisibility(View.GONE);
            return;
        }
        CommonMemberInfoView memberInfo = (CommonMemberInfoView) findViewById(R.id.member_info);
        Intrinsics.checkNotNullExpressionValue(memberInfo, "member_info");
        memberInfo.setVisibility(View.GONE);
        ConfigurableTextView diyButton = (ConfigurableTextView) findViewById(R.id.set_node);
        Intrinsics.checkNotNullExpressionValue(diyButton, "set_node");
        diyButton.setVisibility(View.VISIBLE);
        ConfigurableTextView roleTextView = (ConfigurableTextView) findViewById(R.id.role_text);
        Intrinsics.checkNotNullExpressionValue(roleTextView, "role_text");
        roleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Requests info for exactly one room. The answer goes to GetClassRoomInfoCallback, which uses
     * only roominfos[0].
     */
    private final void loadRoomInfo(long roomId) {
        GetClassRoomInfoReq req = new GetClassRoomInfoReq();
        req.roomid = new long[] { roomId };
        NewHomeSchoolService.getService()
                .GetClassRoomInfo(req, new GetClassRoomInfoCallback(this));
    }

    /**
     * Called by GetClassRoomInfoCallback with the first room of a successful response.
     */
    final void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Called by FetchConversationCallback after a successful fetch.
     */
    final void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Subscribes to the home-school topic and reads the node, origin page and role flags from the
     * intent. autoCreateRoom and roomId come from the node's party and stay false and 0 when the
     * node or party is missing. onDestroy removes the subscription.
     */
    @Override
    public void initData(Context context, AttributeSet set) {
        super.initData(context, set);
        ResourceUtil.getEventCenter().registerListener(this.tpfListener, this.topic);
        this.name = getIntent().getStringExtra("NAME");
        this.schoolNode = (SchoolNode) getIntent().getParcelableExtra(HomeSchoolContactsTeacherSettingActivity.Companion.getExtraKeyNode());
        this.fromPage = getIntent().getIntExtra(HomeSchoolContactsTeacherSettingActivity.Companion.getExtraKeyFromPage(), 0);
        this.isOwner = getIntent().getBooleanExtra(HomeSchoolContactsTeacherSettingActivity.Companion.getExtraKeyIsOwner(), false);
        this.isManager = getIntent().getBooleanExtra(HomeSchoolContactsTeacherSettingActivity.Companion.getExtraKeyIsManager(), false);
        SchoolNode node = this.schoolNode;
        if (node != null) {
            SchoolParty party = node.getParty();
            if (party != null) {
                this.autoCreateRoom = party.autoCreateRoom;
                this.roomId = party.roomid;
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, and null is returned instead of a view.
        setContentView(R.layout.home_school_organization_info_activity);
        return null;
    }

    /**
     * Relies on name and schoolNode having been set by initData. It fills the class name row,
     * makes the row open node settings, applies the role texts and wires the QR invite row.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        ((CommonItemView) this.findViewById(R.id.class_name_item)).setRightText(this.name);
        ((CommonItemView) this.findViewById(R.id.class_name_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeSchoolOrganizationInfoActivity.this.startNodeSettings(HomeSchoolOrganizationInfoActivity.this.schoolNode);
            }
        });
        initRoleViews();
        ((LinearLayout) this.findViewById(R.id.qr_invite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click before any conversation has been fetched does nothing.
                Conversation conversation = HomeSchoolOrganizationInfoActivity.this.conversation;
                if (conversation != null) {
                    IConversation conversationApi = IConversation.get();
                    Activity activity = HomeSchoolOrganizationInfoActivity.this;
                    long id = conversation.getInfo().id;
                    RoomInfo roomInfo = HomeSchoolOrganizationInfoActivity.this.roomInfo;
                    RoomInfoDetail info;
                    WwConversation.SchoolRoomInfo schoolRoomInfo;
                    byte[] ticket;
                    // The ticket is null when roomInfo or any nested part of it is missing. It is
                    // passed through utf8String to the QR code screen along with the conversation
                    // id.
                    if (roomInfo != null && (info = roomInfo.info) != null && (schoolRoomInfo = info.schoolRoomInfo) != null) {
                        ticket = schoolRoomInfo.ticket;
                    } else {
                        ticket = null;
                    }
                    conversationApi.start_ExternalGroupQrCodeActivity(activity, id, StringUtil.utf8String(ticket));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same listener and topic array as the registration in initData.
        ResourceUtil.getEventCenter().unregisterListener(this.tpfListener, this.topic);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from a settings screen reloads both the members and
        // the party. Nothing here orders the two callbacks, so updateClassGroupSection may run
        // once from loadChildNodes and again from the party fetch.
        super.onResume();
        loadChildNodes();
        NewHomeSchoolService service = NewHomeSchoolService.getService();
        SchoolNode node = this.schoolNode;
        SchoolParty party = null;
        if (node != null) {
            party = node.getParty();
        }
        // Without a party there is no id to fetch, so only the child nodes are reloaded.
        if (party == null) return;
        service.GetPartyByid(party.partyid, new NewHomeSchoolService.IInnerGetSchoolPartyCallback() {
            @Override
            public final void onResult(int errorCode, String errorMsg, SchoolParty result) {
                // roomId is overwritten by the fetched value. Only a non-zero id triggers a second
                // refresh of the class group section. No party in the answer leaves roomId as it is.
                if (result == null) return;
                HomeSchoolOrganizationInfoActivity.this.roomId = result.roomid;
                if (HomeSchoolOrganizationInfoActivity.this.roomId != 0L) {
                    Logger.d("HomeSchoolOrganizationInfoActivity", "updated roomId",
                            HomeSchoolOrganizationInfoActivity.this.roomId);
                    HomeSchoolOrganizationInfoActivity.this.updateClassGroupSection();
                }
            }
        });
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        // Button 1 is the back button set up in initTopBar. Other buttons do nothing.
        if (button == 1) {
            finish();
        }
    }

    /**
     * Holds no state. Its only instance is the companion field.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Adapts a child node to CommonMemberInfoView, holding a photo URL, a display name and a type
     * that selects the fallback photo.
     */
    @Keep
    static final class MemberItem implements CommonMemberInfoView.MemberInfo {
        private final String name;
        private final String photo;
        private final int type;

        @Override
        public String getPhotoUrl() {
            return this.photo;
        }

        @Override
        public int getDefaultPhotoRes() {
            // Only type 2 gets the alternate default photo. loadChildNodes builds items from
            // type-1 children only, so there the plain default is always used.
            return this.type == 2 ?
                    R.drawable.member_default_photo_type2 : R.drawable.member_default_photo;
        }

        @Override
        public String getDisplayName() {
            return this.name;
        }

        /**
         * The argument order is photo, name, type, which differs from the field order. Both
         * strings must be non-null or the check throws.
         */
        public MemberItem(String photo, String name, int type) {
            Intrinsics.checkNotNullParameter(photo, "photo");
            Intrinsics.checkNotNullParameter(name, "name");
            this.photo = photo;
            this.name = name;
            this.type = type;
        }
    }
}
