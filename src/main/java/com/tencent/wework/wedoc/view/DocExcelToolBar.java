/*
 * Builds its button row in code rather than from a layout: six icons of equal width sit in a 48 dp
 * horizontal strip, and all of them share one click listener. That listener reads actionListener
 * at tap time. State arrives through the DocPreviewWebView.OnDecorationStateListener callbacks.
 * The bar keeps no document state of its own beyond each icon's selected and enabled flags.
 */
package com.tencent.wework.wedoc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.wedoc.model.DocPreviewState;
import com.tencent.wework.wedoc.model.ExcelPreviewState;
import com.tencent.wework.wedoc.views.DocPreviewWebView;

import unnamed.ResourceUtil;

/**
 * Spreadsheet editing toolbar: keyboard (R.id.cbk), font (cbi), table (cbj), clear format (cbh),
 * undo (cbm) and redo (cbl). Taps go to the ActionListener; onExcelStateChangeListener updates
 * undo and redo and reports title focus.
 */
public class DocExcelToolBar extends FrameLayout implements DocPreviewWebView.OnDecorationStateListener {

    public interface ActionListener {
        void onClick(View view);
    }

    public interface onFocusChangeListener {
        void setIsFocusTitle(boolean titleIsFocus);
    }

    private final ImageView keyboardIv;
    private final ImageView formatFontIv;
    private final ImageView tableIv;
    private final ImageView clearFormatIv;
    private final ImageView undoIv;
    private final ImageView redoIv;
    private ActionListener actionListener;
    private onFocusChangeListener focusChangeListener;

    public DocExcelToolBar(Context context) {
        this(context, null);
    }

    public DocExcelToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.dip2px(48.0f)));

        // The listener field is read on each tap, so setActionListener may run after construction.
        // Taps before that are dropped.
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClick(v);
                }
            }
        };
        // Keyboard and clear format pass icon 0, which addTool treats as no image, so these two
        // start without a drawable.
        keyboardIv = addTool(container, R.id.cbk, 0, clickListener);
        formatFontIv = addTool(container, R.id.cbi, R.drawable.doc_preview_btn_bold_normal, clickListener);
        tableIv = addTool(container, R.id.cbj, R.drawable.doc_table_edit_0, clickListener);
        clearFormatIv = addTool(container, R.id.cbh, 0, clickListener);
        undoIv = addTool(container, R.id.cbm, R.drawable.doc_overlay_icon_redo, clickListener);
        // The redo arrow mirrored serves as the undo arrow.
        undoIv.setScaleX(-1f);
        redoIv = addTool(container, R.id.cbl, R.drawable.doc_overlay_icon_redo, clickListener);
    }

    /**
     * Width 0 with weight 1 splits the row equally, so each of the six tools gets one sixth of the
     * width.
     */
    private static ImageView addTool(LinearLayout container, int id, int iconResId, OnClickListener listener) {
        ImageView icon = new ImageView(container.getContext());
        icon.setId(id);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        }
        icon.setOnClickListener(listener);
        container.addView(icon, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return icon;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnFocusChangeListener(onFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setKeyboardIvSelected(boolean selected) {
        keyboardIv.setSelected(selected);
    }

    public void setFormatFontIvSelected(boolean selected) {
        formatFontIv.setSelected(selected);
    }

    public void setTableIvSelected(boolean selected) {
        tableIv.setSelected(selected);
    }

    /**
     * Clear format is reset too, so no tool stays highlighted. Undo and redo are left alone
     * because they track enabled state, not selection.
     */
    public void clearBarSelectedState() {
        setKeyboardIvSelected(false);
        setFormatFontIvSelected(false);
        setTableIvSelected(false);
        clearFormatIv.setSelected(false);
    }

    /**
     * Disabling also makes the icon unclickable and half transparent (alpha 128 of 255). setUndo
     * follows the same rule.
     */
    public void setRedo(boolean canRedo) {
        redoIv.setClickable(canRedo);
        redoIv.setEnabled(canRedo);
        redoIv.setImageAlpha(canRedo ? 255 : 128);
    }

    public void setUndo(boolean canUndo) {
        undoIv.setClickable(canUndo);
        undoIv.setEnabled(canUndo);
        undoIv.setImageAlpha(canUndo ? 255 : 128);
    }

    @Override
    public void onWordStateChangeListener(DocPreviewState state) {
    }

    @Override
    public void onExcelStateChangeListener(ExcelPreviewState state) {
        // A null state changes nothing, so undo and redo keep their last values.
        if (state == null) {
            return;
        }
        // Title focus is reported before undo and redo are updated, and only when a focus listener
        // is set.
        if (focusChangeListener != null) {
            focusChangeListener.setIsFocusTitle(state.isTitleFocus());
        }
        setRedo(state.isCanReDo());
        setUndo(state.isCanUnDo());
    }
}
