/*
 * Draws section bands over a RecyclerView using names from a SectionNameProvider. getItemOffsets
 * leaves a gap of headerHeight above each row that starts a section, and onDrawOver paints a band
 * into that gap, plus a pinned band for the first visible row. A section start is found by
 * comparing a row's name with the previous row's, so the provider is asked for names on every
 * layout and draw pass. All look settings come from the Builder and stay fixed once it is built.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * Section headers for a RecyclerView: a band of headerHeight above the first row of each section
 * (SectionNameProvider), and the current section's band pinned at the top while scrolling.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final SectionNameProvider provider;
    private final int headerHeight;
    private final int paddingLeft;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private StickyHeaderDecoration(Builder builder) {
        this.provider = builder.provider;
        this.headerHeight = builder.headerHeight;
        this.paddingLeft = builder.paddingLeft;
        backgroundPaint.setColor(builder.backgroundColor);
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(builder.textSize);
    }

    /**
     * A row starts a section when its name is not empty and it is either the first row or its name
     * differs from the row before. For names A, A, B the starts are at 0 and 2. An empty name
     * never starts a section, so such rows get no gap.
     */
    private boolean isSectionStart(int position) {
        String name = provider.getSectionName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, provider.getSectionName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isSectionStart(position)) {
            outRect.top = headerHeight;
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, String name, int bottom) {
        int top = bottom - headerHeight;
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centers the font box in the band. With headerHeight 40, fm.top -30 and fm.bottom 8, the
        // baseline is top + (40 - 8 + 30) / 2 = top + 31, so the box spans top + 1 to top + 39.
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2f;
        c.drawText(name, parent.getPaddingLeft() + paddingLeft, baseline, textPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = provider.getSectionName(position);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (i == 0) {
                // The first visible row's section stays pinned, pushed up by the next section.
                int bottom = headerHeight;
                // When the next row begins a new section, the band's bottom follows this row's
                // bottom. With headerHeight 40 and a child bottom of 25, the band runs from -15 to
                // 25 and slides off as the next band comes up.
                if (position + 1 < parent.getAdapter().getItemCount() && isSectionStart(position + 1)) {
                    bottom = Math.min(child.getBottom(), headerHeight);
                }
                drawHeader(c, parent, name, bottom);
            } else if (isSectionStart(position)) {
                // Every other section start draws into the gap getItemOffsets left, with the band
                // ending at the row's top.
                drawHeader(c, parent, name, child.getTop());
            }
        }
    }

    /** Builds the decoration: the sections, then how the bands look. */
    public static class Builder {
        private final SectionNameProvider provider;
        /**
         * Each setting stays 0 unless its setter is called; a headerHeight of 0 leaves neither a
         * gap nor any band height.
         */
        private int backgroundColor;
        private int headerHeight;
        private int textColor;
        private float textSize;
        private int paddingLeft;

        private Builder(SectionNameProvider provider) {
            this.provider = provider;
        }

        /**
         * This is the only way to get a Builder, and the provider given here is called on every
         * layout and draw pass.
         */
        public static Builder create(SectionNameProvider provider) {
            return new Builder(provider);
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder setHeaderHeight(int height) {
            this.headerHeight = height;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setTextSize(float size) {
            this.textSize = size;
            return this;
        }

        public Builder setPaddingLeft(int padding) {
            this.paddingLeft = padding;
            return this;
        }

        public StickyHeaderDecoration build() {
            return new StickyHeaderDecoration(this);
        }
    }
}
