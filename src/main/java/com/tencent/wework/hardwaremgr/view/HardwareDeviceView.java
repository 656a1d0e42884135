/*
 * Recycler row view for a device that inflates its own layout and caches a main text line, an sn
 * line, a loading indicator and two dividers. Every constructor calls init, which must run before
 * any setter can use those fields. The loading indicator and dividers switch between VISIBLE and
 * INVISIBLE, so they keep their space when hidden. The sn line instead collapses with GONE when it
 * has no text. Divider setters change only the left margin: 12dp with hasMargin, else 0.
 */
package com.tencent.wework.hardwaremgr.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class HardwareDeviceView extends FrameLayoutForRecyclerItemView {
    TextView text;
    TextView sn;
    View loadingView;
    View topDivider;
    View bottomDivider;

    public HardwareDeviceView(Context context) {
        super(context);
        init();
    }

    public HardwareDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HardwareDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.hardware_device_view, this, true);
        text = findViewById(R.id.text);
        sn = findViewById(R.id.sn);
        loadingView = findViewById(R.id.loading_view);
        topDivider = findViewById(R.id.top_div);
        bottomDivider = findViewById(R.id.bottom_div);

    }

    /**
     * Because it uses INVISIBLE, the indicator keeps its space, so the row does not shift when
     * loading ends.
     */
    public void setShowLoading(boolean showLoading) {
        if (showLoading) {
            loadingView.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Only the left inset is set, so the right edge keeps whatever the layout defines. The margin
     * changes only while the divider is shown.
     */
    public void setTopDiv(boolean showDiv, boolean hasMargin) {
        if (showDiv) {
            topDivider.setVisibility(VISIBLE);
            if (hasMargin) {
                ViewUtils.setLeftMargin(topDivider, ResourceUtil.dpToPx(12));
            } else {
                ViewUtils.setLeftMargin(topDivider, ResourceUtil.dpToPx(0));
            }
        } else {
            topDivider.setVisibility(INVISIBLE);
        }
    }

    public void setBottomDiv(boolean showDiv, boolean hasMargin) {
        if (showDiv) {
            bottomDivider.setVisibility(VISIBLE);
            if (hasMargin) {
                ViewUtils.setLeftMargin(bottomDivider, ResourceUtil.dpToPx(12));
            } else {
                ViewUtils.setLeftMargin(bottomDivider, ResourceUtil.dpToPx(0));
            }
        } else {
            bottomDivider.setVisibility(INVISIBLE);
        }
    }

    /**
     * For null or empty text, the line is hidden with GONE and its old text stays unshown. For
     * example, setSn("") hides the line, and setSn("A1") sets "A1" and shows it again.
     */
    public void setSn(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            sn.setVisibility(GONE);
        } else {
            sn.setText(text);
            sn.setVisibility(VISIBLE);
        }
    }

    public void setText(CharSequence text) {
        // this.text is needed because the parameter named text shadows the field.
        this.text.setText(text);
    }
}
