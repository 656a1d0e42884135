/*
 * Shows a single-choice list of labels for one settings option and reports the chosen int value
 * back through a caller-supplied callback. A static launcher checks the arrays, packs them and a
 * cancelable callback wrapper into an intent, and starts the activity from the application
 * context. initData unpacks the extras, finds the row that matches the current value, and fills a
 * PickerAdapter whose rows this activity builds and fills. A row click reports the new value, or
 * cancel when the same row is picked, and then finishes; back and the top-bar back button report
 * cancel. Each row's item value is an index into both keys and mValue.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectResultCallback;
import unnamed.CancelableResultCallback;
import unnamed.CallbackHolder;
import unnamed.ResultCallback2;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.PickerAdapter;
import unnamed.PickerAdapter.PickerItemListener;
import unnamed.PickerItem;

/**
 * 设置页面的公共选择列表页<br>
 * 界面整体风格都按设置字体大小的风格来.<br>
 * {@link #launch(String, String[], int[], int, String, ResultCallback2)}<br>
 * {@link #launchWithCloudySave(String, String[], int[], int, String, boolean, ResultCallback2)}
 */
public class SettingCommonPickerActivity extends SuperActivity
        implements OnItemClickListener, OnTopBarButtonClickListener, PickerItemListener {

    private TopBarView mTopBarView = null;

    private ListView mListView = null;

    private TextView footerTextView = null;

    private PickerAdapter adapter = null;

    private String mTitle; // 标题

    /**
     * Row labels; index i pairs with mValue[i].
     */
    private String[] keys; // 必填

    /**
     * Values reported to the caller, the same length as keys as checked in launchWithCloudySave.
     */
    private int[] mValue; // 必填

    /**
     * Index of the row currently shown as checked, or -1 when the launch value matched no entry.
     */
    private int selectedIndex; // 选中项,默认-1

    /**
     * Index selected at launch; a click on this same index reports cancel instead of a result.
     */
    private int initialIndex;

    private String footerTips; // 如果不设置,隐藏底部说明

    private CancelableResultCallback<Integer> callback; // 回调,必填

    /**
     * Static, so it holds only the wrapper from the most recent launch; a later launch replaces
     * it.
     */
    private static Object resultCallback; // 在启动此Activity时使用

    private boolean cloudySave = false;

    /**
     * @param title 标题
     */
    public static void launch(final String title, String[] keys, int[] values, int selectedValue,
                              String footerTips, final ResultCallback2<Integer> callback) {
        // Same as launchWithCloudySave with cloudySave set to false.
        launchWithCloudySave(title, keys, values, selectedValue, footerTips, false, callback);
    }

    public static void launchWithCloudySave(final String title, String[] keys, int[] values, int selectedValue,
                                            String footerTips, boolean cloudySave, final ResultCallback2<Integer> callback) {
        // Missing or mismatched arrays, and a null callback below, return without starting
        // anything, so the caller gets no callback at all in those cases.
        if (keys == null || values == null || keys.length != values.length) {
            return;
        }

        if (callback == null) {
            return;
        }

        Intent intent = new Intent(ResourceUtil.appContext, SettingCommonPickerActivity.class);

        intent.putExtra("extra_title", title);

        intent.putExtra("extra_key_array", keys);

        intent.putExtra("extra_value_array", values);

        intent.putExtra("extra_value_selected", selectedValue);

        intent.putExtra("extra_value_footer_tips", footerTips);

        intent.putExtra("extra_key_is_cloudy_save", cloudySave);

        // The cancel path hands back the caller's own selectedValue, so the caller receives either
        // the newly picked value or the value it passed in.
        resultCallback = new CancelableResultCallback<Integer>() {
            @Override
            public void onResult(Integer object) {
                handleResult(object);
            }

            @Override
            public void onCancel() {
                callback.onResult(selectedValue);
            }

            public void handleResult(Integer object) {
                callback.onResult(object);
            }
        };

        intent.putExtra("extra_callback", CallbackHolder.wrap((SelectResultCallback) resultCallback));

        // Required because the activity is started from the application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ResourceUtil.appContext.startActivity(intent);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar);
        this.mListView = (ListView) findViewById(R.id.list);
    }

    public View createItemView(PickerItem item) {
        View rootView = new FontSizeSettingItemView(this);
        rootView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.ww_list_item_height_large)));
        return rootView;
    }

    public void bindItemView(PickerItem item, View convertView) {
        fillItemView(item, (FontSizeSettingItemView) convertView);
    }

    private void fillItemView(PickerItem item, FontSizeSettingItemView itemView) {
        if (item == null) {
            return;
        }

        // item.value is the row index set in fillAdapterItems, not an entry of mValue.
        final int index = item.value;

        itemView.setText(keys[index]);

        itemView.setSelected(index == selectedIndex);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        final Intent intent = getIntent();

        this.mTitle = intent.getStringExtra("extra_title"); //标题

        this.keys = intent.getStringArrayExtra("extra_key_array"); // 必填

        this.mValue = intent.getIntArrayExtra("extra_value_array"); // 必填
        this.cloudySave = intent.getBooleanExtra("extra_key_is_cloudy_save", false);

        // Defaults to 0 if the extra is absent; a row is preselected only when this value appears
        // in mValue.
        int value = intent.getIntExtra("extra_value_selected", 0); // 默认选中

        //初始化判断哪个选中
        initialIndex = -1;
        // The first match wins if mValue holds duplicates. Example: values {12, 14, 16} with
        // selected value 14 give initialIndex 1; a value of 15 matches nothing and leaves -1.
        for (int i = 0; i < mValue.length; i++) {
            if (value == mValue[i]) {
                initialIndex = i;
                break;
            }
        }
        selectedIndex = initialIndex;

        this.footerTips = intent.getStringExtra("extra_value_footer_tips");

        this.callback = (CancelableResultCallback<Integer>) PendingMethod.d(intent, "extra_callback");

        this.adapter = new PickerAdapter(this);
        // Rows are produced as FontSizeSettingItemView by createItemView and filled with a label
        // and checked state by bindItemView.
        this.adapter.setItemListener((PickerItemListener) this);
        fillAdapterItems();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.common_setting_picker_activity);
        return null;
    }

    @Override
    public void initView() {
        initTopBarView();
        initListView();
        updateFooterTips();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the spacer header added in initHeaderView so the list position maps to an
        // adapter index; with one header, a tap on position 3 gives index 2.
        int index = position - mListView.getHeaderViewsCount();

        PickerItem item = (PickerItem) adapter.getItem(index);
        if (item == null) {
            return;
        }

        //重新设置选中项
        selectedIndex = item.value;
        adapter.notifyDataSetChanged();

        // With initialIndex 1 and index 2 tapped, the caller gets mValue[2], which is 16 in the
        // example above; tapping the already-selected row reports cancel. When initialIndex is -1,
        // any tap reports a result.
        if (initialIndex != selectedIndex) {
            callback.onResult(mValue[item.value]);
        } else {
            callback.onCancel();
        }

        // The page closes right after a single pick; there is no confirm step.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int id) {
        switch (id) {
            // Id 1 is the back icon set in initTopBarView.
            case 1:
                cancelAndClose();
                break;
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        cancelAndClose();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAndClose();
    }

    /**
     * The null check lets the page still finish when no callback was attached.
     */
    private void cancelAndClose() {
        if (callback != null) {
            callback.onCancel();
        }
        finish();
    }

    private void initListView() {
        initHeaderView();
        initFooterView();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 底部说明文案
     */
    private void initFooterView() {
        // Built only once; the guard stops repeated calls from adding a second footer.
        if (footerTextView == null) {
            footerTextView = new ConfigurableTextView(this);

            footerTextView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            footerTextView.setGravity(Gravity.CENTER);
            footerTextView.setPadding(ResourceUtil.dip2px(12), ResourceUtil.dip2px(15), 0, ResourceUtil.dip2px(15));
            footerTextView.setTextColor(ResourceUtil.getColor(R.color.ww_text_color_gray));
            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimensionPixelSize(R.dimen.ww_text_size_xsmall));
            footerTextView.setGravity(Gravity.LEFT);

            LinearLayout container = new LinearLayout(this);
            container.setBackgroundResource(R.color.wework_common_item_background);

            container.addView(footerTextView);

            mListView.addFooterView(container);

            // Starts hidden; updateFooterTips sets the final visibility, so initView must call
            // initListView before it.
            footerTextView.setVisibility(View.GONE);
        }
    }

    private void fillAdapterItems() {
        List<PickerItem> items = new ArrayList<PickerItem>();
        for (int i = 0; i < keys.length; i++) {
            // The item value is the row index i, which fillItemView uses both to look up keys and
            // to compare against selectedIndex.
            PickerItem item = new PickerItem(i, 0);
            items.add(item);
        }
        adapter.setData(items);
    }

    private void updateFooterTips() {
        // Footer text shows only when footerTips is non-empty; otherwise the footer stays hidden.
        if (StringUtil.isEmpty(footerTips)) {
            footerTextView.setVisibility(View.GONE);
        } else {
            footerTextView.setText(footerTips);
            footerTextView.setVisibility(View.VISIBLE);
        }
    }

    private void initHeaderView() {
        CommonListFooterItemView itemView = new CommonListFooterItemView(this);
        itemView.showFooter(true);
        itemView.setMoreText(null);
        // Uses a footer item view as a top spacer whose height is the common top padding; it
        // counts toward getHeaderViewsCount, which onItemClick uses.
        ViewUtils.setHeight(itemView.getFooterView(), ResourceUtil.getDimensionPixelSize(R.dimen.ww_common_top_padding));
        mListView.addHeaderView(itemView);
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.nav_icon_back, 0);
        this.mTopBarView.setButton(2, 0, mTitle);
        this.mTopBarView.setOnButtonClickedListener(this);
    }
}
