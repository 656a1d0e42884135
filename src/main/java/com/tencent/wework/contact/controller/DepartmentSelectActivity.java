/*
 * Runs a picker screen where the user selects contact items from a stack of department fragments
 * and returns the selection to the caller. initData copies intent extras into selectParams, which
 * every fragment shares, and seeds selectedItems from ExtraDataStore. initView then either pushes
 * one root fragment or, when a cached filter department exists, loads its parent chain
 * asynchronously and pushes one fragment per level. Fragments report picks through the
 * SelectCallback methods, which keep selectedItems and the multiSelectView banner in step.
 * Confirming may first show a dialog, then deliverResult hands the items to a pending callback or
 * records them as the result. The resultSent flag lets only the first of setSelectResult and
 * setCanceledResult take effect, even though finish() and onDestroy() both attempt a cancel.
 */
package com.tencent.wework.contact.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.KeyboardListenerRelativeLayout;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.views.MultiDepartmentSelectItemView;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayUtil;
import android.support.v4.app.FragmentManager.BackStackEntry;
import unnamed.ActivityInitializer;
import unnamed.ContactPicker;
import unnamed.DialogUtil;
import unnamed.ExtraDataStore;
import kotlin.jvm.functions.Function1;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;

public class DepartmentSelectActivity extends SuperActivity
        implements KeyboardListenerRelativeLayout.KeyboardStateListener, DepartmentSelectFragment.SelectCallback, MultiDepartmentSelectItemView.MultiSelectCallback {
    /**
     * Banner listing the picked items, with the confirm button that reaches onConfirmClicked; it
     * stays null until bindView, and most methods dereference it without a check.
     */
    protected MultiDepartmentSelectItemView multiSelectView = null;

    /**
     * Shared by reference with every fragment through setParams, so initData must fill it before
     * initView creates any fragment.
     */
    public DepartmentSelectFragment.SearchParams selectParams = new DepartmentSelectFragment.SearchParams();
    /**
     * The activity's own selection; fragments read it through isItemSelected, and the banner keeps
     * a parallel list that the callbacks update alongside it.
     */
    private ArrayList<ContactItem> selectedItems = new ArrayList<>();
    /**
     * Set by whichever of setSelectResult or setCanceledResult runs first, so the cancel that
     * finish() and onDestroy() always attempt cannot overwrite a confirmed result.
     */
    private boolean resultSent = false;
    private long conversationId = -1;
    private KeyboardListenerRelativeLayout keyboardLayout = null;

    /**
     * Reports a cancel before finishing; after a result has been recorded, setCanceledResult
     * returns at once.
     */
    @Override
    public void finish() {
        setCanceledResult();
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras give sense 100, multi-select on and search off, while the banner flag,
            // header bar flag and max count keep the field defaults.
            selectParams.selectSense = intent.getIntExtra("extra_key_select_sense", 100);
            selectParams.showMultiSelectBanner = intent.getBooleanExtra("extra_key_show_multi_select_banner", selectParams.showMultiSelectBanner);
            selectParams.multiSelect = intent.getBooleanExtra("extra_key_multi_select", true);
            selectParams.supportSearch = intent.getBooleanExtra("select_extra_key_support_search", false);
            selectParams.extraTitle = intent.getStringExtra("extra_key_select_title");
            conversationId = intent.getLongExtra("extra_key_select_conver_id", -1);
            selectParams.conversationId = conversationId;
            selectParams.itemFilterType = intent.getIntExtra("extra_key_item_filter_type", 0);
            selectParams.showHeaderBar = intent.getBooleanExtra("select_extra_key_interrupt_multi_pstn", selectParams.showHeaderBar);
            // Null when the extra is missing or cannot be read.
            selectParams.dataList = getParcelableContactList(intent, "select_extra_key_fixed_items");
            // The hasExtra guard keeps the field's existing value instead of overwriting it with
            // null when the extra is absent.
            if (intent.hasExtra("select_extra_key_fixed_item_ids")) {
                selectParams.fixedItemIds = intent.getLongArrayExtra("select_extra_key_fixed_item_ids");
            }
            if (intent.hasExtra("select_extra_key_disabled_item_ids")) {
                selectParams.disabledItemIds = intent.getLongArrayExtra("select_extra_key_disabled_item_ids");
            }
            selectParams.maxSelectCount = intent.getIntExtra("select_extra_key_max_select_count", selectParams.maxSelectCount);
            selectParams.maxSelectExceedLimitText = intent.getStringExtra("select_extra_key_max_select_exceed_limit_text");
            // When this is non-null, initView opens the fragment stack down to this department
            // instead of a single root fragment.
            selectParams.filterDepartment = Department.getCacheDepartment();
            // The initial selection travels through the process-wide ExtraDataStore, not the
            // intent; castArray turns the stored Object[] into a ContactItem[] using
            // newContactArray as the array factory.
            Object[] initItemsOrg = (Object[]) ExtraDataStore.getInstance().get("extra_key_select_init_data");
            ContactItem[] initItems = ArrayUtil.castArray(initItemsOrg, ContactItem.class, new Function1<Integer, ContactItem[]>() {
                @Override
                public ContactItem[] invoke(Integer length) {
                    return newContactArray(length);
                }
            });
            // toContactList returns null for an empty array, hence the null check before seeding
            // selectedItems.
            selectParams.initialSelectedItems = toContactList(initItems);
            if (selectParams.initialSelectedItems != null) {
                selectedItems.addAll(selectParams.initialSelectedItems);
            }
        }
    }

    /**
     * Returns null rather than an empty list when the array length is zero or less; null elements
     * are skipped.
     */
    static List<ContactItem> toContactList(ContactItem[] array) {
        if (ResourceUtil.arrayLength(array) <= 0) {
            return null;
        } else {
            List<ContactItem> list = new ArrayList<ContactItem>();
            for (ContactItem item : array) {
                if (item == null) {
                    continue;
                } else {
                    if (item instanceof ContactItem) {
                        list.add(item);
                    }
                }
            }
            return list;
        }
    }

    static ContactItem[] newContactArray(int length) {
        return new ContactItem[length];
    }

    /**
     * Reading the extra can throw while unparcelling; the exception is swallowed and treated as an
     * absent extra, giving null. Elements that are not ContactItem are dropped, so a foreign array
     * yields an empty list.
     */
    static List<ContactItem> getParcelableContactList(Intent intent, String key) {
        List<ContactItem> list = null;
        Parcelable[] parcelables = null;
        try {
            parcelables = intent.getParcelableArrayExtra(key);
        } catch (Exception exception) {
        }
        if (parcelables == null) {
            return list;
        } else {
            list = new ArrayList<ContactItem>();
            for (Parcelable parcelable : parcelables) {
                if (parcelable instanceof ContactItem) {
                    list.add((ContactItem) parcelable);
                }
            }
            return list;
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(DepartmentSelectResources.layout_department_select_activity);
        return null;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Both views are looked up here, and initView uses them directly, so bindView must run
        // before initView.
        multiSelectView = (MultiDepartmentSelectItemView) findViewById(DepartmentSelectResources.multiSelectView);
        keyboardLayout = (KeyboardListenerRelativeLayout) findViewById(DepartmentSelectResources.department_select_container_layout);
    }

    @Override
    public void initView() {
        super.initView();
        // With a filter department, fragments arrive later from the service callback, so the stack
        // stays empty until it answers. The root fragment added otherwise gets no setSelectedList
        // or setDepartment call.
        if (selectParams.filterDepartment != null) {
            loadDepartmentChain(selectParams.filterDepartment);
        } else {
            DepartmentSelectFragment fragment = createFragment();
            fragment.setFragmentContainerId(DepartmentSelectResources.fragmentContainerId);
            fragment.setSelectCallback(this);
            fragment.setParams(selectParams);
            fragment.setExcludes(null, selectParams.fixedItemIds);
            addFragment(fragment, DepartmentSelectResources.fragmentContainerId);
        }
        multiSelectView.setMultiSelectCallback(this);
        multiSelectView.setSelectSence(selectParams.selectSense);
        // Shows the preselected items in the banner from the start.
        multiSelectView.addItems(selectedItems);
        // Sense 109 gets a different confirm button background.
        if (selectParams.selectSense == 109) {
            multiSelectView.setConfirmBtnBg(DepartmentSelectResources.shape_10dp_radius_top_round_bottom_square);
        }
        keyboardLayout.setOnKeyboardStateChangedListener(this);
        // Runs updateBannerVisibility, which hides the banner when nothing is selected.
        refreshView();
    }

    @Override
    public void updateData() {
        super.updateData();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.init(this);
    }

    @Override
    public void onRequestBackStackClear() {
        // Skips finishing when the base class already marks the activity as being destroyed.
        if (mOnDestroy) return;
        finish();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        updateBannerVisibility();
    }

    /**
     * Attempts the cancel result again; it does nothing if a result was already sent.
     */
    @Override
    public void onDestroy() {
        setCanceledResult();
        super.onDestroy();
    }

    @Override
    public void onFinished() {
        // do noting;
    }

    /**
     * Protected hook; for every sense it returns a plain DepartmentSelectFragment.
     */
    protected DepartmentSelectFragment createFragment() {
        DepartmentSelectFragment fragment;
        int selectSence = selectParams.selectSense;
        fragment = new DepartmentSelectFragment();
        return fragment;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        // do noting;
    }

    /**
     * Request 2008 with RESULT_OK carries a ContactPicker selection, which is recorded as this
     * screen's result; because setSelectResult sets resultSent, the cancel inside finish() is
     * skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2008 &&
                resultCode == RESULT_OK) {
            ContactItem[] selectedItem = ContactItem.toContactItems(ContactPicker.getSelectedResultFromIntent(data));
            setSelectResult(selectedItem);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean shouldInterruptBringMultiPstnActivityToFront() {
        // Returns true when the caller is the multi PSTN out-call activity class or when the
        // header bar flag is set; otherwise the base class decides.
        ComponentName cn = getCallingActivity();
        if (cn != null) {
            if (IPstn.get().getMultiPstnOutCallActivityClass().getName().equals(cn.getClassName())) {
                return true;
            }
        }
        if (selectParams.showHeaderBar) {
            return true;
        }
        return super.shouldInterruptBringMultiPstnActivityToFront();
    }

    public List<ContactItem> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onItemSelected(DepartmentSelectFragment fragment, ContactItem item, boolean selected) {
        // Single picks go through updateSelection with scrolling enabled, so in single-select mode
        // they confirm at once.
        updateSelection(item, selected, true);
    }

    @Override
    public void onItemsSelected(DepartmentSelectFragment fragment, List<ContactItem> items, boolean selected) {
        // Bulk changes update the list whatever the mode and never trigger a confirm, unlike
        // updateSelection.
        for (ContactItem item : items) {
            updateSelectedItem(item, selected);
        }
        updateBannerVisibility();
        if (selected) {
            multiSelectView.addItems(items);
        } else {
            multiSelectView.removeItems(items);
        }
    }

    @Override
    public void onCountChanged(int count) {
        // Each back stack fragment is found by a tag equal to its entry name; fragments stored
        // under another tag are not refreshed.
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < entryCount; i++) {
            BackStackEntry bse = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(bse.getName());
            if (fragment instanceof DepartmentSelectFragment) {
                DepartmentSelectFragment selectFragment = (DepartmentSelectFragment) fragment;
                selectFragment.updateSelectedCount();
            }
        }
    }

    @Override
    public void onItemRemoved(ContactItem item) {
        // Called when the user removes an item from the banner; each fragment's adapter is then
        // refreshed so its checkmarks clear.
        updateSelectedItem(item, false);
        updateBannerVisibility();
        int entryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < entryCount; i++) {
            BackStackEntry bse = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(bse.getName());
            if (fragment instanceof DepartmentSelectFragment) {
                DepartmentSelectFragment selectFragment = (DepartmentSelectFragment) fragment;
                selectFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onConfirmClicked() {
        confirmIfNeeded();
    }

    /**
     * Multi-select updates the list and banner. Single-select clears the list, adds the item and
     * confirms at once: with [A] selected, picking B gives [B] and then confirmIfNeeded.
     */
    private void updateSelection(ContactItem item, boolean bSelected, boolean doScroll) {
        if (selectParams.multiSelect) {
            updateSelectedItem(item, bSelected);
            if (multiSelectView != null) {
                if (bSelected) {
                    multiSelectView.addItemWithScroll(item, doScroll);
                } else {
                    multiSelectView.removeItem(item);
                }
                updateBannerVisibility();
            }
        } else {
            selectedItems.clear();
            updateSelectedItem(item, true);
            confirmIfNeeded();
        }
    }

    /**
     * When a confirm dialog is shown, confirmation waits for its positive button; otherwise it
     * happens now.
     */
    private void confirmIfNeeded() {
        if (!shouldShowConfirmDialog()) {
            confirmSelection();
        }
    }

    /**
     * True only for sense 104 together with multi-select; then results come from the banner's
     * list, and removal and containment checks pass this flag on.
     */
    private boolean isMultiSelectMode() {
        return selectParams.selectSense == 104 && selectParams.multiSelect;
    }

    private void confirmSelection() {
        // Sense 114 requires a network: without one, only an OK dialog is shown and the selection
        // stays open for retry.
        if (selectParams.selectSense == 114 && !NetworkUtil.isNetworkConnected()) {
            Logger.info("DepartmentSelectActivity", "transferSelectedContact true: no network");
            DialogUtil.showDialogWithListener(
                    DepartmentSelectActivity.this,
                    null,
                    ResourceUtil.getString(DepartmentSelectResources.tips_network_unavilable),
                    ResourceUtil.getString(DepartmentSelectResources.button_str_ok), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            return;
        }
        if (isMultiSelectMode()) {
            // The banner's list is preferred; on any exception the activity's own list is used
            // instead.
            try {
                List<ContactItem> items = multiSelectView.getSelectedList();
                deliverResult(items.toArray(newContactArray(items.size())));
            } catch (Exception exception) {
                deliverResult(selectedItems.toArray(newContactArray(selectedItems.size())));
            }
        } else {
            deliverResult(selectedItems.toArray(newContactArray(selectedItems.size())));
        }
    }

    /**
     * A SelectResultBooleanAdapter in the intent receives the items, and a true return keeps the
     * activity open; no result is recorded in that path. Otherwise the result is rebuilt from the
     * banner or list and recorded with setSelectResult.
     */
    private void deliverResult(ContactItem[] selectedItems) {
        boolean cancelFinish = false;
        SelectResultCallback cb = PendingMethod.fromIntent(getIntent(), "select_extra_key_on_select_result");
        if (cb instanceof SelectFactoryConstant.SelectResultBooleanAdapter) {
            SelectFactoryConstant.SelectResultBooleanAdapter adapter = (SelectFactoryConstant.SelectResultBooleanAdapter) cb;
            cancelFinish = adapter.onSelectFilter(this, false, false, selectedItems);
        } else {
            if (isMultiSelectMode()) {
                try {
                    List<ContactItem> items = multiSelectView.getSelectedList();
                    setSelectResult(items.toArray(newContactArray(items.size())));
                } catch (Exception exception) {
                    setSelectResult(this.selectedItems.toArray(newContactArray(this.selectedItems.size())));
                }
            } else {
                setSelectResult(this.selectedItems.toArray(newContactArray(this.selectedItems.size())));
            }
        }
        if (!cancelFinish) {
            finish();
        }
    }

    /**
     * Returns the caller's saved bundle only when the intent carries it, so setResult is skipped
     * otherwise. A pending callback is handed null as its result, and resultSent then blocks any
     * later result.
     */
    private void setCanceledResult() {
        if (resultSent) {
            Logger.info("DepartmentSelectActivity", "setResultCanceled ignored");
            return;
        }

        Logger.info("DepartmentSelectActivity", "setResultCanceled");
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("select_extra_key_key_saved_data")) {
            Intent result = new Intent();
            result.putExtra("select_extra_key_key_saved_data",
                    intent.getBundleExtra("select_extra_key_key_saved_data"));
            setResult(RESULT_CANCELED, result);
        }

        SelectResultCallback cb = PendingMethod.fromIntent(intent, "select_extra_key_on_select_result");
        if (cb != null) {
            cb.onCallback(this, null);
        }
        resultSent = true;
    }

    /**
     * The items go through ExtraDataStore under "extra_key_select_result", not through the intent;
     * the launching intent itself is returned, or a new one when it is null.
     */
    private void setSelectResult(ContactItem[] selectedItems) {
        if (resultSent) {
            Logger.info("DepartmentSelectActivity", "setSelectResult ignored");
            return;
        }

        Logger.info("DepartmentSelectActivity", "setSelectResult");
        Intent result = getIntent();
        if (result == null) {
            result = new Intent();
        }
        ExtraDataStore.getInstance().put("extra_key_select_result", selectedItems);
        setResult(RESULT_OK, result);
        resultSent = true;
    }

    private void updateBannerVisibility() {
        // Visible only when multi-select and the banner are both enabled and at least one item is
        // selected.
        if (selectParams.multiSelect && selectParams.showMultiSelectBanner && selectedItems.size() > 0) {
            multiSelectView.setVisibility(View.VISIBLE);
        } else {
            multiSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * A null item does nothing. findItemIndex returning -2 leaves the list unchanged. A valid
     * index replaces that element: with [A,B,C] and index 1, adding B' gives [A,B',B,C], and
     * removing index 2 gives [A,B',C]. Any other value appends the item unless the list already
     * contains it.
     */
    public void updateSelectedItem(ContactItem item, boolean selected) {
        if (item == null || selectedItems == null) {
            return;
        }
        if (selected) {
            int insertPos = MultiDepartmentSelectItemView.findItemIndex(selectParams.selectSense, selectedItems, item);
            if (insertPos == -2) {
                // contain error pos don't change
            } else if (insertPos >= 0 && insertPos < selectedItems.size()) {
                selectedItems.add(insertPos, item);
                selectedItems.remove(insertPos + 1);
            } else if (!selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        } else {
            ContactItem.removeItem(selectedItems, item, isMultiSelectMode());
        }
    }

    /**
     * Null is never selected; containment follows ContactItem.containsItem with the mode flag.
     */
    public boolean isItemSelected(ContactItem item) {
        if (item == null) {
            return false;
        }
        return ContactItem.containsItem(selectedItems, item, isMultiSelectMode());
    }

    /**
     * Null counts as disabled; otherwise an item is disabled when its id appears in
     * disabledItemIds.
     */
    public boolean isItemDisabled(ContactItem item) {
        if (item == null) {
            return true;
        }
        if (ResourceUtil.arrayContains(selectParams.disabledItemIds, item.getItemId())) {
            return true;
        }
        return false;
    }

    /**
     * Uses the caller's title extra, or the default send-to string when it is empty.
     */
    private String getTipsTitle() {
        String tipsTitle = null;
        Intent intent = getIntent();
        CharSequence csTitle = intent.getCharSequenceExtra("extra_key_select_tips_title");
        if (TextUtils.isEmpty(csTitle)) {
            tipsTitle = ResourceUtil.getString(DepartmentSelectResources.tips_send_to);
        } else {
            tipsTitle = csTitle.toString();
        }
        return tipsTitle;
    }

    /**
     * The caller's tips extra wins. Otherwise null when nothing is selected, one item gives just
     * its name, and more items give up to four names joined by the separator, which starts empty
     * so none leads. Six items give four names plus the etc suffix.
     */
    private String getTipsText() {
        String tipsText = null;
        Intent intent = getIntent();
        CharSequence csTips = intent.getCharSequenceExtra("extra_key_select_tips");
        if (!TextUtils.isEmpty(csTips)) {
            tipsText = csTips.toString();
        } else if (selectedItems.size() <= 0) {
            return null;
        } else {
            StringBuilder builder = new StringBuilder(20);
            if (selectedItems.size() > 1) {
                String separator = "";
                int count = 0;
                for (; count < 4 && count < selectedItems.size(); count++) {
                    ContactItem item = selectedItems.get(count);
                    builder.append(separator);
                    separator = ResourceUtil.getString(DepartmentSelectResources.group_member_name_separator);
                    builder.append(item.getDisplayName());
                }
                if (selectedItems.size() > count) {
                    builder.append(ResourceUtil.getString(DepartmentSelectResources.tips_message_send_etc));
                }
            } else {
                builder.append(selectedItems.get(0).getDisplayName());
            }
            tipsText = builder.toString();
        }
        return tipsText;
    }

    /**
     * False when there is no tips text, so confirmIfNeeded confirms immediately; otherwise the
     * dialog defers confirmation to its positive button, and cancelling keeps the selection.
     */
    private boolean showConfirmDialog() {
        String tipsText = getTipsText();
        if (tipsText == null) {
            return false;
        }
        DialogUtil.showDialogWithGravity(this, getTipsTitle(), tipsText, Gravity.LEFT,
                ResourceUtil.getString(DepartmentSelectResources.button_str_ok),
                ResourceUtil.getString(DepartmentSelectResources.button_str_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.debug("aa", "ddd");
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            confirmSelection();
                        }
                    }
                }
        );
        return true;
    }

    /**
     * True when the confirm type extra is positive or the activity's request code is 2008.
     */
    private boolean needsConfirmType() {
        return (getIntent().getIntExtra("extra_key_select_confirm_type", -1) > 0
                || mActivityRequestCode == 2008);
    }

    /**
     * A dialog appears only for confirm type exactly 1; type 2 makes needsConfirm true but
     * showDialog false, so this returns false and confirmation runs directly.
     */
    private boolean shouldShowConfirmDialog() {
        boolean needsConfirm = needsConfirmType();
        if (needsConfirm) {
            boolean showDialog = getIntent().getIntExtra("extra_key_select_confirm_type", -1) == 1;
            if (showDialog) {
                return showConfirmDialog();
            }
        }
        return false;
    }

    Runnable bannerUpdater = new Runnable() {
        @Override
        public void run() {
            updateBannerVisibility();
        }
    };

    /**
     * Parents are added from the last array element to the first, and the finally block adds the
     * target last, so it ends on top even when the result is nonzero, the array is null or adding
     * a parent throws.
     */
    private void loadDepartmentChain(final Department targetDepartment) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                .GetParentDepartmentsChain(targetDepartment, new IGetParentDepartmentsChainCallback() {
            @Override
            public void onResult(int result, Department[] departments) {
                try {
                    if (result != 0 || departments == null) {
                        return;
                    }

                    for (int i = departments.length - 1; i >= 0; i--) {
                        Department back = departments[i];
                        if (back != null) {
                            addDepartmentFragment(back);
                        }
                    }
                } finally {
                    addDepartmentFragment(targetDepartment);
                }
            }
        });
    }

    /**
     * Unlike the root fragment from initView, each level fragment also gets the initial selection
     * and its department, and is added with the slide-out animations.
     */
    private void addDepartmentFragment(Department department) {
        DepartmentSelectFragment selectFragment = new DepartmentSelectFragment();
        selectFragment.setFragmentContainerId(DepartmentSelectResources.fragmentContainerId);
        selectFragment.setSelectCallback(this);
        selectFragment.setParams(selectParams);
        selectFragment.setExcludes(null, selectParams.fixedItemIds);
        selectFragment.setSelectedList(selectParams.initialSelectedItems);
        selectFragment.setDepartment(department);
        addFragment(selectFragment, DepartmentSelectResources.fragmentContainerId, "", true, common_slide_out_anims);
    }
}
