/*
 * Lets the user pick one company scale from a list passed in through the intent, and returns the
 * chosen id and name as the activity result. createIntent packs LaunchParams into extras, and
 * initData unpacks them and creates the adapter. That adapter must exist before initView sets up
 * the top bar, the RecyclerView and the bottom tip. mainId is the shared selection state: each row
 * click rewrites it and rebuilds the list, so the checked row follows it. With from 0 a click
 * returns at once; otherwise the confirm button under flag 128 is enabled only when changes are
 * allowed and the pick differs from initialId.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.IndustryItemAdapter;
import unnamed.Logger;
import unnamed.StringUtil;

public class SupplementaryIndustryScaleSelectActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView;

    private RecyclerView mRecyclerView;

    private TextView tipsView;

    private IndustryItemAdapter adapter;

    // bundle data
    private int mainId = 0;
    /**
     * Snapshot of the id passed in, kept unchanged so a later click can be compared against the
     * starting selection.
     */
    private int initialId = 0;
    /**
     * Stays null when parsing fails, and then buildList draws nothing.
     */
    private WwAllconfig.CorpScaleInfo[] scaleInfos = null;

    /**
     * With 0, a row click returns the result directly; any other value waits for the confirm
     * button, and only 1 gives that button a label.
     */
    private int from = 0;

    /**
     * Title of the last clicked row; it is set only by a click.
     */
    private String content;

    // 是否能修改
    private boolean canChange = false;

    // 下次修改时间
    private long nextChange = 0;

    // bottom tips
    private String bottomTips;

    /**
     * Each LaunchParams field goes into its own extra under the same keys that initData reads
     * back.
     */
    public static Intent createIntent(Context context, LaunchParams params) {
        final Intent intent = new Intent(context, SupplementaryIndustryScaleSelectActivity.class);
        intent.putExtra("key_from", params.from);
        intent.putExtra("key_id", params.id);
        if (params.infoList != null) {
            // The protobuf message is stored as bytes, and initData rebuilds it with parseFrom on
            // the same key.
            intent.putExtra("key_info", WwAllconfig.IndustryInfoList.toByteArray(params.infoList));
        }
        intent.putExtra("key_can_change", params.canChange);
        intent.putExtra("key_next_change", params.nextChange);
        intent.putExtra("key_bottom_tips", params.bottomTips);
        return intent;
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this.findViewById(R.id.b8p);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.b0z);
        tipsView = (TextView) this.findViewById(R.id.b101);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);

        if (getIntent() != null) {
            // Keeps 0 when the extra is absent; initialId copies it here, before any click can
            // change mainId.
            mainId = getIntent().getIntExtra("key_id", mainId);
            initialId = mainId;
            try {
                // Any exception from parsing is caught and logged, which leaves scaleInfos null
                // and the list empty.
                final WwAllconfig.IndustryInfoList temp = WwAllconfig.IndustryInfoList.parseFrom(getIntent().getByteArrayExtra("key_info"));
                if (temp != null) {
                    // Only the scale list is taken from the message here.
                    this.scaleInfos = temp.scaleList;
                }
            } catch (Exception e) {
                Logger.e("SupplementaryIndustryScaleSelectActivity", "initData parseFrom error");
            }

            from = getIntent().getIntExtra("key_from", from);

            canChange = getIntent().getBooleanExtra("key_can_change", canChange);
            nextChange = getIntent().getLongExtra("key_next_change", nextChange);

            bottomTips = getIntent().getStringExtra("key_bottom_tips");
        }

        // Created here, ahead of initView, because initRecyclerView attaches it and buildList
        // binds rows into it.
        adapter = new IndustryItemAdapter(this);

        adapter.setCanChange(canChange);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.aln);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        initRecyclerView();
        updateTipsView();
    }


    public boolean isLoginActivity() {
        return true;
    }

    /**
     * Rebuilds every row and checks only the one whose id equals mainId; for example, with ids 10,
     * 20, 30 and mainId 20, only the second row is selected. Every row uses view type 1.
     */
    private void buildList() {
        if (scaleInfos == null) {
            return;
        }

        final List<IndustryItemAdapter.Item> resultItems = new ArrayList<>();
        for (WwAllconfig.CorpScaleInfo item : scaleInfos) {
            final IndustryItemAdapter.Item bean = new IndustryItemAdapter.Item();
            final boolean isSelected = item.id == mainId;
            bean.isSelected = isSelected;
            bean.title = StringUtil.asString(item.name);
            bean.mId = item.id;
            bean.mViewType = 1;

            resultItems.add(bean);
        }
        adapter.bindData(resultItems);
    }

    private void confirmSelection() {
        submitResult();
    }

    /**
     * Returns mainId and content under the result keys with RESULT_OK, then closes the screen.
     */
    private void submitResult() {
        final Intent intent = new Intent();
        intent.putExtra("result_main_id", mainId);
        intent.putExtra("result_content", content);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateTipsView() {
        // Hidden when the tip is null or empty, which is the case for the LaunchParams default "".
        if (StringUtil.isEmpty(bottomTips)) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setText(bottomTips);
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        mRecyclerView.setItemAnimator(itemAnimator);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new IndustryItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int state, int adapterPosition, View view, View hitView, IndustryItemAdapter.Item bean) {
                // A null bean leaves the selection unchanged but still reaches the from check
                // below.
                if (bean != null) {
                    mainId = bean.mId;
                    content = bean.title;
                    buildList();
                }
                // Example: initialId 5 and canChange true; clicking 7 enables confirm, and
                // clicking back to 5 disables it again.
                if (from == 0) {
                    submitResult();
                } else {
                    mTopBarView.setButtonEnabled(128, canChange && initialId != mainId);
                }
            }
        });
        // First render, done after the adapter is attached and its listener is set.
        buildList();
    }

    private void initTopBarView() {
        mTopBarView.setDefaultStyle(R.string.d_d);
        mTopBarView.setOnButtonClickedListener(this);
        // Only from 1 gets button text; the button starts disabled until a differing choice is
        // made.
        if (from == 1) {
            mTopBarView.setButton(128, 0, R.string.to);
        } else {
            mTopBarView.setButton(128, 0, 0);
        }
        mTopBarView.setButtonEnabled(128, false);
    }


    @Override
    public void onTopBarViewButtonClicked(View view, int buttonFlag) {
        // Flag 1 closes without calling setResult; flag 128 returns the current selection.
        switch (buttonFlag) {
            case 1:
                finish();
                break;
            case 128:
                confirmSelection();
                break;
            default:
                break;
        }
    }


    /**
     * Defaults for createIntent: id 0 preselects a row only if some scale has id 0, and the empty
     * bottomTips hides the tip view.
     */
    public static class LaunchParams {
        public int id = 0;
        public WwAllconfig.IndustryInfoList infoList = new WwAllconfig.IndustryInfoList();
        public int from = 0;

        public boolean canChange = false;
        public long nextChange = 0;
        public String bottomTips = "";
    }
}
