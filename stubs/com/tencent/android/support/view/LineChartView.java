// Stand-in for com.tencent.android.support.view.LineChartView (the maker's support-library additions):
// draws a line chart of values, with points, and either grid lines
// (ChartData) or a fill under the line (LineData).
package com.tencent.android.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LineChartView extends View {
    /** One value of a chart. */
    public static class ChartItem {
        public final int value;

        public ChartItem(int value) {
            this.value = value;
        }
    }

    /** One value of a chart. */
    public static class Item extends ChartItem {
        public Item(int value) {
            super(value);
        }
    }

    /** A chart with grid lines. */
    public static class ChartData {
        public List<ChartItem> items;
        public int maxValue;
        public int minValue;
        public float lineWidth;
        public int color;
        public int pointColor;
        public float pointRadius;
        public int gridColor;
        public int axisColor;
    }

    /** A chart with a fill under the line. */
    public static class LineData {
        public List<Item> items;
        public int maxValue;
        public int minValue;
        public float lineWidth;
        public int lineColor;
        public int pointColor;
        public float pointRadius;
        public int fillStartColor;
        public int fillEndColor;
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends ChartItem> mItems = new ArrayList<>();
    private int mMax;
    private int mMin;
    private float mLineWidth;
    private int mLineColor;
    private int mPointColor;
    private float mPointRadius;
    private int mGridColor;
    private int mAxisColor;
    private boolean mFill;
    private int mFillStartColor;
    private int mFillEndColor;

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ChartData data) {
        mItems = data.items != null ? data.items : new ArrayList<ChartItem>();
        mMax = data.maxValue;
        mMin = data.minValue;
        mLineWidth = data.lineWidth;
        mLineColor = data.color;
        mPointColor = data.pointColor;
        mPointRadius = data.pointRadius;
        mGridColor = data.gridColor;
        mAxisColor = data.axisColor;
        mFill = false;
        invalidate();
    }

    public void setData(LineData data) {
        mItems = data.items != null ? data.items : new ArrayList<Item>();
        mMax = data.maxValue;
        mMin = data.minValue;
        mLineWidth = data.lineWidth;
        mLineColor = data.lineColor;
        mPointColor = data.pointColor;
        mPointRadius = data.pointRadius;
        mFill = true;
        mFillStartColor = data.fillStartColor;
        mFillEndColor = data.fillEndColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mItems.size();
        float pad = Math.max(mPointRadius, mLineWidth);
        float left = getPaddingLeft() + pad;
        float top = getPaddingTop() + pad;
        float right = getWidth() - getPaddingRight() - pad;
        float bottom = getHeight() - getPaddingBottom() - pad;
        if (right <= left || bottom <= top) {
            return;
        }
        if (!mFill) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(1);
            mPaint.setShader(null);
            mPaint.setColor(mGridColor);
            for (int i = 0; i <= 4; i++) {
                float y = top + (bottom - top) * i / 4f;
                canvas.drawLine(left, y, right, y, mPaint);
            }
            mPaint.setColor(mAxisColor);
            canvas.drawLine(left, bottom, right, bottom, mPaint);
        }
        if (n == 0) {
            return;
        }
        float range = mMax - mMin;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = n == 1 ? (left + right) / 2 : left + (right - left) * i / (n - 1);
            float fraction = range <= 0 ? 0 : (mItems.get(i).value - mMin) / range;
            ys[i] = bottom - (bottom - top) * Math.max(0, Math.min(1, fraction));
        }
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            line.lineTo(xs[i], ys[i]);
        }
        if (mFill) {
            Path area = new Path(line);
            area.lineTo(xs[n - 1], bottom);
            area.lineTo(xs[0], bottom);
            area.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setShader(new LinearGradient(0, top, 0, bottom, mFillStartColor, mFillEndColor, Shader.TileMode.CLAMP));
            canvas.drawPath(area, mPaint);
            mPaint.setShader(null);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mLineWidth);
        mPaint.setColor(mLineColor);
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPointColor);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(xs[i], ys[i], mPointRadius, mPaint);
        }
    }
}
