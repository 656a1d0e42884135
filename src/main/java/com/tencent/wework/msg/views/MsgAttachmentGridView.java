package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the attachment panel: four columns, as tall as its rows, so the panel's pager scrolls
 * instead of the grid.
 */
public class MsgAttachmentGridView extends GridView {
    private static final int COLUMNS = 4;

    public MsgAttachmentGridView(Context context) {
        this(context, null);
    }

    public MsgAttachmentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
        setStretchMode(STRETCH_COLUMN_WIDTH);
        setSelector(android.R.color.transparent);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with all the height the rows need, so every row shows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
