/*
 * Wraps a ListView of app details that is configured from XML attributes and reports taps through
 * a callback. initData reads the header and footer separator flags from the styled attributes.
 * initView then adds the matching separator views, hides the vertical scrollbar, and attaches the
 * lazily created adapter and this class as the click listener. setItems hands new lists to that
 * same adapter, and onItemClick forwards only AppDetail rows to the registered SelectCallback.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.CommonItemSeperatorView;

import java.util.List;

import unnamed.AppDetail;
import unnamed.EnterpriseAppListAdapter;
import unnamed.StyleableAttrs;

public class EnterpriseAppManagerListView extends BaseRelativeLayout implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private EnterpriseAppListAdapter adapter;
    private SelectCallback selectCallback;
    /**
     * Set in initData and read in initView, so the attributes must be parsed before the list is
     * set up; both default to false.
     */
    private boolean showHeaderSeparator;
    private boolean showFooterSeparator;

    public EnterpriseAppManagerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        mListView = (ListView) findViewById(2131299245);
    }

    @Override
    public void initView() {
        super.initView();

        if (showHeaderSeparator) {
            // Separators are added before setAdapter below, which older ListView versions require
            // for header and footer views.
            mListView.addHeaderView(new CommonItemSeperatorView(getContext()));
        }
        if (showFooterSeparator) {
            mListView.addFooterView(new CommonItemSeperatorView(getContext()));
        }

        getListView().setVerticalScrollBarEnabled(false);
        mListView.setAdapter(getAdapter());
        mListView.setOnItemClickListener(this);
    }

    public void scrollToTop() {
        // Skips setSelection on an empty list.
        if (mListView.getCount() > 0) {
            mListView.setSelection(0);
        }
    }

    public void setItems(List<AppDetail> items) {
        getAdapter().updateItems(items);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494234, this);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // getIndexCount and getIndex walk only the attributes actually present in XML, so absent
        // ones keep their current values.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.EnterpriseAppManagerListView);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = ta.getIndex(i);
            // attribute 1 toggles the header separator, attribute 0 the footer separator
            if (index == 1) {
                showHeaderSeparator = ta.getBoolean(index, showHeaderSeparator);
            } else if (index == 0) {
                showFooterSeparator = ta.getBoolean(index, showFooterSeparator);
            }
        }
        // A TypedArray must be recycled once its values have been read.
        ta.recycle();
    }

    protected final ListView getListView() {
        return mListView;
    }

    protected EnterpriseAppListAdapter getAdapter() {
        // The adapter is created on first use and cached, so initView and setItems work on the
        // same instance whichever of them runs first.
        EnterpriseAppListAdapter myAdapter = adapter;
        if (myAdapter == null) {
            myAdapter = new EnterpriseAppListAdapter(getContext());
            adapter = myAdapter;
        }
        return myAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter because separator views shift positions;
        // separator rows do not yield an AppDetail and fall through.
        Object object = parent.getAdapter().getItem(position);
        if (object instanceof AppDetail) {
            AppDetail appDetail = (AppDetail) object;
            // With no callback registered, taps are ignored.
            if (selectCallback != null) {
                selectCallback.onItemSelected(appDetail);
            }
        }
    }

    public void setSelectCallback(SelectCallback callback) {
        selectCallback = callback;
    }

    public interface SelectCallback {
        void onItemSelected(AppDetail appDetail);
    }
}
