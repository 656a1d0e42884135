/*
 * Hosts a horizontal list of attachments in a RecyclerView driven by a MultiAttachmentAdapter,
 * with this view registered as the adapter's item listener. initUI runs from each constructor: it
 * inflates the layout into this view, creates the adapter and attaches it. Each accessor pair
 * throws when its field is still null and rejects null values, in the style of non-null
 * late-initialized properties.
 */
package com.tencent.wework.enterprise.notification.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.AttachmentViewHolder;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ListItem;
import unnamed.MultiAttachmentAdapter;
import unnamed.OnAttachmentItemListener;

@Keep
public final class CommonMultiAttachmentView extends RelativeLayout implements OnAttachmentItemListener {
    /**
     * Created by initUI, so it is set once any constructor returns.
     */
    public MultiAttachmentAdapter adapter;
    /**
     * initUI does not fill this; getMAdapterList throws until setMAdapterList has been called.
     */
    public ArrayList<ListItem<Object>> mAdapterList;

    public CommonMultiAttachmentView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        initUI();
    }

    public CommonMultiAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Throws when attrs is null.
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        initUI();
    }

    /**
     * Throws instead of returning null while the field is unset.
     */
    public final MultiAttachmentAdapter getMAdapter() {
        MultiAttachmentAdapter multiAttachmentAdapter = this.adapter;
        if (multiAttachmentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return multiAttachmentAdapter;
    }

    public final void setMAdapter(MultiAttachmentAdapter multiAttachmentAdapter) {
        Intrinsics.checkParameterIsNotNull(multiAttachmentAdapter, "<set-?>");
        this.adapter = multiAttachmentAdapter;
    }

    public final ArrayList<ListItem<Object>> getMAdapterList() {
        ArrayList<ListItem<Object>> adapterList = this.mAdapterList;
        if (adapterList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapterList");
        }
        return adapterList;
    }

    public final void setMAdapterList(ArrayList<ListItem<Object>> adapterList) {
        Intrinsics.checkParameterIsNotNull(adapterList, "<set-?>");
        this.mAdapterList = adapterList;
    }

    public final void initUI() {
        // Inflates with this view as root and attaches the result, so the RecyclerView can be
        // found on this view directly.
        LayoutInflater.from(getContext()).inflate(2131493850, this);
        this.adapter = new MultiAttachmentAdapter();
        MultiAttachmentAdapter multiAttachmentAdapter = this.adapter;
        if (multiAttachmentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        multiAttachmentAdapter.setListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(2131302442);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "photo_grid");
        // Horizontal and not reversed, so items run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(2131302442);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "photo_grid");
        MultiAttachmentAdapter multiAttachmentAdapter2 = this.adapter;
        if (multiAttachmentAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView2.setAdapter(multiAttachmentAdapter2);
    }

    /**
     * Item taps are accepted but do nothing here.
     */
    public void onItemClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
    }

    /**
     * Returning false leaves long presses unconsumed.
     */
    public boolean onItemLongClick(int position, int itemViewType, View itemView, View convertView, AttachmentViewHolder holder) {
        return false;
    }
}
