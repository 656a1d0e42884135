/*
 * Extends the plain preview for emojis taken from a chat message. The top bar's more button opens
 * a dropdown to forward the emoji, add it to the user's collection or run an extra hook. A footer
 * banner shows the emoji's group when one is known. Adding goes through addExpression, which shows
 * a progress dialog and arms a 60-second timeout on a main-looper Handler. onEmojiItemCollected
 * clears the progress and cancels that timeout; if the timeout fires first, handleMessage clears
 * the progress and shows a failure toast. messageId and the handler are set in initData and the
 * group in initView, so these must run before the menu is used.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.model.pb.WwCollection.EmotionGroupInfo;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.views.ExpressionBannerView;
import com.tencent.wework.msg.views.ExpressionPreviewFooterView;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmojiCollectListener;
import unnamed.EmojiUtil;
import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.EmojiUtil;
import unnamed.MessageManager;

public class ExpressionPreviewPopularizationFragment extends ExpressionPreviewFragment implements Handler.Callback, AdapterView.OnItemClickListener, EmojiCollectListener, ExpressionBannerView.OnBannerClickListener {
    /**
     * Read from the arguments in initData; when it is null, forwardExpression does nothing.
     */
    protected MessageID messageId;
    /**
     * Created in initData, and setLoading uses it, so loading must not be toggled before initData.
     */
    private Handler mHandler;
    private DropdownMenu mDropdownMenu;
    private ExpressionPreviewFooterView footerView;
    /**
     * Set in initView from EmojiUtil; null keeps the footer hidden and makes onBannerClick return
     * at once.
     */
    private EmotionGroupInfo emotionGroupInfo = null;

    private void showDropdownMenu(final View view) {
        final List<DropdownMenuItem> data = new ArrayList<DropdownMenuItem>();
        // A new menu is built on each press, so the add entry reflects the current collected
        // state.
        this.mDropdownMenu = new DropdownMenu(this.getActivity());
        // The last constructor argument (0 forward, 1 add, 2 extra) is the value onItemClick
        // switches on as the id.
        data.add(new DropdownMenuItem(0, ResourceUtil.getString(R.string.forward_emoji__btn_desc), 0));
        // The add entry appears only while the emoji is not yet collected.
        if (this.isAddable()) {
            data.add(new DropdownMenuItem(0, ResourceUtil.getString(R.string.add_to_my_emoji_btn_desc), 1));
        } else if (this.isSendEnabled() && data.size() > 1) {
            data.remove(1);
        }
        // The extra entry appears only when a subclass returns true from hasExtraMenuItem.
        if (this.hasExtraMenuItem()) {
            data.add(new DropdownMenuItem(0, ResourceUtil.getString(R.string.expression_preview_send__btn_desc), 2));
        }
        this.mDropdownMenu.setData(data);
        this.mDropdownMenu.setOnItemClickListener(this);
        this.mDropdownMenu.show(view);
    }

    public void onEmojiItemCollected(final boolean succeed, final int status, final EmojiInfo emojiInfo) {
        // Runs for both outcomes, so the progress dialog and the pending timeout message are
        // cleared before the toast.
        this.setLoading(false);
        if (succeed) {
            ToastUtil.showSuccess(R.string.add_to_my_emoji_success);
            // On success, an update event is sent on topic "event_topic_expression_update" for
            // listeners of that topic.
            ResourceUtil.getEventCenter().sendEvent("event_topic_expression_update", 100, 0, 0, null);
        } else {
            ToastUtil.showWithIcon(ResourceUtil.getString(R.string.add_to_my_emoji_failed), R.drawable.icon_common_fail);
        }
    }

    protected boolean forwardIntent(final Intent intent) {
        // Reads the forward op type from the result intent and lets MessageManager perform the
        // forward. The boolean it returns decides whether onActivityResult shows the success
        // toast.
        final int forwardOpTypeFromIntent = ISelectFactory.get().getForwardOpTypeFromIntent(intent);
        return MessageManager.forwardMessage(this.getActivity(), intent, null, false, forwardOpTypeFromIntent);
    }

    @Override
    protected int getBackgroundResId() {
        return R.color.expression_bind_preview_bg;
    }

    /**
     * True only while EmojiUtil does not report the emoji as collected. It controls the add entry
     * and, together with isSendEnabled, whether the more button appears.
     */
    protected boolean isAddable() {
        return !EmojiUtil.getInstance().isCollected(this.emojiInfo);
    }

    protected boolean isSendEnabled() {
        // Always true here, so initTopBar adds the more button unless a subclass returns false.
        return true;
    }

    protected boolean hasExtraMenuItem() {
        return false;
    }

    protected void forwardExpression() {
        if (this.messageId == null) {
            return;
        }
        String dialogDesc;
        if (this.emojiInfo != null) {
            final String name = this.emojiInfo.getName();
            // An unnamed emoji uses the default expression name in the dialog text, and a null
            // emojiInfo leaves the text empty.
            if (TextUtils.isEmpty(name)) {
                dialogDesc = ResourceUtil.getString(R.string.expression_preview_send_dialog_desc, new Object[]{ResourceUtil.getString(R.string.expression_default_name)});
            } else {
                dialogDesc = ResourceUtil.getString(R.string.expression_preview_send_dialog_desc, new Object[]{name});
            }
        } else {
            dialogDesc = "";
        }
        // The message is identified by its conversation local id, local id, and sub id passed as a
        // string.
        ISelectFactory.get().openSelectForMsgForwardSurpportMulti(this.getActivity(), 102, 1, this.messageId.getConversationLocalId(), this.messageId.getLocalId(), String.valueOf(this.messageId.getSubId()), null, dialogDesc, null);
    }

    protected void addExpression() {
        // Both checks return before the loading state changes, so no progress dialog or timeout
        // starts when the network or size check fails.
        if (!EmojiUtil.checkNetworkAvailable(this.getActivity())) {
            return;
        }
        if (!EmojiUtil.checkEmojiSize(this.getActivity(), this.emojiInfo.getSize())) {
            return;
        }
        // Loading starts before addEmoji, so the timeout is already armed when the listener is
        // called back.
        this.setLoading(true);
        EmojiUtil.getInstance().addEmoji(this.emojiInfo, this);
    }

    @Override
    public void onBannerClick() {
        // With no group there is nothing to open, so the click is ignored.
        if (this.emotionGroupInfo == null) {
            return;
        }
        Logger.d("ExpressionPreviewPopularizationFragment", "onExpressionBannerViewRightButtonClick", this.emotionGroupInfo.h5Shareurl);
        // The share URL is stored as bytes and is decoded as UTF-8 before it is opened.
        JsWebLauncher.openUrl("", StringUtil.toUtf8String(this.emotionGroupInfo.h5Shareurl));
    }

    protected void onExtraMenuItemClick() {
    }

    public boolean handleMessage(final Message message) {
        // In this code, what 100 is posted only by setLoading(true) with a 60000 ms delay, so
        // arriving here means no collect result came within a minute. Returning true marks the
        // message as handled.
        if (message.what == 100) {
            this.setLoading(false);
            ToastUtil.showWithIcon(ResourceUtil.getString(R.string.add_to_my_emoji_failed), R.drawable.icon_common_fail);
            return true;
        }
        return false;
    }

    @Override
    public void initData(Context context, AttributeSet set) {
        super.initData(context, set);
        this.messageId = (MessageID) this.getArguments().getSerializable("extra_key_message_id");
        // Uses the main looper, so the timeout runs on the UI thread where the progress dialog and
        // toasts are updated.
        this.mHandler = new Handler(Looper.getMainLooper(), (Handler.Callback)this);
        Logger.d("ExpressionPreviewPopularizationFragment", "initData", "mMessageID", this.messageId);
    }

    @Override
    protected void initTopBar() {
        this.mTopBarView.setOnButtonClickedListener(this);
        this.mTopBarView.setDefaultStyle(ResourceUtil.getString(R.string.expression_preview_topbar_title));
        if (this.isSendEnabled() || this.isAddable()) {
            // Button id 8 is the one onTopBarViewButtonClicked maps to the dropdown.
            this.mTopBarView.setButton(8, R.drawable.icon_common_more, 0);
        }
    }

    @Override
    public void initView() {
        super.initView();
        this.emotionGroupInfo = EmojiUtil.getInstance().getEmotionGroupInfo(this.emojiInfo);
        final boolean b = this.emotionGroupInfo != null;
        // getFooterView(b) inflates the stub only when a group exists, and the footer's visibility
        // follows the same flag.
        ViewUtils.setVisible(this.getFooterView(b), b);
        // getFooterView(false) never inflates. The title and icon are set only when an existing
        // footer is visible and the group is present.
        if (ViewUtils.isVisible(this.getFooterView(false)) && this.emotionGroupInfo != null) {
            final String iconUrl = StringUtil.toUtf8String(this.emotionGroupInfo.groupiconUrl);
            final String title = StringUtil.toUtf8String(this.emotionGroupInfo.promotionname);
            Logger.d("ExpressionPreviewPopularizationFragment", "initView", title, iconUrl);
            this.getFooterView(false).setTitle(title, 0);
            this.getFooterView(false).setImageUrl(iconUrl);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result delivered here goes to forwardIntent, whatever the request or result code.
        // A true return shows the forward success toast.
        if (this.forwardIntent(data)) {
            ToastUtil.showText(R.string.forward_message_toast_session_success);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The menu id, not the list position, selects the action, so the order of entries in
        // showDropdownMenu does not matter.
        switch ((int) id) {
            case 0: {
                this.forwardExpression();
                break;
            }
            case 1: {
                this.addExpression();
                break;
            }
            case 2: {
                this.onExtraMenuItemClick();
                break;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        // Id 1 closes the screen and id 8 opens the dropdown anchored at the pressed view; other
        // ids are ignored.
        switch (buttonId) {
            case 1: {
                this.finish();
                break;
            }
            case 8: {
                this.showDropdownMenu(view);
                break;
            }
            default: {
            }
        }
    }

    /**
     * Inflates the footer stub lazily, and only when create is true. Once inflated, the same view
     * is returned on every call; with create false before inflation the result is null.
     */
    protected final ExpressionPreviewFooterView getFooterView(final boolean create) {
        if (this.footerView == null && create) {
            this.footerView = (ExpressionPreviewFooterView)ViewUtils.inflateViewStub(this.mRootView, R.id.expression_footerview, R.id.prompt_expression_view);
        }
        return this.footerView;
    }

    protected void setLoading(final boolean loading) {
        // A host that is not a SuperActivity gets no progress dialog and no timeout.
        if (!(this.getActivity() instanceof com.tencent.wework.common.controller.SuperActivity)) {
            return;
        }
        final SuperActivity superActivity = (SuperActivity) this.getActivity();
        if (loading) {
            superActivity.showProgress(ResourceUtil.getString(R.string.add_to_my_emoji_adding_tip));
            // Arms the 60000 ms timeout that handleMessage treats as a failed add.
            this.mHandler.sendEmptyMessageDelayed(100, 60000L);
        } else {
            // The pending message is removed first, so a late timeout cannot show a failure toast
            // after the result has arrived.
            this.mHandler.removeMessages(100);
            superActivity.dismissProgress();
        }
    }
}
