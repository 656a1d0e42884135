/*
 * Base list adapter for application records of the two ApplyInfoType kinds. createView inflates
 * one row layout and stores its five text views in a ViewHolder tag. bindView reads that tag back,
 * fetches the item and hands both to the bindItemViews hook, which is empty here. With getCount at
 * 0 and getItem returning null, this class shows no rows on its own, so subclasses supply the data
 * and the binding.
 */
package com.tencent.wework.enterprise.apply.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.BaseListAdapter;

public class ApplyInfoBaseAdapter extends BaseListAdapter {
    public static enum ApplyInfoType {
        EApply_Vocation, EApply_Expense
    }

    public ApplyInfoBaseAdapter(Context aContext, ApplyInfoType aType) {
        super(aContext);
        infoType = aType;
        mContext = aContext;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Only a null view counts as missing; resid and position are ignored, so any non-null view is
     * reported as present.
     */
    public boolean isViewMissing(int resid, View v, int position) {
        if (v == null) {
            return true;
        }

        return false;
    }

    @Override
    public View createView(int position, ViewGroup parent, int resid) {
        ViewHolder holder = new ViewHolder();

        View v = LayoutInflater.from(mContext).inflate(R.layout.akg, null);

        holder.titleView = (TextView) v.findViewById(R.id.a4o);
        holder.subtitleView = (TextView) v.findViewById(R.id.a_q);
        holder.extraView = (TextView) v.findViewById(R.id.b0w);
        holder.timeView = (TextView) v.findViewById(R.id.abs);
        holder.statusView = (TextView) v.findViewById(R.id.a_p);

        // bindView depends on this tag, and a view without it is skipped.
        v.setTag(holder);

        return v;
    }

    @Override
    public void bindView(View view, int position, int category) {
        if (view == null || view.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        Object itemObject = getItem(position);

        if (itemObject == null) {
            return;
        }

        // extraView is passed last, after the item, unlike its place in the holder.
        bindItemViews(holder.titleView, holder.subtitleView, holder.timeView, holder.statusView, itemObject, holder.extraView);
    }

    protected void bindItemViews(TextView titleView, TextView subtitleView,
                                 TextView timeView, TextView statusView, Object itemObject, TextView extraView) {

    }

    class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView timeView;
        TextView statusView;
        TextView extraView;
    }

    protected Context mContext;
    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    protected ApplyInfoType infoType;
}
