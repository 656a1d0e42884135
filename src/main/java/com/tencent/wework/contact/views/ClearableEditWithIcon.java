/*
 * A compound row that inflates top and bottom dividers, an operation icon, an editable field, a
 * tips area and a root layout into itself. The constructor runs initLayout first, so every view
 * field is set before any setter is used. The setters change the visibility, margins, backgrounds
 * and listeners of those children. Click listeners passed in are wrapped so that they receive
 * mRoot as the clicked view rather than the child that was tapped. addIcon is only stored and read
 * back; no view depends on it.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableEditText;

public class ClearableEditWithIcon extends RelativeLayout {
    View topDivider;
    View bottomDivider;
    ImageView opIcon;
    ConfigurableEditText editView;
    LinearLayout tipsView;
    RelativeLayout rootLayout;
    Context mContext;
    View mRoot;

    /**
     * Changed only through setIconType and read only through isAddIcon.
     */
    boolean addIcon;

    public ClearableEditWithIcon(Context context) {
        // Delegates to the two-argument constructor so both paths inflate the layout.
        this(context, null);
    }

    public ClearableEditWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        initLayout(layoutInflater);
    }

    public void setContentState(boolean showTopDivider, boolean showBottomDivider,
                                int iconResId, String content, String hint) {
        topDivider.setVisibility(showTopDivider ? VISIBLE : GONE);
        bottomDivider.setVisibility(showBottomDivider ? VISIBLE : GONE);
        opIcon.setImageResource(iconResId);
        editView.setText(content);
        editView.setHint(hint);
    }

    public void addTextWatcher(TextWatcher inputChangeListener) {
        // A null listener is ignored rather than added.
        if (inputChangeListener != null && editView != null) {
            editView.addTextChangedListener(inputChangeListener);
        }
    }

    public EditText getEditView() {
        return editView;
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so mRoot refers to this ClearableEditWithIcon.
        View viewInflatedResult = layoutInflater.inflate(R.layout.clearable_editview_with_icon_progress_layout, this);
        topDivider = viewInflatedResult.findViewById(2131304658);
        bottomDivider = viewInflatedResult.findViewById(2131297208);
        opIcon = (ImageView) viewInflatedResult.findViewById(2131302190);
        editView = (ConfigurableEditText) viewInflatedResult.findViewById(2131298992);
        tipsView = (LinearLayout) viewInflatedResult.findViewById(2131299378);
        rootLayout = (RelativeLayout) viewInflatedResult.findViewById(2131303211);

        mRoot = viewInflatedResult;

        editView.setExtraSpacing(false, false);

        return viewInflatedResult;
    }

    public boolean isAddIcon() {
        return addIcon;
    }

    public void setBottomDividerType(boolean show, int leftmargin) {
        // Hiding returns early, so the left margin is applied only when the divider is shown.
        if (!show) {
            bottomDivider.setVisibility(GONE);
            return;
        }

        bottomDivider.setVisibility(VISIBLE);

        // The cast requires the divider's layout params to be MarginLayoutParams, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams mps = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
        mps.leftMargin = leftmargin;
        bottomDivider.setLayoutParams(mps);
    }

    public void setEditClickerListener(final View.OnClickListener l) {
        // A null listener turns the field back into an editable input: focusable again, given
        // focus, and with no click handler. A non-null listener makes the field non-focusable, so
        // taps arrive as clicks and are forwarded with mRoot.
        if (l == null) {
            editView.setFocusable(true);
            editView.setFocusableInTouchMode(true);
            editView.requestFocus();
            editView.setOnClickListener(null);
        } else {
            editView.setFocusable(false);
            editView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onClick(mRoot);
                }
            });
        }
    }

    public void setEditViewBackground(int resId) {
        editView.setBackgroundResource(resId);
    }

    public void setIconType(boolean isAdd) {
        this.addIcon = isAdd;
    }

    public void setOpIcon(int resId) {
        opIcon.setImageResource(resId);
    }

    public void setOpIconClickListener(final OnClickListener l) {
        // The wrapper is installed even when l is null; taps then do nothing.
        opIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(mRoot);
                }
            }
        });
    }

    public void setRootViewBackground(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    public void setTipsShow(boolean show, OnClickListener l) {
        if (show) {
            tipsView.setVisibility(LinearLayout.VISIBLE);
            // Showing with a null listener keeps any listener set earlier, while hiding always
            // clears it.
            if (l != null) {
                tipsView.setOnClickListener(l);
            }
        } else {
            tipsView.setVisibility(LinearLayout.GONE);
            tipsView.setOnClickListener(null);
        }
    }

    public void setTopDividerType(boolean show, int leftmargin) {
        if (!show) {
            topDivider.setVisibility(GONE);
            return;
        }

        topDivider.setVisibility(VISIBLE);

        // The same MarginLayoutParams cast applies to the top divider.
        ViewGroup.MarginLayoutParams mps = (ViewGroup.MarginLayoutParams) topDivider.getLayoutParams();
        mps.leftMargin = leftmargin;
        topDivider.setLayoutParams(mps);
    }
}
