/*
 * Lays out the department red-envelope card vertically: a title, two content lines, a row of up to
 * five circular avatars, a fallback text and a button. The list item view pushes each field in
 * through the setters. setCardType picks between the avatar row and the fallback text, and also
 * restyles the second content line. setContent2 runs the raw text through buildHighlightedText,
 * which splits it on "|" and colors its middle part. The button's colors come from color strings,
 * with an optional pressed-state color.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.List;

import unnamed.StringUtil;
import unnamed.ColorUtil;
import unnamed.ResourceUtil;

public class MessageListItilHBDepartColCardView extends BaseLinearLayout {

    private TextView departTitleView;
    private LinearLayout activeLayout;
    private TextView avatarVoidView;
    private TextView content1View;
    private TextView content2View;
    private TextView btnView;
    private PhotoImageView avatarOne;
    private PhotoImageView avatarTwo;
    private PhotoImageView avatarThree;
    private PhotoImageView avatarFour;
    private PhotoImageView avatarFive;

    public MessageListItilHBDepartColCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * For empty input the text is returned unchanged. Otherwise only the first three parts are
     * kept, and missing parts become empty strings.
     */
    public SpannableString buildHighlightedText(String msg) {
        SpannableString spannableString = new SpannableString(msg);
        if (StringUtil.isEmpty(msg)) {
            return spannableString;
        }
        String amountStr = "";
        String countStr = "";
        String totalStr = "";
        CharSequence[] args = StringUtil.split(msg, "|");
        if (args != null && args.length == 1) {
            amountStr = args[0].toString();
        }
        if (args != null && args.length == 2) {
            amountStr = args[0].toString();
            countStr = args[1].toString();
        }
        if (args != null && args.length >= 3) {
            amountStr = args[0].toString();
            countStr = args[1].toString();
            totalStr = args[2].toString();
        }

        // The parts are rejoined with a separator string resource in place of "|".
        String newMsg = amountStr.concat(ResourceUtil.getString(2131824079)).concat(countStr)
                .concat(ResourceUtil.getString(2131824079)).concat(totalStr);
        SpannableString result = new SpannableString(new StringBuilder(newMsg));
        // The +1 skips the separator, so the colored range lands on the count part only when that
        // resource is one character long. For example, "10|3|20" gives start = 2 + 1 = 3 and end =
        // 1 + 3 = 4, which colors "3".
        int start = amountStr.length() + 1;
        int end = countStr.length() + start;
        result.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(2131100649)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.departTitleView = (TextView) findViewById(2131300758);
        this.activeLayout = (LinearLayout) findViewById(2131300754);
        this.avatarVoidView = (TextView) findViewById(2131300753);
        this.content1View = (TextView) findViewById(2131300756);
        this.content2View = (TextView) findViewById(2131300757);
        this.btnView = (TextView) findViewById(2131300755);
        this.avatarOne = (PhotoImageView) findViewById(2131297012);
        this.avatarTwo = (PhotoImageView) findViewById(2131297014);
        this.avatarThree = (PhotoImageView) findViewById(2131297016);
        this.avatarFour = (PhotoImageView) findViewById(2131297017);
        this.avatarFive = (PhotoImageView) findViewById(2131297018);
        // All five avatars are set to circular mode once here, at bind time.
        this.avatarOne.setCircularMode(true);
        this.avatarTwo.setCircularMode(true);
        this.avatarThree.setCircularMode(true);
        this.avatarFour.setCircularMode(true);
        this.avatarFive.setCircularMode(true);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494974, this);
    }

    @Override
    public void initView() {
        super.initView();
        setOrientation(VERTICAL);
    }

    /**
     * The first min(size, 5) avatars are shown, filled from the URLs in order, and the rest are
     * GONE. For example, 3 URLs show avatars one to three, and 7 URLs show five, using the first
     * five. A null or empty list hides all five.
     */
    public void setAvatarList(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            avatarOne.setVisibility(GONE);
            avatarTwo.setVisibility(GONE);
            avatarThree.setVisibility(GONE);
            avatarFour.setVisibility(GONE);
            avatarFive.setVisibility(GONE);
        } else if (urls.size() == 1) {
            avatarOne.setVisibility(VISIBLE);
            avatarTwo.setVisibility(GONE);
            avatarThree.setVisibility(GONE);
            avatarFour.setVisibility(GONE);
            avatarFive.setVisibility(GONE);
            avatarOne.setContact(urls.get(0));
        } else if (urls.size() == 2) {
            avatarOne.setVisibility(VISIBLE);
            avatarTwo.setVisibility(VISIBLE);
            avatarThree.setVisibility(GONE);
            avatarFour.setVisibility(GONE);
            avatarFive.setVisibility(GONE);
            avatarOne.setContact(urls.get(0));
            avatarTwo.setContact(urls.get(1));
        } else if (urls.size() == 3) {
            avatarOne.setVisibility(VISIBLE);
            avatarTwo.setVisibility(VISIBLE);
            avatarThree.setVisibility(VISIBLE);
            avatarFour.setVisibility(GONE);
            avatarFive.setVisibility(GONE);
            avatarOne.setContact(urls.get(0));
            avatarTwo.setContact(urls.get(1));
            avatarThree.setContact(urls.get(2));
        } else if (urls.size() == 4) {
            avatarOne.setVisibility(VISIBLE);
            avatarTwo.setVisibility(VISIBLE);
            avatarThree.setVisibility(VISIBLE);
            avatarFour.setVisibility(VISIBLE);
            avatarFive.setVisibility(GONE);
            avatarOne.setContact(urls.get(0));
            avatarTwo.setContact(urls.get(1));
            avatarThree.setContact(urls.get(2));
            avatarFour.setContact(urls.get(3));
        } else {
            avatarOne.setVisibility(VISIBLE);
            avatarTwo.setVisibility(VISIBLE);
            avatarThree.setVisibility(VISIBLE);
            avatarFour.setVisibility(VISIBLE);
            avatarFive.setVisibility(VISIBLE);
            avatarOne.setContact(urls.get(0));
            avatarTwo.setContact(urls.get(1));
            avatarThree.setContact(urls.get(2));
            avatarFour.setContact(urls.get(3));
            avatarFive.setContact(urls.get(4));
        }
    }

    public void setAvatarVoidText(String text) {
        this.avatarVoidView.setText(text);
    }

    public void setBtnColorAbout(String textColor, String bgColor, String highlightColor) {
        // An empty color string leaves the button's text color from the layout unchanged.
        if (!StringUtil.isEmpty(textColor)) {
            btnView.setTextColor(ColorUtil.parseColor(textColor));
        }
        // The background is replaced only when a background color is given. A highlight color
        // given without one is ignored.
        if (!StringUtil.isEmpty(bgColor)) {
            StateListDrawable stateDrawable = new StateListDrawable();
            Drawable bgDrawable = ColorUtil.createColorDrawable(ColorUtil.parseColor(bgColor), 2);
            // The empty state set matches any state, so this drawable is the default background.
            stateDrawable.addState(new int[]{}, bgDrawable);
            if (!StringUtil.isEmpty(highlightColor)) {
                Drawable hightlightDrawable = ColorUtil.createColorDrawable(ColorUtil.parseColor(highlightColor), 2);
                stateDrawable.addState(new int[]{android.R.attr.state_pressed}, hightlightDrawable);
            }
            btnView.setBackground(stateDrawable);
        }
    }

    public void setBtnText(CharSequence text) {
        this.btnView.setText(text);
    }

    public void setButtonClickListenr(OnClickListener clickListener) {
        btnView.setOnClickListener(clickListener);
    }

    /**
     * cardType 0 shows the avatar row, hides the fallback text and uses the larger 17sp style with
     * a 14dp top margin. Any other value shows the fallback text, with 13sp and a 3dp top margin.
     */
    public void setCardType(int cardType) {
        MarginLayoutParams params = (MarginLayoutParams) content2View.getLayoutParams();
        if (cardType == 0) {
            activeLayout.setVisibility(VISIBLE);
            avatarVoidView.setVisibility(GONE);
            content2View.setTextColor(ResourceUtil.getColor(2131100761));
            content2View.setTextSize(17);
            params.topMargin = ResourceUtil.dip2px(14);
        } else {
            activeLayout.setVisibility(GONE);
            avatarVoidView.setVisibility(VISIBLE);
            content2View.setTextColor(ResourceUtil.getColor(2131100803));
            content2View.setTextSize(13);
            params.topMargin = ResourceUtil.dip2px(3);
        }
    }

    public void setContent1(CharSequence text) {
        this.content1View.setText(text);
    }

    public void setContent2(String text) {
        this.content2View.setText(buildHighlightedText(text));
    }

    public void setDepartTitle(CharSequence text) {
        this.departTitleView.setText(text);
    }
}
