/*
 * Finds the first CommonListAddItemView inside a row's view tree and caches its child views so an
 * adapter can bind the row. When there is no such view, every sub-view field is null, itemView is
 * the row itself, and each setter does nothing. reset clears the previous binding before the row
 * is reused, and most setters simply forward to the add-item view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.views.CommonListAddItemView;

/**
 * Holds the views of one row of a friend search list, a CommonListAddItemView: avatar, name, the
 * two description lines and the add button on the right.
 */
public class SearchItemHolder {
    public final View rootView;
    public final View itemView;
    public final CommonListAddItemView addItemView;
    public final PhotoImageView photoView;
    public final CommonExternalContactDisplayView nameView;
    public final CommonExternalContactDisplayView contentView;
    public final ConfigurableTextView subDescView;
    public final ConfigurableTextView leftSubDescView;
    public final TextView rightButton;
    public final TextView rightTextView;

    public SearchItemHolder(View view) {
        this.rootView = view;
        this.addItemView = findAddItemView(view);
        // The clickable area is the add-item view's root layout when it has one; otherwise it is
        // the row view passed in.
        this.itemView = addItemView != null && addItemView.rootLayout != null ? addItemView.rootLayout : view;
        this.photoView = addItemView == null ? null : addItemView.headPhoto;
        this.nameView = addItemView == null ? null : addItemView.mainText;
        // contentView and nameView are the same view, as are rightTextView and rightButton, so
        // text set through one shows in the other.
        this.contentView = nameView;
        this.subDescView = addItemView == null ? null : addItemView.leftSubText;
        this.leftSubDescView = addItemView == null ? null : addItemView.leftSubDescText;
        this.rightButton = addItemView == null ? null : addItemView.rightTextView;
        this.rightTextView = rightButton;
    }

    /**
     * Searches depth-first in child order: returns the view itself if it matches, otherwise the
     * first match among its descendants, or null when the tree holds none.
     */
    private static CommonListAddItemView findAddItemView(View view) {
        if (view instanceof CommonListAddItemView) {
            return (CommonListAddItemView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CommonListAddItemView found = findAddItemView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts the row back to its plain look before it is bound again: no header, no descriptions,
     * no detail arrow, and a button without a click handler.
     */
    public void reset() {
        if (addItemView == null) {
            return;
        }
        // Null empties the header and both description lines, so a recycled row shows nothing from
        // its previous item.
        addItemView.setHeaderTitleTv(null);
        addItemView.setLeftSubTv(null);
        addItemView.setLeftSubDescTv(null);
        addItemView.setRightDetailIconVisible(false);
        addItemView.setDividerTop(false);
        if (rightButton != null) {
            // Only the click handler is dropped; the button's text and mode stay as the last
            // binding left them until the next bind sets them.
            rightButton.setOnClickListener(null);
        }
    }

    public void setHeaderTitleTv(String title) {
        if (addItemView != null) {
            addItemView.setHeaderTitleTv(title);
        }
    }

    public void setLeftSubDescTv(String text) {
        if (addItemView != null) {
            addItemView.setLeftSubDescTv(text);
        }
    }

    public void setLeftSubTv(String text) {
        if (addItemView != null) {
            addItemView.setLeftSubTv(text);
        }
    }

    public void setRightText(String text) {
        if (addItemView != null) {
            addItemView.setRightText(text);
        }
    }

    public void setRightAddedMode() {
        if (addItemView != null) {
            addItemView.setRightAddedMode();
        }
    }

    public void setRightFastMode() {
        if (addItemView != null) {
            addItemView.setRightFastMode();
        }
    }

    public void setRightAddApplyMode() {
        if (addItemView != null) {
            addItemView.setRightAddApplyMode();
        }
    }

    public void setRightDetailIconVisible(boolean visible) {
        if (addItemView != null) {
            addItemView.setRightDetailIconVisible(visible);
        }
    }

    public void setDividerBottom(boolean show, int rightMargin) {
        if (addItemView != null) {
            addItemView.setDividerBottom(show, rightMargin);
        }
    }

    /**
     * Changes only the height of the bottom divider. Nothing happens when there is no add-item
     * view, no bottom divider or no layout params.
     */
    public void setDividerHeight(int height) {
        if (addItemView == null || addItemView.dividerBottom == null) {
            return;
        }
        ViewGroup.LayoutParams lp = addItemView.dividerBottom.getLayoutParams();
        // Skipping an unchanged height avoids setLayoutParams, which requests a new layout pass;
        // binding a height of 1 px to a divider already 1 px high does nothing.
        if (lp != null && lp.height != height) {
            lp.height = height;
            addItemView.dividerBottom.setLayoutParams(lp);
        }
    }
}
