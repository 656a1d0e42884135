/*
 * Shows a single-choice list of reminder-style text options and hands the chosen one back to the
 * caller as the activity result. The caller's Intent supplies the page mode, whole-day flag,
 * current selection and an optional flag that drops one whole-day row. initData reads those
 * extras, builds the rows for the mode and attaches the adapter. initView then styles the top bar
 * and binds the rows with the selection marked. A row tap, top-bar button 1 or any other finish
 * puts selectedItem into "extra_key_intent_selected_data" with RESULT_OK.
 */
package com.tencent.wework.enterprise.todo.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;

import unnamed.ListItem;
import unnamed.ResourceUtil;
import com.tencent.wework.enterprise.todo.controller.SettingListAdapter;
import unnamed.TopBarListener;

public class CalendarCreateSettingActivity extends SuperActivity implements TopBarListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Top-bar title picked in readIntentExtras from pageMode; stays null if the activity starts
     * without an Intent.
     */
    protected String mTitle;
    protected boolean wholeDayMode;
    /**
     * Current choice: starts as the caller's value, is replaced by a tapped row's data, and is
     * what finish returns.
     */
    protected String selectedItem;
    private TopBarView mTopBarView;
    private ArrayList<ListItem> items;
    private RecyclerView recyclerView;
    private SettingListAdapter adapter;
    /**
     * 0, 1 and 2 select the row sets in initItems; any other value leaves the list empty.
     */
    protected int pageMode;
    private boolean notSupportAfterRemind = false; //为 true 时全天模式下不显示第二项

    /**
     * Leaves out the not-support-after-remind extra, so readIntentExtras reads it as false and the
     * whole-day list keeps its second row.
     */
    public static Intent createIntent(final Context context, boolean wholeDay, String selected, int pageMode) {
        Intent intent = new Intent();
        intent.setClass(context, CalendarCreateSettingActivity.class);
        intent.putExtra("extra_key_intent_whole_day_mode", wholeDay);
        intent.putExtra("extra_key_intent_selected_item", selected);
        intent.putExtra("extra_key_intent_page_mode", pageMode);
        return intent;
    }

    public static Intent createIntent(final Context context, boolean wholeDay, String selected, int pageMode, boolean notSupportAfterRemind) {
        Intent intent = new Intent();
        intent.setClass(context, CalendarCreateSettingActivity.class);
        intent.putExtra("extra_key_intent_whole_day_mode", wholeDay);
        intent.putExtra("extra_key_intent_selected_item", selected);
        intent.putExtra("extra_key_intent_page_mode", pageMode);
        intent.putExtra("extra_key_intent_not_support_afterremind", notSupportAfterRemind);
        return intent;
    }

    /**
     * Rebuilds the row list from wholeDayMode and pageMode. Counts: whole-day mode 0 gives 5 rows,
     * or 4 when notSupportAfterRemind is set; mode 0 otherwise gives 6; mode 1 gives 7; mode 2
     * gives 5. For example, wholeDay=true, pageMode=0 and notSupportAfterRemind=true gives the
     * first, third, fourth and fifth strings.
     */
    private void initItems() {
        items = new ArrayList<ListItem>();
        if (wholeDayMode && pageMode == 0) { //全天新建
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822951)));
            if (!notSupportAfterRemind) {
                items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822957)));
            }
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822925)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822933)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822931)));

        } else if (pageMode == 0) { //非全天日程
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822951)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822941)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822935)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822923)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822929)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822927)));
        } else if (pageMode == 1) {
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823088)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823086)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823093)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823091)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823089)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823090)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131823087)));

        } else if (pageMode == 2) {
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822859)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822857)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822858)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822860)));
            items.add(new SettingListAdapter.Item.TextItem(ResourceUtil.getString(2131822997)));
        }
    }

    /**
     * Needs recyclerView, which bindView sets from the layout; with a null view the
     * setLayoutManager call throws.
     */
    private void initAdapter() {
        adapter = new SettingListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Row taps and long presses come back to onItemClick and onItemLongClick here.
        adapter.setListener(this);
    }

    private void refreshAdapter() {
        // The selection is set before bindData so that rows drawn by notifyDataSetChanged show the
        // current choice.
        adapter.setSelectedItem(selectedItem);
        adapter.bindData(items);
        adapter.notifyDataSetChanged();
    }

    private void initTopBarView() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100297), true);
        mTopBarView.setButton(1, 2131236412, 0);
        mTopBarView.setBackgroundColor(ResourceUtil.getColor(2131100297));
        mTopBarView.setTitleColor(ResourceUtil.getColor(2131100024));
        // Button 2 shows the title text chosen in readIntentExtras, and button 1 gets the icon;
        // only button 1 clicks are handled, in onTopBarViewButtonClicked.
        mTopBarView.setButton(2, 0, mTitle);
        mTopBarView.setLeftButtonBackground(2131231509);
        mTopBarView.setRightButtonBackground(2131231509);
        mTopBarView.setOnButtonClickedListener(this);
    }

    public void onItemClick(int position, View view, View clickedView) {
        // The row's data, cast to String, becomes the result. The adapter is refreshed so the mark
        // moves before finish sends it back.
        selectedItem = (String) items.get(position).getData();
        refreshAdapter();
        finish();
    }

    @Override
    public boolean onItemLongClick(int position, View view, View clickedView) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = (TopBarView) findViewById(2131304652);
        recyclerView = (RecyclerView) findViewById(2131297447);
    }

    /**
     * Protected so a subclass can fill the same fields from other extras. With no Intent,
     * wholeDayMode stays false, pageMode 0 and mTitle null.
     */
    protected void readIntentExtras() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        wholeDayMode = intent.getBooleanExtra("extra_key_intent_whole_day_mode", false);
        selectedItem = intent.getStringExtra("extra_key_intent_selected_item");
        notSupportAfterRemind = intent.getBooleanExtra("extra_key_intent_not_support_afterremind", false);
        pageMode = intent.getIntExtra("extra_key_intent_page_mode", 0);
        mTitle = pageMode == 0 ? ResourceUtil.getString(2131823081) : ResourceUtil.getString(2131823085);
        // Any pageMode other than 0, 1 or 2 keeps the title from the preceding conditional.
        if (pageMode == 0) {
            mTitle = ResourceUtil.getString(2131823081);
        } else if (pageMode == 1) {
            mTitle = ResourceUtil.getString(2131823085);
        } else if (pageMode == 2) {
            mTitle = ResourceUtil.getString(2131822968);

        }

    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, including a back press with no row tapped; the caller then
        // gets the original selection unchanged.
        final Intent intent = new Intent();
        intent.putExtra("extra_key_intent_selected_data", selectedItem);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The order is required: extras set the fields initItems reads, and initAdapter needs the
        // view fields that bindView set.
        readIntentExtras();
        initItems();
        initAdapter();
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The content view is set directly, so no inflated view is returned.
        setContentView(2131492954);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131101760), true);
        initTopBarView();
        refreshAdapter();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int button) {
        if (button == 1) {
            finish();
        }
    }
}
