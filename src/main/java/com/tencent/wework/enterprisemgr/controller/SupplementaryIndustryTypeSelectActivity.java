/*
 * Two-level industry picker: a main list of top-level industries and a detail list of the chosen
 * industry's children, returning the main id, detail id and detail name as the result. initData
 * reads the ids and the protobuf list from extras and creates both adapters. initView then sets up
 * the top bar, binds the main list (which also fills the detail list), and attaches the detail
 * list's adapter and listener. A main click updates mainId and takes its children from
 * childrenByParentId, which bindMainList fills. A detail click updates detailId and either returns
 * at once (from 0) or enables confirm, and confirming over an existing detail id first asks
 * through a dialog.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.IndustryItemAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class SupplementaryIndustryTypeSelectActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {


    private TopBarView mTopBarView;

    private RecyclerView mainRecycler;

    private RecyclerView detailRecycler;

    private IndustryItemAdapter mainAdapter;

    private IndustryItemAdapter detailAdapter;

    // bundle data
    private int mainId;
    private int detailId;
    /**
     * Detail id at launch; it decides whether confirm is enabled and whether confirming needs the
     * dialog.
     */
    private int initialDetailId;
    private WwAllconfig.IndustryInfo[] infoList;

    /**
     * Children cache keyed by the parent id as a decimal string, so id 12 becomes "12"; it is
     * refilled on every bindMainList.
     */
    private HashMap<String, WwAllconfig.IndustryInfo[]> childrenByParentId = new HashMap<>();
    /**
     * Children of the current main row, which bindDetailList turns into rows.
     */
    private WwAllconfig.IndustryInfo[] selectedChildren;

    private int from = 0;

    /**
     * Title of the last clicked detail row.
     */
    private String content;


    @Override
    public void bindView() {
        mTopBarView = (TopBarView) this.findViewById(R.id.b8p);
        mainRecycler = (RecyclerView) findViewById(R.id.b14);
        detailRecycler = (RecyclerView) findViewById(R.id.b10x);
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        if (getIntent() != null) {
            mainId = getIntent().getIntExtra("key_id", mainId);
            detailId = getIntent().getIntExtra("key_detail_id", detailId);
            initialDetailId = detailId;
            try {
                final WwAllconfig.IndustryInfoList temp = WwAllconfig.IndustryInfoList.parseFrom(getIntent().getByteArrayExtra("key_info"));
                if (temp != null) {
                    // If this stays null, bindMainList returns early before reaching
                    // bindDetailList, so both lists stay empty.
                    this.infoList = temp.infoList;
                }
            } catch (Exception e) {
                Logger.e("SupplementaryIndustryTypeSelectActivity", "initData parseFrom error");
            }

            from = getIntent().getIntExtra("key_from", from);
        }

        // Both adapters exist before initView attaches them and binds data into them.
        this.mainAdapter = new IndustryItemAdapter(this);
        this.detailAdapter = new IndustryItemAdapter(this);

    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.alp);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        // initMainList already binds detail data through bindMainList; initDetailList then
        // attaches the detail adapter and its click listener.
        initMainList();
        initDetailList();
    }

    private void initMainList() {

        final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        this.mainRecycler.setItemAnimator(itemAnimator);
        this.mainRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.mainRecycler.setAdapter(mainAdapter);
        this.mainAdapter.setOnItemClickListener(new IndustryItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int state, int adapterPosition, final View view, View hitView, IndustryItemAdapter.Item bean) {
                // Rebinding the main list also resets selectedChildren and the detail rows, and
                // the cache lookup then rebinds the detail list again. detailId is not reset, so a
                // detail row stays checked only if its id is among the new children.
                if (null != bean) {
                    mainId = bean.mId;
                    bindMainList();
                    String key = String.valueOf(bean.mId);
                    if (childrenByParentId.containsKey(key)) {
                        selectedChildren = childrenByParentId.get(key);
                        bindDetailList();
                    }
                }
            }
        });
        bindMainList();
    }

    private void initDetailList() {
        final RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        this.detailRecycler.setItemAnimator(itemAnimator);
        this.detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.detailRecycler.setAdapter(detailAdapter);
        this.detailAdapter.setOnItemClickListener(new IndustryItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int state, int adapterPosition, final View view, View hitView, IndustryItemAdapter.Item bean) {
                // A null bean still rebinds the list and continues to the from check.
                if (null != bean) {
                    detailId = bean.mId;
                    content = bean.title;
                }
                bindDetailList();
                if (from == 0) {
                    submitResult();
                } else {
                    // Example: initialDetailId 4; clicking 9 enables confirm, and clicking 4
                    // disables it.
                    mTopBarView.setButtonEnabled(128, initialDetailId != detailId);
                }
            }
        });
    }

    private void bindMainList() {
        if (infoList == null) {
            return;
        }

        // 默认第一项
        final List<IndustryItemAdapter.Item> resultItems = new ArrayList<>();

        // Zero means no main industry is chosen, so the first entry is used; with ids [3, 8],
        // mainId becomes 3 and industry 3's children are shown.
        if (mainId == 0 && infoList.length > 0) {
            mainId = infoList[0].id;
        }

        for (WwAllconfig.IndustryInfo item : infoList) {
            // put replaces the same keys on each rebind, so the cache follows the current
            // infoList.
            childrenByParentId.put(String.valueOf(item.id), item.children);
            if (item.id == mainId) {
                selectedChildren = item.children;
            }
            final IndustryItemAdapter.Item bean = new IndustryItemAdapter.Item();
            final boolean isSelected = item.id == mainId;
            bean.isSelected = isSelected;
            bean.title = StringUtil.asString(item.name);
            bean.mId = item.id;
            bean.mViewType = 0;

            resultItems.add(bean);
        }

        mainAdapter.bindData(resultItems);
        // Rebinds detail rows after each main bind so they follow the current mainId.
        bindDetailList();

    }

    private void bindDetailList() {
        // When no children are selected, nothing is bound to the detail adapter.
        if (selectedChildren == null) {
            return;
        }

        final List<IndustryItemAdapter.Item> resultItems = new ArrayList<>();

        for (WwAllconfig.IndustryInfo item : selectedChildren) {
            final IndustryItemAdapter.Item bean = new IndustryItemAdapter.Item();
            final boolean isSelected = item.id == detailId;
            bean.isSelected = isSelected;
            bean.title = StringUtil.asString(item.name);
            bean.mId = item.id;
            // Detail rows use view type 1, while main rows use 0.
            bean.mViewType = 1;

            resultItems.add(bean);
        }
        detailAdapter.bindData(resultItems);

    }

    private void initTopBarView() {
        mTopBarView.setDefaultStyle(R.string.d_e);
        mTopBarView.setOnButtonClickedListener(this);
        if (from == 1) {
            mTopBarView.setButton(128, 0, R.string.to);
        } else {
            mTopBarView.setButton(128, 0, 0);
        }
        mTopBarView.setButtonEnabled(128, false);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonFlag) {
        switch (buttonFlag) {
            case 1:
                finish();
                break;
            case 128:
                // A positive starting detail id means an industry was already set, so confirm asks
                // first; otherwise the result is returned directly.
                if (initialDetailId > 0) {
                    showConfirmDialog();
                } else {
                    submitResult();
                }
                break;
            default:
                break;
        }
    }


    private void showConfirmDialog() {
        DialogUtil.showDialog(
                SupplementaryIndustryTypeSelectActivity.this,
                ResourceUtil.getString(R.string.d_f),
                null,
                ResourceUtil.getString(R.string.to),
                ResourceUtil.getString(R.string.sh),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button submits; any other choice leaves the screen
                        // open.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            submitResult();
                        }
                    }
                }
        );
    }

    /**
     * Returns both ids and the detail title with RESULT_OK, then closes the screen.
     */
    private void submitResult() {
        final Intent intent = new Intent();
        intent.putExtra("result_main_id", mainId);
        intent.putExtra("result_detail_id", detailId);
        intent.putExtra("result_content", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
