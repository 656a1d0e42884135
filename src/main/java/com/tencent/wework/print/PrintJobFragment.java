/*
 * Confirmation screen for one print job. It shows the job's document name with a file-type icon
 * chosen from that name, and a click on one view runs executeJob from PrintFragment.
 */
package com.tencent.wework.print;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class PrintJobFragment extends PrintFragment {
    /**
     * Sets params directly on the instance, so they are in place before onCreateView and initExtra
     * read them.
     */
    public static PrintJobFragment newInstance(PrintActivity.Params params) {
        PrintJobFragment printJobFragment = new PrintJobFragment();
        printJobFragment.params = params;
        return printJobFragment;
    }

    @Override
    protected String[] getTopBarTexts() {
        return new String[]{ResourceUtil.getString(2131830914), null};
    }

    @Override
    protected void initExtra() {
        this.rootView.findViewById(2131297312).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrintJobFragment.this.executeJob();
            }
        });
        String docName = StringUtil.bytesToString(this.params.printJob.docName);
        ((ImageView) this.rootView.findViewById(2131300386)).setImageResource(ICollectionFile$_CC.get().getFileTypeImageResource(docName));
        ((TextView) this.rootView.findViewById(2131300841)).setText(docName);
        TextView textView = (TextView) this.rootView.findViewById(2131300843);
        // The summary is built and then hidden. Building it still stores each option's resolved
        // value in params.printJob before executeJob sends that job.
        textView.setText(buildJobSummary(this.params.printJob));
        textView.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return 2131495377;
    }
}
