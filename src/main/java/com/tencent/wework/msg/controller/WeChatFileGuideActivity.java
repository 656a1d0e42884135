/*
 * Sets up a guide screen whose header subtitle, button text and button action depend on whether
 * FeatureChecker reports support. When it is supported, initView clears a per-account first-enter
 * flag in the config preferences and wires the button to open the file-list management screen,
 * then closes this screen shortly after. Otherwise the subtitle is blanked and the button only
 * logs through StatClickListener. Views are looked up by id again on each use instead of being
 * kept in fields.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.msg.model.WeChatFileGuideHeaderView;

import unnamed.AccountInfo;
import unnamed.ConfigFactory;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.FeatureChecker;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeChatFileGuideActivity extends CommonActivity {

    public static final Companion companion = new Companion(null);

    /**
     * Returns the tag inherited from CommonActivity, not the string logTag returns, so
     * StatClickListener logs under the base tag.
     */
    public static final String getTag() {
        return CommonActivity.TAG;
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and may be null, as the companion field's initializer
         * passes it.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public String logTag() {
        return "WeChatFileGuideActivity";
    }

    /**
     * initView casts and calls into the header, button and content views found by id, so this
     * layout must contain all three.
     */
    public int baseContentLayout() {
        return 2131495983;
    }

    @Override
    public void initView() {
        super.initView();
        // The top bar and the header title use the same string resource.
        getTopBar().setDefaultStyle(ResourceUtil.getString(2131833956));
        ((WeChatFileGuideHeaderView) findViewById(2131305481)).setImage(2131233669);
        WeChatFileGuideHeaderView wechat_file_guide_header_view = (WeChatFileGuideHeaderView) findViewById(2131305481);
        String title = ResourceUtil.getString(2131833956);
        // Throws here if the string lookup returned null, before setTitle is reached.
        Intrinsics.checkExpressionValueIsNotNull(title, "WwUtil.getString(R.strin\u2026_file_manage_guide_title)");
        wechat_file_guide_header_view.setTitle(title);
        if (FeatureChecker.isSupported()) {
            // The preference key ends with the account vid, so the write below leaves other
            // accounts' flags untouched.
            ConfigFactory configFactory = ConfigFactory.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(configFactory, "ConfigFactory.getInstance()");
            // The guide counts as the first visit to the file list for this account
            configFactory.getPreferences().setBoolean("key_wechat_file_list_first_enter_" + AccountInfo.getVid(), false);
            WeChatFileGuideHeaderView headerView = (WeChatFileGuideHeaderView) findViewById(2131305481);
            String subTitle = ResourceUtil.getString(2131824784);
            Intrinsics.checkExpressionValueIsNotNull(subTitle, "WwUtil.getString(R.strin\u2026server_switch_checked_on)");
            headerView.setSubTitle(subTitle);
            ConfigurableTextView wechat_file_guide_button_view = (ConfigurableTextView) findViewById(2131305479);
            Intrinsics.checkExpressionValueIsNotNull(wechat_file_guide_button_view, "wechat_file_guide_button_view");
            wechat_file_guide_button_view.setText(ResourceUtil.getString(2131823861));
            ((ConfigurableTextView) findViewById(2131305479)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A null second argument is passed to newIntent; the intent opens the
                    // file-list management screen.
                    Intent intent = WeChatFileListManageActivity.newIntent(WeChatFileGuideActivity.this, null);
                    ResourceUtil.startActivity(WeChatFileGuideActivity.this, intent);
                    // This screen finishes 300 ms after the next activity is started rather than
                    // at once.
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            WeChatFileGuideActivity.this.finish();
                        }
                    }, 300L);
                }
            });
        } else {
            ((WeChatFileGuideHeaderView) findViewById(2131305481)).setSubTitle("");
            // Unsupported case: the button gets different text and its click only logs, so no
            // navigation starts from this screen.
            ConfigurableTextView buttonView = (ConfigurableTextView) findViewById(2131305479);
            Intrinsics.checkExpressionValueIsNotNull(buttonView, "wechat_file_guide_button_view");
            buttonView.setText(ResourceUtil.getString(2131833962));
            ((ConfigurableTextView) findViewById(2131305479)).setOnClickListener(StatClickListener.INSTANCE);
        }
        // The content text is set the same way in both branches.
        ConfigurableTextView wechat_file_guide_content_view = (ConfigurableTextView) findViewById(2131305480);
        Intrinsics.checkExpressionValueIsNotNull(wechat_file_guide_content_view, "wechat_file_guide_content_view");
        wechat_file_guide_content_view.setText(ResourceUtil.getString(2131833954));
    }
}
