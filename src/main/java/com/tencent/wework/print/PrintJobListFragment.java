/*
 * Shows the print jobs queued on a printer. When params.jobInfo holds no non-null job, an empty
 * view naming the first device is shown. Otherwise the list gets a header row for the first
 * device, a spacer and one row per non-null job. Tapping a job stores it in params.printJob and
 * opens PrintJobFragment; that fragment's callback refetches the job list by params.code and
 * rebuilds the screen through initExtra. Long-pressing offers a delete action that nulls the job's
 * slot on success, and all of this state lives in the params object shared with the other print
 * fragments.
 */
package com.tencent.wework.print;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.hardwaremgr.api.IHardware;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.CommonCallback;
import unnamed.DialogUtil;
import unnamed.ViewHolder;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.Hardware;
import unnamed.PrinterJob;
import unnamed.PrinterJobList;
import unnamed.StringUtil;

public class PrintJobListFragment extends PrintFragment {

    /**
     * Placeholder shown instead of the list when there are no jobs; it is looked up again on each
     * initExtra call.
     */
    private View emptyView;

    @Override
    protected String[] getTopBarTexts() {
        return new String[]{ResourceUtil.getString(2131830915), null};
    }

    @Override
    protected int getLayoutId() {
        return 2131495379;
    }

    @Override
    protected void initExtra() {
        // initExtra runs again after a refetch or a delete, so each branch sets the visibility of
        // both views to switch cleanly between the empty and list states.
        emptyView = rootView.findViewById(2131299125);
        if (isEmpty()) {
            ((TextView) rootView.findViewById(2131302559)).setText(StringUtil.nullToEmpty(params.printerInfo.devices[0].deviceName));
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The rows are rebuilt from scratch on every call and handed to the adapter at the end
            // of this branch.
            final ArrayList<ListItem> data = new ArrayList<>();
            data.add(new ListItem() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131495378, parent, false));
                }

                @Override
                public void bind(ViewHolder holder) {
                    final TextView title = (TextView) holder.view(2131304482);
                    final TextView subTitle = (TextView) holder.view(2131304098);
                    title.setText(IHardware.get().getDeviceDisplayName(params.printerInfo.devices[0]));
                    subTitle.setText(StringUtil.nullToEmpty(params.printerInfo.devices[0].deviceModel));
                }
            });
            addSpacer(data, ResourceUtil.dp(14), false);

            // The counter is a one-element array so the anonymous ListItem can read it; each item
            // copies the current value into its own index field when it is created. For jobs {A,
            // null, B}, rows are created with index 0 and index 2.
            int[] position = new int[1];
            // Null slots are skipped; these include jobs removed by the delete action below.
            for (position[0] = 0; position[0] < params.jobInfo.jobs.length; position[0]++) if (params.jobInfo.jobs[position[0]] != null) {
                data.add(new ListItem() {
                    int index = position[0];

                    @Override
                    public ViewHolder onCreateViewHolder(ViewGroup parent) {
                        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131495376, parent, false));
                    }

                    @Override
                    public void bind(ViewHolder holder) {
                        final ImageView icon = (ImageView) holder.view(2131302438);
                        final TextView title = (TextView) holder.view(2131304482);
                        final TextView subTitle = (TextView) holder.view(2131304098);
                        final String fileName = StringUtil.nullToEmpty(params.jobInfo.jobs[index].docName);
                        icon.setImageResource(ICollectionFile.get().getFileTypeImageResource(fileName));
                        title.setText(fileName);
                        subTitle.setText(buildJobSummary(params.jobInfo.jobs[index]));
                        // The summary is still built and set, but the subtitle is hidden, so only
                        // the file name shows.
                        subTitle.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The chosen job must be stored in params before newInstance,
                                // because the new fragment receives the same params object.
                                params.printJob = params.jobInfo.jobs[index];
                                SuperFragment fragment = PrintJobFragment.newInstance(params);
                                fragment.addCallback(new CommonCallback() {
                                    @Override
                                    public void commonCallback(int type, int errCode, int errType, String errMsg, Object data) {
                                        // The callback refetches whatever type or error code it
                                        // receives; a nonzero result leaves the current list
                                        // untouched.
                                        AppStoreService.getService().GetPrinterJobListByCode(params.code,
                                                new AppStoreService.GetPrinterJobListCallback() {
                                                    @Override
                                                    public void onResult(int result, String dpcode, PrinterJobList job, Hardware detail) {
                                                        Logger.d("PrintJobListFragment", "handleCode onResult", result);
                                                        if (result != 0) return;
                                                        params.jobInfo = job;
                                                        // jobInfo is replaced before rebuilding, so every
                                                        // new row's index points into the fresh jobs array.
                                                        initExtra();
                                                    }
                                                });
                                    }
                                });
                                addFragment(fragment, android.R.id.content);
                            }
                        });
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ArrayList<ListItem> actions = new ArrayList<>();
                                // Action id 1 is the only entry, and it is the id checked in the
                                // click handler.
                                actions.add(new ListItem(ResourceUtil.getString(2131825339), 1));
                                DialogUtil.showListDialog(getActivity(), null, actions, new ListItemClickListener() {
                                    @Override
                                    public void onListItemClick(ListItem listItem) {
                                        if (listItem.actionId == 1) {
                                            // The progress indicator is dismissed in the callback
                                            // before the error check, so it closes whether or not
                                            // the delete succeeded.
                                            getSuperActivity().showProgress(ResourceUtil.getString(2131833803));
                                            AppStoreService.getService().DeletePrinterJob(params.jobInfo.jobs[index], new ICommonResultCallback() {
                                                @Override
                                                public void onResult(int errorCode) {
                                                    getSuperActivity().dismissProgress();

                                                    if (errorCode != 0)
                                                        return;

                                                    // The slot is nulled instead of shrinking the array,
                                                    // so the index held by every other row stays valid;
                                                    // isEmpty treats an all-null array as empty.
                                                    params.jobInfo.jobs[index] = null;
                                                    initExtra();
                                                }
                                            });
                                        }
                                    }
                                });
                                // Returning true consumes the long press, so the click listener
                                // does not also fire.
                                return true;
                            }
                        });
                    }
                });
            }
            bindAdapter(adapter, data);
        }
    }

    @Override
    protected void onRightClick() {

    }

    /**
     * The fragment keeps a reference to the caller's params, so the jobInfo and printJob changes
     * made here are visible to the caller.
     */
    public static PrintJobListFragment create(PrintActivity.Params params) {
        final PrintJobListFragment fragment = new PrintJobListFragment();
        fragment.params = params;
        return fragment;
    }

    /**
     * Returns true for a null jobInfo, a null jobs array, a zero-length array, or an array whose
     * slots are all null.
     */
    private boolean isEmpty() {
        if (params.jobInfo == null) return true;
        if (params.jobInfo.jobs == null) return true;

        for (PrinterJob print : params.jobInfo.jobs) if (print != null) return false;

        return true;
    }
}
