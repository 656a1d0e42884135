/*
 * Base RecyclerView adapter for cloud-disk node lists that wraps a data list with an optional
 * header row at the top and an optional footer row at the end. Positions are translated between
 * adapter rows and data indices: view type 1 is the header, 2 the footer and 0 a data row. Only
 * data rows reach the subclass's bindItemViewHolder, with the header offset removed. Subclasses
 * supply the data-row holders and binding, and can read the list mode and item listener kept here.
 */
package com.tencent.wework.clouddisk.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.CloudDiskNode;
import unnamed.CloudDiskViewHolder;
import unnamed.StringUtil;

public abstract class CloudDiskBaseAdapter extends RecyclerView.Adapter<CloudDiskViewHolder> {

    /**
     * Callbacks a subclass can fire for a node's click, long click and menu click, together with
     * its data index.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, CloudDiskNode info, int position);

        boolean onItemLongClick(View view, CloudDiskNode info, int position);

        void onItemMenuClick(View view, CloudDiskNode info, int position);
    }

    public enum EmListAdapterMode {
        // 普通模式
        NORMAL,
        // 选择目录模式
        SELECT_DIR,
        // 第三方  选择目录或文件
        THIRD_SELECT_DIR,
        //单选文件和目录模式
        SINGL_SELECT_DIR,
        // 文件移动
        FILE_MOVE
    }

    protected final LayoutInflater mLayoutInflater;

    protected Context mContext;

    /**
     * Held by reference because bindData does not copy, so later changes to the caller's list show
     * up on the next refresh.
     */
    private List<CloudDiskNode> mDataList;

    protected OnItemActionListener itemListener;

    private EmListAdapterMode listMode = EmListAdapterMode.NORMAL;

    private View mHeaderView;

    private View mFooterView;

    public CloudDiskBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setListMode(EmListAdapterMode emListAdapterMode) {
        // Setting the mode it already has skips the full refresh.
        if (listMode == emListAdapterMode) {
            return;
        }

        listMode = emListAdapterMode;
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemActionListener listener) {
        itemListener = listener;
    }

    public abstract void bindItemViewHolder(CloudDiskViewHolder viewHolder, int position);

    public EmListAdapterMode getListMode() {
        return listMode;
    }

    public void bindData(List<CloudDiskNode> dataList) {
        mDataList = dataList;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus one row for each header or footer that is set. Example:
        // 3 nodes with both set gives 5.
        int count = mDataList == null ? 0 : mDataList.size();
        if (mHeaderView != null && mFooterView != null) {
            count += 2;
        } else if (mHeaderView != null && mFooterView == null) {
            count += 1;
        } else if (mHeaderView == null && mFooterView != null) {
            count += 1;
        } else {
            count = mDataList == null ? 0 : mDataList.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null && mFooterView == null) {
            return 0;
        }

        if (position == 0 && mHeaderView != null) {
            return 1;
        }

        // The footer is recognised as the last row, so this check depends on getItemCount. With a
        // header, 3 nodes and a footer, position 4 is the footer.
        if (position == getItemCount() - 1 && mFooterView != null) {
            return 2;
        }

        return 0;
    }

    public abstract CloudDiskViewHolder createItemViewHolder(ViewGroup viewGroup, int position);

    public CloudDiskNode findByObjectId(String objectid) {
        if (StringUtil.isEmpty(objectid)) {
            return null;
        }

        if (mDataList == null
                || mDataList.size() <= 0) {
            return null;
        }

        try {
            // Any exception during the scan, such as a null node or a null object id, ends the
            // search with null instead of propagating.
            for (CloudDiskNode node : mDataList) {
                if (node.getObjectId().equals(objectid)) {
                    return node;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(CloudDiskViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 0) {
            // The data index is position minus one when a header occupies row 0. Example: with a
            // header and 3 nodes, positions 1 to 3 bind indices 0 to 2.
            final int i = mHeaderView != null ? position - 1 : position;

            bindItemViewHolder(viewHolder, i);
        }
    }

    @Override
    public CloudDiskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == 1) {
            return new CloudDiskViewHolder(mHeaderView);
        }

        if (mFooterView != null && viewType == 2) {
            return new CloudDiskViewHolder(mFooterView);
        }

        // The subclass receives the view type here, although its parameter is named position.
        final CloudDiskViewHolder commonViewHolder = createItemViewHolder(parent, viewType);
        return commonViewHolder;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces a row inserted at 0 so RecyclerView shifts the existing rows down for the
        // header.
        notifyItemInserted(0);
    }

    protected CloudDiskNode getItem(int index) {
        CloudDiskNode node = null;
        if (mDataList == null
                || mDataList.size() <= 0) {
            return null;
        }

        // An index past the end yields null rather than throwing.
        if (mDataList.size() > index) {
            node = mDataList.get(index);
        }

        return node;
    }
}
