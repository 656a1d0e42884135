/*
 * A one-line tip row for a list header. initView inflates the layout, gives the view full-width
 * list layout params whose height comes from a dimension resource, and looks up the left icon,
 * right icon and text. Each setter hides its child on null and otherwise shows it with the new
 * content.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ResourceUtil;

public class ConversationHeaderItemTipsView extends RelativeLayout {
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;
    private TextView mTextView = null;
    private Context mContext = null;

    public ConversationHeaderItemTipsView(Context context) {
        this(context, null);
    }

    public ConversationHeaderItemTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConversationHeaderItemTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Runs from the constructor; the lookups depend on the inflate above, and calling it again
     * would attach a second copy of the layout.
     */
    public void initView() {

        inflate(mContext, R.layout.message_conversation_header_item_tip_view, this);
        // AbsListView.LayoutParams suit a list item or header view.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.conversation_header_item_tip_height)));
        leftIcon = ((ImageView) findViewById(R.id.conversation_header_tip_left_icon));
        rightIcon = ((ImageView) findViewById(R.id.conversation_header_tip_right_icon));
        mTextView = ((TextView) findViewById(R.id.conversation_header_tip_text));
    }

    public void setLeftIcon(Drawable leftDrawable) {
        if (leftDrawable == null) {
            leftIcon.setVisibility(View.GONE);
            return;
        }
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageDrawable(leftDrawable);
    }

    public void setRightIco(Drawable rightDrawable) {
        // A null drawable hides the right icon, and a drawable makes it visible again.
        if (rightDrawable == null) {
            rightIcon.setVisibility(View.GONE);
            return;
        }
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageDrawable(rightDrawable);
    }

    public void setTipMsg(String tipMsg) {
        // Only null hides the text view; an empty string still shows it with no text.
        if (tipMsg == null) {
            mTextView.setVisibility(View.GONE);
            return;
        }
        mTextView.setText(tipMsg);
        mTextView.setVisibility(View.VISIBLE);
    }
}
