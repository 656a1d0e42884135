/*
 * Represents one row in the order summary list, made of a label, a value and an optional note. The
 * highlight flag, fixed at construction, picks which of two layouts the row uses. The layout
 * resource id doubles as the view type: onCreateViewHolder inflates that layout, and onBindData
 * copies the three texts into it.
 */
package com.tencent.wework.appstore.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ListItem;
import unnamed.ViewHolder;

@Keep
public final class InfoItem extends ListItem<Object> {
    final boolean highlight;
    final CharSequence label;
    final CharSequence note;
    final CharSequence value;

    /**
     * Returning the layout id as the view type lets highlighted and plain rows be told apart
     * without a separate table of types.
     */
    @Override
    public int getViewType() {
        if (this.highlight) {
            return 2131493398;
        }
        return 2131493397;
    }

    /**
     * Parameter order is highlight, note, label, value; a caller that passes the label first would
     * swap the texts.
     */
    InfoItem(boolean highlight, CharSequence note, CharSequence label, CharSequence value) {
        this.highlight = highlight;
        this.note = note;
        this.label = label;
        this.value = value;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates by this item's own view type, not by the viewType argument, so it relies on
        // being asked only for holders of its own type.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getViewType(), parent, false), viewType);
    }

    public void onBindData(ViewHolder viewHolder, ListItem<?> prevItem, ListItem<?> item, ListItem<?> nextItem) {
        TextView labelText;
        TextView valueText;
        TextView noteText;
        // Each lookup tolerates a null holder or item view and leaves the view null, so binding
        // then skips that text.
        if (viewHolder != null && viewHolder.itemView != null) {
            labelText = (TextView) viewHolder.itemView.findViewById(R.id.f0d);
        } else {
            labelText = null;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            valueText = (TextView) viewHolder.itemView.findViewById(R.id.gq1);
        } else {
            valueText = null;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            noteText = (TextView) viewHolder.itemView.findViewById(R.id.dw7);
        } else {
            noteText = null;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.findViewById(R.id.e4n);
        }
        // Both branches set visibility explicitly, so the result does not depend on the view's
        // earlier state. Null and empty notes both hide the note view.
        if (TextUtils.isEmpty(this.note)) {
            if (noteText != null) {
                noteText.setVisibility(View.GONE);
            }
        } else {
            if (noteText != null) {
                noteText.setVisibility(View.VISIBLE);
            }
            if (noteText != null) {
                noteText.setText(this.note);
            }
        }
        // Label and value are set even when they are null or empty, unlike the note.
        if (labelText != null) {
            labelText.setText(this.label);
        }
        if (valueText != null) {
            valueText.setText(this.value);
        }
    }
}
