/*
 * Lets the user pick a main industry and then one of its detail industries from a two-level list,
 * returning both ids and the detail name to the caller. newIntent packs the launch values and the
 * serialized industry tree into extras, and initData unpacks them. initView then sets up the top
 * bar and the list. Tapping a main row expands or collapses its details inline, tracked by the
 * insertPosition, insertCount and isInsert fields. Tapping a detail row records it and either
 * returns at once or enables the confirm button, which can lead to a confirmation dialog and a
 * server-side alert check before finishWithResult.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.app.Activity;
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
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.IndustryListAdapter;
import unnamed.IndustryListAdapter.IndustryItem;
import unnamed.IndustryListAdapter.IndustryItemClickListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class SupplementaryIndustryTypeSelectActivity2 extends SuperActivity implements OnTopBarButtonClickListener {

    /**
     * Launch values copied into intent extras by newIntent; the zero ids and false canChange are
     * what the screen sees when the caller leaves them unset.
     */
    public static class LaunchParams {
        public int id = 0;
        public int detailId = 0;
        public WwAllconfig.IndustryInfoList industryInfoList = new WwAllconfig.IndustryInfoList();
        public int fromType = 0;
        public boolean canChange = false;
    }

    private static final String TAG = "SupplementaryIndustryTypeSelectActivity2";

    /**
     * Result extra keys written by finishWithResult for the caller to read back.
     */
    public static final String RESULT_MAIN_ID = "result_main_id";
    public static final String RESULT_DETAIL_ID = "result_detail_id";
    public static final String RESULT_CONTENT = "result_content";

    /**
     * Extra keys shared by newIntent and initData; both sides must use the same key for each
     * value.
     */
    private static final String KEY_FROM = "key_from";
    private static final String KEY_INFO = "key_info";
    private static final String KEY_ID = "key_id";
    private static final String KEY_DETAIL_ID = "key_detail_id";
    private static final String KEY_CAN_CHANGE = "key_can_change";

    private TopBarView mTopBarView;
    private RecyclerView recyclerView;
    private IndustryListAdapter industryAdapter;
    private int selectedMainId;
    private int selectedDetailId;
    private WwAllconfig.IndustryInfo[] industryInfos;

    private int fromType = 0;
    /**
     * Detail id the screen was opened with, used to enable confirm only on a real change and to
     * decide whether to ask before changing.
     */
    private int originalDetailId;
    private String selectedContent;

    private boolean canChange = false;

    /**
     * Children arrays of each main industry keyed by the main id as a string, filled on every
     * populateList pass so a main click can look up its details.
     */
    private HashMap<String, WwAllconfig.IndustryInfo[]> childrenCache = new HashMap<>();
    private WwAllconfig.IndustryInfo[] currentChildren;
    /**
     * Index and count of the detail rows currently inserted under a main row, with isInsert true
     * while they are shown; populateList uses them to animate their removal.
     */
    private int insertPosition = -1;
    private int insertCount = 0;
    private boolean isInsert = false;

    /**
     * Main id as of the previous populateList pass; if it equals the current selection while
     * details are shown, the pass is a collapse and no main row is marked selected.
     */
    private int lastMainId = 0;

    /**
     * Rebuilds the main rows (view type 0) and, when isExpand is true, hands off to
     * insertDetailItems to add the selected main's details under it. It does nothing while
     * industryInfos is null.
     */
    private void populateList(boolean isAnim, boolean isExpand){

        if (this.industryInfos == null) {
            return;
        }
        final List<IndustryItem> items = new ArrayList<IndustryItem>();
        int pos = 0;
        int size = 0;

        boolean isOffset = false;

        // pos ends as the 1-based position of the selected main, which is also the list index just
        // after it. With mains 1, 2, 3 and main 2 selected, pos is 2 and details go in at index 2.
        for (WwAllconfig.IndustryInfo main : this.industryInfos) {
            childrenCache.put(String.valueOf(main.id),main.children);
            size += 1;
            IndustryItem item = new IndustryItem();
            if (!isInsert)
                item.isSelected = main.id == this.selectedMainId;
            else
                item.isSelected = lastMainId == selectedMainId? false:main.id == this.selectedMainId;
            item.mName = StringUtil.asString(main.name);
            item.mDesc = StringUtil.asString(main.desc);
            item.mId = main.id;
            item.iconUrl = StringUtil.asString(main.icon);
            item.mViewType = 0;
            items.add(item);
            if (main.id == this.selectedMainId) {
                pos = size;
                this.currentChildren = main.children;
            }

            // Overwritten each iteration, so only the last main decides it: true only when the
            // selected main is the final row. For example, with mains 1, 2, 3 it is true when main
            // 3 is selected, so the list scrolls to show the details below it.
            isOffset = main.id == this.selectedMainId && size == industryInfos.length;
        }

        lastMainId = selectedMainId;

        // When details are shown and this is an animated pass, the old detail rows are animated
        // out by range; otherwise the whole list is replaced.
        if(isAnim && insertPosition > 0 && isInsert) {
            industryAdapter.setItems(items, false);
            industryAdapter.notifyItemRangeRemoved(insertPosition,insertCount);
        }
        else {
            industryAdapter.setItems(items, !isExpand);
        }

        if (isExpand) {
            final int detailPos = pos;
            final boolean scrollToEnd = isOffset;
            // The animated path waits 100 ms so the removal animation can run before new details
            // are inserted into the same items list.
            if(isAnim)
                ThreadUtil.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        insertDetailItems(detailPos, items, true, scrollToEnd);
                    }
                },100);
            else
                insertDetailItems(pos, items, false, isOffset);
        }
        else {
            // A pass without expansion leaves no detail rows, so the insertion state must be
            // cleared for the next click to expand again.
            isInsert = false;
        }
    }

    /**
     * Layout manager that catches and logs an IndexOutOfBoundsException during child layout, so
     * the failed layout pass does not propagate.
     */
    class SafeLinearLayoutManager extends LinearLayoutManager{
        public SafeLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try
            {
                super.onLayoutChildren(recycler, state);
            }
            catch (IndexOutOfBoundsException e){
                Logger.e(TAG, "meet a IOOBE in RecyclerView");
            }
        }
    }

    /**
     * The industry tree travels as serialized bytes and is omitted when null, in which case
     * initData finds nothing to parse.
     */
    public static Intent newIntent(Context ctx,LaunchParams params) {

        Intent intent = new Intent(ctx, SupplementaryIndustryTypeSelectActivity2.class);

        intent.putExtra(KEY_FROM, params.fromType);
        intent.putExtra(KEY_ID, params.id);
        intent.putExtra(KEY_DETAIL_ID, params.detailId);
        intent.putExtra(KEY_CAN_CHANGE, params.canChange);
        if (null != params.industryInfoList) {
            intent.putExtra(KEY_INFO, WwAllconfig.IndustryInfoList.toByteArray(params.industryInfoList));
        }
        return intent;
    }

    /**
     * Builds detail rows (view type 1) from currentChildren and splices them into items at pos. It
     * then either notifies an inserted range for animation or replaces the list. If
     * currentChildren is null, it returns without touching the insertion state.
     */
    private void insertDetailItems(int pos, List<IndustryItem> items, boolean isAnim, boolean isOffset) {
        if (this.currentChildren == null) {
            return;
        }
        List<IndustryItem> insertItems = new ArrayList<IndustryItem>();
        int size = 0;
        for (WwAllconfig.IndustryInfo detail : this.currentChildren) {
            IndustryItem item = new IndustryItem();
            item.isSelected = detail.id == this.selectedDetailId;
            item.mName = StringUtil.asString(detail.name);
            item.mDesc = StringUtil.asString(detail.desc);
            item.mId = detail.id;
            item.mViewType = 1;
            insertItems.add(item);
            size += 1;
        }

        items.addAll(pos, insertItems);
        if(isAnim) {
            industryAdapter.setItems(items, false);
            industryAdapter.notifyItemRangeInserted(pos, size);
        }
        else {
            industryAdapter.setItems(items, true);
        }

        // isOffset means the selected main is last, so scrolling to the item count brings its
        // newly added details into view.
        if(isOffset) {
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null,
                    industryAdapter.getItemCount());
        }

        // Recorded even when the children array is empty (count 0), so a later click on the same
        // main treats it as expanded and collapses.
        insertPosition = pos;
        insertCount = size;
        isInsert = true;
    }

    /**
     * Asks the user to confirm changing an already-set industry; only the positive button goes on
     * to the server check.
     */
    private void showChangeAlertDialog() {
        DialogUtil.showDialog(this,
                ResourceUtil.getString(R.string.spu_select_industry_dialog_message),
                null, ResourceUtil.getString(R.string.ok),
                ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    SupplementaryIndustryTypeSelectActivity2.this.checkChangeIndustryAlert();
                }
            }
        });
    }

    /**
     * Asks the team service whether changing to selectedDetailId needs a warning. Only errorcode 0
     * with alertCode 1 shows alertMsg for a further confirmation. Any other outcome, including a
     * non-zero errorcode, returns the result directly.
     */
    private void checkChangeIndustryAlert() {
        String logText = "checkChangeIndustryAlertMessage:" + this.selectedMainId + "，mSelectDetailId:" + this.selectedDetailId;
        Logger.v(TAG, new Object[]{logText, " mSelectContent:" + this.selectedContent});
        TeamService.getService().checkChangeIndustryAlertMessage(this.selectedDetailId, new ICommonCallback3() {
            @Override
            public void call(int errorcode, long alertCode, long code, String alertMsg, byte[][] result) {
                String logText = "checkChangeIndustryAlertMessage,errorcode:" + errorcode + ",alertCode:" + ((int) alertCode) + ",alertMsg:" + alertMsg;
                Logger.v(TAG, new Object[]{logText});
                if(errorcode == 0 && ((int) alertCode) == 1) {
                    Logger.v(TAG, new Object[]{"checkChangeIndustryAlertMessage,showDialog"});
                    DialogUtil.showDialog(SupplementaryIndustryTypeSelectActivity2.this, alertMsg, null,
                            ResourceUtil.getString(R.string.ok), ResourceUtil.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        SupplementaryIndustryTypeSelectActivity2.this.finishWithResult();
                                    }
                                }
                            });
                    return;
                }
                SupplementaryIndustryTypeSelectActivity2.this.finishWithResult();
            }
        });
    }

    private void setupRecyclerView() {
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(this));
        this.recyclerView.setAdapter(this.industryAdapter);
        // The first callback argument equal to 1 is handled as a detail-row click, and any other
        // value as a main-row click.
        this.industryAdapter.setOnItemClickListener(new IndustryItemClickListener() {
            public void onItemClick(int pos, int childPos, View groupView, View childView, IndustryItem item) {
                if (item != null) {
                    if (pos == 1) {
                        SupplementaryIndustryTypeSelectActivity2.this.selectedDetailId = item.mId;
                        SupplementaryIndustryTypeSelectActivity2.this.selectedContent = item.mName;
                        // populateList reassigns currentChildren from the selected main, so the
                        // rebuild keeps the detail group open with the new detail marked.
                        SupplementaryIndustryTypeSelectActivity2.this.currentChildren = new WwAllconfig.IndustryInfo[0];
                        SupplementaryIndustryTypeSelectActivity2.this.populateList(false,true);
                        // With fromType 0 a detail tap is the final choice; otherwise confirm is
                        // enabled only if the detail differs from the one the screen opened with.
                        if (SupplementaryIndustryTypeSelectActivity2.this.fromType == 0) {
                            SupplementaryIndustryTypeSelectActivity2.this.finishWithResult();
                            return;
                        }
                        SupplementaryIndustryTypeSelectActivity2.this.mTopBarView.setButtonEnabled(128, SupplementaryIndustryTypeSelectActivity2.this.originalDetailId != SupplementaryIndustryTypeSelectActivity2.this.selectedDetailId);
                    }else {
                        // Tapping the current main toggles it: when details are shown, !isInsert
                        // is false and they collapse, and when they are hidden, they expand.
                        if(SupplementaryIndustryTypeSelectActivity2.this.selectedMainId == item.mId){
                            populateList(true,!isInsert);
                            return;
                        }
                        SupplementaryIndustryTypeSelectActivity2.this.selectedMainId = item.mId;
                        String key = String.valueOf(item.mId);

                        // The cache is filled by earlier populateList passes; on a miss
                        // currentChildren keeps its old value until populateList reassigns it from
                        // the new main.
                        if(childrenCache.containsKey(key)) {
                            SupplementaryIndustryTypeSelectActivity2.this.currentChildren = childrenCache.get(key);
                        }
                        populateList(true,true);
                    }
                }
            }
        });
        // Opens expanded only when a detail was preselected.
        populateList(false,this.selectedDetailId != 0);
    }

    /**
     * Returns RESULT_OK with the current main id, detail id and detail name. selectedContent is
     * only set by a detail tap, so without one it is null.
     */
    final void finishWithResult() {
        Logger.v(TAG, new Object[]{"checkChangeIndustryAlertMessage,onItemSelectImpl"});
        Intent data = new Intent();
        data.putExtra(RESULT_MAIN_ID, this.selectedMainId);
        data.putExtra(RESULT_DETAIL_ID, this.selectedDetailId);
        data.putExtra(RESULT_CONTENT, this.selectedContent);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Button 128 gets an OK label only when fromType is 1, and starts disabled until a detail tap
     * differs from originalDetailId.
     */
    private void initTopBarView() {
        this.mTopBarView.setDefaultStyle(R.string.select_industry);
        this.mTopBarView.setOnButtonClickedListener(this);
        if (this.fromType == 1) {
            this.mTopBarView.setButton(128, 0, R.string.ok);
        } else {
            this.mTopBarView.setButton(128, 0, 0);
        }
        this.mTopBarView.setButtonEnabled(128, false);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.d3m);
        this.recyclerView = (RecyclerView) findViewById(R.id.cjl);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Each extra falls back to the field's current value, so missing extras leave the
        // defaults. originalDetailId is a snapshot of the incoming detail for later comparison.
        if (getIntent() != null) {
            this.selectedMainId = getIntent().getIntExtra(KEY_ID, this.selectedMainId);
            this.selectedDetailId = getIntent().getIntExtra(KEY_DETAIL_ID, this.selectedDetailId);
            this.originalDetailId = this.selectedDetailId;
            // Any exception while parsing the tree is logged and industryInfos stays null, leaving
            // the list empty.
            try {
                WwAllconfig.IndustryInfoList inInfo = WwAllconfig.IndustryInfoList.parseFrom(getIntent().getByteArrayExtra(KEY_INFO));
                if (inInfo != null) {
                    this.industryInfos = inInfo.infoList;
                }
            }catch (Exception e){
                Logger.e("SupplementaryIndustryTypeSelectActivity2","initData parseFrom error");
            }

            this.fromType = getIntent().getIntExtra(KEY_FROM, this.fromType);
            this.canChange = getIntent().getBooleanExtra(KEY_CAN_CHANGE,false);
        }
        // The adapter must exist before initView, because setupRecyclerView attaches it and
        // registers the click listener on it.
        this.industryAdapter = new IndustryListAdapter(this);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set directly here, so null is returned instead of a root view.
        setContentView(R.layout.yp);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        setupRecyclerView();
    }

    public boolean isLoginActivity() {
        return true;
    }

    public void onTopBarViewButtonClicked(View v, int actionId) {
        switch (actionId) {
            case 1:
                finish();
                return;
            case 128:
                // Goes straight to the server check when changing is allowed or no earlier detail
                // was set (id 0 or below); otherwise the user confirms first.
                if (this.canChange || this.originalDetailId <= 0) {
                    checkChangeIndustryAlert();
                    return;
                } else {
                    showChangeAlertDialog();
                    return;
                }
            default:
                return;
        }
    }
}
