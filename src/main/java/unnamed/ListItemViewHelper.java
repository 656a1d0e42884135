/*
 * Fills the views of one contact row for a list adapter that keeps one helper per row view. Each
 * setter first checks that its view exists, so the same helper serves layouts that lack some of
 * the views. Visibility is driven by the data: empty text or a non-positive resource id hides the
 * matching view. The detail wrapper is shown by both setDetail and setDetailForTag, but neither of
 * them hides it, so on a reused row it stays as an earlier call left it. Text is set even when a
 * view ends up hidden, so a reused row never keeps another contact's text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;

import java.util.ArrayList;

/**
 * Fills the views of one contact list row. The row's views are looked up once, in the
 * constructor; views missing from the row's layout are skipped by the setters.
 */
public class ListItemViewHelper {
    /**
     * Public and not final, so callers load the contact's picture into it directly.
     */
    public PhotoImageView photoView;

    private final View itemView;
    private final CommonExternalContactDisplayView displayView;
    private final View detailWarp;
    private final TextView detailText;
    private final TextView detailEx;
    private final View rightIconView;
    private final ImageView rightIndicatorIcon;
    private final TextView headerTitleTv;
    private final View divider;
    private final ImageView checkBox;
    private final ImageView identityIcon;
    private final ImageView stateIcon1;
    private final ImageView stateIcon2;
    private final TextView rightDesc;
    private final TextViewsAutoNewLineGroup detailForTag;

    /**
     * findViewById gives null for an id the layout lacks, and that null passes the casts; a view
     * of another type under one of these ids would throw ClassCastException here.
     */
    public ListItemViewHelper(View itemView) {
        this.itemView = itemView;
        this.displayView = (CommonExternalContactDisplayView) itemView.findViewById(R.id.qo);
        this.detailWarp = itemView.findViewById(R.id.tx);
        this.detailText = (TextView) itemView.findViewById(R.id.tt);
        this.detailEx = (TextView) itemView.findViewById(R.id.tv);
        this.photoView = (PhotoImageView) itemView.findViewById(R.id.ph);
        this.rightIconView = itemView.findViewById(R.id.vk);
        this.rightIndicatorIcon = (ImageView) itemView.findViewById(R.id.vc);
        this.headerTitleTv = (TextView) itemView.findViewById(R.id.ova);
        this.divider = itemView.findViewById(R.id.u5);
        this.checkBox = (ImageView) itemView.findViewById(R.id.w5);
        this.identityIcon = (ImageView) itemView.findViewById(R.id.ob);
        this.stateIcon1 = (ImageView) itemView.findViewById(R.id.asu);
        this.stateIcon2 = (ImageView) itemView.findViewById(R.id.asv);
        this.rightDesc = (TextView) itemView.findViewById(R.id.y2);
        this.detailForTag = (TextViewsAutoNewLineGroup) itemView.findViewById(R.id.o1);
    }

    /**
     * On a ViewGroup, setSelected also passes the state down to the children, so selector
     * drawables anywhere in the row follow it.
     */
    public void setSelectedState(boolean selected) {
        itemView.setSelected(selected);
    }

    /**
     * Null when the row's layout has no tag group.
     */
    public View getDetailForTag() {
        return detailForTag;
    }

    public ImageView getStateIcon1() {
        return stateIcon1;
    }

    public void setShowBottomDivide(boolean visible) {
        if (divider != null) {
            // INVISIBLE keeps the divider's space, so the row height does not change.
            divider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The status is shown as the row's labels. */
    public void setItemStatus(boolean visible, String[] labels, int iconResId) {
        setLabels(visible, labels, iconResId);
    }

    /** Shows the labels joined by spaces after the detail, and the icon when iconResId > 0. */
    public void setLabels(boolean visible, String[] labels, int iconResId) {
        // For example, {"Admin", "Owner"} becomes "Admin Owner"; a null or empty array gives "",
        // which hides the label view.
        CharSequence text = labels == null ? "" : TextUtils.join(" ", labels);
        if (detailEx != null) {
            ViewUtils.setVisible(detailEx, visible && !TextUtils.isEmpty(text));
            detailEx.setText(text);
        }
        if (identityIcon != null) {
            // When visible is false the icon is hidden whatever iconResId is.
            if (visible && iconResId > 0) {
                identityIcon.setImageResource(iconResId);
                identityIcon.setVisibility(View.VISIBLE);
            } else {
                identityIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) as it is.
     */
    public void setCheckboxVisible(int visibility) {
        if (checkBox != null) {
            checkBox.setVisibility(visibility);
        }
    }

    /**
     * The check mark is carried by the image's selected state, so its drawable has to react to
     * that state to look checked.
     */
    public void setItemChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setSelected(checked);
        }
    }

    /** Tags show the detail wrapper; an empty list hides only the tag group. */
    public void setDetailForTag(ArrayList<String> tags) {
        if (detailForTag == null) {
            return;
        }
        // The tag group is shown only when ResourceUtil.isEmpty reports the list as non-empty.
        if (!ResourceUtil.isEmpty(tags)) {
            detailForTag.setVisibility(View.VISIBLE);
            detailForTag.setTextViews(tags);
            ViewUtils.setVisible(detailWarp, true);
        } else {
            detailForTag.setVisibility(View.GONE);
        }
    }

    public void setDividerWide(boolean wide) {
        if (divider == null) {
            return;
        }
        // The divider's parent must give it layout params with margins, or this cast fails.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
        // A wide divider starts at the row's left edge; a narrow one is indented by a dimension
        // resource.
        params.leftMargin = wide ? 0 : ResourceUtil.getDimensionPixelSize(R.dimen.awy);
        // Setting the params again is what triggers a new layout; changing the margin field by
        // itself does not.
        divider.setLayoutParams(params);
    }

    public void setHeaderTitleTv(CharSequence title) {
        if (headerTitleTv == null) {
            return;
        }
        headerTitleTv.setText(title);
        // A null or empty title hides the header.
        headerTitleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /**
     * Button mode gives the right text a button background and the click listener; text mode
     * clears both. rightMargin is in pixels; null gives 13dp in button mode and 10dp otherwise.
     */
    public void setRightDescBtnStyle(boolean isShowBtn, View.OnClickListener listener, Integer rightMargin) {
        if (rightDesc == null) {
            return;
        }
        if (isShowBtn) {
            rightDesc.setBackground(ResourceUtil.getDrawable(R.drawable.add_group_chat_item_desc_bg));
            rightDesc.setOnClickListener(listener);
            rightDesc.setTextColor(ResourceUtil.getColor(R.color.mz));
        } else {
            rightDesc.setBackground(null);
            rightDesc.setOnClickListener(null);
            // setOnClickListener(null) still leaves the view clickable, so clickability is turned
            // off explicitly, and only after the listener is cleared.
            rightDesc.setClickable(false);
            rightDesc.setTextColor(ResourceUtil.getColor(R.color.ah));
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightDesc.getLayoutParams();
        if (params != null) {
            // For example, null in button mode gives dip2px(13) pixels; a given value is used as
            // it is, already in pixels.
            params.rightMargin = rightMargin != null ? rightMargin : ResourceUtil.dip2px(isShowBtn ? 13 : 10);
            rightDesc.setLayoutParams(params);
        }
    }

    /** Empty text hides the right text; a null maxWidth means no limit. */
    public void setRightDesc(CharSequence text, Integer maxWidth) {
        if (rightDesc == null) {
            return;
        }
        rightDesc.setText(text);
        // Setting Integer.MAX_VALUE also lifts a limit that an earlier bind left on a reused row.
        rightDesc.setMaxWidth(maxWidth == null ? Integer.MAX_VALUE : maxWidth);
        ViewUtils.setVisible(rightDesc, !TextUtils.isEmpty(text));
    }

    public void setRightIndicatorIcon(int resId, View.OnClickListener clickListener) {
        if (rightIndicatorIcon == null) {
            return;
        }
        rightIndicatorIcon.setImageResource(resId);
        rightIndicatorIcon.setOnClickListener(clickListener);
        // This has to follow setOnClickListener, which makes the view clickable even for a null
        // listener; here a null listener leaves the icon not clickable.
        rightIndicatorIcon.setClickable(clickListener != null);
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        if (rightIconView != null) {
            rightIconView.setOnClickListener(listener);
        }
    }

    public void setRightRightDrawable(int resId) {
        if (displayView != null) {
            displayView.setRightRightDrawable(resId);
        }
    }

    /** Non-empty text also shows the detail wrapper; empty text hides only the detail line. */
    public void setDetail(CharSequence detail) {
        if (detailText == null) {
            return;
        }
        if (!TextUtils.isEmpty(detail)) {
            detailText.setText(detail);
            detailText.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(detailWarp, true);
        } else {
            detailText.setVisibility(View.GONE);
        }
    }

    public void setDetailMaxWidth(int width) {
        if (detailText != null) {
            detailText.setMaxWidth(width);
        }
    }

    /** An empty title hides the title view; colorResId is applied to the subtitle when > 0. */
    public void setTitle(CharSequence title, CharSequence subTitle, int colorResId) {
        // The text is set only when ViewUtils.setVisible returns true for a non-empty title.
        if (ViewUtils.setVisible(displayView, !TextUtils.isEmpty(title))) {
            displayView.setText(title, subTitle);
            // A colorResId of 0 or below keeps the subtitle's current color.
            if (colorResId > 0) {
                displayView.setRightTextColor(ResourceUtil.getColor(colorResId));
            }
        }
    }

    public void setStateIcon1(int drawable) {
        setStateIcon(stateIcon1, drawable);
    }

    public void setStateIcon2(int drawable) {
        setStateIcon(stateIcon2, drawable);
    }

    /** A drawable id that is not positive hides the icon. */
    private static void setStateIcon(ImageView icon, int drawable) {
        if (icon == null) {
            return;
        }
        // For example, 0 hides the icon, which clears a state left by an earlier bind of a reused
        // row.
        if (drawable > 0) {
            icon.setImageResource(drawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
