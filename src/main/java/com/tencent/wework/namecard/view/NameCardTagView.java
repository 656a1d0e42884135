/*
 * Shows one name card tag by inflating namecard_tag_item into itself and styling its text view
 * from three fields: content, selected and top. Each constructor and setter ends in updateView, so
 * the view always matches the latest values of these fields.
 */
package com.tencent.wework.namecard.view;

import com.tencent.wework.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ResourceUtil;

public class NameCardTagView extends RelativeLayout {
    private ConfigurableTextView contentView;
    private Context mContext;
    /**
     * Empty by default, so a new tag shows no text.
     */
    private String content = "";
    private boolean isSelected = false;
    private boolean isTop = false;

    public NameCardTagView(Context context) {
        super(context);
        this.mContext = context;
        initUI();
        updateView();
    }

    public NameCardTagView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initUI();
        updateView();
    }

    public NameCardTagView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
        initUI();
        updateView();
    }

    private void initUI() {
        LayoutInflater.from(this.mContext).inflate(R.layout.namecard_tag_item, this);
        // updateView uses contentView, so this must run first; each constructor calls it before
        // updateView.
        this.contentView = (ConfigurableTextView) findViewById(R.id.r8);
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setContent(String content) {
        this.content = content;
        updateView();
    }

    /**
     * Keeps the selection in its own field and restyles through updateView, without calling
     * super.setSelected.
     */
    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        updateView();
    }

    public void setTop(boolean top) {
        this.isTop = top;
        updateView();
    }

    /**
     * Top tags always get the aa_ background and ak2 text color, and only a selected top tag shows
     * the a1n drawable at the right end. Other tags use aa_ and ak2 when selected, and aa9 and ajy
     * otherwise.
     */
    public void updateView() {
        this.contentView.setText(this.content);
        if (this.isTop) {
            if (this.isSelected) {
                this.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a1n, 0);
                this.contentView.setBackgroundResource(R.drawable.aa_);
                this.contentView.setTextColor(ResourceUtil.getColor(R.color.ak2));
                return;
            }
            // Clears the compound drawables, which removes a1n from a tag that was selected.
            this.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            this.contentView.setBackgroundResource(R.drawable.aa_);
            this.contentView.setTextColor(ResourceUtil.getColor(R.color.ak2));
        } else if (this.isSelected) {
            this.contentView.setBackgroundResource(R.drawable.aa_);
            this.contentView.setTextColor(ResourceUtil.getColor(R.color.ak2));
        } else {
            this.contentView.setBackgroundResource(R.drawable.aa9);
            this.contentView.setTextColor(ResourceUtil.getColor(R.color.ajy));
        }
    }
}
