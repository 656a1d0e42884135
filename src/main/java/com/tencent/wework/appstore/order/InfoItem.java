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

    @Override
    public int getViewType() {
        // The view type is also the layout resource inflated in onCreateViewHolder, so highlighted
        // and plain rows never share a holder.
        if (this.highlight) {
            return 2131493398;
        }
        return 2131493397;
    }

    InfoItem(boolean highlight, CharSequence note, CharSequence label, CharSequence value) {
        this.highlight = highlight;
        this.note = note;
        this.label = label;
        this.value = value;
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflates by this item's own view type, not by i, so it relies on being asked only for
        // holders of its own type.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getViewType(), viewGroup, false), i);
    }

    public void onBindData(ViewHolder viewHolder, ListItem<?> listItem, ListItem<?> listItem2, ListItem<?> listItem3) {
        TextView textView;
        TextView textView2;
        TextView textView3;
        if (viewHolder != null && viewHolder.itemView != null) {
            textView = (TextView) viewHolder.itemView.findViewById(R.id.f0d);
        } else {
            textView = null;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            textView2 = (TextView) viewHolder.itemView.findViewById(R.id.gq1);
        } else {
            textView2 = null;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            textView3 = (TextView) viewHolder.itemView.findViewById(R.id.dw7);
        } else {
            textView3 = null;
        }
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.findViewById(R.id.e4n);
        }
        // Visibility is set in both branches because a holder reused from a row with a note must
        // hide it again. A null or empty note counts as no note.
        if (TextUtils.isEmpty(this.note)) {
            if (textView3 != null) {
                textView3.setVisibility(View.GONE);
            }
        } else {
            if (textView3 != null) {
                textView3.setVisibility(View.VISIBLE);
            }
            if (textView3 != null) {
                textView3.setText(this.note);
            }
        }
        // A null holder or itemView leaves all three views null and binds nothing.
        if (textView != null) {
            textView.setText(this.label);
        }
        if (textView2 != null) {
            textView2.setText(this.value);
        }
    }
}
