/*
 * Builds a profile header from an inflated layout holding an avatar image, a display-name row and
 * a second text line. setContact stores the head url in a field and hands it to the avatar, and
 * the click listener installed at construction reads that field to open a full-screen head viewer
 * through the messaging module. setContentInfo fills and styles the display-name row, choosing how
 * the text is built from a mode value taken from the nested Companion, and setWeChatName fills or
 * hides the second line. Every method looks its child views up by id on each call.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.msg.api.IMsg;

import unnamed.MultiHeadParams;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public final class HomeSchoolInfoProfileView extends RelativeLayout {
    /**
     * Written only by setContact and read when the avatar is tapped; it stays null until
     * setContact runs, so taps before then do nothing.
     */
    private String headUrl;

    public HomeSchoolInfoProfileView(Context context) {
        super(context);
        initView();
    }

    public HomeSchoolInfoProfileView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private final void initView() {
        // Passing true attaches the layout's children to this view, which is what lets the
        // findViewById calls in this class reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.u1, this, true);
        ((PhotoImageView) findViewById(R.id.dm1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Show the avatar full screen, only when a head url has been set
                if (headUrl != null && headUrl.length() != 0) {
                    // The viewer gets a single head with saving, paging and forwarding turned off.
                    // The headTexts array keeps one entry to match headUrls.
                    MultiHeadParams param = new MultiHeadParams();
                    param.canSave = false;
                    param.hasMore = false;
                    param.canForward = false;
                    param.headUrls = new String[]{headUrl};
                    param.headTexts = new String[]{""};
                    // The messaging module builds the intent from the params; the popupAnimation
                    // extra is added afterwards and the activity is started from this view's
                    // context.
                    Intent intent = IMsg.get().obtainIntent_ShowMultiHeadActivity(getContext(), param);
                    intent.putExtra("popupAnimation", true);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns the same display-name row that setContentInfo writes, so callers can style it
     * further.
     */
    public final CommonExternalContactDisplayView getDisplyName() {
        return (CommonExternalContactDisplayView) findViewById(R.id.dvj);
    }

    /**
     * Besides loading the url into the avatar, this keeps it for the tap handler; a null or empty
     * url makes later taps do nothing.
     */
    public final void setContact(String url) {
        this.headUrl = url;
        ((PhotoImageView) findViewById(R.id.dm1)).setContact(url);
    }

    public final void setContentInfo(CharSequence text, int textType, String suffix) {
        // The icon type -1 matches neither 1 nor 2, so any right drawable set earlier is left in
        // place.
        setContentInfo(text, textType, suffix, -1);
    }

    // Display modes accepted by setContentInfo
    public static final class Companion {
        /**
         * The COMMON mode value is itself a string resource id, and setContentInfo uses that same
         * id for the prefix text it places before the suffix.
         */
        private static final int COMMON = R.string.bvg;
        private static final int NONE = 0;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final int getNone() {
            return NONE;
        }

        public final int getCommon() {
            return COMMON;
        }
    }

    /**
     * For textType, any value other than NONE or COMMON leaves the text unchanged, but the color
     * and 8dp padding are still applied. For rightIconType, values other than 1 or 2 keep whatever
     * right drawable was set before.
     */
    public final void setContentInfo(CharSequence text, int textType, String suffix, int rightIconType) {
        // In common mode the row gets the text plus a second string built by joining the resource
        // text and the suffix with no separator, so a suffix of "3" lands directly after the
        // resource text.
        if (textType == Companion.INSTANCE.getNone()) {
            ((CommonExternalContactDisplayView) findViewById(R.id.dvj)).setText(text);
        } else if (textType == Companion.INSTANCE.getCommon()) {
            ((CommonExternalContactDisplayView) findViewById(R.id.dvj)).setText(text, ResourceUtil.getString(Companion.INSTANCE.getCommon()) + suffix);
        }
        ((CommonExternalContactDisplayView) findViewById(R.id.dvj)).setRightTextColor(ResourceUtil.getColor(R.color.az_));
        ((CommonExternalContactDisplayView) findViewById(R.id.dvj)).setCompoundDrawablePadding(ResourceUtil.dp(8.0f));
        if (rightIconType == 1) {
            ((CommonExternalContactDisplayView) findViewById(R.id.dvj)).setRightRightDrawable(R.drawable.bfl);
        } else if (rightIconType == 2) {
            ((CommonExternalContactDisplayView) findViewById(R.id.dvj)).setRightRightDrawable(R.drawable.bfh);
        }
    }

    public final void setWeChatName(CharSequence name) {
        // Only this null branch changes visibility. The non-null branch sets the text alone, so a
        // line hidden by an earlier null call stays hidden.
        if (name == null) {
            ViewUtils.setVisible((ConfigurableTextView) findViewById(R.id.een), false);
            return;
        }
        ConfigurableTextView configurableTextView = (ConfigurableTextView) findViewById(R.id.een);
        // The name goes directly after the resource string, with no separator added here.
        configurableTextView.setText(ResourceUtil.getString(R.string.cgt) + name);
    }
}
