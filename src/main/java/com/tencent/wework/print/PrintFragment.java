/*
 * Base screen for the print flow. It inflates a layout with a top bar and a RecyclerView list, and
 * sends back and right-button clicks to overridable hooks. It also gives subclasses helpers to
 * fill the list, read print options and send work to the server. Subclasses set params and
 * override getLayoutId, getTopBarTexts, initExtra and onRightClick, which onCreateView calls in a
 * fixed order. Server calls show progress, hide it on the result, and then either alert with the
 * server message or add the success fragment.
 */
package com.tencent.wework.print;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.AppStoreService.SubmitPrinterJobCallback;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.AppStoreListAdapter;
import unnamed.PrintManager;
import unnamed.PrinterJobList;
import unnamed.PrinterJob;
import unnamed.PrintProto.PrintOption;
import unnamed.Hardware;
import unnamed.StringUtil;
import unnamed.ViewHolder;

public class PrintFragment extends SuperFragment {
    protected AppStoreListAdapter adapter;
    protected RecyclerView listView;
    protected PrintActivity.Params params;
    protected View rootView;
    protected TopBarView topBar;

    /**
     * Leaves the offsets as passed in, so the rows get no extra spacing.
     */
    class EmptyItemDecoration extends RecyclerView.ItemDecoration {
        EmptyItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        }
    }

    class TopBarClickListener implements OnTopBarButtonClickListener {
        TopBarClickListener() {
        }

        /**
         * Button 1 first offers the back press to handleBackKeyClicked and calls onBackClick only
         * when that returns false. Button 128 goes to onRightClick, and other ids are ignored.
         */
        public void onTopBarViewButtonClicked(View view, int buttonId) {
            switch (buttonId) {
                case 1:
                    if (!PrintFragment.this.handleBackKeyClicked()) {
                        PrintFragment.this.onBackClick();
                        return;
                    }
                    return;
                case 128:
                    PrintFragment.this.onRightClick();
                    return;
                default:
                    return;
            }
        }
    }

    private void initListView() {
        this.adapter = new AppStoreListAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setLayoutManager(new LinearLayoutManager(this.listView.getContext()));
        this.listView.addItemDecoration(new EmptyItemDecoration());
    }

    /**
     * Appends each option's resolved text followed by " · ", then a page-count string formatted
     * with pageSize. Example: options resolving to A4 and Color with pageSize 3 give "A4 · Color ·
     * " plus that string. Each resolveText call also writes the chosen value back into its option.
     */
    protected CharSequence buildJobSummary(PrinterJob printJob) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < printJob.settings.options.length; i++) {
            stringBuilder.append(resolveText(printJob.settings.options[i]));
            stringBuilder.append(" · ");
        }
        stringBuilder.append(ResourceUtil.getString(2131830913, Integer.valueOf(printJob.pageSize)));
        return stringBuilder;
    }

    protected String decodeKey(PrintOption printOption) {
        return StringUtil.bytesToString(printOption.key);
    }

    /**
     * Picks the first non-empty value from the first selected value, the first default and the
     * first choice's value; if all of them are missing or empty, the result is empty. The result
     * is then stored as the option's single selected value, so later reads see it.
     */
    protected String resolveText(PrintOption printOption) {
        String value = "";
        if (printOption.selectedValue != null && printOption.selectedValue.length > 0) {
            value = StringUtil.bytesToString(printOption.selectedValue[0]);
        }
        if (TextUtils.isEmpty(value) && printOption.defaultBytes != null && printOption.defaultBytes.length > 0) {
            value = StringUtil.bytesToString(printOption.defaultBytes[0]);
        }
        if (TextUtils.isEmpty(value) && printOption.choices != null && printOption.choices.length > 0) {
            value = StringUtil.bytesToString(printOption.choices[0].value);
        }
        printOption.selectedValue = new byte[][]{StringUtil.utf8Bytes(String.valueOf(value))};
        return value;
    }

    /**
     * Returns numberSpec.defaultValue when the resolved text is not an int. Example: empty text
     * gives the default and "2" gives 2. resolveText still stores the text back into the option.
     */
    protected int resolveNumber(PrintOption printOption) {
        int i = printOption.numberSpec.defaultValue;
        String text = resolveText(printOption);
        try {
            i = Integer.parseInt(text);
        } catch (Throwable th) {
        }
        return i;
    }

    public SuperActivity getSuperActivity() {
        return (SuperActivity) getActivity();
    }

    protected void onRightClick() {
    }

    /**
     * Submits params.printJob. On success, PrintSuccesFragment is added over the content area with
     * the same params.
     */
    protected void submitJob() {
        getSuperActivity().showProgress(ResourceUtil.getString(2131830920));
        AppStoreService.getService().SubmitPrinterJob(this.params.printJob, new SubmitPrinterJobCallback() {
            public void onResult(int errCode, String errMsg, PrinterJob printJob) {
                PrintFragment.this.getSuperActivity().dismissProgress();
                if (errCode != 0) {
                    DialogUtil.showAlert(PrintFragment.this.getContext(), ResourceUtil.getString(2131830911), errMsg, ResourceUtil.getString(2131823994), null);
                    return;
                }
                PrintFragment.this.addFragment(PrintSuccesFragment.newInstance(PrintFragment.this.params), android.R.id.content);
            }
        });
    }

    /**
     * A null device returns at once without calling printCallback. With no local filePath the
     * remote file fields are used; otherwise the local path is printed.
     */
    protected void printFile(Hardware printerDevice, PrintManager.PrintCallback printCallback) {
        if (printerDevice == null) {
            return;
        }
        if (TextUtils.isEmpty(this.params.filePath)) {
            PrintManager.startPrintByFileId(getSuperActivity(), this.params.fileId, this.params.objectId, this.params.fileName, this.params.flag, this.params.filesize, this.params.uploadTime, this.params.aeskey, this.params.key, this.params.token, this.params.extra, this.params.checkcode, this.params.md5, printerDevice, printCallback);
            return;
        }
        PrintManager.startPrint(getSuperActivity(), this.params.filePath, printerDevice, printCallback);
    }

    /**
     * Runs params.printJob as a one-element job list under params.code. Success calls doCallback
     * with zeros and nulls and then shows the success fragment.
     */
    protected void executeJob() {
        getSuperActivity().showProgress(ResourceUtil.getString(2131830920));
        PrinterJobList jobInfo = new PrinterJobList();
        jobInfo.jobs = new PrinterJob[]{this.params.printJob};
        AppStoreService.getService().ExecutePrinterJobList(this.params.code, jobInfo, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                PrintFragment.this.getSuperActivity().dismissProgress();
                if (errorCode != 0) {
                    DialogUtil.showAlert(PrintFragment.this.getContext(), ResourceUtil.getString(2131830911), errMsg, ResourceUtil.getString(2131823994), null);
                    return;
                }
                PrintFragment.this.doCallback(0, 0, 0, null, null);
                PrintFragment.this.addFragment(PrintSuccesFragment.newInstance(PrintFragment.this.params), android.R.id.content);
            }
        });
    }

    /**
     * Does nothing if the adapter or the list is null; otherwise the list replaces the adapter's
     * data and is redrawn.
     */
    protected void bindAdapter(AppStoreListAdapter printAdapter, ArrayList<ListItem> items) {
        if (printAdapter != null && items != null) {
            printAdapter.bindData(items);
            printAdapter.notifyDataSetChanged();
        }
    }

    // Adds a full-width blank row of the given height, optionally with a background
    protected void addSpacer(ArrayList<ListItem> items, final int height, final boolean withBackground) {
        items.add(new ListItem() {
            // Nothing to bind, because the row is a plain View that is sized and given its
            // background when created.
            public void bind(ViewHolder viewHolder) {
            }

            public ViewHolder createViewHolder(ViewGroup viewGroup) {
                View view = new View(viewGroup.getContext());
                if (withBackground) {
                    view.setBackgroundResource(2131231268);
                }
                // height is in pixels.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height));
                return new ViewHolder(view);
            }
        });
    }

    protected int getLayoutId() {
        return 2131495380;
    }

    /**
     * The first entry is the text for top bar button 2 and the second is for button 128; the base
     * returns an empty text and null.
     */
    protected String[] getTopBarTexts() {
        return new String[]{"", null};
    }

    /**
     * Hook run last in onCreateView, after the top bar and the list are set up.
     */
    protected void initExtra() {
    }

    protected void initTopBarView() {
        this.topBar.setButton(1, 2131236417, -1);
        this.topBar.setButton(2, -1, getTopBarTexts()[0]);
        this.topBar.setButton(128, -1, getTopBarTexts()[1]);
        this.topBar.setOnButtonClickedListener(new TopBarClickListener());
    }

    /**
     * Finds the top bar and the list before the init calls that use them, so any layout from
     * getLayoutId must contain both ids.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(getLayoutId(), null);
        this.topBar = (TopBarView) this.rootView.findViewById(2131304652);
        this.listView = (RecyclerView) this.rootView.findViewById(2131301013);
        initTopBarView();
        initListView();
        initExtra();
        return this.rootView;
    }
}
