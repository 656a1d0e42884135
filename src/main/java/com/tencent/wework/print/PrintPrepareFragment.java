/*
 * Shows a spinning progress ring and the file's name and size while printFile sends the file to
 * the printer at params.printerIndex. When the prepare callback delivers a job, it is stored in
 * params.printJob, the device is remembered, this fragment pops itself and PrintSettingFragment is
 * opened. A null job triggers a back click instead. Pressing back sets canceled, so a callback
 * that arrives later is ignored.
 */
package com.tencent.wework.print;

import android.graphics.Color;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.common.views.CircleProgressDrawable;

import unnamed.ImagePathResolver;
import unnamed.Hardware;
import unnamed.PrintManager.PrintCallback;
import unnamed.PrinterJob;
import unnamed.ResourceUtil;
import unnamed.PrintManager;

public class PrintPrepareFragment extends PrintFragment {

    /**
     * Set by the back key and checked first in onPrepared.
     */
    private boolean canceled = false;

    private CircleProgressDrawable progressDrawable;

    public static PrintPrepareFragment create(PrintActivity.Params params) {
        final PrintPrepareFragment fragment = new PrintPrepareFragment();
        fragment.params = params;
        return fragment;
    }

    @Override
    protected String[] getTopBarTexts() {
        return new String[]{ResourceUtil.getString(2131830923), null};
    }

    @Override
    protected int getLayoutId() {
        return 2131495382;
    }

    @Override
    protected void initExtra() {
        final ProgressBar progress = (ProgressBar) rootView.findViewById(2131301052);

        progressDrawable = new CircleProgressDrawable();
        progressDrawable.setTrackColor(Color.parseColor("#F2F5FA"));
        progressDrawable.setProgressColors(Color.parseColor("#35acf9"), Color.parseColor("#2a82f0"));
        progressDrawable.setShowTrack(true);
        progress.setIndeterminateDrawable(progressDrawable);
        progressDrawable.reset();
        progressDrawable.start();

        final TextView fileInfo = (TextView) rootView.findViewById(2131300843);
        // The label is the file name followed directly by the size description in parentheses,
        // with no space between them.
        fileInfo.setText(params.fileName + "(" + ImagePathResolver.getFileSizeDesc(params.filesize) + ")");

        // Preparation starts from initExtra, so it begins as soon as the view is built.
        prepare();
    }

    private void prepare() {
        // printerIndex must be within the devices array; a null slot returns silently and leaves
        // the spinner running.
        final Hardware device = params.printerInfo.devices[params.printerIndex];
        if (device == null) return;

        printFile(device, new PrintCallback() {
            @Override
            public boolean onPrepared(int errorCode, PrinterJob job) {
                // After the user has pressed back, the result is dropped even if a job was
                // created.
                if (canceled) return false;

                if (job != null) {
                    params.printJob = job;
                    PrintManager.rememberDevice(device.deviceid);
                    final PrintSettingFragment fragment = PrintSettingFragment.create(params);
                    // This screen is popped before the settings screen is added, so going back
                    // from settings does not return to the spinner.
                    dismissSelf();
                    addFragment(fragment, android.R.id.content);
                } else performBackClick();

                return false;
            }
        });
    }

    /**
     * Removes this fragment from the back stack.
     */
    public void dismissSelf() {
        // Any failure while popping, such as an IllegalStateException after the state has been
        // saved, is swallowed.
        try {
            getFragmentManager().popBackStack();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public boolean handleBackKeyClicked() {
        // Returning true marks the back key as handled; canceled stays set for the rest of this
        // fragment's life.
        performBackClick();
        canceled = true;
        return true;
    }

    public boolean isInterruptFragmentOnBackClick() {
        return true;
    }
}
