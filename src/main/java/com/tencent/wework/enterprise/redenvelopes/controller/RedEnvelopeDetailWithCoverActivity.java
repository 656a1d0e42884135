/*
 * Extends the red-envelope detail screen with an optional cover image and a button that opens an
 * external app through IWxApp. initView reads a cover URL from the intent. When that URL is
 * non-empty, it inflates the cover image and background stubs once, and keeps the cover aligned
 * under the header by listening to receiver-list layouts for 800 ms. bindFooterView asks
 * CoverManager for cover info, with this activity as the CoverListener. The reply,
 * onRedEnvelopeUpdated, decides whether the jump is allowed and updates the button. After a
 * successful jump, the jumpedToWechat flag makes the next onResume fetch cover info again.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.api.IWxApp;
import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.CoverListener;
import unnamed.RedEnvelopeCoverAdapter;
import unnamed.CoverManager;
import unnamed.CoverInfo;
import unnamed.RedEnvelopeHelper;
import unnamed.RedEnvelopeReceiverAdapter;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

/**
 * 带封面的红包详情页
 */

public class RedEnvelopeDetailWithCoverActivity extends RedEnvelopeDetailActivity implements View.OnLayoutChangeListener, CoverListener {
    private PhotoImageView coverImageView;
    private ImageView coverBackgroundView;
    private WwRichmessage.WxAppUrlMessage wxAppMessage;

    /**
     * Posted 800 ms after the cover image is first inflated, so the layout listener only
     * repositions the cover during the first layout passes; onRelease cancels it if the screen is
     * released sooner.
     */
    private Runnable removeLayoutListener = new Runnable() {
        @Override
        public void run() {
            receiverListView.removeOnLayoutChangeListener(RedEnvelopeDetailWithCoverActivity.this);
        }
    };
    /**
     * Set from the return value of IWxApp.jumpToWechat; onResume reads it once and then resets it
     * to false.
     */
    private boolean jumpedToWechat;

    @Override
    protected int topBarRightButtonIcon() {
        return R.drawable.ck3;
    }

    @Override
    protected int headerBackgroundColor() {
        return ResourceUtil.getColor(R.color.b91);
    }

    @Override
    protected void bindFooterView() {
        super.bindFooterView();
        inviteStatisticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToWechatApp();
            }
        });
        if (detailModel.getHongbaoInfo() != null) {
            // This call is asynchronous and its result arrives in onRedEnvelopeUpdated; it is
            // skipped when there is no hongbao info, so the button keeps its default state.
            CoverManager.getInstance().fetchCoverInfo(detailModel.getHongbaoInfo().mid, this);
        }
    }

    /**
     * Stores the message so that a later tap in jumpToWechatApp can use it. Scene type 5 reworks a
     * separate button that is found by id; other scene types only toggle inviteStatisticsView.
     * bindRankInviteView runs at the end unless that scene-5 button is missing.
     */
    private void updateJumpButton(boolean jumpable, WwRichmessage.WxAppUrlMessage wxAppUrlMessage) {
        this.wxAppMessage = wxAppUrlMessage;
        if (detailModel.getSceneType() != 5) {
            ViewUtils.setVisible(inviteStatisticsView, jumpable);
        } else {
            TextView buttonView = (TextView) findViewById(R.id.dim);
            if (buttonView == null) {
                return;
            }
            if (jumpable) {
                buttonView.setText(R.string.d02);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        jumpToWechatApp();
                    }
                });
            } else {
                //显示在邀请统计按钮
                buttonView.setText(ResourceUtil.getString(R.string.cx0, RedEnvelopeHelper.getItilRedEnvelopeName(true)));
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RedEnvelopeInviteStatisticsActivity.class);
                        ResourceUtil.startActivity(mContext, intent);
                    }
                });

                // When the current corp's itilHbSwitch equals 1, the fallback invite-statistics
                // button is hidden entirely.
                if (IEnterpriseMgr.get().getCurrentCorpInfo().itilHbSwitch==1){
                    buttonView.setVisibility(View.GONE);
                }

            }
        }
        bindRankInviteView();
    }

    private void jumpToWechatApp() {
        // First uses the message from the latest cover update, then falls back to the cover info
        // cached in CoverManager for the same mid. If neither exists, nothing happens. A failed
        // jump shows a toast and leaves jumpedToWechat false.
        if (inviteStatisticsView == null || detailModel.getHongbaoInfo() == null) {
            return;
        }
        if (wxAppMessage != null) {
            jumpedToWechat = IWxApp.get().jumpToWechat(RedEnvelopeDetailWithCoverActivity.this, wxAppMessage);
            if (!jumpedToWechat) {
                ToastUtil.showToast(R.string.d00);
            }
        } else {
            CoverInfo coverInfo = CoverManager.getInstance().getCoverInfo(detailModel.getHongbaoInfo().mid);
            if (coverInfo != null) {
                jumpedToWechat = IWxApp.get().jumpToWechat(RedEnvelopeDetailWithCoverActivity.this, coverInfo.getJumpMessage());
                if (!jumpedToWechat) {
                    ToastUtil.showToast(R.string.d00);
                }
            }
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    @Override
    public void initView() {
        super.initView();

        //if not null, show cover image
        String coverUrl = getIntent().getStringExtra("extra_key_cover_background_image_url");
        // A null URL and an empty URL both mean no cover. With show false, the ensure methods
        // inflate nothing and return whatever view already exists, which is null on the first
        // call.
        boolean show = !TextUtils.isEmpty(coverUrl);
        // The image is loaded only when setVisible reports that the view was made visible.
        if (ViewUtils.setVisible(ensureCoverImage(show), show)) {
            ensureCoverImage(show).setSrcImageWithOptimization(coverUrl, 0, null);
        }

        ViewUtils.setVisible(ensureCoverBackground(show), show);
    }

    /**
     * Inflates the stub at most once, and only when show is true. The first inflation also
     * registers the layout listener and schedules its removal. Later calls return the cached view.
     */
    private PhotoImageView ensureCoverImage(boolean show) {
        if (coverImageView == null && show) {
            coverImageView = (PhotoImageView) ViewUtils.inflateViewStub(ViewUtils.getRootView(this), R.id.afj, R.id.evb);
            coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            receiverListView.addOnLayoutChangeListener(this);
            ThreadUtil.postDelayed(removeLayoutListener, 800L);
        }
        return coverImageView;
    }

    private View ensureCoverBackground(boolean show) {
        if (coverBackgroundView == null && show) {
            coverBackgroundView = (ImageView) ViewUtils.inflateViewStub(ViewUtils.getRootView(this), R.id.afk, R.id.evc);
            coverBackgroundView.setBackgroundResource(R.drawable.ck4);
        }
        return coverBackgroundView;
    }

    @Override
    protected RedEnvelopeReceiverAdapter createAdapter(int sceneType) {
        return new RedEnvelopeCoverAdapter(this, userSceneType);
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs on each receiver-list layout while registered. It pushes the cover below the header
        // and stretches it to screen width; for example, a header measured at 300 px gives a top
        // margin of 300.
        int headerHeight = headerView.getMeasuredHeight();
        ViewUtils.setMargins(coverImageView, 0, headerHeight, 0, 0);
        ViewUtils.setWidth(coverImageView, ResourceUtil.getScreenWidth());
    }

    @Override
    public void onRelease() {
        super.onRelease();
        ThreadUtil.removeCallbacks(removeLayoutListener);
    }

    @Override
    public void onRedEnvelopeUpdated(int result, int status, WwRichmessage.WxAppUrlMessage wxAppUrlMessage) {
        if (result == 0) {
            // The jump needs a zero result, a positive status and a message that
            // CoverInfo.isJumpable accepts. A non-zero result leaves the button untouched.
            boolean jumpable = status > 0 && CoverInfo.isJumpable(wxAppUrlMessage);
            updateJumpButton(jumpable, wxAppUrlMessage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cover info is fetched again only on the first resume after a successful jump, so changes
        // made in the other app are picked up.
        if (!jumpedToWechat) {
            return;
        }
        if (detailModel.getHongbaoInfo() != null) {
            CoverManager.getInstance().fetchCoverInfo(detailModel.getHongbaoInfo().mid, this);
        }
        jumpedToWechat = false;
    }
}
