/*
 * Lists enterprise-disk search results as plain text rows showing each item's name, with
 * ListAdapter working out row updates through DIFF when a new list is submitted. Only
 * SearchFileItem rows react to taps, opening their file through CloudDiskHelper with the adapter's
 * activity.
 */
package com.tencent.wework.qydisk.adapter;

import android.app.Activity;
import android.support.v7.recyclerview.extensions.ListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.CloudDiskHelper;
import unnamed.SearchFileItem;
import unnamed.SearchResultItem;

/**
 * The rows of the enterprise-disk search: each space, folder or file found, by its name. A file
 * row opens the file.
 */
public class EnterpriseDiskSearchListAdapter extends ListAdapter<SearchResultItem, EnterpriseDiskSearchListAdapter.ViewHolder> {

    private static final DiffUtil.ItemCallback<SearchResultItem> DIFF = new DiffUtil.ItemCallback<SearchResultItem>() {
        @Override
        public boolean areItemsTheSame(SearchResultItem oldItem, SearchResultItem newItem) {
            // Identity only: a new result object counts as a different row even with the same
            // name, so a resubmitted search shows up as removals and insertions.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(SearchResultItem oldItem, SearchResultItem newItem) {
            // The same name and isFirstItem flag mean the row is left as it is and not bound
            // again.
            return oldItem.name.equals(newItem.name) && oldItem.isFirstItem == newItem.isFirstItem;
        }
    };

    private final Activity activity;

    public EnterpriseDiskSearchListAdapter(Activity activity) {
        super(DIFF);
        this.activity = activity;
    }

    @Override
    public SearchResultItem getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 16 dp converted to pixels, for example 32 px at density 2.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchResultItem item = getItem(position);
        holder.name.setText(item.name);
        if (item instanceof SearchFileItem) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CloudDiskHelper.openFile(((SearchFileItem) item).fileInfo, activity);
                }
            });
        } else {
            // Holders are recycled, so a row that is not a file must drop a listener left from a
            // file row it showed before.
            holder.itemView.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView view) {
            super(view);
            name = view;
        }
    }
}
