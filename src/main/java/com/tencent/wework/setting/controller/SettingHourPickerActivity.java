/*
 * Lets the user pick one hour from a range and returns it to the activity that launched the
 * screen. launch packs {start, initial, end}, a title and a format into the intent. initData reads
 * them, widens the range to include the initial hour and fills a PickerAdapter with one item per
 * hour. initView adds the top bar and a spacer header before attaching that adapter. This class is
 * the adapter's item listener and supplies createItemView and bindItemView. selectedHour links
 * onItemClick, which sets the result and finishes, with fillItemView, which marks the chosen row.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.PickerAdapter;
import unnamed.PickerAdapter.PickerItemListener;
import unnamed.PickerItem;

public class SettingHourPickerActivity extends SuperActivity implements OnItemClickListener, OnTopBarButtonClickListener, PickerItemListener {
    /**
     * Intent extra keys. The first three are written by launch and read in initData. The last
     * names the picked hour in the result data, and callers must read it by its literal string
     * because the constant is private.
     */
    private static final String EXTRA_FROM_CURRNT_TO_HOUR_ARRAY = "extra_from_currnt_to_hour_array";

    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_HOUR_FORMAT = "extra_hour_format";
    private static final String EXTRA_PICKED_HOUR_NUMBER = "extra_picked_hour_number";

    private TopBarView mTopBarView = null;

    private ListView mListView = null;

    private PickerAdapter adapter = null;

    /**
     * Inclusive bounds of the listed hours. Without a usable hour array both stay at 1, which
     * gives a single row for hour 1.
     */
    private int startHour = 1;

    private int endHour = 1;

    /**
     * The hour preselected at launch. Picking it again is reported as no change instead of as a
     * result.
     */
    private int mInitHour = 1;

    private String mTitle;

    private String hourFormat;

    /**
     * The hour that fillItemView draws as selected. It starts at the initial hour, and onItemClick
     * moves it to the tapped row.
     */
    private int selectedHour = 1;

    /**
     * hourArray is read as {start, initial, end}. For example, 8, 10, 20 lists hours 8 through 20
     * with 10 preselected. A changed pick comes back as RESULT_OK with "extra_picked_hour_number".
     */
    public static void launch(Activity activity, int requestCode, String title, String hourFormat, int... hourArray) {
        Intent intent = new Intent(activity, SettingHourPickerActivity.class);

        intent.putExtra(EXTRA_FROM_CURRNT_TO_HOUR_ARRAY, hourArray);

        intent.putExtra(EXTRA_TITLE, title);

        intent.putExtra(EXTRA_HOUR_FORMAT, hourFormat);

        // The pick arrives in the calling activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar);
        this.mListView = (ListView) findViewById(R.id.list);
    }

    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.common_setting_picker_activity);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        final Intent intent = getIntent();
        // With no intent the range stays 1 to 1, and the default title and format below are used.
        if (intent != null) {
            int[] hourIndexes = intent.getIntArrayExtra(EXTRA_FROM_CURRNT_TO_HOUR_ARRAY);
            if (hourIndexes != null) {
                // With fewer than three entries, the IndexOutOfBoundsException is ignored. Fields
                // assigned before it keep their new values, and the rest stay at 1.
                try {
                    startHour = hourIndexes[0];
                    mInitHour = hourIndexes[1];
                    selectedHour = mInitHour;
                    endHour = hourIndexes[2];
                } catch (IndexOutOfBoundsException iobe) {
                    // ignore
                } catch (Exception e) {
                    Logger.error("SettingHourPickerActivity", "initData err: ", e);
                }
            }
            // Widens the range so the initial hour is always listed. For example, {12, 9, 18}
            // becomes 9 through 18.
            startHour = Math.min(startHour, mInitHour);
            endHour = Math.max(endHour, mInitHour);

            this.mTitle = intent.getStringExtra(EXTRA_TITLE); // 标题
            this.hourFormat = intent.getStringExtra(EXTRA_HOUR_FORMAT);
        }

        // A missing title or format falls back to string resources, so fillItemView always has a
        // format to use.
        if (mTitle == null) {
            mTitle = getString(R.string.ww_hour_picker_title);
        }

        if (hourFormat == null) {
            hourFormat = getString(R.string.common_hour_format);
        }

        // The adapter is created and filled here, and initListView attaches it later, so initData
        // has to run before initView.
        this.adapter = new PickerAdapter(this);
        this.adapter.setItemListener((PickerItemListener) this);
        fillAdapterItems();
    }

    private void fillAdapterItems() {
        List<PickerItem> items = new ArrayList<PickerItem>();
        // Both ends are included. Each item's value is the hour itself, and 48 is the only type
        // bindItemView fills.
        for (int i = startHour; i <= endHour; i++) {
            PickerItem item = new PickerItem(i, 48);
            items.add(item);
        }
        adapter.setData(items);
    }

    @Override
    public void initView() {
        initTopBarView();
        initListView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - mListView.getHeaderViewsCount();

        // Returns without setting a result if the adapter gives no item for the index.
        PickerItem item = (PickerItem) adapter.getItem(index);
        if (item == null) {
            return;
        }
        // The row index, already adjusted for the header, is mapped back to an hour. For example,
        // startHour 8 and index 2 give hour 10.
        selectedHour = index + startHour;
        // Redraws the rows so the new check mark shows before the screen closes.
        adapter.notifyDataSetChanged();

        // Picking the initial hour returns RESULT_CANCELED with no data.
        if (selectedHour != mInitHour) {
            Intent data = new Intent();
            data.putExtra(EXTRA_PICKED_HOUR_NUMBER, selectedHour);

            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    @Override
    public void onTopBarViewButtonClicked(View button, int id) {
        // Only button 1, back, is handled. Tapping the title button 2 does nothing.
        switch (id) {
            case 1:
                closeActivity();
                break;
        }
    }

    /**
     * Finishes without setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    private void closeActivity() {
        finish();
    }

    private void initListView() {
        // Spacer header sized to the common top padding. Its presence is why onItemClick subtracts
        // the header count from positions.
        CommonListFooterItemView itemView = new CommonListFooterItemView(this);
        itemView.showFooter(true);
        itemView.setMoreText(null);
        ViewUtils.setHeight(itemView.getFooterView(), ResourceUtil.getDimensionPixelSize(R.dimen.ww_common_top_padding));
        mListView.addHeaderView(itemView);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.nav_icon_back, 0);
        this.mTopBarView.setButton(2, 0, mTitle);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public View createItemView(PickerItem item) {
        // Every row gets the same view, whatever its type.
        return createHourItemView();
    }

    private View createHourItemView() {
        View rootView = new FontSizeSettingItemView(this);
        rootView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(R.dimen.ww_list_item_height_large)));
        return rootView;
    }

    @Override
    public void bindItemView(PickerItem item, View convertView) {
        // Only type 48 is filled. fillAdapterItems gives every item that type, so a row of any
        // other type would stay as created.
        if (item != null) {
            switch (item.type) {
                case 48:
                    fillItemView(item, (FontSizeSettingItemView) convertView);
                    break;
            }
        }
    }

    private void fillItemView(PickerItem item, FontSizeSettingItemView itemView) {
        final int hour = item.value;

        // hourFormat must take exactly one integer argument.
        itemView.setText(String.format(hourFormat, hour));

        // Only the row whose hour equals selectedHour is marked.
        itemView.setSelected(selectedHour == hour);
    }

}
