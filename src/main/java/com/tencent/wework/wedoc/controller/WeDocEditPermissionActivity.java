/*
 * Lets the user pick browse (0) or modify (1) permission for a document and turn a watermark on or
 * off, then returns the choice to the caller. start launches the screen for a result with request
 * code 18, passing the current permission, the watermark flag and a doc type as extras. setViews
 * reads those extras back, marks the chosen option with its right-hand icon, and shows the
 * watermark toggle only for browse on doc type 0. The click listeners update mDocEditPermission
 * and mWaterMaskEnable. doBack, reached from onBackClick or top-bar button 1, returns both values
 * with result code 19 and closes the screen.
 */
package com.tencent.wework.wedoc.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WeDocEditPermissionActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    public static final Companion Companion = new Companion(null);
    /**
     * Extra keys shared by start and setViews. doBack writes PERMISSION and WATER_MASK back into
     * its result but not DOC_TYPE.
     */
    public static final String DOC_TYPE = "DOC_TYPE";
    private static final String LOG_TAG = "WeDocEditPermissionActivity";
    public static final String PERMISSION = "PERMISSION";
    /**
     * start passes the literal 18 and doBack the literal 19, so these constants and those literals
     * must stay equal for callers that compare request and result codes.
     */
    public static final int SET_DOC_PERMISSION_REQUEST = 18;
    public static final int SET_DOC_PERMISSION_RESULT = 19;
    public static final String WATER_MASK = "WATER_MASK";
    /**
     * The current selection, seeded from the intent in setViews and changed by the click
     * listeners. doBack returns mDocEditPermission and mWaterMaskEnable; mDocType only decides
     * whether the watermark row is visible.
     */
    private int mDocEditPermission;
    private Integer mDocType;
    private boolean mWaterMaskEnable;

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Launches with startActivityForResult, so the caller gets the result back. waterDocType
         * is stored under DOC_TYPE and later decides whether the watermark row can appear.
         */
        public final void start(Activity context, int permission, boolean showWatermark, int waterDocType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, WeDocEditPermissionActivity.class);
            intent.putExtra(WeDocEditPermissionActivity.PERMISSION, permission);
            intent.putExtra(WeDocEditPermissionActivity.WATER_MASK, showWatermark);
            intent.putExtra(WeDocEditPermissionActivity.DOC_TYPE, waterDocType);
            context.startActivityForResult(intent, 18);
        }
    }

    /**
     * The values that mDocEditPermission holds. The code tests and assigns the literals 0 and 1
     * directly rather than using these names.
     */
    @Keep
    public static final class DocPermission {
        public static final int BROWSE = 0;
        public static final DocPermission INSTANCE = new DocPermission();
        public static final int MODIFY = 1;

        private DocPermission() {
        }
    }

    /**
     * Always reports result 19, even when nothing changed, so the caller receives the state
     * exactly as the listeners last left it.
     */
    private final void doBack() {
        Intent intent = new Intent();
        intent.putExtra(PERMISSION, this.mDocEditPermission);
        intent.putExtra(WATER_MASK, this.mWaterMaskEnable);
        setResult(19, intent);
        finish();
    }

    /**
     * Button 1 gets an icon and button 2 gets text. Clicks on either go to
     * onTopBarViewButtonClicked, which handles only button 1.
     */
    private final void initTopBar() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131832901);
        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    private final void setViews() {
        ((CommonItemView) findViewById(2131302376)).setRightIconDrawable(ResourceUtil.getDrawable(2131233696));
        ((CommonItemView) findViewById(2131302375)).setRightIconDrawable(ResourceUtil.getDrawable(2131233696));
        // Missing extras default to modify (1), watermark off and doc type 0.
        this.mDocEditPermission = getIntent().getIntExtra(PERMISSION, 1);
        this.mWaterMaskEnable = getIntent().getBooleanExtra(WATER_MASK, false);
        this.mDocType = Integer.valueOf(getIntent().getIntExtra(DOC_TYPE, 0));
        int permission = this.mDocEditPermission;
        // A permission value other than 0 or 1 skips both branches. Neither icon is set, and the
        // watermark row keeps its layout visibility unless the doc type is 1.
        if (permission != 0) {
            if (permission == 1) {
                CommonItemView browseItem = (CommonItemView) findViewById(2131302375);
                Intrinsics.checkExpressionValueIsNotNull(browseItem, "permission_browse");
                ImageView browseIcon = browseItem.getRightIcon();
                Intrinsics.checkExpressionValueIsNotNull(browseIcon, "permission_browse.rightIcon");
                // INVISIBLE rather than GONE keeps the icon's space, so both rows keep the same
                // layout when the mark moves between them.
                browseIcon.setVisibility(View.INVISIBLE);
                CommonItemView editItem = (CommonItemView) findViewById(2131302376);
                Intrinsics.checkExpressionValueIsNotNull(editItem, "permission_edit");
                ImageView editIcon = editItem.getRightIcon();
                Intrinsics.checkExpressionValueIsNotNull(editIcon, "permission_edit.rightIcon");
                editIcon.setVisibility(View.VISIBLE);
                CommonItemView watermarkItem = (CommonItemView) findViewById(2131303834);
                Intrinsics.checkExpressionValueIsNotNull(watermarkItem, "show_watermark");
                // Modify mode never offers the watermark row.
                watermarkItem.setVisibility(View.GONE);
            }
        } else {
            CommonItemView browseItem = (CommonItemView) findViewById(2131302375);
            Intrinsics.checkExpressionValueIsNotNull(browseItem, "permission_browse");
            ImageView browseIcon = browseItem.getRightIcon();
            Intrinsics.checkExpressionValueIsNotNull(browseIcon, "permission_browse.rightIcon");
            browseIcon.setVisibility(View.VISIBLE);
            CommonItemView editItem = (CommonItemView) findViewById(2131302376);
            Intrinsics.checkExpressionValueIsNotNull(editItem, "permission_edit");
            ImageView editIcon = editItem.getRightIcon();
            Intrinsics.checkExpressionValueIsNotNull(editIcon, "permission_edit.rightIcon");
            editIcon.setVisibility(View.INVISIBLE);
            CommonItemView watermarkItem = (CommonItemView) findViewById(2131303834);
            Intrinsics.checkExpressionValueIsNotNull(watermarkItem, "show_watermark");
            // The watermark option is only offered for doc type 0 in browse mode
            if (this.mDocType == null || this.mDocType.intValue() != 0) {
                watermarkItem.setVisibility(View.GONE);
            } else {
                watermarkItem.setVisibility(View.VISIBLE);
            }
        }
        Integer docType = this.mDocType;
        // Doc type 1 hides the watermark row whatever the permission. Both known permission values
        // already hide it for type 1, so this step only changes the result for other permission
        // values.
        if (docType != null && docType.intValue() == 1) {
            CommonItemView watermarkItem = (CommonItemView) findViewById(2131303834);
            Intrinsics.checkExpressionValueIsNotNull(watermarkItem, "show_watermark");
            watermarkItem.setVisibility(View.GONE);
        }
        ((CommonItemView) findViewById(2131303834)).setAccessoryChecked(this.mWaterMaskEnable, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonItemView watermarkItem = (CommonItemView) findViewById(2131303834);
                Intrinsics.checkExpressionValueIsNotNull(watermarkItem, "show_watermark");
                // The logged value is the state after the flip, computed before setChecked applies
                // it.
                Logger.d(LOG_TAG, new Object[]{"show watermark", Boolean.valueOf(!watermarkItem.isChecked())});
                watermarkItem.setChecked(!watermarkItem.isChecked());
                WeDocEditPermissionActivity.this.mWaterMaskEnable = watermarkItem.isChecked();
            }
        });
        ((CommonItemView) findViewById(2131302376)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonItemView browseItem = (CommonItemView) findViewById(2131302375);
                Intrinsics.checkExpressionValueIsNotNull(browseItem, "permission_browse");
                ImageView browseIcon = browseItem.getRightIcon();
                Intrinsics.checkExpressionValueIsNotNull(browseIcon, "permission_browse.rightIcon");
                browseIcon.setVisibility(View.INVISIBLE);
                CommonItemView editItem = (CommonItemView) findViewById(2131302376);
                Intrinsics.checkExpressionValueIsNotNull(editItem, "permission_edit");
                ImageView editIcon = editItem.getRightIcon();
                Intrinsics.checkExpressionValueIsNotNull(editIcon, "permission_edit.rightIcon");
                editIcon.setVisibility(View.VISIBLE);
                WeDocEditPermissionActivity.this.mDocEditPermission = 1;
                CommonItemView watermarkItem = (CommonItemView) findViewById(2131303834);
                Intrinsics.checkExpressionValueIsNotNull(watermarkItem, "show_watermark");
                watermarkItem.setVisibility(View.GONE);
                watermarkItem.setChecked(false);
                WeDocEditPermissionActivity.this.mWaterMaskEnable = false;
            }
        });
        ((CommonItemView) findViewById(2131302375)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CommonItemView browseItem = (CommonItemView) findViewById(2131302375);
                Intrinsics.checkExpressionValueIsNotNull(browseItem, "permission_browse");
                ImageView browseIcon = browseItem.getRightIcon();
                Intrinsics.checkExpressionValueIsNotNull(browseIcon, "permission_browse.rightIcon");
                browseIcon.setVisibility(View.VISIBLE);
                CommonItemView editItem = (CommonItemView) findViewById(2131302376);
                Intrinsics.checkExpressionValueIsNotNull(editItem, "permission_edit");
                ImageView editIcon = editItem.getRightIcon();
                Intrinsics.checkExpressionValueIsNotNull(editIcon, "permission_edit.rightIcon");
                editIcon.setVisibility(View.INVISIBLE);
                WeDocEditPermissionActivity.this.mDocEditPermission = 0;
                Integer currentDocType = WeDocEditPermissionActivity.this.mDocType;
                CommonItemView watermarkItem = (CommonItemView) findViewById(2131303834);
                Intrinsics.checkExpressionValueIsNotNull(watermarkItem, "show_watermark");
                if (currentDocType == null || currentDocType.intValue() != 0) {
                    watermarkItem.setVisibility(View.GONE);
                } else {
                    watermarkItem.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Goes through the same exit as top-bar button 1, so either way the caller gets result 19 with
     * the current choice.
     */
    @Override
    public void onBackClick() {
        doBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131495794);
        // Both setup steps look views up with findViewById, so they must run after setContentView
        // has installed the layout.
        initTopBar();
        setViews();
    }

    /**
     * Only button 1, the icon button set in initTopBar, is handled; a click on button 2 does
     * nothing here.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            doBack();
        }
    }

    /**
     * Static entry point that forwards its arguments unchanged to Companion.start.
     */
    public static final void start(Activity context, int permission, boolean showWatermark, int waterDocType) {
        Companion.start(context, permission, showWatermark, waterDocType);
    }
}
