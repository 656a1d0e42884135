/*
 * A flow layout of recipient chips that can collapse to one line of comma-joined names. Children
 * keep the order title, chips, folder text, action icon: addRecipient inserts each chip just
 * before the folder text, and onMeasure and onLayout wrap them left to right into rows. The folded
 * flag is true while chips are shown; fold() hides them and shows the folder text, and touching
 * that text calls unfold(). Adding or removing recipients queues a delayed refreshUI, which
 * collapses the view again if it is collapsed. The action icon removes the selected chip or, with
 * none selected, asks the listener to add.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.setting.views.AnnounceRecipientItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class AnnounceRecipientItemViewGroup extends ViewGroup {
    private ImageView actionIcon;
    private TextView folderView;
    /**
     * True while the chips are shown and the folder text is hidden; fold() sets it false and
     * unfold() sets it true.
     */
    private boolean folded;
    /**
     * Set by each refresh request; refreshUI acts only while it is set and clears it before doing
     * anything else.
     */
    private boolean refreshPending;
    private final int itemSpacing;
    private final int lineSpacing;
    private OnRecipientChangeListener recipientChangeListener;
    /**
     * Recipients in the order they were added, matching the order of their chips, which sit
     * between the title and the folder text.
     */
    private final ArrayList<Object> recipients;
    private TextView titleView;
    private Handler mHandler;
    private RecipientItemClickListener itemClickListener;

    /**
     * The one chip currently selected, or null; it decides whether an icon click removes a chip or
     * requests an add.
     */
    private AnnounceRecipientItemView selectedView;

    /**
     * Right and bottom edges from the last full layout pass, compared in onLayout to decide
     * whether a pass can be skipped.
     */
    private int lastLayoutWidth = 0;
    private int lastLayoutHeight = 0;
    /**
     * Cleared by a chip click so that one following layout pass at an unchanged size is skipped.
     */
    private boolean layoutDirty = true;
    /**
     * Width stored by onMeasure; measureHeight wraps rows against it, so it has to be set before
     * measureHeight runs.
     */
    private int measureSpecWidth = 0;

    public AnnounceRecipientItemViewGroup(final Context context) {
        super(context);
        // Starts with chips shown; the folder text stays visible until the first layout pass hides
        // it through updateFolderView.
        this.folded = true;
        this.recipients = new ArrayList<Object>(100);
        this.refreshPending = false;
        this.lineSpacing = ResourceUtil.getDimensionPixelSize(2131165530);
        this.itemSpacing = ResourceUtil.getDimensionPixelSize(2131165529);
        this.selectedView = null;
        // Built without a Looper, so its messages run on the thread that created the view; only
        // message 2 is handled, and it runs refreshUI.
        this.mHandler = new Handler() {
            public void handleMessage(final Message message) {
                switch (message.what) {
                    case 2: {
                        AnnounceRecipientItemViewGroup.this.refreshUI();
                        break;
                    }
                }
            }
        };
        // init adds title, folder text and icon in that order, which fixes the child indexes that
        // addRecipient relies on.
        this.init();
    }
    
    /**
     * Same setup as the one-argument constructor, with the XML attributes passed on to the
     * superclass.
     */
    public AnnounceRecipientItemViewGroup(final Context context, final AttributeSet set) {
        super(context, set);
        this.folded = true;
        this.recipients = new ArrayList<Object>(100);
        this.refreshPending = false;
        this.lineSpacing = ResourceUtil.getDimensionPixelSize(2131165530);
        this.itemSpacing = ResourceUtil.getDimensionPixelSize(2131165529);
        this.selectedView = null;
        this.mHandler = new Handler() {
            public void handleMessage(final Message message) {
                switch (message.what) {
                    case 2: {
                        AnnounceRecipientItemViewGroup.this.refreshUI();
                        break;
                    }
                }
            }
        };
        this.init();
    }
    
    /**
     * Adds the icon as the last child. With a chip selected, a click removes that chip's view and
     * recipient, clears the selection, queues a refresh and only then notifies the listener; with
     * nothing selected it only forwards an add request.
     */
    private void initActionIcon() {
        (this.actionIcon = new ImageView(this.getContext())).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.updateActionIcon();
        this.addView(this.actionIcon);
        this.actionIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                if (AnnounceRecipientItemViewGroup.this.selectedView != null) {
                    final Object recipient = AnnounceRecipientItemViewGroup.this.selectedView.getRecipient();
                    AnnounceRecipientItemViewGroup.this.removeView(AnnounceRecipientItemViewGroup.this.selectedView);
                    // Removes the first recipient that equals the chip's recipient, matching the
                    // equals check addRecipient uses to keep out duplicates.
                    AnnounceRecipientItemViewGroup.this.recipients.remove(recipient);
                    AnnounceRecipientItemViewGroup.this.selectedView = null;
                    AnnounceRecipientItemViewGroup.this.updateActionIcon();
                    AnnounceRecipientItemViewGroup.this.scheduleRefresh();
                    if (AnnounceRecipientItemViewGroup.this.recipientChangeListener != null) {
                        AnnounceRecipientItemViewGroup.this.recipientChangeListener.onRecipientRemoved(AnnounceRecipientItemViewGroup.this, recipient);
                    }
                }
                else if (AnnounceRecipientItemViewGroup.this.recipientChangeListener != null) {
                    AnnounceRecipientItemViewGroup.this.recipientChangeListener.onAddRequested(AnnounceRecipientItemViewGroup.this);
                }
            }
        });
    }
    
    /**
     * Single-line, vertically centred text that is shown only while the group is collapsed;
     * updateFolderView fills it from getFolderText during layout.
     */
    private void initFolderView() {
        (this.folderView = new ConfigurableTextView(this.getContext())).setBackgroundResource(2131236469);
        this.folderView.setTextColor(this.getContext().getResources().getColor(2131100024));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.folderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131165531));
        this.folderView.setGravity(Gravity.CENTER_VERTICAL);
        this.folderView.setSingleLine();
        this.addView(this.folderView, layoutParams);
        this.folderView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View view, final MotionEvent motionEvent) {
                // Masks the event down to its action code, so the chips
                // appear on the first touch. Returning false leaves the rest of the gesture to the
                // view.
                if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    AnnounceRecipientItemViewGroup.this.unfold();
                }
                return false;
            }
        });
    }
    
    /**
     * Fixed caption at child index 0; getFolderText reserves its measured width when it fits names
     * beside it.
     */
    private void initTitleView() {
        (this.titleView = new ConfigurableTextView(this.getContext())).setBackgroundResource(2131236469);
        this.titleView.setTextColor(ResourceUtil.getColor(2131099878));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131165531));
        this.titleView.setSingleLine();
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        this.titleView.setText(ResourceUtil.getString(2131820781));
        this.addView(this.titleView, layoutParams);
    }
    
    /**
     * Shows one of two images depending on whether a chip is selected, matching the remove-or-add
     * behaviour of the icon click.
     */
    private void updateActionIcon() {
        if (this.selectedView != null) {
            this.actionIcon.setImageResource(2131235639);
        }
        else {
            this.actionIcon.setImageResource(2131235638);
        }
    }
    
    /**
     * Runs at the start of each full layout pass. getFolderText reads the current width and the
     * title's measured width, so the text is only correct after a measure pass.
     */
    private void updateFolderView() {
        if (this.folded) {
            this.folderView.setVisibility(View.GONE);
        }
        else {
            this.folderView.setText(this.getFolderText());
            this.folderView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Removing any queued message 2 before posting a new one turns a burst of calls into one
     * refreshUI, 50 ms after the last call.
     */
    private void scheduleRefresh() {
        this.refreshPending = true;
        this.mHandler.removeMessages(2);
        this.mHandler.sendEmptyMessageDelayed(2, 50L);
    }
    
    /**
     * Returns null when the recipient has no display name, which covers every object that is not
     * an IContactItem, since getRecipientName gives null for those; addRecipient then skips it.
     */
    private AnnounceRecipientItemView createRecipientView(final Object recipient) {
        final AnnounceRecipientItemView announceRecipientItemView = new AnnounceRecipientItemView(this.getContext());
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int verticalPadding = ResourceUtil.getDimensionPixelSize(2131165528);
        final int horizontalPadding = ResourceUtil.getDimensionPixelSize(2131165527);
        announceRecipientItemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        announceRecipientItemView.setLayoutParams(layoutParams);
        announceRecipientItemView.setMaxWidth(ResourceUtil.getDimensionPixelSize(2131165526));
        announceRecipientItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(2131165531));
        final CharSequence recipientName = this.getRecipientName(recipient);
        // The name check comes after the view is built, so a rejected recipient still costs one
        // view allocation.
        if (StringUtil.isEmpty(recipientName)) {
            Logger.d("RecipientViewGroup", new Object[] { "addRecipientView invalid name" });
            return null;
        }
        announceRecipientItemView.setText(recipientName);
        announceRecipientItemView.setRecipient(recipient);
        return announceRecipientItemView;
    }
    
    /**
     * Joins names with ", " until the text is wider than the space beside the title, then drops
     * characters from the end until it fits and appends the suffix string. The space is the view
     * width minus the title width, the suffix width, both paddings and one itemSpacing. Example:
     * width 300, title 60, suffix 20, paddings 10 and 10, spacing 8 leaves 192 px.
     */
    private String getFolderText() {
        final int size = this.recipients.size();
        boolean trimmed = false;
        final StringBuilder sb = new StringBuilder();
        final Paint paint = this.folderView.getPaint();
        final float availableWidth = this.getWidth() - this.titleView.getMeasuredWidth() - paint.measureText(ResourceUtil.getString(2131820782)) - this.getPaddingLeft() - this.getPaddingRight() - this.itemSpacing;
        for (int i = 0; i < this.recipients.size(); ++i) {
            // The separator is appended even when the following name turns out empty.
            if (i > 0) {
                sb.append(", ");
            }
            final CharSequence recipientName = this.getRecipientName(this.recipients.get(i));
            if (!StringUtil.isEmpty(recipientName)) {
                sb.append(recipientName);
            }
            float measureText = paint.measureText(sb.toString());
            if (measureText > availableWidth) {
                // cut the text back one character at a time until it fits
                while (measureText > availableWidth && sb.length() > 0) {
                    sb.delete(sb.length() - 1, sb.length());
                    measureText = paint.measureText(sb.toString());
                }
                trimmed = true;
                break;
            }
        }
        // With a single recipient no suffix is added, even if its name was cut.
        if (size == 1) {
            trimmed = false;
        }
        if (trimmed) {
            sb.append(ResourceUtil.getString(2131820782));
        }
        return sb.toString();
    }
    
    private void init() {
        this.initTitleView();
        this.initFolderView();
        this.initActionIcon();
        this.itemClickListener = new RecipientItemClickListener();
    }
    
    /**
     * For an EXACTLY spec the spec size is returned. For UNSPECIFIED (0) and AT_MOST (-2147483648)
     * it replays the row wrapping used by onLayout: a non-gone child opens a new row when it would
     * cross measureSpecWidth or is the first, and each new row adds that child's height plus
     * lineSpacing. One more lineSpacing is added at the end.
     */
    private int measureHeight(final int heightMeasureSpec) {
        final int size = View.MeasureSpec.getSize(heightMeasureSpec);
        switch (View.MeasureSpec.getMode(heightMeasureSpec)) {
            default: {
                return size;
            }
            case 0:
            case -2147483648: {
                int x = this.getPaddingLeft();
                int height = this.getPaddingBottom() + this.getPaddingTop();
                int noRows = 0;
                final int childCount = this.getChildCount();
                final int width = this.measureSpecWidth;
                int rowCount = noRows;
                // Example with no padding, itemSpacing and lineSpacing 10, width 250, children 50,
                // 100, 100 and 30 wide and 40 tall: the second 100 wraps, the two rows add 50
                // each, and 110 is returned.
                for (int i = 0; i < childCount; ++i) {
                    final View child = this.getChildAt(i);
                    int nextX = x;
                    int nextHeight = height;
                    int nextRowCount = rowCount;
                    if (child.getVisibility() != View.GONE) {
                        final int measuredWidth = child.getMeasuredWidth();
                        final int measuredHeight = child.getMeasuredHeight();
                        if (nextX + measuredWidth > width || rowCount == 0) {
                            nextHeight = height + measuredHeight + this.lineSpacing;
                            nextRowCount = rowCount + 1;
                            nextX = this.getPaddingLeft();
                        }
                        else {
                            nextHeight = height;
                            nextRowCount = rowCount;
                        }
                        nextX = nextX + measuredWidth + this.itemSpacing;
                    }
                    height = nextHeight;
                    x = nextX;
                    rowCount = nextRowCount;
                }
                return height + this.lineSpacing;
            }
        }
    }
    
    /**
     * Takes the size from the spec in every mode, whatever the children need.
     */
    private int measureWidth(final int widthMeasureSpec) {
        return View.MeasureSpec.getSize(widthMeasureSpec);
    }
    
    /**
     * Runs from the handler. When collapsed, it sets folded back to true so that fold() passes its
     * guard and hides every chip again, including chips added since. When chips are shown it does
     * nothing.
     */
    private void refreshUI() {
        if (!this.refreshPending) {
            return;
        }
        this.refreshPending = false;
        if (!this.isFolded()) {
            this.folded = true;
            this.fold();
        }
    }

    /**
     * Acts only while chips are shown. Hides every child except the title and folder text, the
     * action icon included, and sets folded false. The next layout pass then shows the folder
     * text.
     */
    public void fold() {
        if (!this.folded) {
            return;
        }
        this.setBackgroundResource(2131236469);
        this.folded = false;
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            if (child != this.titleView && child != this.folderView) {
                child.setVisibility(View.GONE);
            }
        }
        this.scrollTo(0, 0);
        this.requestLayout();
    }

    /**
     * Acts only while collapsed. Shows every child except the folder text, chips and icon
     * included, and sets folded true.
     */
    public void unfold() {
        if (this.folded) {
            return;
        }
        this.setBackgroundResource(2131236469);
        this.folded = true;
        for (int childCount = this.getChildCount(), i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            if (child == this.folderView) {
                child.setVisibility(View.GONE);
            }
            else {
                child.setVisibility(View.VISIBLE);
            }
        }
        this.requestLayout();
    }

    public boolean isFolded() {
        return this.folded;
    }

    /**
     * A null list is ignored. Each recipient is added without its own refresh, and one refresh is
     * queued at the end, even for an empty list.
     */
    public void addRecipients(final List<? extends Object> list) {
        if (list == null) {
            return;
        }
        final Iterator<? extends Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            this.addRecipient(iterator.next(), false);
        }
        this.scheduleRefresh();
    }
    
    /**
     * Only IContactItem recipients have a name; any other object, or null, gives null.
     */
    public CharSequence getRecipientName(final Object recipient) {
        if (recipient instanceof IContactItem) {
            return ((IContactItem)recipient).getDisplayName();
        }
        return null;
    }
    
    /**
     * Skips recipients with an empty name and those already present, compared by equals. The view
     * is built before the duplicate check. When refresh is true, a refresh is queued just as in
     * scheduleRefresh.
     */
    public void addRecipient(final Object recipient, final boolean refresh) {
        final AnnounceRecipientItemView recipientView = this.createRecipientView(recipient);
        if (recipientView == null || this.recipients.contains(recipient)) {
            return;
        }
        // Inserting at the folder text's index puts each chip after the earlier chips and before
        // the folder text and icon. If the folder text is not a child, the chip goes first.
        final int indexOfChild = this.indexOfChild(this.folderView);
        Logger.d("RecipientViewGroup", new Object[] { "index of folderView", indexOfChild });
        int insertIndex;
        if (indexOfChild > -1) {
            insertIndex = indexOfChild;
        }
        else {
            insertIndex = 0;
        }
        this.addView(recipientView, insertIndex);
        this.recipients.add(recipient);
        recipientView.setOnClickListener(this.itemClickListener);
        if (refresh) {
            this.refreshPending = true;
            this.mHandler.removeMessages(2);
            this.mHandler.sendEmptyMessageDelayed(2, 50L);
        }
    }
    

    /**
     * Toggles the clicked chip and keeps at most one chip selected, since selecting a chip
     * deselects the previous one. Either way the icon is redrawn and layoutDirty is cleared, so
     * onLayout skips the next pass at an unchanged size.
     */
    class RecipientItemClickListener implements View.OnClickListener {
        private RecipientItemClickListener() {
        }

        public void onClick(final View view) {    
            if (view instanceof AnnounceRecipientItemView) {
                final AnnounceRecipientItemView selectedView = (AnnounceRecipientItemView)view;
                final boolean wasSelected = selectedView.isItemSelected();
                selectedView.setItemSelected(!wasSelected);

                if (wasSelected) {
                    AnnounceRecipientItemViewGroup.this.selectedView = null;

                    AnnounceRecipientItemViewGroup.this.updateActionIcon();
                }
                else {
                    if (AnnounceRecipientItemViewGroup.this.selectedView != null) {
                        AnnounceRecipientItemViewGroup.this.selectedView.setItemSelected(false);
                    }
                    
                    AnnounceRecipientItemViewGroup.this.selectedView = selectedView;
                    AnnounceRecipientItemViewGroup.this.updateActionIcon();
                }
                
                AnnounceRecipientItemViewGroup.this.layoutDirty = false;
            }
        }
    }
    
    /**
     * The parameters are left, top, right and bottom. A pass with the
     * same right and bottom while layoutDirty is false is skipped. The skip sets layoutDirty
     * again, so only one pass is ever skipped.
     */
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (this.lastLayoutWidth == right && this.lastLayoutHeight == bottom && !this.layoutDirty) {
            this.layoutDirty = true;
            return;
        }

        this.lastLayoutWidth = right;
        this.lastLayoutHeight = bottom;
        this.layoutDirty = true;

        // Folder text visibility is decided before the loop, so a hidden folder text takes no
        // place in the rows.
        this.updateFolderView();
        final int childCount = this.getChildCount();
        int x = this.getPaddingLeft();
        int y = this.getPaddingTop();
        // Rows wrap against the full width, right minus left, starting from the left padding.
        final int rowWidth = right - left;
        int rowCount = 0;
        for (int i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            int childLeft = x;
            int childRowCount = rowCount;
            int childTop = y;
            if (child.getVisibility() != View.GONE) {
                final int measuredWidth = child.getMeasuredWidth();
                final int measuredHeight = child.getMeasuredHeight();
                childRowCount = rowCount;
                childTop = y;
                childLeft = x;
                // The first row's top is lineSpacing below the top padding. A later row's top is
                // lineSpacing plus the opening child's own height below the previous row's top. In
                // the measureHeight example the rows start at 10 and at 10 + 10 + 40 = 60.
                if (x + measuredWidth > rowWidth || rowCount == 0) {
                    childTop = y + this.lineSpacing;
                    childRowCount = rowCount + 1;
                    childLeft = this.getPaddingLeft();
                    if (childRowCount > 1) {
                        childTop += measuredHeight;
                    }
                }
                // The icon is pinned to the right edge of its row, for example at 250 - 30 = 220.
                // x still advances from its flow position, not from the pinned one.
                if (child == this.actionIcon) {
                    final int iconLeft = rowWidth - measuredWidth;
                    child.layout(iconLeft, childTop, iconLeft + measuredWidth, childTop + measuredHeight);
                    Logger.d("announceGrp", new Object[] { "count", this.getChildCount(), "lineCnt", childRowCount });
                }
                else {
                    child.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
                }
                x = childLeft + measuredWidth + this.itemSpacing;
                y = childTop;
                rowCount = childRowCount;
            }
        }
    }
    
    /**
     * Children are measured first because measureHeight, onLayout and getFolderText read their
     * measured sizes. measureSpecWidth is stored before measureHeight uses it.
     */
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);
        this.measureSpecWidth = this.measureWidth(widthMeasureSpec);
        this.setMeasuredDimension(this.measureSpecWidth, this.measureHeight(heightMeasureSpec));
    }
    
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }
    
    /**
     * May be null; both icon-click paths check it before calling.
     */
    public void setOnRecipientChangeListener(final OnRecipientChangeListener recipientChangeListener) {
        this.recipientChangeListener = recipientChangeListener;
    }
    
    public void setTitleText(final String text) {
        this.titleView.setText(text);
    }
    
    /**
     * onAddRequested comes from an icon click with no chip selected. onRecipientRemoved comes
     * after a selected chip and its recipient were removed and a refresh was queued.
     */
    public interface OnRecipientChangeListener {
        void onAddRequested(final AnnounceRecipientItemViewGroup view);
        
        void onRecipientRemoved(final AnnounceRecipientItemViewGroup view, final Object recipient);
    }
}
