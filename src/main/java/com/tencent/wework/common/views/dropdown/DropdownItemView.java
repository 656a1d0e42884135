/*
 * A list row that shows text with an optional left icon, a divider, a right icon, an unread badge
 * and an icon that slides across the text in a loop. The constructor runs initLayout, bindView,
 * initData and initView in that order. bindView must come after inflation, since it looks up
 * children that the layout inflated into this view. Each setter hides its view when given a zero
 * or negative value.
 */
package com.tencent.wework.common.views.dropdown;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.RedPoint;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class DropdownItemView extends RelativeLayout {
    private ImageView animatedIcon;
    private View dividerView;
    private ImageView rightIcon;
    private RedPoint redPoint;
    private ValueAnimator mValueAnimator;
	private TextView mTextView;

	public DropdownItemView(Context context) {
		super(context);
		initLayout(LayoutInflater.from(context));
		// The lookups find children only because initLayout has already inflated them into this
		// view.
		bindView();
		initData(context, (AttributeSet) null);
		initView();
	}

	public void bindView() {
        dividerView = findViewById(R.id.divider);
		mTextView = (TextView) findViewById(R.id.test_textview);
		rightIcon = (ImageView) findViewById(R.id.right_arrow);
        animatedIcon = (ImageView) findViewById(R.id.animated_icon);
        redPoint = (RedPoint) findViewById(R.id.red_point);
	}

	public void setDividerVisible(boolean isVisible) {
        ViewUtils.setVisible(dividerView, isVisible);
    }

	public void initData(Context context, AttributeSet attrs) {
	}

	public View initLayout(LayoutInflater inflater) {
		// Passing this as the root attaches the inflated row directly to this RelativeLayout, and
		// inflate then returns this same view.
		return inflater.inflate(R.layout.item_interaction_add_my_corp_menu, this);
	}

	public void initView() {
		// AbsListView params are used because the row lives in a
		// list, with a fixed small item height.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.item_height_small)));
		setBackgroundResource(R.drawable.bg_list_item);
	}

	public void setContent(int iconRes, String text) {
		// iconRes is a drawable resource shown left of the text. 0 means no drawable.
		this.mTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		this.mTextView.setText(text);
	}

    public void setRedPointCount(int unReadCount) {
        // Zero or negative counts hide the badge; only a positive count shows it and sets the
        // number.
        if (unReadCount <= 0) {
            ViewUtils.hide(redPoint);
        } else {
            ViewUtils.show(redPoint);
            redPoint.setUnreadNumber(unReadCount);
        }
    }

	public void setRightIcon(int res) {
		// Any resource id of 0 or below hides the icon instead of clearing its image.
		if (res > 0) {
			rightIcon.setImageResource(res);
			ViewUtils.show(rightIcon);
		} else {
			ViewUtils.hide(rightIcon);
		}
	}

	public void setTextColor(int color) {
		// A color of 0 leaves the current text color as it is.
		if (color != 0 && mTextView != null) {
			mTextView.setTextColor(color);
		}
	}

	public void startAnim() {
        animatedIcon.setVisibility(View.VISIBLE);
        // The text width is measured with a fresh paint at 16sp, not with the TextView's own
        // paint.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(ResourceUtil.sp2px(16f));
        String text = mTextView.getText().toString();
        float moveDistance = textPaint.measureText(text);
        float textPadding = ResourceUtil.dp2px(16f);
        float listPadding = ResourceUtil.dp2px(35f);
        ResourceUtil.getDimensionPixelSize(R.dimen.dp10);
        // The icon slides from -30 px to the text width plus 16dp and 35dp of padding. For
        // example, text measuring 120 px at density 2 ends at 120 + 32 + 70 = 222 px.
        mValueAnimator = ObjectAnimator.ofFloat(animatedIcon,"translationX", -30, moveDistance + textPadding + listPadding);
        mValueAnimator.setDuration(1600);
        // A repeat count of -1 is ValueAnimator.INFINITE, so each 1600 ms pass restarts from -30
        // until stopAnim cancels it.
        mValueAnimator.setRepeatCount(-1);
        mValueAnimator.setRepeatMode(ValueAnimator.RESTART);
        mValueAnimator.start();
    }

    public void stopAnim() {
        // The icon is hidden only when an animator is running; if startAnim was never called,
        // nothing changes.
        if (mValueAnimator != null && mValueAnimator.isRunning()) {
            mValueAnimator.cancel();
            ViewUtils.hide(animatedIcon);
        }
    }
}
