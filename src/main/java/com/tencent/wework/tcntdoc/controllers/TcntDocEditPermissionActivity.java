/*
 * Lets the user choose between browse-only and edit permission for a document, and whether a
 * watermark is shown, then hands the choice back to the caller. Launcher.start packs the current
 * permission, watermark flag and document type into the intent and starts the screen for a result
 * with request code 18. setViews reads those extras into the three fields, shows a check icon on
 * the selected permission row and shows or hides the watermark row. Click listeners on the rows
 * then rewrite the fields and icons in place, and doBack, reached from the back action or top-bar
 * button 1, returns PERMISSION and WATER_MASK with result code 19.
 */
package com.tencent.wework.tcntdoc.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

import unnamed.ResourceUtil;
import unnamed.Logger;

public final class TcntDocEditPermissionActivity extends SuperActivity implements OnTopBarButtonClickListener {
    private static final String LOG_TAG;
    public static final Launcher companion;
    /**
     * 0 selects browse and 1 selects edit, as setViews and the row listeners use it; it is sent
     * back as PERMISSION.
     */
    private int mDocEditPermission;
    /**
     * Tracks the checked state of the watermark row and is sent back as WATER_MASK.
     */
    private boolean mWaterMaskEnable;
    /**
     * Only decides whether the watermark row may appear: type 0 allows it under browse, and type 1
     * hides it. It is never returned to the caller.
     */
    private Integer mDocType;

    static {
        LOG_TAG = "TcntDocEditPermissionActivity";
        companion = new Launcher();
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The extra keys here must match the ones read in setViews and written in doBack, and the
         * caller receives the reply under request code 18.
         */
        public final void start(Activity context, int permission, boolean isShowWaterMark, int doctype) {
            Intent intent = new Intent(context, TcntDocEditPermissionActivity.class);
            intent.putExtra("PERMISSION", permission);
            intent.putExtra("WATER_MASK", isShowWaterMark);
            intent.putExtra("DOC_TYPE", doctype);
            context.startActivityForResult(intent, 18);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131495794);
        this.initTopBar();
        this.setViews();
    }

    /**
     * The result carries the fields as the last clicks left them; DOC_TYPE is not sent back
     * because this screen never changes it.
     */
    private final void doBack() {
        Intent intent = new Intent();
        intent.putExtra("PERMISSION", this.mDocEditPermission);
        intent.putExtra("WATER_MASK", this.mWaterMaskEnable);
        this.setResult(19, intent);
        this.finish();
    }

    @Override
    public void onBackClick() {
        this.doBack();
    }

    private final void initTopBar() {
        TopBarView topBarView = (TopBarView) this.findViewById(2131304619);
        topBarView.setButton(1, 2131236417, 0);
        topBarView = (TopBarView) this.findViewById(2131304619);
        topBarView.setButton(2, 0, 2131832901);
        topBarView = (TopBarView) this.findViewById(2131304619);
        topBarView.setOnButtonClickedListener(this);
    }

    // View ids: 2131302375 permission_browse, 2131302376 permission_edit, 2131303834 show_watermark
    private final void setViews() {
        // Both permission rows get the same check drawable; the code below decides which row's
        // icon is visible.
        CommonItemView itemView = (CommonItemView) this.findViewById(2131302376);
        itemView.setRightIconDrawable(ResourceUtil.getDrawable(2131233696));
        itemView = (CommonItemView) this.findViewById(2131302375);
        itemView.setRightIconDrawable(ResourceUtil.getDrawable(2131233696));
        // Missing extras default to edit permission (1), watermark off and document type 0.
        this.mDocEditPermission = this.getIntent().getIntExtra("PERMISSION", 1);
        this.mWaterMaskEnable = this.getIntent().getBooleanExtra("WATER_MASK", false);
        this.mDocType = this.getIntent().getIntExtra("DOC_TYPE", 0);
        // A permission other than 0 or 1 matches no case, so both icons and the watermark row stay
        // as the layout sets them.
        switch (mDocEditPermission) {
            case 0:
                CommonItemView mCvBrowseView = (CommonItemView) this.findViewById(2131302375);
                ImageView mRightIconView = mCvBrowseView.getRightIcon();
                mRightIconView.setVisibility(View.VISIBLE);
                CommonItemView mCvEditView = (CommonItemView) this.findViewById(2131302376);
                mRightIconView = mCvEditView.getRightIcon();
                mRightIconView.setVisibility(View.INVISIBLE);
                // Under browse, the watermark row is shown only for document type 0: type 0 shows
                // it, while type 2 falls through and hides it.
                if (this.mDocType != null && mDocType == 0) {
                    CommonItemView mCvWaterMarkView = (CommonItemView) this.findViewById(2131303834);
                    mCvWaterMarkView.setVisibility(View.VISIBLE);
                    break;
                }
                CommonItemView mCvWaterMarkView = (CommonItemView) this.findViewById(2131303834);
                mCvWaterMarkView.setVisibility(View.GONE);
                break;
            case 1:
                mCvBrowseView = (CommonItemView) this.findViewById(2131302375);
                mRightIconView = mCvBrowseView.getRightIcon();
                mRightIconView.setVisibility(View.INVISIBLE);
                mCvEditView = (CommonItemView) this.findViewById(2131302376);
                mRightIconView = mCvEditView.getRightIcon();
                mRightIconView.setVisibility(View.VISIBLE);
                mCvWaterMarkView = (CommonItemView) this.findViewById(2131303834);
                mCvWaterMarkView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Runs after the switch, so type 1 also hides the watermark row when the permission
        // matched no case above.
        if (this.mDocType != null && mDocType == 1) {
            CommonItemView mCvWaterMarkView = (CommonItemView) this.findViewById(2131303834);
            mCvWaterMarkView.setVisibility(View.GONE);
        }

        CommonItemView mCvWaterMarkView = (CommonItemView) this.findViewById(2131303834);
        // Starts the row with the incoming watermark state and attaches the toggle listener.
        mCvWaterMarkView.setAccessoryChecked(this.mWaterMaskEnable, new View.OnClickListener() {
            public final void onClick(View view) {
                String tag = TcntDocEditPermissionActivity.LOG_TAG;
                Object[] args = new Object[2];
                args[0] = "show watermark";
                CommonItemView logView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131303834);
                // Logs the negation of the current state, which is the value the toggle below is
                // about to set: a checked row logs false.
                args[1] = !logView.isChecked();
                Logger.d(tag, args);
                CommonItemView targetView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131303834);
                CommonItemView sourceView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131303834);
                targetView.setChecked(!sourceView.isChecked());
                TcntDocEditPermissionActivity activity = TcntDocEditPermissionActivity.this;
                CommonItemView checkedView = (CommonItemView) activity.findViewById(2131303834);
                // Reads the state back from the view after the toggle, so the field stays in step
                // with what the row shows.
                activity.mWaterMaskEnable = checkedView.isChecked();
            }
        });
        CommonItemView mCvEditView = (CommonItemView) this.findViewById(2131302376);
        mCvEditView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                CommonItemView permissionView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131302375);
                ImageView rightIcon = permissionView.getRightIcon();
                rightIcon.setVisibility(View.INVISIBLE);
                permissionView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131302376);
                rightIcon = permissionView.getRightIcon();
                rightIcon.setVisibility(View.VISIBLE);
                // Choosing edit hides and unchecks the watermark row and clears the flag, so a
                // result returned after this click carries WATER_MASK false unless browse is
                // picked and the box checked again.
                TcntDocEditPermissionActivity.this.mDocEditPermission = 1;
                CommonItemView watermarkView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131303834);
                watermarkView.setVisibility(View.GONE);
                watermarkView.setChecked(false);
                TcntDocEditPermissionActivity.this.mWaterMaskEnable = false;
            }
        });
        CommonItemView mCvBrowseView = (CommonItemView) this.findViewById(2131302375);
        mCvBrowseView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                CommonItemView permissionView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131302375);
                ImageView rightIcon = permissionView.getRightIcon();
                rightIcon.setVisibility(View.VISIBLE);
                permissionView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131302376);
                rightIcon = permissionView.getRightIcon();
                rightIcon.setVisibility(View.INVISIBLE);
                // The watermark flag is left as it is here; only the row's visibility follows the
                // document type, using the same type-0 rule as the switch in setViews.
                TcntDocEditPermissionActivity.this.mDocEditPermission = 0;
                Integer docType = TcntDocEditPermissionActivity.this.mDocType;
                if (docType != null && docType == 0) {
                    CommonItemView watermarkView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131303834);
                    watermarkView.setVisibility(View.VISIBLE);
                } else {
                    CommonItemView watermarkView = (CommonItemView) TcntDocEditPermissionActivity.this.findViewById(2131303834);
                    watermarkView.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Only index 1 leaves the screen with a result; clicks on any other index, including the
     * button set up as index 2, are ignored.
     */
    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            this.doBack();
        }
    }
}
