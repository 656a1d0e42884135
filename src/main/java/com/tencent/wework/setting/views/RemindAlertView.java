/*
 * A reminder list screen with a clear-all button. setData hands the list to an inner
 * RemindAdapter, which builds one RemindAlertListItemView per row and acts as each row's event
 * listener. A long press makes that item the selected one and rebinds the rows so only it shows
 * delete. A delete tap, after the row has cancelled the reminder, removes the item or, for the
 * last item, fires AllRemovedListener. Clear-all cancels every listed reminder through
 * RemindManager and fires the same listener.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.RemindItem;
import unnamed.RemindManager;

/**
 * 稍后提醒列表界面的View展示
 */
public class RemindAlertView extends RelativeLayout {

    private Context mContext;
    private SuperListView listView;
    private TextView clearButton;
    private TextView mTitleTv;
    private RemindAdapter adapter;


    private AllRemovedListener allRemovedListener;

    public RemindAlertView(Context context) {
        this(context, null);
    }

    public RemindAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemindAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * initData must run before initView, which attaches the adapter it creates.
     */
    private void init(Context context) {
        this.mContext = context;

        initLayout(LayoutInflater.from(mContext));
        bindView();
        initData(mContext, null);
        initView();
    }

    public void setData(List<RemindItem> items) {
        // The list is kept by reference, not copied, so removing a row also changes the caller's
        // list.
        adapter.setDataList(items);
    }

    public void bindView() {
        listView = (SuperListView) findViewById(R.id.remind_list);
        clearButton = (TextView) findViewById(R.id.remind_clear_all);
        mTitleTv = (TextView) findViewById(R.id.remind_title);
    }

    public void initData(Context context, AttributeSet attrs) {
        adapter = new RemindAdapter(context);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.remind_alert_view, this);
        AbsListView.LayoutParams lpm = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives this view AbsListView.LayoutParams, wrap_content both ways; the method returns
        // null.
        this.setLayoutParams(lpm);
        return null;
    }

    public void initView() {
        listView.setAdapter(adapter);
        clearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Hands RemindManager a copy of the list, or null when no list was set.
                RemindManager.getInstance().cancelReminds(adapter.getDataCopy());

                if (null != allRemovedListener) {
                    allRemovedListener.onAllRemoved();
                }
            }
        });
    }

    /**
     * An inner, non-static class: it uses the outer view's mContext and allRemovedListener.
     */
    class RemindAdapter extends BaseListAdapter implements RemindAlertListItemView.ItemEventListener {

        private List<RemindItem> mDataList = null;
        private RemindItem selectedItem = null;

        public RemindAdapter(Context context) {
            super(context);
        }

        @Override
        public View newView(int position, ViewGroup parent, int viewType) {
            RemindAlertListItemView itemView = new RemindAlertListItemView(mContext);
            // The adapter listens to every row it creates, so long presses and deletes come back
            // to it.
            itemView.setItemEventLisener(this);
            return itemView;
        }

        @Override
        public void bindView(View bindView, int position, int viewType) {
            RemindItem item = (RemindItem) getItem(position);
            RemindAlertListItemView itemView = (RemindAlertListItemView) bindView;
            if (null != item) {
                // Delete shows only on the row whose item equals selectedItem; a null item skips
                // binding.
                itemView.bind(item, item.equals(selectedItem));
            }
        }

        public void setDataList(List<RemindItem> list) {
            mDataList = list;
            notifyDataSetChanged();
        }

        public List<RemindItem> getDataCopy() {
            if (null != mDataList) {
                // A new ArrayList, so later removals from mDataList don't change what the caller
                // holds.
                return new ArrayList<RemindItem>(mDataList);
            }
            return null;
        }

        @Override
        public int getCount() {
            return null == mDataList ? 0 : mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end yield null, which bindView and getItemId handle.
            if (null != mDataList && mDataList.size() > position) {
                return mDataList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            RemindItem item = (RemindItem) getItem(position);
            if (null == item) {
                return 0l;
            }
            return item.getId();
        }

        @Override
        public void onItemLongClicked(RemindItem item) {
            // to expose delete View
            selectedItem = item;
            // Rebinding all rows shows delete on the new selection and hides it on the previous
            // one.
            notifyDataSetChanged();
        }

        @Override
        public void onItemDeleted(RemindItem item) {
            // With one item left the list isn't changed; the listener handles the empty case
            // instead.
            if (mDataList.size() == 1) {
                if (null != allRemovedListener) {
                    allRemovedListener.onAllRemoved();
                }
            } else {
                // List.remove(Object) drops the first element equal to item, then the rows are
                // rebound.
                mDataList.remove(item);
                notifyDataSetChanged();
            }
        }
    }

    public void setLisener(AllRemovedListener l) {
        this.allRemovedListener = l;
    }

    public interface AllRemovedListener {
        public void onAllRemoved();
    }


}
