/*
 * List header whose title shows a prefix followed by a clickable link span, with a line limit. The
 * span covers only the characters of linkText. The request flag chooses the span colours and
 * decides whether the title gets a movement method that lets taps on the span reach the listener.
 */
package com.tencent.wework.friends.views;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.CommonListHeaderView;

import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;

public class OutFriendListLinkHeaderView extends CommonListHeaderView {
    public OutFriendListLinkHeaderView(Context context) {
        super(context);
    }

    public void setLinkText(String prefixText, String linkText, int maxLines, boolean isRequestType,
                            View.OnClickListener listener) {
        StringBuilder builder = new StringBuilder();
        builder.append(prefixText);
        builder.append(linkText);
        SpannableString text = new SpannableString(builder.toString());

        // The span bounds come from the two lengths. With prefix "Tap " and link "here", the span
        // covers 4 to 8. Both strings must be non-null, or length() throws.
        int startPos = prefixText.length();
        int endPos = startPos + linkText.length();

        if (isRequestType) {
            text = WwLinkify.addClickableSpan(text, startPos, endPos, ResourceUtil.getColor(2131100338),
                    ResourceUtil.getColor(2131100234), listener);
            getTitleTv().setMovementMethod(LinkMovementHelper.getInstance());
        } else {
            text = WwLinkify.addClickableSpan(text, startPos, endPos, ResourceUtil.getColor(2131100234),
                    ResourceUtil.getColor(2131100234), listener);
            getTitleTv().setMovementMethod(null);
        }

        getTitleTv().setText(text);
        // Multi-line mode is set before the limit, because setSingleLine(false) can reset the
        // maximum line count.
        getTitleTv().setSingleLine(false);
        getTitleTv().setMaxLines(maxLines);
    }
}
