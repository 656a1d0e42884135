/*
 * Guide page showing a top bar, an icon, a tip, a URL text and a vertical list of icon rows, all
 * taken from an InitDataHolder. createIntent packs a scene number and the holder, and supplies
 * built-in default content when the holder is null. initData reads both back, initLayout sets the
 * content view, bindView finds the views and initView fills them, so initView needs the other
 * three done first. Scene 3 is the only value with special handling: it changes the top bar's
 * default style and makes button 8 open the navigator from GuideRouter.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;

import java.io.Serializable;

import unnamed.GuideRouter;
import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * guide instruction
 */
public class CommonGuideActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView;
    private ImageView mIcon;
    private TextView tipsView;
    private TextView urlView;
    protected View detailsView;
    protected LinearLayout mContainer;
    private View emptyView;

    /**
     * Read from the launch Intent, defaulting to 0.
     */
    private int mScene = 0;

    /**
     * Stays null when the Intent lacks the extra; the getters below then return empty text and
     * icon 0.
     */
    private InitDataHolder initDataHolder = null;


    /**
     * Serializable, as is DetailItem, so the whole holder with its item array travels in one
     * Intent extra.
     */
    public static class InitDataHolder implements Serializable {
        public String mTopbarTitle = "";
        public int mIconResId = 0;
        public String mTipsWording = "";
        public String mUrlStr = "";
        public DetailItem[] mItems = null;
    }


    public static Intent createIntent(@NonNull Context pCntx,
                                      int pScene,
                                      InitDataHolder pStartupInitData) {

        // A null holder is replaced by a default title, icon, tip, URL and two detail rows, all
        // from resources.
        if (null == pStartupInitData) {
            pStartupInitData = new InitDataHolder();
            pStartupInitData.mTopbarTitle = ResourceUtil.getString(R.string.cat);
            pStartupInitData.mIconResId = R.drawable.c2g;
            pStartupInitData.mTipsWording =
                    ResourceUtil.getString(R.string.bqx);
            pStartupInitData.mUrlStr =
                    ResourceUtil.getString(R.string.diz);
            pStartupInitData.mItems = new DetailItem[]{
                    new DetailItem(R.drawable.c2e,
                            ResourceUtil.getString(R.string.bqj)),
                    new DetailItem(R.drawable.c2f,
                            ResourceUtil.getString(R.string.bqk)),
            };
        }

        Intent intent = new Intent(pCntx, CommonGuideActivity.class);
        intent.putExtra(PARAM_KEY_SCENE, pScene);
        intent.putExtra(PARAM_KEY_INIT_DATA, pStartupInitData);

        return intent;
    }

    protected static final String PARAM_KEY_SCENE = "extra_key_scene";
    protected static final String PARAM_KEY_INIT_DATA = "extra_key_init_data_holder";


    private void initTopBarView() {
        // The second argument is true only in scene 3.
        this.mTopBarView.setDefaultStyle(getTopbarTitle(), 3 == mScene);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView() {
        this.mTopBarView = findViewById(R.id.btu);
        this.mIcon = findViewById(R.id.qt);
        this.tipsView = findViewById(R.id.bn3);
        this.urlView = findViewById(R.id.bq1);
        this.emptyView = findViewById(R.id.bxv);
        this.detailsView = findViewById(R.id.bxm);
        this.mContainer = findViewById(R.id.mu);
    }

    protected void populateDetailItems() {
        // Both are hidden first and shown again only when there are items to list.
        mContainer.setVisibility(View.GONE);
        detailsView.setVisibility(View.GONE);

        // A null holder or item array shows the empty view instead; an empty array shows the
        // details area with no rows.
        if (initDataHolder == null || initDataHolder.mItems == null) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        detailsView.setVisibility(View.VISIBLE);
        mContainer.setVisibility(View.VISIBLE);

        // Rows are appended without removing existing children, so each call adds another full
        // set.
        for (DetailItem i : initDataHolder.mItems) {
            ConfigurableTextView tv = new ConfigurableTextView(this);
            tv.setText(i.mWording);
            tv.setCompoundDrawablesWithIntrinsicBounds(i.mIconRes, 0, 0, 0);
            // 12 dp between the icon and the text, plus an 18 dp top margin on each row below.
            tv.setCompoundDrawablePadding(ResourceUtil.dipToPx(12));
            tv.setTextSize(16f);
            tv.setTextColor(ResourceUtil.getColor(R.color.ad));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            try {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, ResourceUtil.dipToPx(18), 0, 0);
                tv.setLayoutParams(params);
            } catch (Exception e) {
                Logger.e("CommonGuideActivity", e);
            }
            mContainer.addView(tv);
        }
    }

    private String getTopbarTitle() {
        return initDataHolder != null ? initDataHolder.mTopbarTitle : "";
    }

    private String getTipsWording() {
        return initDataHolder != null ? initDataHolder.mTipsWording : "";
    }

    private String getUrlStr() {
        return initDataHolder != null ? initDataHolder.mUrlStr : "";
    }

    private int getIconResId() {
        return initDataHolder != null ? initDataHolder.mIconResId : 0;
    }

    @Override
    public void initData(Context pContext, AttributeSet pAttr) {
        super.initData(pContext, pAttr);
        if (getIntent() != null) {
            mScene = getIntent().getIntExtra(PARAM_KEY_SCENE, 0);
            // null when the extra is absent, which leads to the empty-view path and blank texts.
            initDataHolder = (InitDataHolder) getIntent().getSerializableExtra(PARAM_KEY_INIT_DATA);
        }
    }

    @Override
    public View initLayout(LayoutInflater pInflater) {
        setContentView(R.layout.chj);
        // Returns null because the content view is set directly here.
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        mIcon.setImageResource(getIconResId());
        tipsView.setText(getTipsWording());
        urlView.setText(getUrlStr());
        populateDetailItems();
    }

    @Override
    public void onTopBarViewButtonClicked(View pV, int pButtonFlag) {
        // Button 1 closes the page; button 8 navigates only in scene 3 and is otherwise ignored,
        // as are all other flags.
        switch (pButtonFlag) {
            case 1:
                finish();
                break;
            case 8:
                if (3 == mScene) {
                    GuideRouter.instance.getNavigator().navigate(this);
                }
                break;
            default:
                break;
        }
    }

    public static class DetailItem implements Serializable {
        int mIconRes;
        String mWording;

        public DetailItem(int pIconRes, String pWord) {
            mIconRes = pIconRes;
            mWording = pWord;
        }
    }
}
