/*
 * Shows a list of titled menu items inside a popup-styled layout and reports taps as a pair of old
 * and new positions. setData stores the selected position, copies the items into MenuAdapter,
 * sizes the list to its children and refreshes it. MenuAdapter builds one
 * AppControlBarPopMenuItemView per row and binds each MenuItem2 title. A tap does not change
 * selectedPosition, so the old position reported is still the one given to the last setData.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListBaseAdapter;
import unnamed.ViewUtils;

public class AppControlBarPopMenu extends LinearLayout implements AdapterView.OnItemClickListener {
    private SuperListView listView;
    /**
     * Field initializers run after the LinearLayout constructor, so getContext is already
     * available here.
     */
    private MenuAdapter adapter = new MenuAdapter(getContext());

    /**
     * Set only by setData; taps read it but do not update it.
     */
    private int selectedPosition = 0;

    private OnMenuItemSelectListener itemClickListener;

    public static class MenuItem2 {
        public String mTitle;
    }

    public interface OnMenuItemSelectListener {
        public void onMenuItemSelected(int nOldPosition, int nNewPosition);
    }

    class MenuAdapter extends ListBaseAdapter {
        private List<MenuItem2> mDataList = new ArrayList<MenuItem2>();

        public MenuAdapter(Context context) {
            super(context);
        }

        public View createItemView(int position, ViewGroup parent, int viewType) {
            AppControlBarPopMenuItemView v = new AppControlBarPopMenuItemView(getContext());
            // Rows fill the list width and wrap their content height.
            ViewUtils.applyLayoutParams(parent, v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            v.setBackgroundResource(R.drawable.bg_button_common);

            return v;
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so item ids can't tell rows apart.
            return 0;
        }

        public void bindItemView(View view, int position, int viewType) {
            AppControlBarPopMenuItemView v = (AppControlBarPopMenuItemView) view;
            v.setTitle(mDataList.get(position).mTitle);
        }

        /**
         * The given items are copied into this list, so later changes to the caller's list are not
         * seen until setData runs again.
         */
        public void setDataList(List<MenuItem2> data) {
            mDataList.clear();
            mDataList.addAll(data);
        }
    }

    public AppControlBarPopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Same order as the other bars: inflate, then find the list, then attach the adapter and
        // click listener.
        initData(context, attrs);
        initLayout(LayoutInflater.from(context));
        bindView();
        initView();
    }

    public void bindView() {
        listView = (SuperListView) findViewById(R.id.mypop_list_view);
    }

    public int getExactWidth(){
        // Width of the widest row plus a fixed 50.
        return listView.getWidthByLargestChildWidth() + 50;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_app_control_bar_pop_menu, this);
    }

    public void initView() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        setBackgroundResource(R.drawable.filter_select_popwindow);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int nPosition, long id) {
        int nOldPosition = selectedPosition;

        if (itemClickListener != null) {
            // Example: after setData(2, items), a tap on row 0 reports (2, 0), and a later tap on
            // row 1 reports (2, 1).
            itemClickListener.onMenuItemSelected(nOldPosition, nPosition);
        }
    }

    public void setData(int nSelectedPosition, List<MenuItem2> data) {
        selectedPosition = nSelectedPosition;

        adapter.setDataList(data);

        listView.setListViewHeightBasedOnChildren();
        listView.setListViewWidthBasedOnChildren();
        adapter.notifyDataSetChanged();
    }

    public void setItemClickListener(OnMenuItemSelectListener listener) {
        itemClickListener = listener;
    }

}
