/*
 * Shows a read-only settings page for an external customer group: the member grid, group name,
 * notice, owner and department rows, and creation and shift times. initData reads the intent,
 * points the shared ConversationManager singleton at the conversation, and takes a snapshot of the
 * member count, members and name; initView then fills each row. Later changes arrive through
 * event-center topics or activity results. These clear the cached member list and post a debounced
 * message 100 to mHandler, so updateView reads everything again. Adding members goes through
 * selectCallback, which either adds to this group or creates a separate one.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetMainDepartmentWithUserCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.views.ConversationMemberInfoView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrmRoomUpdateEvent;
import unnamed.DialogUtil;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.VideoDownloader;

public
class ExternalGroupManagerEntranceNotEditSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener
{
    /**
     * Log tag used by every Logger call in the activity and in its anonymous callbacks.
     */
    final String TAG = "ExternalGroupManagerEntranceNotEditSettingActivity";

    private int conversationType;
    private String groupName;
    private String originOwner;
    private String curOwner;
    /**
     * Set from the extra that createIntentWithOwners writes. When true, the owner rows show both
     * the current and the former owner with departments, and the shift-time row may appear.
     */
    private boolean showTwoOwner = false;
    /**
     * Member count with apps and robots filtered out, set in initData and updateView.
     * loadMemberList uses it to decide on sorting. selectCallback overwrites it with the group
     * count just before adding, as the baseline for the delayed toast.
     */
    private int groupMemberCount = 0;
    /**
     * Ticket from the intent. When it is non-empty, renames use the ticket-based call, and it is
     * always passed on to the QR page.
     */
    private String ticketForQrCode = "";
    /**
     * Parsed from the byte-array extra in initData and left null if parsing throws. It supplies
     * the owner ids and the shift time, and it is handed to FetchConversationByRoomInfo on CRM
     * room updates.
     */
    private WwCrmRoom.ServiceRoomData serviceRoomData;
    /**
     * Members shown in memberInfoView. Event handlers clear it to force loadMemberList to fetch
     * again on the next updateView.
     */
    List<WwConversation.ConvMember> memberList = new ArrayList();

    protected long conversationId;
    private ConversationItem conversationInfo;
    private boolean isCreator;

    private int baseHeight = 0;
    /**
     * Size of the top-bar overlap. setupTopBar pulls contentLayout up by it and pads
     * contentContainer down by it, and updateTopBar compares the content height against it.
     */
    private int topBarOffset = ResourceUtil.getDimen(R.dimen.f5);

    /**
     * Topics registered in initData and unregistered in onDestroy; onTPFEvent routes each one.
     */
    private String[] TOPICS = {"event_topic_conversation_updata", "topic_set_conv_bg_success", "event_topic_conversation_member_updata", "has_changed_remark", "CRM_ROOM_UPDATE"};

    protected ConversationMemberInfoView memberInfoView;
    protected CommonItemView memberItem;
    private CommonItemView extraItem;
    protected CommonItemView groupNameItem;
    private TextView notificationTitleText;
    private TextView notificationEmptyText;
    protected TextView notificationText;
    protected View notificationArea;
    protected View notificationDivider;
    private CommonItemView contentItem;

    protected CommonItemView settingItemOne;
    protected CommonItemView settingItemTwo;
    protected CommonItemView settingItemThree;
    protected CommonItemView settingItemFour;
    private CommonItemView settingItemFive;

    protected CommonItemView settingItemSix;
    protected CommonItemView settingItemSeven;
    protected CommonItemView settingItemEight;
    protected CommonItemView settingItemNine;
    protected CommonItemView settingItemTen;
    protected CommonItemView settingItemEleven;

    private CommonItemView creatorItem;
    private CommonItemView ownerDeptItem;
    private TextView titleText;
    private CommonItemView shiftTimeItem;

    protected CommonItemView dismissItem;
    protected TopBarView mTopBarView;
    protected ScrollView mScrollView;
    protected LinearLayout contentLayout;
    protected ViewGroup contentContainer;



    /**
     * Receives an array of picked contacts. Contacts without a User are dropped. The rest are
     * split into users with WeChat info and users without it, and every kept item is collected for
     * handleDiscussAddMember. needCreateNewConversation, given this conversation and the users
     * without WeChat info, chooses between adding to the current group and creating a separate
     * group. Every path returns false.
     */
    private
    SelectFactoryConstant.SelectCallback selectCallback = new SelectFactoryConstant.SelectCallback()
    {
        @Override
        public
        boolean onSelectResult(Activity activity, boolean canceled, boolean offline, IContactItem[] contacts)
        {
            Logger.d(TAG, "mAddMemberToConversationCallback()->onSelectResult:", canceled, offline, ResourceUtil.count(contacts));

            // A cancelled or empty selection does nothing and falls through to the final return
            // false.
            if (!canceled && ResourceUtil.count(contacts) > 0)
            {
                final List<User> unfriendUsers = new ArrayList<User>();
                final List<User> wechatFriends = new ArrayList<User>();
                final List<IContactItem> allItems = new ArrayList<IContactItem>();
                for (IContactItem contactItem : contacts)
                {
                    if (contactItem.getUser() != null)
                    {
                        if (contactItem.getUser().hasWechatInfo())
                        {
                            wechatFriends.add(contactItem.getUser());
                        } else
                        {
                            unfriendUsers.add(contactItem.getUser());
                        }
                        allItems.add(contactItem);
                    }
                }

                Logger.info(TAG, "mAddMemberToConversationCallback ", ConversationManager.getInstance().getConversationType(), unfriendUsers.size(), ResourceUtil.size(wechatFriends));

                //需要创建独立外部群
                boolean needCreateNewConversation = ConversationManager.needCreateNewConversation(ConversationManager.getInstance().getConversationId(), unfriendUsers);
                if (!needCreateNewConversation)
                {

                    // When handleDiscussAddMember returns true, the addition is treated as handled
                    // there and nothing else runs.
                    if(ConversationManager.getInstance().handleDiscussAddMember(ExternalGroupManagerEntranceNotEditSettingActivity.this,allItems.toArray(new IContactItem[ResourceUtil.size(allItems)])))
                    {
                        return  false;
                    }
                    // The group size is read before addMembers so the delayed toast has a
                    // baseline. For example, 5 here and 7 after 2.5 s shows the toast; still 5
                    // shows nothing.
                    groupMemberCount = ConversationManager.getInstance().getGroupMemberCount(conversationId);

                    ConversationManager.getInstance().addMembers(unfriendUsers, wechatFriends, "", null, new ConversationService.IConversationAddMemberOperateCallback()
                    {
                        @Override
                        public
                        void onResult(int errorCode, Conversation newConversation, String errorMsg, WwRichmessage.MultiRoomTipsList tipsList, final User[] moveToDimissUsers)
                        {
                            Logger.e(TAG, "mAddMemberToConversationCallback() add member err ", errorCode, errorMsg, ResourceUtil.count(moveToDimissUsers));

                            if (errorCode == 0)
                            { // 增加成员
                                showAddMemberToast(groupMemberCount);
                            } else
                            {
                                // A failure with no network only shows the toast. Otherwise the
                                // error is passed on to checkConversationErrorCode.
                                if (!NetworkUtil.isNetworkConnected())
                                {
                                    ToastUtil.show(R.string.dyh, 1);
                                } else
                                {
                                    switch (errorCode)
                                    {
                                        case 1:
                                            // For code 1 an empty server message is replaced by a
                                            // local string; any other code keeps errorMsg as
                                            // received.
                                            if (TextUtils.isEmpty(errorMsg))
                                            {
                                                errorMsg = ResourceUtil.getString(R.string.f9_);
                                            }
                                            break;
                                    }

                                    // Users returned in moveToDimissUsers are wrapped as contact
                                    // items: WeChat users through initWechatFriendItem, the others
                                    // through initContactItem. They are passed to
                                    // checkConversationErrorCode together with the original users,
                                    // the new conversation and the tips list.
                                    List<IContactItem> moveToDimissIContactItems = new ArrayList<>();
                                    if (ResourceUtil.length(moveToDimissUsers) > 0)
                                    {
                                        for (User user : moveToDimissUsers)
                                        {
                                            if (user.hasWechatInfo())
                                            {
                                                moveToDimissIContactItems.add(IContact.get().initWechatFriendItem(1, user, false));
                                            } else
                                            {
                                                moveToDimissIContactItems.add(IContact.get().initContactItem(1, user, false));
                                            }
                                        }
                                    }
                                    IContactItem[] moveToDimissIcontactItemsArray = moveToDimissIContactItems.toArray(new IContactItem[ResourceUtil.size(moveToDimissIContactItems)]);
                                    ConversationManager.checkConversationErrorCode(ExternalGroupManagerEntranceNotEditSettingActivity.this, errorCode, errorMsg, new Object[]{false, unfriendUsers, newConversation, moveToDimissIcontactItemsArray, tipsList});

                                }
                            }
                        }
                    });
                } else
                {//需要创建独立外部群；
                    // If any WeChat friends were picked, the merge variant is used. Otherwise only
                    // the users without WeChat info go to createGroupConversation.
                    if (ResourceUtil.size(wechatFriends) > 0)
                    {
                        ConversationManager.getInstance().createGroupConversationMergeWxFriend(ExternalGroupManagerEntranceNotEditSettingActivity.this, unfriendUsers, wechatFriends, conversationId, null, new ConversationCallback()
                        {
                            @Override
                            public
                            void onResult(int errorCode, String conversationUId)
                            {
                                Logger.d(TAG, "createGroupConversationMergeWxFriend() onResult errorCode: ", errorCode);

                                // Codes 0 and 6 both count as done: result code 1 is set and the
                                // page closes. Other codes go to checkConversationErrorCode, and
                                // only when it returns true is the failure logged and the
                                // no-network toast considered.
                                if(errorCode == 0 || errorCode == 6){
                                    setResult(1);
                                    finish();
                                } else
                                {
                                    if(ConversationManager.checkConversationErrorCode(ExternalGroupManagerEntranceNotEditSettingActivity.this, errorCode, conversationUId,  new Object[]{true, unfriendUsers}))
                                    {
                                        Logger.e(TAG, "createGroupConversationMergeWxFriend() create group err " + errorCode);

                                        if (!NetworkUtil.isNetworkConnected())
                                        {
                                            ToastUtil.show(R.string.dyh, 1);
                                        }
                                    }

                                }
                            }
                        });
                    } else
                    {
                        ConversationManager.getInstance().createGroupConversation(ExternalGroupManagerEntranceNotEditSettingActivity.this, unfriendUsers, conversationId, null,
                                new ConversationCallback()
                                {
                                    @Override
                                    public
                                    void onResult(int errorCode, String conversationUId)
                                    {
                                        Logger.d(TAG, "GcreateGroupConversation() onResult errorCode: ", errorCode);

                                        // Same outcome rules as the merge branch: 0 or 6 closes
                                        // the page with result 1, anything else goes through
                                        // checkConversationErrorCode.
                                        if(errorCode == 0 || errorCode == 6){

                                            setResult(1);
                                            finish();
                                        } else
                                        {
                                            if(ConversationManager.checkConversationErrorCode(ExternalGroupManagerEntranceNotEditSettingActivity.this, errorCode, conversationUId,  new Object[]{true, unfriendUsers}))
                                            {
                                                Logger.e(TAG, "GcreateGroupConversation() create group err " + errorCode);

                                                if (!NetworkUtil.isNetworkConnected())
                                                {
                                                    ToastUtil.show(R.string.dyh, 1);
                                                }
                                            }

                                        }
                                    }
                                });
                    }

                }

                return false;
            }

            return false;
        }
    };
    /**
     * Debounces the post-add toast. Any pending message 102 is dropped and a new one carrying the
     * baseline count is posted 2.5 s later, so rapid repeated additions lead to a single check.
     * The count is boxed into msg.obj and unboxed in mHandler.
     */
    private
    void showAddMemberToast(int memberCount)
    {
        Logger.d(TAG, "showAddMemberToast", "memberCount", memberCount);
        mHandler.removeMessages(102);
        Message msg = mHandler.obtainMessage();
        msg.what = 102;
        msg.obj = memberCount;
        mHandler.sendMessageDelayed(msg, 2500);
    }

    /**
     * Merges refresh requests: a pending message 100 is removed before posting again, so several
     * events within the delay cause one updateView after the last delay. For example, calls at 0
     * ms and 300 ms with delay 500 give one refresh at 800 ms.
     */
    private
    void asyncRefreshData2(int delay)
    {
        Logger.verbose(TAG, "asyncRefreshData()");
        mHandler.removeMessages(100);
        mHandler.sendEmptyMessageDelayed(100, delay);
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the activity. updateView, finish and the toast check therefore run on that thread. Message
     * 101 closes the page. Message 102 passes a null count when obj is not an Integer.
     */
    private
    Handler mHandler = new Handler() {

        @Override
        public
        void handleMessage(Message msg)
        {

            switch (msg.what)
            {
                case 100:
                    updateView();
                    break;
                case 101:
                    finish();
                    break;
                case 102:
                    Integer number = null;
                    if (msg.obj instanceof Integer){
                        number = (Integer) msg.obj;
                    }

                    doShowAddMemberToast(number);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A null context falls back to the app context. The conversation is stored by its local id,
     * which initData reads back as a long, and the ticket and raw service-room bytes go in as
     * extras. FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing
     * instance in the task instead of stacking a new one.
     */
    public static Intent createIntent(Context context, Class<? extends ExternalGroupManagerEntranceNotEditSettingActivity> clazz, Conversation conv, String ticketForQrCode, byte[] serviceRoomData )
    {
        if (context == null)
        {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent(context, clazz);
        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conv);
        intent.setClass(context, ExternalGroupManagerEntranceNotEditSettingActivity.class);
        intent.putExtra("extra_key_conv_is_exter_ex_manager", true);
        intent.putExtra("extra_key_conversation", conversationItem.getLocalId());
        intent.putExtra("extra_key_conv_is_exter_ex_ticket_for_qrcode", ticketForQrCode);
        intent.putExtra("extra_key_from_group_manager_service_room_data", serviceRoomData);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Adds both owner ids and the flag that makes setupOwnerItems and setupShiftTimeItem show the
     * former-owner and shift-time rows. initData reads the owner strings into originOwner and
     * curOwner.
     */
    public static Intent createIntentWithOwners(Context context, Class<? extends ExternalGroupManagerEntranceNotEditSettingActivity> clazz, Conversation conv, String ticketForQrCode, byte[] serviceRoomData, String originOwner, String curOwner )
    {
        Intent  intent  = createIntent( context, clazz, conv, ticketForQrCode, serviceRoomData );
        intent.putExtra("extra_key_origin_owner", originOwner);
        intent.putExtra("extra_key_cur_owner", curOwner);
        intent.putExtra("extra_key_show_two_owner", true);

        return intent;
    }

    /**
     * Shows the name read-only: no right icon, not editable, empty second button. The content
     * width is capped at 210 dp, converted to pixels, so a long name cannot widen its text beyond
     * that.
     */
    private
    void setupGroupNameItem()
    {
        groupNameItem.setContentInfo(getGroupName());
        groupNameItem.getContentInfoTv().setMaxWidth(ResourceUtil.dip2px(210f));

        groupNameItem.setBackgroundColor(ResourceUtil.getColor(R.color.f_));
        groupNameItem.setContentTextColor(ResourceUtil.getColor(R.color.nu));
        groupNameItem.setContentTextSize(ResourceUtil.getDimen(R.dimen.ba));

        groupNameItem.setRightIconType(0);
        groupNameItem.setEditable(false);
        groupNameItem.setButtonTwo("");
    }

    /**
     * Picks the subtitle by CRM room kind. WWA or WWB rooms, WX rooms, and every other case
     * including a missing conversation each get their own string. The text may wrap to two lines,
     * and a one-shot pre-draw listener then adjusts the row height.
     */
    private
    void setupSubtitleItem()
    {
        ConversationItem conv = ConversationManager.getInstance().getConversationItemById(conversationId);
        int paddingRight = ResourceUtil.getDimen(R.dimen.xa);

        getContentItem(true).getContentInfoTv().setPadding(0,0, paddingRight, 0);

        getContentItem(true).getContentInfoTv().setSingleLine(false);
        getContentItem(true).getContentInfoTv().setMaxLines(2);

        if( conv != null && conv.getConversation() != null )
        {
            Conversation conversation = conv.getConversation();
            if( conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB() )
            {
                getContentItem(true).setContentInfo(ResourceUtil.getString(R.string.fai));
            }
            else if( conversation.IsExternalCRMRoomWX() )
            {
                getContentItem(true).setContentInfo(ResourceUtil.getString(R.string.f_p));
            }
            else
            {
                getContentItem(true).setContentInfo(ResourceUtil.getString(R.string.fa_));
            }
        }
        else
        {
            getContentItem(true).setContentInfo(ResourceUtil.getString(R.string.fa_));
        }

        // The listener removes itself first, so it acts only on the first pre-draw after setup. If
        // the text takes more than one line, the row height is set to a fixed dimension. Returning
        // false cancels that draw pass, so the next pass uses the new height.
        getContentItem(true).getContentInfoTv().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
          {
              @Override
              public boolean onPreDraw() {
                  getContentItem(true).getContentInfoTv().getViewTreeObserver().removeOnPreDrawListener(this);

                  if( getContentItem(true).getContentInfoTv().getLineCount() > 1 )
                  {
                      ViewGroup.LayoutParams layoutParams = getContentItem(true).getLayoutParams();
                      layoutParams.height = ResourceUtil.getDimen(R.dimen.a11);

                      getContentItem(true).setLayoutParams(layoutParams);

                  }

                  return false;
              }
          });

    }
    /**
     * The subtitle text is set first, then text size, colour, background and dividers. Each
     * getContentItem(true) call looks the view up again in the stub.
     */
    private
    void setupContentItem()
    {
        setupSubtitleItem();
        getContentItem(true).setContentTextSize(ResourceUtil.getDimen(R.dimen.aq));
        getContentItem(true).setContentTextColor(ResourceUtil.getColor(R.color.mt));
        getContentItem(true).setBackgroundColor(ResourceUtil.getColor(R.color.f_));
        getContentItem(true).setRightIconType(0);
        getContentItem(true).setBottomDividerVisible(false);
        getContentItem(true).setDividersVisible(false, true);

    }

    /**
     * The owner row first shows the creator's display name, fetched asynchronously. In the
     * two-owner case the same row is retitled and loadOwnerDept writes the current owner with
     * department into it. The former-owner row is made visible, gets dividers, and is filled by
     * loadDismissOwnerDept.
     */
    private void setupOwnerItems()
    {
        ConversationItem conv = ConversationManager.getInstance().getConversationItemById(conversationId);
        final CommonItemView ownerVidItem = (CommonItemView) findViewById(R.id.ck3);
        ownerVidItem.setTitle(ResourceUtil.getString(R.string.f_5));
        ownerVidItem.getContentTitleTv().setTextColor(ResourceUtil.getColor(R.color.p9));
        IUserManager.get().getUserByIdWithScene(conv.getCreatorId(), 24, 0L, new IGetUserCallback()
        {
            @Override
            public void onResult(int errorCode, User user)
            {
                // On a nonzero code only the code is logged and the row's right text is not set.
                if( errorCode != 0 )
                {
                    Logger.info(TAG, errorCode);
                    return;
                }

                ownerVidItem.setRightText(user.getDisplayName());
            }
        });

        if( showTwoOwner )
        {
            ownerVidItem.setTitle(ResourceUtil.getString(R.string.ey2));
            loadOwnerDept(new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String deptName) {
                    if (errorCode == 0) {
                        ownerVidItem.setRightText(deptName);
                    }
                }
            } );

            final  CommonItemView oldOwnerVidItem = (CommonItemView) findViewById(R.id.ck2);

            oldOwnerVidItem.setTitle(ResourceUtil.getString(R.string.f_4));
            oldOwnerVidItem.getContentTitleTv().setTextColor(ResourceUtil.getColor(R.color.p9));

            oldOwnerVidItem.setVisibility(View.VISIBLE);
            ownerVidItem.setArrowVisible(false);
            oldOwnerVidItem.setBottomDividerVisible(true);
            oldOwnerVidItem.setTopDividerType(1);

            loadDismissOwnerDept(new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String deptName) {
                    if (errorCode == 0) {
                        oldOwnerVidItem.setRightText(deptName);
                    }
                }
            });
        }
    }

    /**
     * Acts only in the two-owner case, and only when the service-room data parsed and its shift
     * time is positive. The shift-time row then becomes visible with the title, three spaces and
     * the formatted time; otherwise its visibility stays as laid out.
     */
    private void setupShiftTimeItem() {

        if( showTwoOwner ) {
            ConversationManager.getInstance().getConversationItemById(conversationId);
            CommonItemView shiftTimeItem = (CommonItemView) findViewById(R.id.dnc);
            StringBuffer title = new StringBuffer(ResourceUtil.getString(R.string.fc_));

            title.append("   ");

            if (serviceRoomData != null && serviceRoomData.shiftTime > 0 ) {
                shiftTimeItem.setVisibility(View.VISIBLE);
                // The value is scaled by 1000 as seconds. Multiplying by 1L first promotes it to
                // long, so 1,700,000,000 becomes 1,700,000,000,000 ms without 32-bit overflow.
                title.append(DateFormatter.formatDateTime(serviceRoomData.shiftTime*1L*1000));
                shiftTimeItem.setTitle(title.toString());
                shiftTimeItem.getContentTitleTv().setTextColor(ResourceUtil.getColor(R.color.p9));
                shiftTimeItem.setRightIconType(0);
            }
        }

    }

    /**
     * Same title pattern as the shift-time row, using the conversation's creation time, scaled
     * from seconds to milliseconds the same way.
     */
    private
    void setupCreateTimeItem()
    {
        ConversationItem conv = ConversationManager.getInstance().getConversationItemById(conversationId);
        CommonItemView createTimeItem = (CommonItemView) findViewById(R.id.f0t);
        StringBuffer title = new StringBuffer(ResourceUtil.getString(R.string.ez0));

        title.append("   ");

        title.append(DateFormatter.formatDateTime(conv.getCreateTime()*1L*1000));
        createTimeItem.setTitle(title.toString());
        createTimeItem.getContentTitleTv().setTextColor(ResourceUtil.getColor(R.color.p9));
        createTimeItem.setRightIconType(0);
    }

    //更新显示在topbar上群名称的方法
    private
    void updateTopBar()
    {

        // A zero height means the container has not been measured yet, so the buttons stay hidden.
        // Otherwise the title, QR button and CRM subtitle appear only when height minus baseHeight
        // is below topBarOffset. For example, with an offset of 100 px and baseHeight 0, a height
        // of 80 shows them and 300 hides them.
        if (contentContainer.getHeight() != 0 && contentContainer.getHeight() - baseHeight < topBarOffset)
        {
            showGroupTopBar();
        } else
        {
            hideTopBarButtons();
        }
    }

    /**
     * Title button 2 uses the same default-name check as getGroupName but a different default
     * string. Button 8 gets an icon and opens the QR page. The subtitle is set only for external
     * CRM rooms.
     */
    private void showGroupTopBar()
    {
        // 显示topbar的群名称、群活码
         mTopBarView.setButton(2, 0, (ConversationManager.getInstance().useDefaultGroupName()) ? (ResourceUtil.getString(R.string.er1)) : getGroupName());
         mTopBarView.setButton(8, R.drawable.bis, 0);
         mTopBarView.getButton(8).setOnClickListener(new View.OnClickListener()
         {
             @Override
             public
             void onClick(View v)
             {
                 openQrCodePage();
             }
         });
         ConversationItem  conv  = ConversationManager.getInstance().getConversationItemById(conversationId);
         if( conv != null && conv.isExternalCrmRoom() )
         {
             updateCrmSubtitle(conv);
         }

    }

    /**
     * Empties the title and subtitle and removes the button 8 icon, which undoes everything
     * showGroupTopBar sets.
     */
    private
    void hideTopBarButtons()
    {
        // 隐藏群名称、副标题和群活码
         mTopBarView.setButton(2, 0, "");
         mTopBarView.setSubTitleButton(0, "");
         mTopBarView.setButton(8, 0, 0);
    }

    /**
     * Called from updateView on every refresh, so the name row stays visible and non-editable
     * after each reload.
     */
    private
    void showNameItem()
    {
        groupNameItem.setVisibility(View.VISIBLE);
        groupNameItem.setEditable(false);
    }

    /**
     * Clears the name row's second button and caps its width at the same 210 dp as the content
     * text.
     */
    private
    void setupNameItemButton()
    {
        groupNameItem.setButtonTwo("");
        groupNameItem.setButtonTwoMaxWidth(ResourceUtil.dip2px(210f));
    }

    //加载成员列表方法
    private void loadMemberList()
    {
        // Loads only when the cache is null or empty, which is why events clear memberList before
        // refreshing. Below 500 members the list is sorted A to Z; at 500 or more the manager's
        // order is kept. For example, 499 members are sorted and 500 are not.
        if (memberList == null || memberList.size() <= 0)
        {
            if (groupMemberCount < 500)
            {
                memberList = ConversationManager.sortConversationMemberByAZComparator(ConversationManager.getInstance().getConversationMembers());
            } else
            {
                memberList = ConversationManager.getInstance().getConversationMembers();
            }
        }
    }

    /**
     * Top-bar counterpart of setupSubtitleItem. It makes the same choice for WWA/WWB and WX rooms,
     * but other rooms and a missing conversation fall back to a different string than the content
     * row uses.
     */
    private
    void updateCrmSubtitle(ConversationItem conv )
    {
        if( conv != null && conv.getConversation() != null )
        {
            Conversation conversation = conv.getConversation();
            if( conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB() )
            {
                mTopBarView.setSubTitleButton(0,ResourceUtil.getString(R.string.fai));
            }
            else if( conversation.IsExternalCRMRoomWX() )
            {
                mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.f_p));
            }
            else
            {
                mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.f_h));
            }
        }
        else
        {
            mTopBarView.setSubTitleButton(0, ResourceUtil.getString(R.string.f_h));
        }
    }

    /**
     * Chains two async lookups. The owner id in serviceRoomData is resolved to a User, then to
     * that user's main department. The callback gets a string formatted from the display name and
     * the department name. A nonzero code, an empty user result or missing department info ends
     * the chain silently, without calling the callback.
     */
    private void loadOwnerDept(final ICommonStringCallback callback)
    {
        long ownerVid =  serviceRoomData.ownerVid;

        IUserManager.get().getUserByIdWithScene(new long[]{ownerVid}, new UserSceneType(4, 0L), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {

                if( errorCode != 0  )
                {
                    return;
                }

                if( users != null && users.length > 0 && users[0] != null )
                {
                    final User kUa = users[0];
                    DepartmentService.getDepartmentService().GetMainDepartmentWithUser(kUa, new IGetMainDepartmentWithUserCallback() {
                        @Override
                        public void onResult(int errorCode, Department department) {
                            if( errorCode != 0 )
                            {
                                return;
                            }
                            if( department != null && department.getInfo() != null )
                            {
                                String departmentName = department.getInfo().name;

                                if( callback != null )
                                {
                                    String  resultDepartmentName =  ResourceUtil.getString( R.string.ey1, kUa.getDisplayName(), departmentName );
                                    callback.onResult(0, resultDepartmentName);
                                }
                            }
                        }
                    });


                }

            }
        });
    }


    /**
     * Resolves the former owner in the same way, but takes the department from
     * GetDismissUserParty, called with the same one-element id array. The reply is parsed as a
     * DimissUserItemList. The first item with a non-empty party list supplies the department id
     * (otherwise it stays 0), and that id is looked up to build the same name-and-department
     * string. Parse failures are logged and the callback is not called.
     */
    private void loadDismissOwnerDept(final ICommonStringCallback callback)
    {
        final  long[] gmD = new long[1];
        gmD[0] = serviceRoomData.oldOwnerVid;
        IUserManager.get().getUserByIdWithScene(gmD, 26, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                if( errorCode != 0  )
                {
                    return;
                }

                if( users != null && users.length > 0 && users[0] != null )
                {
                    final User kUf = users[0];
                    CustomerServiceToolService.getService().GetDismissUserParty(gmD, new ICommonPbDataCallback() {
                        @Override
                        public void onResult(int errCode, String s, byte[] bytes) {

                            if( errCode != 0 )
                            {
                                return;
                            }

                            long departmentId = 0;
                            try {
                                WwCustomer.DimissUserItemList partyList = WwCustomer.DimissUserItemList.parseFrom(bytes);
                                for(WwCustomer.DimissUserItem item : partyList.infoList)
                                {
                                    if( item.partylist != null && item.partylist.length > 0 )
                                    {
                                        departmentId = item.partylist[0];
                                        break;
                                    }
                                }

                                DepartmentService.getDepartmentService().getDepartmentsByIds(new long[]{departmentId}, new IGetChildDepartmentsCallback() {

                                    @Override
                                    public void onResult(int errorCode, Department[] departments) {
                                    if (errorCode == 0) {
                                        String departmentName = departments[0].getInfo().name;
                                        String departmentText = ResourceUtil.getString(R.string.ey1, kUf.getDisplayName(), departmentName);

                                        if( callback != null )
                                        {
                                            callback.onResult(0, departmentText);
                                        }
                                    }
                                    }
                                } );
                            }catch (Throwable t)
                            {
                                Logger.info(TAG, "initGrpOwnersData parse department", t.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the toast when no baseline arrived or when the current group count is above it. For
     * example, baseline 5 with count 5 shows nothing, while count 6 shows the toast.
     */
    private void doShowAddMemberToast(Integer memberCount) {

        int count = ConversationManager.getInstance().getGroupMemberCount(conversationId);
        Logger.d(TAG, "doShowAddMemberToast", "memberCount", memberCount, "count", count);
        if (memberCount == null || count > memberCount)
        {
            ToastUtil.show(R.string.dyq, 1);
        }
    }

    //更新群公告显示的方法
    private
    void updateNotificationText(String content)
    {
        if (ConversationManager.getInstance().isSingleConversation(conversationId))
        {
            notificationText.setVisibility(View.GONE);
            return;
        } else if (StringUtil.isBlank(content))
        {
            notificationEmptyText.setVisibility(View.VISIBLE);
            notificationText.setVisibility(View.GONE);
        } else
        {
            notificationEmptyText.setVisibility(View.GONE);
            notificationText.setText(content);
            notificationText.setVisibility(View.VISIBLE);
        }
        notificationArea.setVisibility(View.VISIBLE);
    }

    /**
     * Updates the row, then publishes CRM_ROOM_UPDATE with the remote id and the new name when the
     * conversation item is known. Finally it re-evaluates the top bar so its title can follow.
     */
    private
    void updateGroupName(String groupName)
    {
        groupNameItem.setContentInfo(groupName);
        if (conversationInfo != null)
        {
            ResourceUtil.getEventCenter().publish("CRM_ROOM_UPDATE", 2, 0, 0, new CrmRoomUpdateEvent(conversationInfo.getRemoteId(), groupName));
        }
        updateTopBar();
    }

    /**
     * An empty ticket renames through the plain call; otherwise the ticket-based variant is used.
     * Both pass the result to onModifyGroupNameResult.
     */
    private
    void modifyGroupName2(String newName)
    {
        if(StringUtil.isEmpty(ticketForQrCode)) {
            ConversationManager.getInstance().modifyConversationName(newName, new IModifyConversationNameCallback() {
                @Override
                public void onResult(int errorCode, Conversation conversation, String errorMessage) {
                    onModifyGroupNameResult(errorCode, conversation, errorMessage);
                }
            });

        }else {
            ConversationManager.getInstance().modifyConversationNameWithTicket(newName, new IModifyConversationNameCallback() {
                @Override
                public void onResult(int errorCode, Conversation conversation, String errorMessage) {
                    onModifyGroupNameResult(errorCode, conversation, errorMessage);
                }
            }, ticketForQrCode);
        }
    }

    /**
     * Specific handling runs only when checkConversationErrorCode returns false. Code 5101 gets an
     * alert with a fallback message. Other nonzero codes are logged, then get either a no-network
     * toast or, for code 48, an alert with its own fallback. After that the shown name is set from
     * the returned conversation, whatever the code.
     */
    private
    void onModifyGroupNameResult(int errorCode, Conversation conv, String errMsg)
    {
        Logger.d(TAG, "modifyGroupName()-->onResult:", errorCode);
        if (!ConversationManager.getInstance().checkConversationErrorCode(this, errorCode, errMsg, false))
        {
            if (errorCode == 5101)
            {
                if (TextUtils.isEmpty(errMsg))
                {
                    errMsg = ResourceUtil.getString(R.string.f9g);
                }
                DialogUtil.showAlert(this, null, errMsg, ResourceUtil.getString(R.string.ku), null);
            } else if (errorCode != 0)
            {
                Logger.e(TAG, "modify name err " + errorCode);
                if (!NetworkUtil.isNetworkConnected())
                {
                    ToastUtil.show(R.string.dyh, 1);
                } else if (48 == errorCode)
                {
                    if (TextUtils.isEmpty(errMsg))
                    {
                        errMsg = ResourceUtil.getString(R.string.f9k);
                    }
                    DialogUtil.showAlert(this, null, errMsg, ResourceUtil.getString(R.string.hr8), null);
                }
            }
        }

        groupName = conv.getInfo().name;
        updateGroupName(groupName);
    }

    private
    void closePage()
    {
        // Reached from top-bar button 1.
        finish();
    }

    //群公告逻辑处理函数
    private
    void initNotificationItem()
    {
        //公告区域处理
         notificationTitleText.setText(ResourceUtil.getString(R.string.f_1));
         notificationArea.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View v)
            {
                openNotificationEdit();
            }
        });

        CharSequence desc = ConversationManager.getInstance().getNotificationContent();

        String content = "";
        if( desc != null && desc.length() > 0 )
        {
            content = desc.toString();
        }

         updateNotificationText(content);
    }

    /**
     * The notice page opens only when a notice exists, always with editing turned off, under
     * request code 7. onActivityResult passes that request's result to updateNotificationText.
     * With no notice, a tap does nothing.
     */
    private
    void openNotificationEdit()
    {
        Intent intent = GroupNotificationEditActivity.createIntent(this, conversationId);
        if (hasNotificationContent())
        {
            intent.putExtra("extra_key_can_edit_notification", false);
            startActivityForResult(intent, 7);
        }
        return;
    }

    private
    boolean hasNotificationContent()
    {
        // True only for a non-null, non-empty notice.
        CharSequence desc = ConversationManager.getInstance().getNotificationContent();

        if (desc != null && desc.length() > 0)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * The entrance is hidden for conversation type 4, for service notifications, and for app or
     * robot conversations; every other conversation shows it.
     */
    private
    boolean canShowMemberEntrance()
    {
        boolean isCanShow = true;
        if( ConversationManager.getInstance().getConversationType() == 4 || ConversationManager.getInstance().isServiceNotification(conversationId) || isAppOrRobotConversation())
        {
            isCanShow = false;
        }

        return isCanShow;
    }

    /**
     * Returns false when the conversation lookup in initData found nothing; the two permission
     * checks below follow the same rule.
     */
    private
    boolean isAppOrRobotConversation()
    {
        if( conversationInfo == null )
        {
            return false;
        }

        return conversationInfo.isAppOrRobot();
    }


    private
    boolean hasOwnerPermission()
    {
        if( conversationInfo == null )
        {
            return false;
        }

        return conversationInfo.hasOwnerPermission();
    }

    private boolean isExternalRoomWithBadge()
    {
        if( conversationInfo == null )
        {
            return false;
        }

        return conversationInfo.isExternalRoomWithBadge();
    }


    /**
     * When the entrance is allowed, rooms with owner permission or a badge get it without arrow,
     * disabled, and without the add button. The view is refreshed and left out of edit mode. A
     * click opens the member list only for conversation type 1, and the separate member row is
     * always hidden.
     */
    protected
    void setupMemberEntrance()
    {
        if( !canShowMemberEntrance() )
        {
            memberInfoView.setVisibility(View.GONE);
            return;
        }

        if( hasOwnerPermission() || isExternalRoomWithBadge() )
        {
            memberInfoView.setArrowVisible(false);
            memberInfoView.setEnabled(false);
            memberInfoView.disableAddMember();
        }

        updateMemberInfoView();
        memberInfoView.setEditMode(false);
        memberInfoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public
            void onClick(View view)
            {
                if (ConversationManager.getInstance().getConversationType() == 1)
                {
                    startActivity(createMemberListIntent());
                }
            }
        });
        memberItem.setVisibility(View.GONE);
    }

    /**
     * Looks up every view. contentContainer is inflated from a view stub using getLayoutId, and
     * the name row comes from createNameItemView. Subclasses can override both, so the row ids
     * looked up afterwards have to exist in the layout they supply.
     */
    @Override
    public void bindView()
    {
        mScrollView = (ScrollView) findViewById(R.id.dnb);
        contentLayout = (LinearLayout) findViewById(R.id.cxm);

        mTopBarView = (TopBarView) findViewById(R.id.dpc);

        contentContainer = (ViewGroup) ViewUtils.inflateStub(findViewById(R.id.ck0), R.id.ck1, R.id.cjw, getLayoutId());

        memberInfoView = (com.tencent.wework.msg.views.ConversationMemberInfoView) findViewById(R.id.f16);
        memberItem = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cjp);
        extraItem = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cjq);
        groupNameItem = createNameItemView();
        notificationTitleText = (TextView) findViewById(R.id.cjz);
        notificationEmptyText = (TextView) findViewById(R.id.cjy);
        notificationText = (TextView) findViewById(R.id.dph);
        notificationArea = findViewById(R.id.cjx);
        notificationDivider = findViewById(R.id.cjt);

        settingItemOne = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.dld);
        settingItemTwo = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cuf);
        settingItemThree = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cjs);

        creatorItem = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.dz9);
            shiftTimeItem = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cjv);
        settingItemSix = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.ckf);
        dismissItem = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cqt);

        ownerDeptItem  = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.diu);

        titleText = (TextView) findViewById(R.id.f11);

        settingItemFour = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.c3y);
        settingItemFive = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.c3z);

        settingItemSeven = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cpj);
        settingItemEight = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.cxd);
        settingItemNine = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.ejh);
        settingItemTen = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.bwl);
        settingItemEleven = (com.tencent.wework.common.views.CommonItemView) findViewById(R.id.f1e);
    }

    protected
    Intent createMemberListIntent()
    {
        // Opens the member list for the manager's current conversation id, passing 3 as the third
        // argument.
        return GroupMemberActivity.createIntent(this, ConversationManager.getInstance().getConversationId(), 3);
    }


    /**
     * Button 1 gets its icon; onTopBarViewButtonClicked closes the page for it. A negative top
     * margin equal to topBarOffset slides the content under the bar, and matching top padding on
     * contentContainer keeps its first row below the bar. The name and subtitle rows are filled
     * last.
     */
    protected
    void setupTopBar()
    {
         mTopBarView.setButton(1, R.drawable.bn5, 0);
         mTopBarView.setOnButtonClickedListener(this);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = -topBarOffset;
        contentLayout.setLayoutParams(layoutParams);

        contentContainer.setPadding(0, topBarOffset, 0, 0);

        setupGroupNameItem();
        setupContentItem();

    }



    @Override
    public
    void onTopBarViewButtonClicked(View button, int buttonCode)
    {
        // Only button code 1 is handled; every other code is ignored.
        switch (buttonCode)
        {
            case 1:
                closePage();
                break;
        }
    }

    /**
     * Caches the content row, but finds it again in the stub whenever recreate is true. Every
     * caller here passes true, so the lookup repeats on each call.
     */
    protected
    final CommonItemView getContentItem(boolean recreate)
    {
        if (contentItem == null || recreate)
        {
            contentItem = (CommonItemView) ViewUtils.findInStub(findViewById(R.id.ck0), R.id.dth, R.id.ck_);
        }
        return contentItem;
    }

    /**
     * Large external CRM rooms of kind WWA or WWB switch the member-tips format string before the
     * view updates; other rooms keep whatever format was already set.
     */
    protected
    void updateMemberInfoView()
    {
        if (memberInfoView != null)
        {
            ConversationItem  conv = ConversationManager.getInstance().getConversationItemById(conversationId);
            if( conv != null && conv.getConversation() != null )
            {
                Conversation conversation = conv.getConversation();
                if( conversation.IsBigExternalCRMRoom() && (conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB()) )
                {
                    memberInfoView.setmMemberTipsFormator(ResourceUtil.getString(R.string.fah));
                }
            }

            memberInfoView.updateView();
        }
    }

    protected
    void openQrCodePage()
    {
        // Reports a statistics event, then starts the QR page for this conversation with a flag
        // marking this entrance and the ticket.
        SS.report(79503205, "customer_group_app_profile_qr", 1);
        Intent intent = ExternalGroupQrCodeActivity.createIntent(conversationId);
        intent.putExtra("from_group_manager_entrance_setting", true);
        intent.putExtra("from_group_manager_ticket_for_qr_code", ticketForQrCode);
        ResourceUtil.startActivity(intent);

    }

    /**
     * Layout inflated into the content stub in bindView; subclasses can override it.
     */
    protected
    int getLayoutId()
    {
        return R.layout.zq;
    }

    protected
    CommonItemView createNameItemView()
    {
        return (CommonItemView) findViewById(R.id.cjn);
    }

    protected
    String getGroupName()
    {
        // Returns the default string when the manager says to use the default name, otherwise the
        // manager's stored name.
        return (ConversationManager.getInstance().useDefaultGroupName()) ? (ResourceUtil.getString(R.string.eq5)) : ConversationManager.getInstance().getGroupName();
    }

    @Override
    public
    void initData(Context context, AttributeSet attrs)
    {
        // Topics are registered first. If extras are missing, the conversation id defaults to 0
        // and showTwoOwner to false. The member view receives the cached list after the intent
        // block. isCreator compares the creator id (0 when the conversation is unknown) with the
        // current account vid, and super.initData runs last.
        ResourceUtil.getEventCenter().register(this, TOPICS);
        conversationType = ConversationManager.getInstance().getConversationType();
        Intent intent = getIntent();
        if (intent != null )
        {
            conversationId = getIntent().getLongExtra("extra_key_conversation", 0);
            // ConversationManager works on the conversation set here. loadMemberList and
            // getGroupName below read from it, so this call must come first.
            ConversationManager.getInstance().setConversation(conversationId);
            // Uses the count with apps and robots filtered out; the same count drives the sorting
            // choice in loadMemberList.
            groupMemberCount = ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(conversationId);
            loadMemberList();
            groupName = getGroupName();
            conversationInfo = ConversationManager.getInstance().getConversationItemById(conversationId);
            ticketForQrCode = getIntent().getStringExtra("extra_key_conv_is_exter_ex_ticket_for_qrcode");
            // Any Throwable from parsing is only logged, leaving serviceRoomData null.
            try
            {
                serviceRoomData = WwCrmRoom.ServiceRoomData.parseFrom(getIntent().getByteArrayExtra("extra_key_from_group_manager_service_room_data"));
            }catch ( Throwable t)
            {
                Logger.info(TAG, "rawServiceRoomData parse err", t.getMessage());
            }

            originOwner  = getIntent().getStringExtra("extra_key_origin_owner");
            curOwner   = getIntent().getStringExtra("extra_key_cur_owner");
            showTwoOwner  = getIntent().getBooleanExtra("extra_key_show_two_owner", false);

        }
        memberInfoView.setMembers(memberList);
        ConversationItem  conv  = ConversationManager.getInstance().getConversationItemById(conversationId);
        long  vid = IAccount.get().getCurrentVid();
        long  creatorId = 0;
        if( conv != null )
        {
            creatorId = conv.getCreatorId();
        }
        isCreator  = (creatorId == vid)? true:false;
        super.initData(context, attrs);
    }

    @Override
    public
    View initLayout(LayoutInflater inflater)
    {

        // Sets the activity layout directly and returns null instead of an inflated view.
        setContentView(R.layout.zg);

        return null;
    }

    @Override
    public
    void initView()
    {
        // Owner and time rows come first, then the top bar, which also fills the name and subtitle
        // rows, then the member entrance and the notice. The owner and shift-time rows read
        // serviceRoomData and showTwoOwner, so initData has to run before this.
        setupOwnerItems();
        setupCreateTimeItem();
        setupShiftTimeItem();


        setupTopBar();

        setupMemberEntrance();
        initNotificationItem();

    }

    @Override
    public
    void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        // Request 2 carries a new name under "name". The rename is sent, and a refresh follows 500
        // ms later even without data. Request 7 with RESULT_OK applies the returned notice text.
        // The superclass sees every result afterwards.
        switch (requestCode)
        {
            case 2:
                if(data != null) {
                    modifyGroupName2(data.getStringExtra("name"));
                }
                asyncRefreshData2(500);
                break;
            case 7:

                if (resultCode == Activity.RESULT_OK)
                {
                    String   info = data.getStringExtra("extra_key_group_notification");
                    updateNotificationText(info);
                }

                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public
    void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public
    void onDestroy()
    {
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
        // This releases the state ConversationManager holds for the conversation set in initData
        // and updateView.
        ConversationManager.getInstance().release();
        super.onDestroy();
    }
    @Override
    public
    void onTPFEvent(final String topic, int event, int event_code, int seq, Object reserve1)
    {
        // Conversation updates 104 and 116 clear the member cache and schedule a refresh. Update
        // 100 reuses a non-empty cache directly and refreshes only when the cache is empty.
        if (TextUtils.equals(topic, "event_topic_conversation_updata"))
        {
            Logger.trace(TAG, "onTPFEvent topic", topic, "msgCode", event);

            switch (event)
            {
                case 104:
                case 116:
                {
                    memberList.clear();
                    asyncRefreshData2(500);
                }
                break;

                case  100:
                {
                    if (memberList != null && memberList.size() > 0)
                    {
                        memberInfoView.setMembers(memberList);
                        updateMemberInfoView();
                    } else
                    {
                        asyncRefreshData2(500);
                    }
                    break;
                }
                default:
                    break;
            }

        } else if (topic.equals("topic_set_conv_bg_success"))
        {
            // A successful background change closes this page.
            finish();

        } else if (topic.equals("has_changed_remark"))
        {
            // A remark change clears the cache, so updateView reloads members with their new
            // names.
            memberList.clear();
            asyncRefreshData2(500);
        }else  if ( topic.equals("CRM_ROOM_UPDATE")){

            // For event 1 with service-room data, the conversation is fetched again, stored into
            // the cached item, and then the page refreshes. Without that data it only refreshes.
            // Other events on this topic are ignored.
            switch (event)
            {
                case 1:
                {
                    if( serviceRoomData != null )
                    {
                        ICustomerService.get().FetchConversationByRoomInfo(serviceRoomData, new ICreateConversationCallback() {
                            @Override
                            public void onResult(int errCode, Conversation conv) {

                                if( errCode == 0 )
                                {
                                    ConversationItem conversationInfo = ConversationManager.getInstance().getConversationItemById(conversationId);
                                    conversationInfo.updateConversation(conv);
                                    memberList.clear();
                                    asyncRefreshData2(500);
                                }
                            }
                        });
                    }else {
                        memberList.clear();
                        asyncRefreshData2(500);

                    }
                }
                break;

                default:break;

            }

        }


    }

    /**
     * Runs on message 100. It recounts, reloads members (a no-op unless the cache was cleared),
     * and refreshes the member view. Title button 2 shows the count through a format string for
     * conversation type 1 and a fixed string otherwise. Button 8's icon depends on
     * VideoDownloader.isWechatGroupSupported. Then the name row is set up, and updateTopBar
     * decides the final title and QR buttons.
     */
    protected  void updateView()
    {
        // Selects this conversation in the shared manager again before reading counts, members and
        // the name from it.
        ConversationManager.getInstance().setConversation(conversationId);
        groupMemberCount = ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(conversationId);

        loadMemberList();

        groupName = getGroupName();
        memberInfoView.setMembers(memberList);
        updateMemberInfoView();

        Logger.d(TAG, "updateView", "mGroupName", groupName, "mGroupMemberNumber", groupMemberCount);

        mTopBarView.setButton(2, 0, (ConversationManager.getInstance().getConversationType() == 1) ? (String.format(ResourceUtil.getString(R.string.er8), groupMemberCount + "")) : ResourceUtil.getString(R.string.er9));

        if ( !VideoDownloader.isWechatGroupSupported())
        {
             mTopBarView.setButton(8, R.drawable.bfj, 0);
        } else
        {
            mTopBarView.setButton(8, 0, 0);
        }

        setupNameItemButton();
        showNameItem();
        updateTopBar();
    }
}
