/*
 * A group QR screen with its own layout, a 170 dp QR image, its own avatar and name views, and
 * count reports added to the forward and save hooks. onCreate inflates an extra stub whose two
 * views call forward and save. refreshView runs the parent refresh first, then applies this
 * screen's top-bar title and button 8, and then fixes the layout.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class GroupQrCodeNewActivity extends GroupQrCodeNewBaseAvtivity {

    /**
     * One listener is shared by both action views and chooses the action by the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.dou:
                    forwardToMsg();
                    break;
                case R.id.jiu:
                    saveToAlbum();
                    break;
            }
        }
    };

    private void setupTopBarButtons() {
        topBarView.setButton(2, 0,
                R.string.group_qrcode_share_toolbar_button_title);

        topBarView
                .setButton(8, 0, 0);
    }

    /**
     * Starts the screen with only conv_id, so the conversation has to be found by its remote ID.
     */
    public static void launch(long conversationId) {
        ResourceUtil.startActivity(createLaunchIntent(conversationId));
    }

    protected static Intent createLaunchIntent(long conversationId) {
        Intent i = new Intent(ResourceUtil.appContext, GroupQrCodeNewActivity.class);
        i.putExtra("conv_id", conversationId);
        return i;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.shared_group_code_view;
    }

    @Override
    protected boolean needsWatermark() {
        return false;
    }

    @Override
    protected int getQrViewSize() {
        return ResourceUtil.dpToPx(170);
    }

    @Override
    protected MultiPhotoImageView getAvatarView() {
        return (MultiPhotoImageView) findViewById(R.id.up);
    }

    @Override
    protected TextView getGroupNameView() {
        return (TextView) findViewById(R.id.sta);
    }

    @Override
    protected void onForwardStat() {
        SS.reportCount(EmCountReportItem.FORWARD_CODE_IN_WEWORK, 1);
        super.onForwardStat();
    }

    @Override
    protected void onSaveStat() {
        SS.reportCount(EmCountReportItem.SAVE_CODE_AS_PIC, 1);
        super.onSaveStat();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stub is inflated into the window's decor view, not into qrCodeView.
        contentView = ViewUtils.inflateStub(getWindow().getDecorView(),
                2131305360,
                2131302722,
                2131494545);

        leftView = contentView.findViewById(R.id.dou);
        headerView = contentView.findViewById(R.id.jiu);

        setupTopBarButtons();
        leftView.setOnClickListener(mOnClickListener);
        headerView.setOnClickListener(mOnClickListener);

        // Reuses the shared layout listener so changes in the title's size adjust the layout
        // again.
        getTitleView().addOnLayoutChangeListener(layoutChangeListener);

        ViewUtils.showView(qrCodeImageView);

        refreshView();
    }

    @Override
    public void refreshView() {
        // The parent refresh sets button 8 to the three-point icon every time, so
        // setupTopBarButtons is applied after it to replace that.
        super.refreshView();
        // contentView is always made visible, so the next line always makes qrCodeImageView
        // visible as well.
        ViewUtils.setVisibleIf(contentView, true);
        ViewUtils.setVisibleIf(qrCodeImageView,
                ViewUtils.isVisible(contentView));

        setupTopBarButtons();

        getSubtitleView().setText(ResourceUtil.getString(R.string.qrcode_group_share_subtitle));
        adjustLayoutOnPreDraw();
        qrCodeView.requestLayout();
    }
}
