/*
 * Shows a group chat's welcome message and lets permitted users add, edit, save or delete it,
 * reusing the base detail screen's content handling. initData resolves the conversation from the
 * launch intent before base setup continues, and readParam parses the stored message and sets
 * noWelcomeMsg, which afterwards also serves as the edit-mode flag. setEditMode,
 * updateConfirmArea, updateEditArea and updateTopBarButtons all read noWelcomeMsg,
 * param.isTemplate and isEditable to decide what is visible. Saving and deleting both go through
 * CrmRoomService, broadcast a CRM_ROOM_UPDATE event and close the screen; returning from the set
 * screen with request code 5 triggers refreshAll.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CrmRoomNameHelper;
import unnamed.CustomerServiceManager;
import unnamed.ConversationItem;

public class EnterpriseGrpWelcomeMessageDetailConfirmActivity extends EnterpriseGrpWelcomeMessageDetailActivity {
    // UI
    private View contentArea;
    private View emptyHintView;
    private TextView hintText;
    private TextView addButton;
    private View editArea;
    private TextView editText;
    private View editDividerTop;
    private View editDividerBottom;
    private EmptyViewStub mEmptyView;

    // Logic
    private boolean isCreator = false;
    /**
     * Set by readParam when no stored message exists, and later by setEditMode; while true the
     * screen is in edit mode, so button 16 saves instead of entering editing.
     */
    private boolean noWelcomeMsg = false;
    /**
     * Resolved in initData, where the activity finishes early if it is null, so later methods
     * dereference it unchecked.
     */
    private Conversation conversation;

    public static void startForResult(Context context, int requestCode, long conversationId) {
        // Ids of zero or below are ignored without launching, matching the check in initData.
        if (conversationId <= 0) {
            return;
        }
        Intent intent = new Intent(context, EnterpriseGrpWelcomeMessageDetailConfirmActivity.class);
        intent.putExtra("KEY_CONV_LOCALID", conversationId);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    private String getConfirmText() {
        return ResourceUtil.getString(2131826332);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // 0 is the fallback when the extra is absent, which the check below treats as invalid and
        // closes the screen.
        long id = getIntent().getLongExtra("KEY_CONV_LOCALID", 0);
        if (id <= 0) {
            finish();
            return;
        }
        ConversationItem item = IConversation$_CC.get().getConversationItem(id);
        // Captured before the conversation check; isEditable uses it to deny editing to the
        // group's creator.
        isCreator = (item.getCreatorId() == IAccount$_CC.get().getCurrentVid());
        conversation = item.getConversation();
        if (conversation == null) {
            finish();
            return;
        }
        // Reached only with a non-null conversation, so base setup and any overrides it reaches
        // can use the field.
        super.initData(context, attrs);
    }

    private void updateTopBarButtons() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, getConfirmText());

        // The label follows the mode: one text while editing (noWelcomeMsg true), another
        // otherwise.
        String btnSet = ResourceUtil.getString(noWelcomeMsg ? 2131826314 : 2131826313);
        // Button 16 gets a label only when isEditable() is true.
        if (!isEditable()) {
            getTopBar().setButton(16, -1, null);
        } else {
            getTopBar().setButton(16, -1, btnSet);
        }
    }

    @Override
    protected void initTopBar() {
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        // Leaving with unsaved changes asks for confirmation; only the positive
                        // button closes, and any other choice keeps the screen open.
                        if (isContentChanged() || isContentEdited()) {
                            DialogUtil.showDialog(EnterpriseGrpWelcomeMessageDetailConfirmActivity.this, null, ResourceUtil.getString(2131824893), ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            finish();
                                            break;
                                    }
                                }
                            });
                        } else {
                            finish();
                        }
                        break;
                    case 16:
                        // Button 16 acts by mode: in edit mode it saves, otherwise it switches the
                        // screen into edit mode.
                        if (noWelcomeMsg) {
                            doSaveWelcomeMsg();
                        } else {
                            setEditMode(true);
                        }
                        break;
                }
            }
        });
        updateTopBarButtons();
    }

    private boolean isEditable() {
        // Example: an enterprise admin who also created the group gets isAdmin true but isCreator
        // true, so the result is false.
        boolean isAdmin = IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin()
                || CustomerServiceManager.isSelfRuleGroupOwner(); // 管理员或者自定义群主
        return isAdmin && !isCreator; // 群主可以看但不能编辑
    }

    private WwCustomer.WelcomMsgDataInfo parseWelcomeMsg() {
        WwCustomer.WelcomMsgDataInfo welcomeInfo = null;
        try {
            // Any failure, including a missing extra or malformed bytes, is caught and logged and
            // null is returned; readParam treats null as no message.
            welcomeInfo = WwCustomer.WelcomMsgDataInfo.parseFrom(conversation.getConvExtra().welcomeMessage);
        } catch (Throwable e) {
            Logger.log(TAG, "getWelcomeMsg", e.getMessage());
        }
        return welcomeInfo;
    }

    private boolean supportsWelcomeMsg() {
        return true;
    }

    private void doSaveWelcomeMsg() {
        // Offline saves stop here with a toast and no progress dialog.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131823709, Toast.LENGTH_SHORT);
            return;
        }
        showProgress(ResourceUtil.getString(2131824051));
        sendWelcome(new WelcomeListCallback() {
            @Override
            public void onDataReady(WwCustomer.WelcomeMsgDataV2List welcomeMsgDataV2List) {
                // A template (no stored message yet) builds create info; an existing message
                // builds update info from the same collected list.
                WwCustomer.WelcomMsgDataInfo welcomeMsgDataInfo = param.isTemplate ?
                        buildCreateInfo(welcomeMsgDataV2List) :
                        buildUpdateInfo(welcomeMsgDataV2List);

                ICommonStringCallback callback = new ICommonStringCallback() {
                    @Override
                    public void onResult(int result, String outPutString) {
                        dismissProgress();
                        Logger.log(TAG, "doSaveWelcomeMsg SetConversationWelcomeMessage", result);
                        // Only a zero result records the saved info in param and clears template
                        // mode; the event, the flag reset and finish below run for both outcomes.
                        if (result == 0) {
                            ToastUtil.showSuccessToast(ResourceUtil.getString(2131824068));
                            param.isTemplate = false;
                            param.welcomeInfo = welcomeMsgDataInfo;
                        } else {
                            ToastUtil.showToast(ResourceUtil.getString(2131824000), Toast.LENGTH_SHORT);
                        }
                        ResourceUtil.getEventCenter().sendEvent(
                                "CRM_ROOM_UPDATE", 4, 0, 0, null);
                        noWelcomeMsg = false;
                        finish();
                    }
                };
                CrmRoomService.getService().SetConversationWelcomeMessage(welcomeMsgDataInfo, conversation, callback);
            }
        });
    }

    private void updateEmptyView() {
        // External CRM rooms of either kind show the placeholder instead of the content unless the
        // current user is a self customer server.
        if ((conversation.IsExternalCRMRoomWWB() || conversation.IsExternalCRMRoomWWA()) && !CustomerServiceManager.isSelfCustomerServer()) {
            setupEmptyView();
            mEmptyView.setVisibility(View.VISIBLE);
            contentArea.setVisibility(View.GONE);
        } else {
            contentArea.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void setupEmptyView() {
        mEmptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_7);

        // Read once and captured as final, so the button label and its click action use the same
        // value.
        final boolean hef = IEnterpriseMgr$_CC.get().isCurrentEnterpriseAdmin();

        final int buttonTextId = hef ? 2131826317 : 2131826318;
        mEmptyView.inflateWithDefaults().setImageResource(EmptyViewStub.IMAGE_ID, 2131236774)
                .setTextResource(EmptyViewStub.TEXT_ID, 2131826319)
                .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, buttonTextId)
                .setText(EmptyViewStub.ICON_TEXT_ID, ResourceUtil.getString(2131824875))
        ;
        mEmptyView.setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hef) {
                    SS.report(79505667, "group_welcome_admin", 1);
                    showProgress(ResourceUtil.getString(2131826321));
                    // The screen closes after the request completes, whatever errorCode comes
                    // back.
                    CrmRoomNameHelper.getInstance().requestUpdate(new ICommonResultCallback() {
                        @Override
                        public void onResult(int errorCode) {
                            dismissProgress();
                            finish();
                        }
                    });
                } else { // 指定专属管理员
                    SS.report(79505667, "group_welcome_member", 1);
                    // Non-admins pick an administrator from a selection list opened with request
                    // code 3; onActivityResult here handles only code 5.
                    IFriends$_CC.get().openSelectAdminList(EnterpriseGrpWelcomeMessageDetailConfirmActivity.this, 3, "");
                }
            }
        });
        mEmptyView.setChildEnabled(EmptyViewStub.BUTTON_RIGHT_ID, true);
    }

    private void initFocusListener() {
        // Hides the edit area while the watched view has focus and restores it on blur; assigned
        // to the inherited field and registered again on each refreshAll.
        focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editArea.setVisibility(View.GONE);
                } else {
                    editArea.setVisibility(View.VISIBLE);
                }
            }
        };
        setFocusChangeListener(focusChangeListener);
    }

    private void updateEditArea() {
        if (supportsWelcomeMsg()) {
            editArea.setVisibility(View.VISIBLE);
            // Editable users see the area with its dividers; everyone else has area, dividers and
            // text hidden.
            if (isEditable()) {
                editText.setTextColor(ResourceUtil.getColor(2131100570));
                editText.setText(ResourceUtil.getString(2131826315));

                editArea.setOnClickListener(null);
                editDividerTop.setVisibility(View.VISIBLE);
                editDividerBottom.setVisibility(View.VISIBLE);
            } else {
                editArea.setVisibility(View.GONE);
                editDividerTop.setVisibility(View.GONE);
                editDividerBottom.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
            }

            // The click listener is cleared in every supported case, so the area does not react to
            // taps.
            editArea.setOnClickListener(null);
        } else {
            editArea.setVisibility(View.GONE);
        }
    }

    private void refreshAll() {
        // Rebuilds the whole screen in this order: top bar, cleared content, base UI, items
        // reloaded from param, then confirm button, confirm area, edit area and the focus
        // listener.
        initTopBar();
        clearContent();
        initUI();
        loadExistingItems();
        updateConfirmBtnStatus();
        updateConfirmArea();
        updateEditArea();
        initFocusListener();
    }

    private void setEditMode(boolean enabled) {
        // From here noWelcomeMsg also acts as the edit-mode flag.
        noWelcomeMsg = enabled;

        // Delete shows only while editing a stored, non-template message that has content; for
        // example, entering edit mode on an existing message with items gives !true || false ||
        // false = false, so delete is visible.
        boolean deleteHidden = !noWelcomeMsg || param.isTemplate || !hasContent(param.welcomeInfo);
        setDeleteHidden(deleteHidden);

        setContentEnabled(noWelcomeMsg);

        // Attachments are always visible while editing; outside editing they show only if the
        // stored message has content.
        if (noWelcomeMsg) {
            setAttachLayoutVisible(true);
        } else {
            boolean visible = hasContent(param.welcomeInfo);
            setAttachLayoutVisible(visible);
        }

        // Every mode-dependent part is refreshed after the flag changes, so none shows stale
        // state.
        updateTopBarButtons();
        updateConfirmArea();
        updateVisibility();
        updateEditArea();
    }

    @Override
    protected boolean canEditWelcome() {
        // Editing is allowed only in edit mode on a message that already exists; a template
        // returns false.
        return noWelcomeMsg && !param.isTemplate;
    }

    @Override
    protected void deleteWelcomeMessage() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131823709, Toast.LENGTH_SHORT);
            return;
        }

        // Nothing is deleted when no message is stored.
        if (param.welcomeInfo == null) {
            return;
        }

        // Deletion sends a freshly constructed, unpopulated WelcomMsgDataInfo in place of the
        // stored message.
        WwCustomer.WelcomMsgDataInfo info = new WwCustomer.WelcomMsgDataInfo();

        ICommonStringCallback callback = new ICommonStringCallback() {
            @Override
            public void onResult(int result, String outPutString) {
                dismissProgress();

                // Success and failure both broadcast the update event and close the screen; only
                // the toast differs.
                if (result == 0) {
                    ToastUtil.showSuccessToast(ResourceUtil.getString(2131826316));
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131824000), Toast.LENGTH_SHORT);
                }

                Logger.log(TAG, "doDelete SetConversationWelcomeMessage", result);
                ResourceUtil.getEventCenter().sendEvent("CRM_ROOM_UPDATE", 4, 0, 0, null);
                finish();
            }
        };
        CrmRoomService.getService().SetConversationWelcomeMessage(info, conversation, callback);
    }

    @Override
    protected Param readParam() {
        WwCustomer.WelcomMsgDataInfo welcomeMsgDataInfo = parseWelcomeMsg();
        Param param = new Param();
        // Every missing level counts as no message; for example, a parsed info whose items array
        // has length 0 puts the screen into template edit mode.
        if (welcomeMsgDataInfo == null || welcomeMsgDataInfo.data == null || welcomeMsgDataInfo.data.items == null || welcomeMsgDataInfo.data.items.length <= 0) {
            noWelcomeMsg = true;
            param.isTemplate = true;
        } else {
            noWelcomeMsg = false;
            param.welcomeInfo = welcomeMsgDataInfo;
            param.isTemplate = false;
        }
        return param;
    }

    @Override
    protected boolean hasMaxHeightLimit() {
        // Only edit mode gets the height limit.
        return noWelcomeMsg;
    }

    @Override
    public void initView() {
        super.initView();
        initFocusListener();
        // Applies the mode chosen by readParam to the built views; updateEmptyView runs last so it
        // can hide the whole content area for external rooms.
        setEditMode(noWelcomeMsg);
        updateEmptyView();
    }

    @Override
    protected String getDeleteDialogMessage() {
        return ResourceUtil.getString(2131825098);
    }

    @Override
    protected void updateConfirmBtnStatus() {
        // While editing, the base class decides enablement; outside editing button 16 stays
        // enabled so an editor can always enter edit mode.
        if (noWelcomeMsg) {
            super.updateConfirmBtnStatus();
        } else {
            getTopBar().setButtonEnabled(16, true);
        }
    }

    public void updateConfirmArea() {
        String cfsText = ResourceUtil.getString(2131826330);

        if (noWelcomeMsg) {
            cfsText = param.isTemplate ? cfsText : ResourceUtil.getString(2131826333);

            hintText.setVisibility(View.GONE);
            emptyHintView.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.VISIBLE);
            addButton.setText(ResourceUtil.getString(2131826328));
            // Opens the set screen with request code 5, which onActivityResult handles by taking
            // the returned message.
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EnterpriseGrpWelcomeMessageSetActivity.Param param = new EnterpriseGrpWelcomeMessageSetActivity.Param(true);
                    EnterpriseGrpWelcomeMessageSetActivity.startForResult(EnterpriseGrpWelcomeMessageDetailConfirmActivity.this, 5, param);
                }
            });
        } else {
            addButton.setVisibility(View.GONE);
            // Outside editing, editors see no hint, while other users get the hint text with its
            // own color and string.
            if (isEditable()) {
                emptyHintView.setVisibility(View.GONE);
            } else {
                emptyHintView.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                hintText.setTextColor(ResourceUtil.getColor(2131100486));
                hintText.setText(ResourceUtil.getString(2131826323));
            }
        }
    }

    @Override
    public int baseContentLayout() {
        return 2131493026;
    }

    @Override
    public void bindView() {
        super.bindView();

        contentArea = findViewById(R.id.z_v);
        emptyHintView = findViewById(R.id.cxs);
        hintText = (TextView) findViewById(R.id.z2);
        addButton = (TextView) findViewById(R.id.cxv);

        editArea = findViewById(R.id.c8y);
        editText = (TextView) findViewById(R.id.c8x);
        editDividerTop = findViewById(R.id.c8z);
        editDividerBottom = findViewById(R.id.c90);
        mEmptyView = (EmptyViewStub) findViewById(R.id.zm);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the set screen's result (code 5) with RESULT_OK and non-null data is handled.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Only welcomeInfo is copied, and isTemplate on the current param keeps its value;
                // a missing extra makes the copy throw, which the catch below logs.
                final Param param = data.getParcelableExtra("grp_welcome_msg_extra");
                this.param.welcomeInfo = param.welcomeInfo;
                // Posted to the handler so the rebuild runs after onActivityResult returns rather
                // than inside it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshAll();
                    }
                });
            } catch (Throwable e) {
                Logger.log(TAG, "onActivityResult", e.getMessage());
            }
        }
    }
}
