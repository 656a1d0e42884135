/*
 * Base screen for composing a notification message; subclasses decide what happens when the
 * customer selection is touched and when confirm is pressed. initView runs the platform setup,
 * then wires the top bar and the rest of the UI. The emoji input layout reports keyboard and emoji
 * panel visibility into two flags. Both flags feed adjustContentLayout, which shows a bottom
 * container while either is up and sets the editor's bottom padding from a height check.
 */
package com.tencent.wework.enterprise.notification.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.ImageTintView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView;
import com.tencent.wework.customerservice.views.CustomerServiceSelectCustomerView;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.KeyboardHelper;
import unnamed.ViewUtils;

@Keep
public abstract class CommonNotificationCreateMsgActivity extends SuperActivity implements OnTopBarButtonClickListener {
    /**
     * Set from the emoji listener; together with keyboardShown it decides whether the bottom
     * container is shown.
     */
    private boolean emojiShown;
    private boolean keyboardShown;

    /**
     * Called both on the right-text tap and on a tap anywhere on the selection view.
     */
    public abstract void onCustomerSelectionChanged();

    public abstract void onConfirm();

    @Override
    public View initLayout(LayoutInflater inflater) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        setContentView(2131493855);
        return null;
    }

    public void initTopBar() {
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(this);
    }

    /**
     * Expects the layout from initLayout to be in place, since every lookup uses findViewById on
     * it.
     */
    public void initUI() {
        ((CustomerServiceSelectCustomerView) findViewById(2131297974)).setListener(new CustomerServiceSelectCustomerView.SelectListener() {
            public void onRightTextClick() {
                CommonNotificationCreateMsgActivity.this.onCustomerSelectionChanged();
            }

            public void onRootClick() {
                CommonNotificationCreateMsgActivity.this.onCustomerSelectionChanged();
            }
        });
        ((ConfigurableTextView) findViewById(2131299785)).setOnClickListener(new View.OnClickListener() {
            // Opening the emoji panel also hides the soft keyboard of the message editor.
            @Override
            public final void onClick(View view) {
                ((EmojiInputLayout) findViewById(2131303211)).showEmojiPanel();
                CustomerServiceCreateGroupSendMsgView contentView = (CustomerServiceCreateGroupSendMsgView) findViewById(2131297889);
                Intrinsics.checkExpressionValueIsNotNull(contentView, "common_content_view");
                ResourceUtil.hideSoftInput(contentView.getContentEdit());
            }
        });
        ((EmojiInputLayout) findViewById(2131303211)).setInputText(((CustomerServiceCreateGroupSendMsgView) findViewById(2131297889)).getContentEdit());
        ((EmojiInputLayout) findViewById(2131303211)).setKeyBordListener(new EmojiInputLayout.KeyBordListener() {
            // Each callback stores its flag before adjusting, so adjustContentLayout sees the
            // current state of both.
            public void onEmojiVisibilityChanged(boolean shown) {
                emojiShown = shown;
                adjustContentLayout();
            }

            public void onKeyboardVisibilityChanged(boolean shown) {
                keyboardShown = shown;
                adjustContentLayout();
            }
        });
        ((ConfigurableTextView) findViewById(2131298026)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonNotificationCreateMsgActivity.this.onConfirm();
            }
        });
        ViewUtils.setVisible((ImageTintView) findViewById(2131304602), false);
    }

    /**
     * Runs on every visibility change; the flags are ORed, so the container stays up while the
     * keyboard or the emoji panel is visible.
     */
    private final void adjustContentLayout() {
        if (this.emojiShown || this.keyboardShown) {
            ViewUtils.show((RelativeLayout) findViewById(2131302317));
            // The check adds the keyboard height, one fixed dimension, the editor's bottom minus a
            // second dimension, a third dimension and the status bar height. If the sum exceeds
            // the screen height, the editor gets 49dp of bottom padding; otherwise its padding is
            // left as it was.
            int keyboardHeight = KeyboardHelper.getKeyboardHeight();
            int dimension = ResourceUtil.getDimensionPixelSize(2131166017);
            CustomerServiceCreateGroupSendMsgView customerServiceCreateGroupSendMsgView = (CustomerServiceCreateGroupSendMsgView) findViewById(2131297889);
            Intrinsics.checkExpressionValueIsNotNull(customerServiceCreateGroupSendMsgView, "common_content_view");
            // pad the input when the content would reach below the visible area
            if ((keyboardHeight + dimension + (customerServiceCreateGroupSendMsgView.getBottom() - ResourceUtil.getDimensionPixelSize(2131166011)) + ResourceUtil.getDimensionPixelSize(2131167030)) + ResourceUtil.getStatusBarHeight() > ResourceUtil.getScreenHeight()) {
                CustomerServiceCreateGroupSendMsgView customerServiceCreateGroupSendMsgView2 = (CustomerServiceCreateGroupSendMsgView) findViewById(2131297889);
                Intrinsics.checkExpressionValueIsNotNull(customerServiceCreateGroupSendMsgView2, "common_content_view");
                customerServiceCreateGroupSendMsgView2.getContentEdit().setPadding(0, 0, 0, ResourceUtil.dip2px(49.0f));
                return;
            }
            return;
        }
        // With neither shown, the container is hidden and the editor's bottom padding goes back to
        // zero.
        ViewUtils.hide((RelativeLayout) findViewById(2131302317));
        ((CustomerServiceCreateGroupSendMsgView) findViewById(2131297889)).getContentEdit().setPadding(0, 0, 0, 0);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initUI();
    }

    /**
     * Only button id 1 is handled: the screen finishes and the editor's soft keyboard is hidden.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            finish();
            CustomerServiceCreateGroupSendMsgView customerServiceCreateGroupSendMsgView = (CustomerServiceCreateGroupSendMsgView) findViewById(2131297889);
            Intrinsics.checkExpressionValueIsNotNull(customerServiceCreateGroupSendMsgView, "common_content_view");
            ResourceUtil.hideSoftInput(customerServiceCreateGroupSendMsgView.getContentEdit());
        }
    }
}
