/*
 * Picks a set of work days as a 7-bit mask, bit i standing for day i (0 to 6). The intent brings
 * the starting mask and an optional title. The adapter shows seven rows, each drawn from its bit,
 * and a tap flips that bit and rebinds the rows. saveAndFinish runs on button 8 and again in
 * onDestroy. When the mask has changed, it sets RESULT_OK, notifies any pending
 * WeekDayPickCallback and stores the mask through AppContext; otherwise it sets RESULT_CANCELED.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.CommonListFooterItemView;
import com.tencent.wework.setting.views.FontSizeSettingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContext;
import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.SelectResultCallback;
import unnamed.PickerAdapter;
import unnamed.PickerItem;

public class SettingWorkDayPickerActivity extends SuperActivity implements
        AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, PickerAdapter.PickerItemListener {
    /**
     * Labels keyed 0 to 6, the same numbers used as bit positions and item ids; filled once
     * through ResourceUtil when the class loads.
     */
    private static final Map<Integer, String> weekDayLabels = new HashMap<>();

    static {
        weekDayLabels.put(0, ResourceUtil.getString(R.string.buz));
        weekDayLabels.put(1, ResourceUtil.getString(R.string.ako));
        weekDayLabels.put(2, ResourceUtil.getString(R.string.adr));
        weekDayLabels.put(3, ResourceUtil.getString(R.string.c_p));
        weekDayLabels.put(4, ResourceUtil.getString(R.string.ao2));
        weekDayLabels.put(5, ResourceUtil.getString(R.string.aek));
        weekDayLabels.put(6, ResourceUtil.getString(R.string.bfk));
    }

    private ListView mListView = null;
    private PickerAdapter adapter = null;
    /**
     * initialWeekDays is kept only to detect a change in saveAndFinish, while pickedWeekDays is
     * the mask being edited.
     */
    private int initialWeekDays = 0;
    private int pickedWeekDays = 0;

    private String mTitle;
    private TopBarView mTopBarView = null;

    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.ez1);
        mListView = (ListView) findViewById(R.id.d4q);
    }

    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);

        final Intent intent = getIntent();
        if (null != intent) {
            // A missing extra gives 0, meaning no day selected.
            initialWeekDays = intent.getIntExtra(
                    "extra_picked_week_day_number", 0);
            pickedWeekDays = initialWeekDays;
            mTitle = intent.getStringExtra("extra_title");
        }
        // The default title covers both a null intent and an intent without extra_title.
        if (null == mTitle) {
            mTitle = getString(R.string.byu);
        }

        adapter = new PickerAdapter(this);
        adapter.setItemListener(this);

        // The adapter is built and filled here, before setupListView attaches it in initView.
        loadWeekDayItems();
    }

    public View initLayout(final LayoutInflater inflater) {
        setContentView(R.layout.hh);

        return null;
    }

    public void initView() {
        initTopBarView();
        setupListView();
    }

    private View createItemView() {
        final FontSizeSettingItemView view = new FontSizeSettingItemView(this);
        final AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ResourceUtil
                .getDimensionPixelSize(R.dimen.mx));
        view.setLayoutParams(params);

        return view;
    }

    private void bindItemView(PickerItem item, FontSizeSettingItemView view) {
        final int weekDayPosition = item.id;

        view.setText(weekDayLabels.get(weekDayPosition));

        // Bit test: with pickedWeekDays 5 (binary 101), days 0 and 2 show as selected. Bits 0 to 6
        // never reach the sign bit, so > 0 works.
        final boolean isSelected = (pickedWeekDays & (1 << weekDayPosition)) > 0;
        view.setSelected(isSelected);
    }

    private void loadWeekDayItems() {
        List<PickerItem> items = new ArrayList<>();
        // Seven items with ids 0 to 6; each id is both the bit position and the label key.
        for (int i = 0; i < 7; i++) {
            // type 64 is the item type bound in onBindItemView
            PickerItem item = new PickerItem(i, 64);
            items.add(item);
        }

        adapter.setItems(items);
    }

    private void cancelAndFinish() {
        finish();
    }

    private void saveAndFinish() {
        // Only a mask that differs from the one passed in is reported and stored.
        if (pickedWeekDays != initialWeekDays) {
            Intent intent = new Intent();
            intent.putExtra("extra_picked_week_day_number", pickedWeekDays);
            setResult(RESULT_OK, intent);

            // An out-of-range mask is logged and the method still goes on; the mask below then
            // keeps bits 0 to 6, so 130 becomes 2.
            if (pickedWeekDays < 0 || pickedWeekDays >= 128) {
                Logger.t("SettingWorkDayPickerActivity", "Exception. doSaveChange()", pickedWeekDays);
            }
            // keep only the seven week-day bits
            pickedWeekDays = pickedWeekDays & 0x7f;

            SelectResultCallback callback = PendingMethod.getCallback(getIntent(), "extra_on_select_week_day_result_callback");
            // Only callbacks of the WeekDayPickCallback type are notified, and onWeekDayPicked is
            // called directly rather than through onCallback.
            if (callback != null && callback instanceof WeekDayPickCallback) {
                ((WeekDayPickCallback) callback).onWeekDayPicked(pickedWeekDays);
            }
            AppContext.saveWorkDays(pickedWeekDays);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes in both branches.
        finish();
    }

    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.g9, 0);
        mTopBarView.setButton(2, 0,
                mTitle);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void setupListView() {
        CommonListFooterItemView footerItemView = new CommonListFooterItemView(this);
        footerItemView.showFooter(true);
        footerItemView.setMoreText(null);
        // The footer view sits as a list header, which shifts click positions by one; onItemClick
        // subtracts the header count.
        mListView.addHeaderView(footerItemView);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(final View view, final int buttonId) {
        // Button 1 closes without saving here, while button 8 saves.
        if (1 == buttonId) {
            cancelAndFinish();
        } else if (8 == buttonId) {
            saveAndFinish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshView();
    }

    @Override
    public void onDestroy() {
        // onDestroy runs after finish(), so a changed mask is also reported and stored when the
        // screen is closed by button 1.
        saveAndFinish();

        super.onDestroy();
    }

    @Override
    public View onCreateItemView(PickerItem item) {
        return createItemView();
    }

    @Override
    public void onBindItemView(PickerItem item, View itemView) {
        if (null == item) {
            return;
        }

        // Only rows of type 64 are bound; any other type keeps the view as created.
        if (item.type == 64) {
            bindItemView(item, (FontSizeSettingItemView) itemView);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // Subtracts the header rows: with one header, list position 3 maps to adapter item 2, the
        // day with bit 2.
        int offset = mListView.getHeaderViewsCount();
        PickerItem item = (PickerItem) adapter.getItem(position - offset);
        if (null == item) {
            return;
        }

        final int weekDayPosition = item.id;
        // Flips one bit. With pickedWeekDays 5, tapping day 2 gives 1, and tapping day 1 gives 7.
        final int weekFlag = 1 << weekDayPosition;
        boolean isSelected = false;
        if ((pickedWeekDays & weekFlag) > 0) {
            isSelected = true;
        }

        if (isSelected) {
            pickedWeekDays = pickedWeekDays & (~weekFlag);
        } else {
            pickedWeekDays = pickedWeekDays | weekFlag;
        }

        // Rebinds the rows so the flipped bit shows at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapts the generic SelectResultCallback by treating args[0] as the Integer mask. Any
     * exception is swallowed, including one from an empty args, a wrong type, a null value or
     * onWeekDayPicked itself. onCallback is final, so subclasses override only onWeekDayPicked.
     */
    public abstract static class WeekDayPickCallback implements SelectResultCallback {
        @Override
        public final void onCallback(Activity activity, Object[] args) {
            try {
                onWeekDayPicked((Integer) args[0]);
            } catch (Exception e) {
            }
        }

        protected abstract void onWeekDayPicked(int weekDay);

    }
}
