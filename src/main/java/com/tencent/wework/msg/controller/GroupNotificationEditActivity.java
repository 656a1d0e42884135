/*
 * Shows a group conversation's notice and lets a permitted user edit and save it. initData reads
 * the conversation id from the intent, and updateData selects that conversation in the shared
 * ConversationManager singleton, which every later notice, admin and permission query reads. The
 * editing flag chooses between the read-only view and the editor; setEditing changes it only after
 * checkEditPermission passes, then redraws the top bar, content and at-all row. Top bar button 32
 * either enters edit mode or saves: commitNotification optionally confirms, then
 * submitNotification sends the text and, on success, finishes the activity with the new text as
 * its result.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICoversationOperateCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.DateFormatter;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ColorIds;
import unnamed.ListDialog;
import unnamed.ConversationManager;
import unnamed.ConversationItem;

public class GroupNotificationEditActivity extends SwipeBackStatBarActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Modes read by applyTopBarMode. Hidden gives button 32 no icon or text; enabled labels it
     * Edit and makes it clickable; disabled labels it Save and greys it out until
     * updateConfirmBtnStatus sees a change.
     */
    final int MODE_HIDDEN = 0x1;
    final int MODE_ENABLED = 0x2;
    final int MODE_DISABLED = 0x3;

    private TopBarView mTopBarView = null;
    private ScrollView mScrollView = null;
    private EditText mEditText = null;
    private View mRootView = null;

    private View senderInfoView = null;
    private PhotoImageView avatarView = null;
    private TextView senderNameView = null;
    private TextView noticeTimeView = null;

    private MessageItemTextView contentView = null;

    protected View editEntryView = null;
    protected TextView tipTextView;
    protected View atAllView;
    private View atAllToggleView;

    /**
     * Conversation id from the intent extra, 0 when the extra or the intent is absent; every
     * ConversationManager lookup and the allowAtAll check use it.
     */
    private long conversationId;
    /**
     * True while the EditText is shown. refreshTopBar, refreshContentViews and refreshAtAllView
     * all branch on it, so setEditing changes it and redraws all three together.
     */
    private boolean editing = false;
    /**
     * Seeded from allowAtAll in initData and flipped only by toggleAtAll; submitNotification
     * passes its negation to updateNotification.
     */
    private boolean atAllChecked = false;
    /**
     * Notice of the current conversation, null when there is none; supplies the sender id and the
     * time in seconds.
     */
    private WwConversation.Extras.ConvNotice notice = null;
    /**
     * Sender of the notice: first the cached conversation user, then replaced by the asynchronous
     * lookup in loadSenderUser.
     */
    private User mUser = null;

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed here with setContentView, and no separate root view is returned.
        setContentView(R.layout.group_notification_edit);
        return null;
    }

    /**
     * The refresh methods use these fields, so they are null until this has run.
     */
    public void bindView() {
        mRootView = findViewById(R.id.notification_view_layout);
        mScrollView = (ScrollView) findViewById(R.id.sv_root_view);
        mTopBarView = (TopBarView) findViewById(R.id.group_notification_topbar);
        mEditText = (EditText) findViewById(R.id.group_notification_edittext);
        senderInfoView = findViewById(R.id.ll_notification_sender_info);
        avatarView = (PhotoImageView) findViewById(R.id.group_notification_avatar);
        senderNameView = (TextView) findViewById(R.id.group_notification_sender_name);
        noticeTimeView = (TextView) findViewById(R.id.notification_date);
        contentView = (MessageItemTextView) findViewById(R.id.group_notification_content);
        editEntryView = findViewById(R.id.fl_edit_entry);
        tipTextView = (TextView) findViewById(R.id.tv_tip);
        atAllView = findViewById(R.id.fl_at_all);
        atAllToggleView = findViewById(R.id.img_group_notification_atall_toggle);
        atAllToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAtAll();
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copyNotificationContent();
                // Returning false leaves the long press unconsumed after the copy menu has been
                // shown.
                return false;
            }
        });
        contentView.setAutoLinkMaskCompat(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES);
        // A minimum height of one screen keeps the editor filling the page even for a short
        // notice.
        mEditText.setMinHeight(ResourceUtil.getScreenHeight());
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            conversationId = getIntent().getLongExtra(GroupNotificationEditActivity.EXTRA_KEY_CONVERSATION, 0);
        }

        // updateData must come before isContentEmpty, because it points ConversationManager at
        // this conversation and the emptiness check reads that manager's saved content. An empty
        // notice opens straight into the editor; an existing one opens read-only.
        updateData();
        if (isContentEmpty()) {
            editing = true;
        } else {
            editing = false;
        }

        // The initial at-all choice equals whether at-all is currently allowed, so a conversation
        // that forbids it starts unchecked.
        atAllChecked = ConversationManager.allowAtAll(conversationId);
    }

    @Override
    public void initView() {
        refreshTopBar();
        refreshContentViews();
        updateSenderInfo();
        refreshAtAllView();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int viewId) {
        // The keyboard is hidden for every button. Ids 1 and 2 both route to onBackClick. Id 32
        // saves in edit mode once checkConversationValid passes; otherwise it logs the edit tap
        // and asks setEditing to open the editor.
        ResourceUtil.hideSoftInput(v);
        switch (viewId) {
            case 1:
            case 2:
                onBackClick();
                break;

            case 32:
                if (editing) {
                    if (ConversationManager.checkConversationValid(GroupNotificationEditActivity.this, new ConversationID(conversationId),
                            ResourceUtil.getString(R.string.group_title_edit))) {
                        commitNotification();
                    }
                } else {
                    // Stats record the edit tap, plus a second event split by whether the user is
                    // group admin.
                    SS.e(78502838, "edit_room_announcement", 1);
                    if (ConversationManager.getInstance().isGroupAdmin()) {
                        SS.e(78502838, "edit_room_announcement_owner", 1);
                    } else {
                        SS.e(78502838, "edit_room_announcement_member", 1);
                    }
                    setEditing(true);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        ConversationManager.getInstance().setConversation(conversationId);
        notice = ConversationManager.getInstance().getNotice();
        if (notice != null) {
            // The cached user is read synchronously so the sender row can draw at once; when
            // notice is null, mUser keeps its previous value.
            mUser = ConversationManager.getInstance().getConversationUserById(notice.sendervid);
        }
        // Runs even when notice is null, but loadSenderUser then does nothing.
        loadSenderUser();
    }

    private void refreshTopBar() {
        mTopBarView.setOnButtonClickedListener(this);
        int topBarMode;
        // A user who passes isEditable gets Save while editing and Edit otherwise. Anyone else
        // gets the hidden button when isAdminOnlyNotice is true, and otherwise the same Save or
        // Edit choice. Example: not admin, members cannot edit, isAdminOnlyNotice true, which
        // gives MODE_HIDDEN.
        if (isEditable()) {
            if (editing) {
                topBarMode = MODE_DISABLED;
            } else {
                topBarMode = MODE_ENABLED;
            }
        } else {
            if (ConversationManager.getInstance().isAdminOnlyNotice()) {
                topBarMode = MODE_HIDDEN;
            } else {
                if (editing) {
                    topBarMode = MODE_DISABLED;
                } else {
                    topBarMode = MODE_ENABLED;
                }
            }
        }
        applyTopBarMode(topBarMode);
    }

    protected void applyTopBarMode(int topBarMode) {
        // Buttons 1 and 2 are the same in all three modes; only button 32's label and enabled
        // state change.
        switch (topBarMode) {
            case MODE_HIDDEN:
                mTopBarView.setButton(1, R.drawable.icon_topbar_nagetive, 0);
                mTopBarView.setButton(2, 0, R.string.group_notification_edit);
                mTopBarView.setButton(32, 0, 0);
                break;
            case MODE_ENABLED:
                mTopBarView.setButton(1, R.drawable.icon_topbar_nagetive, 0);
                mTopBarView.setButton(2, 0, R.string.group_notification_edit);
                mTopBarView.setButton(32, 0, R.string.edit);
                mTopBarView.setButtonEnabled(32, true);
                break;
            case MODE_DISABLED:
                mTopBarView.setButton(1, R.drawable.icon_topbar_nagetive, 0);
                mTopBarView.setButton(2, 0, R.string.group_notification_edit);
                mTopBarView.setButton(32, 0, R.string.save);
                mTopBarView.setButtonEnabled(32, false);
                break;
            default:
                break;
        }
    }

    protected void refreshContentViews() {
        // In edit mode the editor gets the saved text, and the cursor goes to its end (0 when it
        // is null).
        final CharSequence notification = ConversationManager.getInstance().getNotificationContent();
        if (editing) {
            mEditText.setText(notification);
            mEditText.setSelection(notification == null ? 0 : notification.length());
            // The watcher enables button 32 only while the text differs from the saved notice.
            mEditText.addTextChangedListener(mTextWatcher);
            ResourceUtil.showSoftInput(mEditText);
            // The sender row is hidden only when no notice exists; when editing an existing notice
            // it keeps showing who posted it.
            if (isContentEmpty()) {
                senderInfoView.setVisibility(View.GONE);
            }
            contentView.setVisibility(View.GONE);
            editEntryView.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            ResourceUtil.showSoftInput(mEditText);
        } else {
            updateSenderInfo();
            contentView.setText(notification);
            contentView.setVisibility(View.VISIBLE);

            // In read mode the edit entry shows only for a user who cannot edit while
            // isAdminOnlyNotice is true; editors reach editing through button 32 instead.
            if (isEditable()) {
                editEntryView.setVisibility(View.GONE);
            } else {
                if (ConversationManager.getInstance().isAdminOnlyNotice()) {
                    editEntryView.setVisibility(View.VISIBLE);
                } else {
                    editEntryView.setVisibility(View.GONE);
                }
            }
            mEditText.setVisibility(View.GONE);
        }
    }

    protected boolean isEditable() {
        // Group admins, or everyone when members may edit. This decides the top bar mode, the edit
        // entry, and the restriction check in checkEditPermission.
        return ConversationManager.getInstance().isGroupAdmin() || ConversationManager.getInstance().canMembersEdit();
    }

    private boolean isClearingNotice() {
        // True when the editor is empty but a notice is saved, meaning that saving removes the
        // notice; it only picks the stats events in confirmNotificationCommit.
        return StringUtil.isEmpty(mEditText.getText().toString()) && !isContentEmpty();
    }

    protected String getConfirmMessage() {
        return ResourceUtil.getString(R.string.group_notification_confirm_message);
    }

    /**
     * Returning false means commitNotification in this class always submits without the confirm
     * dialog.
     */
    protected boolean needsClearConfirmation() {
        return false;
    }

    protected void submitNotification(String notification, boolean atAll) {
        Logger.d("GroupNotificationEditActivity", "doNotificationCommit():", notification);
        SS.e(78502838, "make_room_announcement", 1);
        DialogUtil.showProgress(GroupNotificationEditActivity.this, ResourceUtil.getString(R.string.web_webview_loading));

        // The at-all flag is sent negated. Every result first dismisses the progress dialog. Code
        // 0 returns the text under extra_key_group_notification and finishes; 5103 shows the
        // not-admin alert; 48 shows the blocked alert; any other code shows a toast and keeps the
        // editor open.
        ConversationManager.getInstance().updateNotification(notification, !atAll, new ICoversationOperateCallback() {
            @Override
            public void onResult(int resultCode, Conversation conversation) {
                Logger.d("GroupNotificationEditActivity", "doNotificationCommit()--onResult:", resultCode, notification);
                DialogUtil.dismissProgress(GroupNotificationEditActivity.this);
                if (resultCode == 0) {
                    Intent data = new Intent();
                    data.putExtra("extra_key_group_notification", notification);
                    setResult(RESULT_OK, data);
                    GroupNotificationEditActivity.this.finish();
                } else if (resultCode == 5103) {
                    DialogUtil.showAlert(GroupNotificationEditActivity.this, null, ResourceUtil.getString(R.string.msg_not_admin),
                            ResourceUtil.getString(R.string.confirm), null);
                } else if (48 == resultCode) {
                    DialogUtil.showAlert(GroupNotificationEditActivity.this, null,
                            ResourceUtil.getString(R.string.group_title_edit),
                            ResourceUtil.getString(R.string.contact_blocked), null);
                } else {
                    ToastUtil.show(R.string.notification_set_error, 2);
                }
            }
        });
    }

    /**
     * Compares the editor text with the saved notice, treating null as "". If they differ, it
     * shows the discard dialog and returns true so the caller waits; discarding then finishes or
     * leaves edit mode according to finishOnDiscard, and cancelling does nothing. With no
     * difference it returns false and shows nothing.
     */
    private boolean confirmDiscardChanges(final boolean finishOnDiscard) {
        String notification = mEditText.getText().toString();
        CharSequence notificationContent = ConversationManager.getInstance().getNotificationContent();
        String origContet = notificationContent != null ? notificationContent.toString()
                : "";
        if (!StringUtil.equals(notification, origContet)) {
            DialogUtil.showDialog(GroupNotificationEditActivity.this, null,
                    ResourceUtil.getString(R.string.group_notification_discard_confirm),
                    ResourceUtil.getString(R.string.discard),
                    ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (finishOnDiscard) {
                                    exitEditor();
                                } else {
                                    setEditing(false);
                                }
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    /** The text is still the saved notice, so leaving loses nothing. */
    private boolean shouldSkipExitConfirm() {
        CharSequence saved = ConversationManager.getInstance().getNotificationContent();
        return StringUtil.equals(mEditText.getText().toString(), saved == null ? "" : saved.toString());
    }

    private boolean isContentEmpty() {
        CharSequence notificationContent = ConversationManager.getInstance().getNotificationContent();
        // True for a null or zero-length saved notice.
        return notificationContent == null || notificationContent.length() <= 0;
    }

    private void exitEditor() {
        GroupNotificationEditActivity.this.finish();
    }

    public void onBackClick() {
        // Leaving read mode, or leaving with unchanged text, finishes at once. Otherwise
        // confirmDiscardChanges shows the dialog and returns true, so the exitEditor calls after
        // it run only when it finds the text unchanged.
        if (!editing) {
            exitEditor();
            return;
        }
        if (shouldSkipExitConfirm()) {
            exitEditor();
        } else {
            if (isContentEmpty()) {
                if (!confirmDiscardChanges(true)) {
                    exitEditor();
                }
            } else {
                if (!confirmDiscardChanges(true)) {
                    exitEditor();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key straight to the base class.
        return super.onKeyDown(keyCode, event);
    }

    private void loadSenderUser() {
        if (notice != null) {
            // Looks up the sender within this conversation. Only result 0 with a non-null array
            // replaces mUser, using the first element, and redraws the row; any other result keeps
            // the cached user.
            IUserManager.get().getUserByIdWithConversation(notice.sendervid, conversationId, new IGetUserByIdCallback() {
                public void onResult(int result, User[] outUserArray) {
                    if (result == 0 && outUserArray != null) {
                        mUser = outUserArray[0];
                        updateSenderInfo();
                    }
                }
            });
        }
    }

    private long getNoticeTime() {
        // Seconds, as stored in the notice; 0 when there is none.
        if (notice != null) {
            return notice.time;
        } else {
            return 0;
        }
    }

    private void updateSenderInfo() {
        // Hidden while the sender is unknown or no notice is saved. The name uses the sender's
        // conversation nickname. The time is converted from seconds to milliseconds, so
        // 1,700,000,000 becomes 1,700,000,000,000, and is then formatted as yyyy.MM.dd HH:mm.
        if (mUser == null || isContentEmpty()) {
            senderInfoView.setVisibility(View.GONE);
        } else {
            avatarView.setContact(mUser.getHeadUrl());
            senderNameView.setText(mUser.getDisplayName(ConversationManager.getInstance()
                    .getConversationNickName(mUser.getRemoteId(), new ConversationID(conversationId)), false, 0));
            noticeTimeView.setText(DateFormatter.formatTime("yyyy.MM.dd HH:mm", getNoticeTime() * 1000));

            senderInfoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only afterTextChanged acts, rechecking button 32 after every edit.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmBtnStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    private boolean checkEditPermission() {
        // The checks run in order and stop at the first failure: conversation valid, then
        // membership valid, then a restriction dialog for a user who fails isEditable while
        // isEditRestricted is true and isEditWhitelisted is false, then a second dialog when
        // isEditForbidden is true. The OK listeners are empty.
        if (!ConversationManager.checkConversationValid(GroupNotificationEditActivity.this,
                new ConversationID(conversationId),
                ResourceUtil.getString(R.string.group_title_edit))) {
            return false;
        }

        if (!ConversationManager.checkMemberValid(GroupNotificationEditActivity.this, conversationId,
                ResourceUtil.getString(R.string.group_quit_failed))) {
            return false;
        }

        if (!isEditable() && ConversationManager.getInstance().isEditRestricted()
                && !ConversationManager.getInstance().isEditWhitelisted()) {
            DialogUtil.showDialog(GroupNotificationEditActivity.this, null,
                    ResourceUtil.getString(R.string.group_edit_forbidden), ResourceUtil.getString(R.string.ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return false;
        }
        if (ConversationManager.getInstance().isEditForbidden()) {
            DialogUtil.showDialog(GroupNotificationEditActivity.this, null,
                    ResourceUtil.getString(R.string.group_edit_forbidden2),
                    ResourceUtil.getString(R.string.ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return false;
        }
        return true;
    }

    private void confirmNotificationCommit(final String notification, String title, String message) {
        // The send button logs a clear or make event, each split by admin status, then submits.
        // atAllChecked is read at click time, not when the dialog opened.
        DialogUtil.showDialog(GroupNotificationEditActivity.this, null, title, message,
                ResourceUtil.getString(R.string.send), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (isClearingNotice()) {
                                if (ConversationManager.getInstance().isGroupAdmin()) {
                                    SS.e(78502838, "clear_room_announcement_owner", 1);
                                } else {
                                    SS.e(78502838, "clear_room_announcement_member", 1);
                                }
                                SS.e(78502838, "clear_room_announcement", 1);
                            } else {
                                if (ConversationManager.getInstance().isGroupAdmin()) {
                                    SS.e(78502838, "make_room_announcement_owner", 1);
                                } else {
                                    SS.e(78502838, "make_room_announcement_member", 1);
                                }
                            }
                            submitNotification(notification, atAllChecked);
                        }
                    }
                });
    }

    private void updateConfirmBtnStatus() {
        CharSequence origContent = ConversationManager.getInstance().getNotificationContent();
        String editedContent = mEditText.getText().toString();

        // Example: saved "Hi" and edited "Hi!" enable Save; deleting back to "Hi" disables it
        // again.
        if (StringUtil.equals(origContent, editedContent)) {
            mTopBarView.setButtonEnabled(32, false);
        } else {
            mTopBarView.setButtonEnabled(32, true);
        }
    }

    private void commitNotification() {
        final String notification = mEditText.getText().toString();
        // Over 4000 characters shows a toast and keeps the editor open: 4001 is rejected and 4000
        // passes. Empty text passes, so saving it sends an empty notice.
        if (!StringUtil.isEmpty(notification) && notification.length() > 4000) {
            ToastUtil.show(R.string.group_notification_limit_message, 1);
            return;
        }
        // The confirm dialog appears only when needsClearConfirmation is true and the text is
        // non-empty; empty text is always submitted directly.
        if (needsClearConfirmation() && !StringUtil.isEmpty(notification)) {
            confirmNotificationCommit(notification, getConfirmMessage(), ResourceUtil.getString(R.string.save));
        } else {
            submitNotification(notification, atAllChecked);
        }
    }

    private void copyNotificationContent() {
        // Copies what the read-only view displays. An empty view shows no menu.
        final String content = contentView.getText().toString();
        if (StringUtil.isEmpty(content)) {
            return;
        }
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(ResourceUtil.getString(R.string.copy), ColorIds.COPY));
        DialogUtil.showListDialog(this, null, items,
                new ListDialog.ListItemClickListener() {
                    @Override
                    public void onListItemClick(ListItem item) {
                        if (item == null) {
                            return;
                        }

                        // The copy goes to the clipboard with group_room_notice as its label,
                        // followed by a confirmation toast.
                        if (item.itemId == ColorIds.COPY) {
                            ResourceUtil.copyToClipboard(ResourceUtil.getString(R.string.group_room_notice), content);
                            ToastUtil.showText(ResourceUtil.getString(R.string.copy_to_clipboard), 1);
                        }
                    }
                });
    }

    protected void refreshAtAllView() {
        // In edit mode the row is always visible and is enabled only when allowAtAll is true; in
        // read mode it is hidden and disabled. The toggle's selected state always mirrors
        // atAllChecked.
        atAllView.setEnabled(true);
        if (editing) {
            if (ConversationManager.allowAtAll(conversationId)) {
                atAllView.setVisibility(View.VISIBLE);
            } else {
                atAllView.setVisibility(View.VISIBLE);
                atAllView.setEnabled(false);
            }
        } else {
            atAllView.setVisibility(View.GONE);
            atAllView.setEnabled(false);
        }
        atAllToggleView.setSelected(atAllChecked);
    }

    private void toggleAtAll() {
        // Flips only when at-all is allowed, but always redraws, so a tap on a disallowed row
        // simply re-shows the current state.
        if (ConversationManager.allowAtAll(conversationId)) {
            atAllChecked = !atAllChecked;
        }
        refreshAtAllView();
    }

    private void setEditing(boolean edit) {
        // The permission check runs both when entering and when leaving edit mode. On failure
        // nothing changes, so a discard from the dialog that calls setEditing(false) leaves the
        // editor open.
        if (!checkEditPermission()) {
            return;
        }
        editing = edit;
        refreshTopBar();
        refreshContentViews();
        refreshAtAllView();
    }

    /**
     * Key for the conversation id extra, written by createIntent and read by initData.
     */
    private final static String EXTRA_KEY_CONVERSATION = "extra_key_conversation";

    /**
     * Builds an explicit intent carrying the conversation id. For an item whose isExternalGroup is
     * true, only the target class changes and the extra stays. An id with no ConversationItem
     * keeps this class.
     */
    public static Intent createIntent(Context context, long conversationId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupNotificationEditActivity.class);
        intent.putExtra(EXTRA_KEY_CONVERSATION, conversationId);

        ConversationItem conversationItem = ConversationManager.getInstance().getConversationItem(conversationId);
        if (conversationItem != null && conversationItem.isExternalGroup()) {
            intent.setClass(context, ExternalGroupNotificationEditActivity.class);
        }

        return intent;
    }
}
