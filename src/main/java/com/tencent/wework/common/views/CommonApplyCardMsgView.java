/*
 * A message card for application-style messages, with optional title, subtitle, third line, main
 * icon, multi-line sub text, remark line and two dividers. Each setter fills one part, makes it
 * visible and returns the card, so calls can be chained. The alternative setter names delegate to
 * the same parts. reset hides every part and clears the sub text, so a reused card shows only what
 * the next round of setters fills in. No setter hides a part except setMainImageIcon, so reset is
 * the way to empty the card.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wework.R;

// 通用的申请类消息卡片
public class CommonApplyCardMsgView extends FrameLayout {

	private TextView titleText;

	private TextView subtitleText;

	private TextView thirdText;

	private PhotoImageView mainImage; // 标题图标

	private TextView remarkText; // 附加备注信息

	private CommonApplySubTextView subTextView;

	private View topDivider;
	
	private View bottomDivider;

    public CommonApplyCardMsgView(Context context) {
        super(context);
        init();
    }
    
    public CommonApplyCardMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public CommonApplyCardMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    private void init() {
    	// Inflated with attachToRoot true, so every findViewById below searches this card's own
    	// children.
    	LayoutInflater.from(getContext()).inflate(R.layout.common_apply_card_msg_view, this, true);

    	titleText = (TextView) findViewById(R.id.title);

    	subtitleText = (TextView) findViewById(R.id.subTitle);

    	thirdText = (TextView) findViewById(R.id.thirdText);
    	
    	mainImage = (PhotoImageView) findViewById(R.id.mainImage);

    	subTextView = (CommonApplySubTextView) findViewById(R.id.sub_text);

    	topDivider = findViewById(R.id.top_divider);
    	
    	remarkText = (TextView) findViewById(R.id.remarkText);

    	bottomDivider = findViewById(R.id.bottom_divider);
    }

    public CommonApplyCardMsgView setRemarkText(CharSequence text){
    	// Setting any text, even an empty one, makes the remark line visible.
    	remarkText.setVisibility(View.VISIBLE);
    	remarkText.setText(text);
    	return this;
    }
    
    public CommonApplyCardMsgView showTopDivider() {
    	topDivider.setVisibility(View.VISIBLE);
    	return this;
    }
    
    public CommonApplyCardMsgView showBottomDivider() {
    	bottomDivider.setVisibility(View.VISIBLE);
    	return this;
    }
    
    public CommonApplyCardMsgView setTitle(CharSequence text, int maxLine) {
    	titleText.setText(text);
    	// maxLine caps how many lines the title may wrap to before it is cut off.
    	titleText.setMaxLines(maxLine);
    	titleText.setVisibility(View.VISIBLE);
    	return this;
    }
    
    public CommonApplyCardMsgView setSubtitle(CharSequence text, int lines) {
    	subtitleText.setText(text);
    	// Exactly one line switches the subtitle to single-line mode, and any other count turns
    	// that mode off; the line count is set after it, as turning it off lifts the limit.
    	if(lines==1){
    		subtitleText.setSingleLine(true);
    	}else{
    		subtitleText.setSingleLine(false);
    	}
    	subtitleText.setMaxLines(lines);
    	subtitleText.setVisibility(View.VISIBLE);
    	return this;
    }

    public CommonApplyCardMsgView setThirdText(CharSequence text, int maxLine) {
    	thirdText.setText(text);
    	// Same pattern as the title: the text, its line cap, then visibility.
    	thirdText.setMaxLines(maxLine);
    	thirdText.setVisibility(View.VISIBLE);
    	return this;
    }
    
    // Other names callers use for the parts above.

    public CommonApplyCardMsgView setSubTitle(CharSequence text, int lines) {
    	// Forwards to setSubtitle, so the single-line rule applies here too.
    	return setSubtitle(text, lines);
    }

    public CommonApplyCardMsgView setContentTitle(CharSequence text, int maxLine) {
    	return setTitle(text, maxLine);
    }

    public CommonApplyCardMsgView setContentDetail(CharSequence text, int maxLine) {
    	return setThirdText(text, maxLine);
    }

    /** The divider above the action line. */
    public CommonApplyCardMsgView showDivider() {
    	// Shows the same top divider that showTopDivider shows.
    	return showTopDivider();
    }

    /** The action line at the bottom of the card. */
    public CommonApplyCardMsgView setActionText(CharSequence text) {
    	// The action line and the remark line are the same TextView.
    	return setRemarkText(text);
    }

    /** The setters show their parts at once; this lays the card out again. */
    public void updateView() {
    	// requestLayout only schedules a measure and layout pass; it changes no content.
    	requestLayout();
    }

    public void reset() {
    	// Only visibility is reset; the old texts stay in the views until a setter replaces them
    	// and shows the part again.
    	titleText.setVisibility(View.GONE);
    	subtitleText.setVisibility(View.GONE);
    	thirdText.setVisibility(View.GONE);
    	mainImage.setVisibility(View.GONE);
    	// Lines of the sub text below its minimum count stay INVISIBLE and keep their space; the
    	// rest collapse.
    	subTextView.clear();
    	topDivider.setVisibility(View.GONE);		
		remarkText.setVisibility(View.GONE);		
		bottomDivider.setVisibility(View.GONE);
		
    }
    
    public void setMainImageIcon(int resId) {
    	// A positive resource id shows that icon; zero or less hides the image instead of loading
    	// an invalid resource.
    	if (resId > 0) {
    		mainImage.setImageResource(resId);
            mainImage.setVisibility(View.VISIBLE);
        }else{
        	mainImage.setVisibility(View.GONE);
        }
    }
}
