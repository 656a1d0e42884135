/*
 * Lets the user create, rename or re-tag a customer tag group: a name field above a column of tag
 * rows, where the last row is an empty add row carrying a negative temporary id. Typing in a row
 * is debounced for 500 ms through a main-looper Handler, after which the change is sorted into
 * three id-keyed maps of new, edited and deleted tags. hasChanged reads those maps and the row
 * texts to enable the top bar's save button. Saving checks group-name conflicts and duplicate tag
 * names, then hands the group and the maps to CustomerTagManageHelper, and each result callback
 * shows a toast or a dialog and closes the screen. initData must run before initView, since every
 * view step reads editParam, groupItem and the maps that initData sets up.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.ConfigurableEditText;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.views.ClearableEditWithIcon;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.CustomerTagManageHelper;

public class CustomerCorpTagEditActivity extends SuperActivity {

    /**
     * Log tag passed to Logger when a save, edit or delete callback reports a nonzero result.
     */
    private final String TAG = CustomerCorpTagEditActivity.class.getSimpleName();

    /**
     * Source of temporary ids for add rows: each new add row takes the current value and then
     * decrements it, so the first gets -100, the next -101 and so on. Being static, it keeps
     * counting down across activity instances; ids at or below zero mark rows that have no saved
     * tag.
     */
    private static long tempIdCounter = -100;

    private TopBarView topBar;
    private View deleteGroupView;
    private ConfigurableEditText groupNameEdit;
    private LinearLayout tagContainer;
    private TextView titleText;
    private TextView tipText;

    /**
     * Group being edited, taken from the launch parameter or created empty by ensureGroupItem. Its
     * tagList keeps the original tags, because rows work on copies, and isTagInGroup and
     * findExistingTag compare against it.
     */
    private CustomerCorpTagGroupItem groupItem;
    /**
     * Launch parameter whose opType picks the mode: 1 creates a group and 3 edits an existing one
     * and allows deleting it. opTypes 1 and 2 count as add mode and 2 and 4 as existing-group mode
     * for the title, the hint and the delete button.
     */
    private TagEditParam editParam;

    /**
     * Set after the first group-name change in opType 1, so that change is counted only once per
     * screen.
     */
    private boolean createReported = false;

    /**
     * Pending changes keyed by tag id. newTags holds rows with ids at or below zero, editedTags
     * holds renamed saved tags with positive ids, and deletedTags holds saved tags removed by the
     * delete icon or by clearing their text. All three are filled by the debounced handler and by
     * removeTagRow, and read by hasChanged and the save methods.
     */
    public HashMap<Long, CustomerTagItem> newTags;
    public HashMap<Long, CustomerTagItem> deletedTags;
    public HashMap<Long, CustomerTagItem> editedTags;

    /**
     * Parcelable launch argument carrying the group, the mode and the names of other groups, which
     * are used for the name-conflict check.
     */
    public static class TagEditParam implements Parcelable {
        CustomerCorpTagGroupItem groupItem;
        int opType;
        ArrayList<String> existingNames;

        public TagEditParam(CustomerCorpTagGroupItem groupItem, int opType, ArrayList<String> existingNames) {
            super();
            this.groupItem = groupItem;
            this.opType = opType;
            this.existingNames = existingNames;
        }

        /**
         * Reads fields in the same order writeToParcel writes them (group, opType, name list);
         * changing one side without the other shifts every later read.
         */
        protected TagEditParam(Parcel in) {
            this.groupItem = in.readParcelable(CustomerCorpTagGroupItem.class.getClassLoader());
            this.opType = in.readInt();
            this.existingNames = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(groupItem, flags);
            dest.writeInt(opType);
            dest.writeStringList(existingNames);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required Parcelable factory; Android looks it up by the CREATOR name when unparceling
         * the intent extra.
         */
        public static final Creator<TagEditParam> CREATOR = new Creator<TagEditParam>() {
            @Override
            public TagEditParam createFromParcel(Parcel in) {
                return new TagEditParam(in);
            }

            @Override
            public TagEditParam[] newArray(int size) {
                return new TagEditParam[size];
            }
        };
    }

    /**
     * Starts the screen for a result when requestCode is positive, and as a plain start otherwise.
     * The extra key must match the one initData reads; a null param attaches no extra.
     */
    public static void launch(Activity activity, TagEditParam param, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CustomerCorpTagEditActivity.class);
        if (param != null) {
            intent.putExtra("tag_edit_param", param);
        }
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the layout directly and returns null instead of an inflated view.
        setContentView(2131493968);
        return null;
    }

    @Override
    public void bindView() {
        this.topBar = findViewById(2131304619);
        this.deleteGroupView = findViewById(2131304265);
        this.groupNameEdit = findViewById(2131304266);
        this.tagContainer = findViewById(2131304270);
        this.titleText = findViewById(2131304269);
        this.tipText = findViewById(2131304284);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        try {
            // Takes the group from the parameter only when one is present, so ensureGroupItem can
            // supply an empty one for a new group.
            this.editParam = getIntent().getParcelableExtra("tag_edit_param");
            if (this.editParam.groupItem != null) {
                this.groupItem = this.editParam.groupItem;
            }
            ensureGroupItem();

            // The maps are created after the group is set up; an exception thrown earlier in this
            // block is swallowed and leaves them null, which removeTagRow, updateNewTagName and
            // recordTagChange check for.
            this.newTags = new HashMap<>();
            this.deletedTags = new HashMap<>();
            this.editedTags = new HashMap<>();
        } catch (Throwable t) {

        }
    }

    @Override
    public void finish() {
        // Calls ResourceUtil.onActivityFinish after the base finish on every close path, including
        // the back button and the save and delete callbacks.
        super.finish();
        ResourceUtil.onActivityFinish(this);
    }

    @Override
    public void initView() {
        // Order matters: the top bar must exist before updateSaveButton runs, and the name is
        // filled in before its watcher is attached, so the prefill fires no change. The save
        // button state is computed last, once all rows exist.
        initTopBar();
        updateTitle();
        setupGroupNameInput();
        populateExistingTags();
        setupDeleteButton();
        updateSaveButton(false);
    }

    /**
     * Decides whether save is allowed. Example for opType 3 with original tags A and B and nothing
     * deleted: an unchanged name with rows reading A and B gives false, and editing a row to C
     * gives true. For opType 1 it needs a non-empty name plus at least one new or edited tag; any
     * other opType gives false.
     */
    private boolean hasChanged() {
        final String currentName = this.groupNameEdit.getText().toString();
        final boolean nameChanged = !StringUtil.equals(currentName, this.groupItem.name);

        boolean hasChange = true;
        if (this.editParam.opType == 3) {
            // Every original tag deleted, with nothing added or edited, counts as no change; an
            // empty original list with no pending entries also lands here.
            if (this.deletedTags.size() == this.groupItem.tagList.size()
                    && newTags.size() <= 0 && editedTags.size() <= 0) {
                return false;
            }
            if (this.deletedTags.size() <= 0) {
                // 名称未改时，仅当有标签名不在原分组中才算修改
                boolean allInGroup = true;
                // Rows are cast without a type check, so any exception while scanning is treated
                // as a change.
                try {
                    for (int i = 0; i < this.tagContainer.getChildCount(); i++) {
                        ClearableEditWithIcon tagEdit = (ClearableEditWithIcon) this.tagContainer.getChildAt(i);
                        final String tagName = tagEdit.getEditView().getText().toString();
                        if (StringUtil.isEmpty(tagName)) {
                            continue;
                        }

                        if (!isTagInGroup(tagName)) {
                            allInGroup = false;
                            break;
                        }
                    }
                } catch (Throwable t) {
                    return true;
                }

                // When the name was changed, the checks below decide instead.
                if (!nameChanged) {
                    return !allInGroup;
                }
            }

            // A non-empty new name is a change on its own; an emptied name falls through to the
            // map check.
            if (nameChanged && !StringUtil.isEmpty(currentName)) {
                return hasChange;
            }

            if (this.newTags.size() > 0 || this.editedTags.size() > 0 || this.deletedTags.size() > 0) {
                return hasChange;
            }
        } else if (this.editParam.opType == 1) {
            if (!StringUtil.isEmpty(currentName) && (this.newTags.size() > 0 || this.editedTags.size() > 0)) {
                return hasChange;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * The title string differs for opType 1. Button 8 is the save button that updateSaveButton
     * enables and disables.
     */
    private void initTopBar() {
        int titleResId = 2131825069;
        if (this.editParam.opType == 1) {
            titleResId = 2131825072;
        }
        String title = ResourceUtil.getString(titleResId);
        this.topBar.setDefaultStyle(title);
        this.topBar.setButton(8, 0, ResourceUtil.getString(2131823994));
        this.topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int resId) {
                // Button 1 closes without saving; the save button checks hasChanged again before
                // saving.
                if (resId == 1) {
                    finish();
                } else if (resId == 8) {
                    if (!hasChanged()) {
                        return;
                    }
                    saveChanges();
                }
            }
        });
    }

    private void saveChanges() {
        // Validation runs first; a failing check shows its own dialog and stops the save.
        if (hasValidationError()) {
            return;
        }

        // opType 1 builds a new group from the pending maps, and opType 3 sends the pending edits
        // for the existing group.
        if (this.editParam.opType == 1) {
            this.saveNewGroup();
        } else if (this.editParam.opType == 4) {
            saveForOpType4();
        } else if (this.editParam.opType == 2) {
            saveForOpType2();
        } else if (this.editParam.opType == 3) {
            saveEditedGroup();
        }
    }

    private boolean hasValidationError() {
        if (checkGroupNameConflict()) {
            return true;
        }
        if (hasDuplicateTagName()) {
            return true;
        }
        return false;
    }

    /**
     * An unchanged name never conflicts, even when it appears in existingNames. Otherwise a name
     * conflicts only in opType 1 or 3 and only when existingNames contains that exact text; the
     * dialog's click handler takes no action.
     */
    private boolean checkGroupNameConflict() {
        final String currentName = this.groupNameEdit.getText().toString();
        if (StringUtil.equals(currentName, groupItem.name)) {
            return false;
        }
        final String newName = this.groupNameEdit.getText().toString();
        boolean hasConflict = false;
        if (this.editParam.existingNames != null && this.editParam.existingNames.size() > 0) {
            if (this.editParam.existingNames.contains(newName)) {
                if (this.editParam.opType == 1) {
                    hasConflict = true;
                } else if (this.editParam.opType == 3) {
                    hasConflict = true;
                }
            }
            if (hasConflict) {
                DialogUtil.showDialog(this, null, ResourceUtil.getString(2131825071), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            default:
                                break;
                        }
                    }
                });
            }
            return hasConflict;
        }
        return false;
    }

    /**
     * Stops at the first name counted two or more times and shows a single dialog. Example: rows
     * A, B, A give {A=2, B=1}, so it returns true.
     */
    private boolean hasDuplicateTagName() {
        HashMap<String, Integer> tempMap = this.countTagNames();
        Collection<Integer> collection = tempMap.values();
        for (Integer value : collection) {
            if (value.intValue() < 2) {
                continue;
            }
            DialogUtil.showDialog(this, null, ResourceUtil.getString(2131825083), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        default:
                            break;
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Counts raw row texts, skipping empty rows and children that are not rows. A missing or
     * hidden container yields an empty map, so no name counts as a duplicate.
     */
    private HashMap<String, Integer> countTagNames() {
        HashMap tempMap;
        if (this.tagContainer == null || this.tagContainer.getVisibility() != View.VISIBLE) {
            tempMap = new HashMap<>();
            return tempMap;
        }
        tempMap = new HashMap<>();
        for (int i = 0; i < this.tagContainer.getChildCount(); i++) {
            View childView = this.tagContainer.getChildAt(i);
            if (!(childView instanceof ClearableEditWithIcon)) {
                continue;
            }

            ClearableEditWithIcon tagEdit = (ClearableEditWithIcon) childView;
            final String key = tagEdit.getEditView().getText().toString();
            if (StringUtil.isEmpty(key)) {
                continue;
            }

            Integer count = 1;
            Integer oldCount = (Integer) tempMap.get(key);
            if (oldCount != null) {
                count = oldCount.intValue() + 1;
            }
            tempMap.put(key, count);
        }
        return tempMap;
    }

    private void saveForOpType4() {
    }

    private void saveForOpType2() {
    }

    private void saveEditedGroup() {
        // An empty name is rejected with a toast before anything is changed.
        final String groupName = this.groupNameEdit.getText().toString();
        if (StringUtil.isEmpty(groupName)) {
            ToastUtil.showToast(ResourceUtil.getString(2131824720), 3);
            return;
        }

        // Compared before groupItem.name is overwritten; afterwards the two would always match.
        boolean hasNameChanged = !StringUtil.equals(groupName, groupItem.name);
        groupItem.name = groupName;

        // Copies the map values into lists for the helper call.
        ArrayList<CustomerTagItem> newTagList = new ArrayList<>();
        ArrayList<CustomerTagItem> editedTagList = new ArrayList<>();
        ArrayList<CustomerTagItem> deletedTagList = new ArrayList<>();
        newTagList.addAll(this.newTags.values());
        editedTagList.addAll(this.editedTags.values());
        deletedTagList.addAll(this.deletedTags.values());

        CustomerTagManageHelper.getInstance().editCorpTagGroup(groupItem, hasNameChanged, newTagList, editedTagList, deletedTagList, new ICommonStringCallback() {

            @Override
            public void onResult(int result, String failInfo) {
                // Result code 100003 gets a dialog that closes the screen on click. Every other
                // result, success or failure, shows a toast and closes the screen.
                if (handleSaveError(result, failInfo)) {
                    return;
                }

                showSaveResultToast(result, failInfo, false);
                finish();
            }
        });
    }

    private void saveNewGroup() {
        final String groupName = this.groupNameEdit.getText().toString();
        // The name is passed through trimNameInfo before the empty check, so a name that trims to
        // empty is rejected.
        final String trimedGroupName = CustomerTagManageHelper.getInstance().trimNameInfo(groupName);
        if (StringUtil.isEmpty(trimedGroupName)) {
            ToastUtil.showToast(ResourceUtil.getString(2131824720), 3);
            return;
        }

        // Builds a fresh group rather than reusing the field; status comes from getIndustryType,
        // as in ensureGroupItem.
        final CustomerCorpTagGroupItem groupItem = new CustomerCorpTagGroupItem();
        groupItem.name = trimedGroupName;
        groupItem.tagList = new ArrayList<>();
        groupItem.status = getIndustryType();

        ArrayList<CustomerTagItem> tagList = new ArrayList<>();
        tagList.addAll(this.newTags.values());
        tagList.addAll(this.editedTags.values());
        // Orders tags by id, descending. Temporary ids count down from -100, so this is the order
        // in which the add rows were created: for o1 = -100 and o2 = -101 the result is -1, and
        // -100 stays first.
        Collections.sort(tagList, new Comparator<CustomerTagItem>() {

            @Override
            public int compare(CustomerTagItem o1, CustomerTagItem o2) {
                return ((int) o2.id - (int) o1.id);
            }
        });
        groupItem.tagList.addAll(tagList);
        // Temporary ids are reset to 0 before sending; this changes the same objects that newTags
        // and editedTags hold.
        for (CustomerTagItem tag : groupItem.tagList) {
            tag.id = 0;
        }

        CustomerTagManageHelper.getInstance().addCorpTagGroup(groupItem, new ICommonStringCallback() {

            @Override
            public void onResult(int result, String failInfo) {
                if (handleSaveError(result, failInfo)) {
                    return;
                }

                showSaveResultToast(result, failInfo, false);
                finish();
            }
        });
    }

    /**
     * Returns true only for result 100003, which tells the caller to skip its toast and finish,
     * because the dialog's button finishes instead. failInfo becomes the dialog message.
     */
    private boolean handleSaveError(int result, String failInfo) {
        if (result == 100003) {
            DialogUtil.showDialog(this, null, failInfo, ResourceUtil.getString(2131823885), null, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * A new group gets an empty tag list and a status of 1 or 0 from getIndustryType.
     */
    private void ensureGroupItem() {
        if (this.groupItem == null) {
            this.groupItem = new CustomerCorpTagGroupItem();
            this.groupItem.status = getIndustryType();
            this.groupItem.tagList = new ArrayList<>();
        }
    }

    /**
     * opType 2 passes both checks and gets the add-mode title; opType 3 passes neither and keeps
     * the layout's own text.
     */
    private void updateTitle() {
        if (isAddMode()) {
            this.titleText.setText(ResourceUtil.getString(2131824092));
        } else if (isExistingGroupMode()) {
            this.titleText.setText(ResourceUtil.getString(2131824715));
        }
    }

    private void setupGroupNameInput() {
        // Add mode focuses the empty field and opens the keyboard; other modes prefill the current
        // name before the watcher below is attached.
        if (isAddMode()) {
            this.groupNameEdit.setHint(ResourceUtil.getString(2131825066));
            this.groupNameEdit.requestFocus();
            ResourceUtil.showSoftInput(this.groupNameEdit);
        } else {
            if (this.groupItem != null) {
                this.groupNameEdit.setText(this.groupItem.name);
            }
        }

        this.groupNameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every name change re-evaluates the save button.
                updateSaveButton(false);

                if (editParam != null
                        && editParam.opType == 1
                        && !createReported) {

                    // 上报编辑
                    SS.reportCount(SS.EmCountReportItem.CREATE_CORP_GROUP, 1);

                    createReported = true;
                }
            }
        });

        // Applies the helper's input filter to the name field, as createTagEditView does for each
        // tag row.
        CustomerTagManageHelper.getInstance().setFilterForInput(this.groupNameEdit);
    }

    private boolean isAddMode() {
        return this.editParam.opType == 1
                || this.editParam.opType == 2;
    }

    private boolean isExistingGroupMode() {
        return this.editParam.opType == 2
                || this.editParam.opType == 4;
    }

    /**
     * The delete-group button is shown only for opTypes other than 1, 2 and 4, such as 3.
     */
    private void setupDeleteButton() {
        this.deleteGroupView.setFocusable(false);

        if (isAddMode() || isExistingGroupMode()) {
            this.deleteGroupView.setVisibility(View.GONE);
        } else {
            this.deleteGroupView.setVisibility(View.VISIBLE);
            this.deleteGroupView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmDeleteGroup();

                    // 上报编辑
                    SS.reportCount(SS.EmCountReportItem.DELETE_CORP_TAG_GROUP, 1);
                }
            });
        }
    }

    private void confirmDeleteGroup() {
        // Only the positive button deletes; its callback passes isDelete true so the delete
        // wording is used in the toast.
        DialogUtil.showDialog(this, ResourceUtil.getString(2131825060), ResourceUtil.getString(2131825059), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        CustomerTagManageHelper.getInstance().deleteCorpTagGroup(groupItem, new ICommonStringCallback() {

                            @Override
                            public void onResult(final int result, final String failInfo) {
                                if (handleSaveError(result, failInfo)) {
                                    return;
                                }

                                showSaveResultToast(result, failInfo, true);
                                finish();
                            }
                        });
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        });
    }

    /**
     * Tapping a row makes it editable: focus and the keyboard are enabled, the op icon becomes the
     * delete icon wired to deleteClickListener, and the edit listener is removed so later taps
     * skip this step. An add row then no longer shows an add icon, so ensureAddRow appends a new
     * add row below it.
     */
    View.OnClickListener editClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (!(view instanceof ClearableEditWithIcon)) {
                return;
            }

            ClearableEditWithIcon tagEdit = (ClearableEditWithIcon) view;
            tagEdit.setFocusable(true);
            tagEdit.setFocusableInTouchMode(true);
            tagEdit.requestFocus();
            tagEdit.setOpIcon(getIconRes(false));
            tagEdit.setOpIconClickListener(deleteClickListener);
            tagEdit.setEditClickerListener(null);
            tagEdit.setIconType(false);
            ResourceUtil.showSoftInput(tagEdit.getEditView());
            // Every row's tag is a Long set in createTagEditView, so this unboxing always has a
            // value to read.
            final Long oldId = (Long) tagEdit.getTag();
            final boolean isTempId = oldId <= 0;
            if (!isTempId) {
                // Saved-tag rows stop here; only add rows need a new add row and the opType 1
                // report.
                return;
            }

            ensureAddRow();

            // 上报编辑
            if (editParam != null && editParam.opType == 1) {
                SS.reportCount(SS.EmCountReportItem.CREATE_CORP_TAGS, 1);
            }
        }

    };

    /**
     * At 100 rows createTagEditView refuses to make an add row, so a list that has reached that
     * size ends without one. Removing a row then asks removeTagRow to add it back. Example: with
     * 100 rows isAddRow is true; with 40 rows it is false, because an add row already ends the
     * list.
     */
    View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            final boolean isAddRow = getTagRowCount() >= 100 ? true : false;
            final Long tagId = (Long) view.getTag();
            removeTagRow(isAddRow, view, tagId);

            // 上报编辑
            SS.reportCount(SS.EmCountReportItem.DELETE_CORP_TAGS, 1);
        }

    };

    /**
     * Each existing tag gets a row built from a copy, so typing changes the copy and leaves the
     * original names in groupItem.tagList. Rows are 46 dp high, and the add row is appended last.
     */
    private void populateExistingTags() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = ResourceUtil.dp2px(46);

        if (this.groupItem != null && this.groupItem.tagList != null && this.groupItem.tagList.size() > 0) {
            for (int i = 0; i < this.groupItem.tagList.size(); i++) {
                final CustomerTagItem tagItem = copyTagItem(this.groupItem.tagList.get(i));
                ClearableEditWithIcon tagEdit = createTagEditView(
                        false, tagItem.mTagName, ResourceUtil.getString(2131825063), tagItem);
                this.tagContainer.addView(tagEdit, params);
            }
        }

        ensureAddRow();
    }

    /**
     * Builds one row. Add rows return null once 100 rows exist, take the next temporary id and
     * report text through message 1. Rows for saved tags take the tag's id and report through
     * message 2, using the tag object itself as the payload. Every row starts unfocusable until
     * editClickListener enables it.
     */
    private ClearableEditWithIcon createTagEditView(boolean isAddRow, String textHint, String editHintText, final CustomerTagItem tagItem) {
        if (isAddRow && getTagRowCount() >= 100) {
            return null;
        }

        final ClearableEditWithIcon tagEdit = new ClearableEditWithIcon(this);
        tagEdit.setContentState(true, true, getIconRes(isAddRow), textHint, editHintText);
        tagEdit.setIconType(isAddRow);

        CustomerTagManageHelper.getInstance().setFilterForInput(tagEdit.getEditView());

        if (isAddRow) {
            tagEdit.setOpIconClickListener(editClickListener);
            tagEdit.setEditClickerListener(editClickListener);
            // Post-decrement: this row takes the current value, such as -100, and the counter
            // moves on to -101.
            tagEdit.setTag(tempIdCounter--);
            tagEdit.addTextWatcher(new TextWatcher() {

                // Payload of this row's last posted message. removeMessages matches it by object
                // identity, so each keystroke cancels only this row's previous message.
                private Object pendingObj;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || s.toString() == null) {
                        return;
                    }

                    // Each keystroke cancels this row's pending message and reposts it 500 ms later, so
                    // only the text left after a 500 ms pause is recorded. Message 1 carries the
                    // row's temporary id and the trimmed text.
                    if (pendingObj != null) {
                        mHandler.removeMessages(1, pendingObj);
                    }
                    Message msg = mHandler.obtainMessage(1);
                    msg.obj = new Pair<>((Long) tagEdit.getTag(), CustomerTagManageHelper.getInstance().trimNameInfo(s.toString()));
                    pendingObj = msg.obj;
                    mHandler.sendMessageDelayed(msg, 500L);
                }
            });
        } else {
            // Rows for saved tags show the delete icon from the start.
            tagEdit.setOpIconClickListener(deleteClickListener);
            tagEdit.setEditClickerListener(editClickListener);
            tagEdit.setTag(tagItem.id);
            tagEdit.setIconType(isAddRow);
            tagEdit.addTextWatcher(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || s.toString() == null) {
                        return;
                    }

                    if (tagItem == null) {
                        return;
                    }

                    // The same tag object is the payload every time, so this cancels the previous
                    // keystroke's message. The name is written into the copy at once, while the
                    // handler records the change 500 ms after the last keystroke.
                    mHandler.removeMessages(2, tagItem);
                    Message msg = mHandler.obtainMessage(2);
                    tagItem.mTagName = CustomerTagManageHelper.getInstance().trimNameInfo(s.toString());
                    msg.obj = tagItem;
                    mHandler.sendMessageDelayed(msg, 500L);
                }
            });
        }

        // Rows stay unfocusable until tapped, so the first tap goes to editClickListener.
        tagEdit.clearFocus();
        tagEdit.setFocusable(false);
        tagEdit.setFocusableInTouchMode(false);
        tagEdit.getEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }

                try {
                    warnIfDuplicate("");
                } catch (Throwable t) {
                }
            }
        });
        tagEdit.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only an Enter key-down event is consumed; other actions and a null event return
                // false, which leaves them to default handling.
                boolean isConfirmKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                boolean isConfirmAction = event != null && event.getAction() == KeyEvent.ACTION_DOWN;
                if (isConfirmKey && isConfirmAction) {
                    warnIfDuplicate("");
                    return true;
                }
                return false;
            }
        });
        return tagEdit;
    }

    /**
     * Copies field by field; a null source gives an empty item instead of null.
     */
    private CustomerTagItem copyTagItem(CustomerTagItem source) {
        if (source == null) {
            return new CustomerTagItem();
        }

        final CustomerTagItem newItem = new CustomerTagItem();
        newItem.id = source.id;
        newItem.createTime = source.createTime;
        newItem.mTagName = source.mTagName;
        newItem.matchMode = source.matchMode;
        newItem.groupType = source.groupType;
        newItem.matchType = source.matchType;
        newItem.groupId = source.groupId;
        newItem.tagKey = source.tagKey;
        newItem.selectType = source.selectType;
        newItem.order = source.order;
        return newItem;
    }

    /**
     * Counts every child, including the trailing add row; this is the number compared with the
     * 100-row limit.
     */
    private int getTagRowCount() {
        if (this.tagContainer == null) {
            return 0;
        }

        return this.tagContainer.getChildCount();
    }

    private int getIconRes(boolean isAddRow) {
        return isAddRow ? 2131232325 : 2131232326;
    }

    /**
     * A single row gets full top and bottom dividers. Otherwise the first row gets a full top
     * divider, later rows get a top divider inset by 16 dp, and only the last row gets a bottom
     * divider. This runs each time appendAddRow is called.
     */
    private void updateDividers() {
        final int rowCount = this.tagContainer.getChildCount();
        if (rowCount <= 0) {
            return;
        }

        if (rowCount == 1 && (this.tagContainer.getChildAt(0) instanceof ClearableEditWithIcon)) {
            ClearableEditWithIcon tagEdit = (ClearableEditWithIcon) this.tagContainer.getChildAt(0);
            tagEdit.setTopDividerType(true, 0);
            tagEdit.setBottomDividerType(true, 0);
        } else {
            for (int i = 0; i < rowCount; i++) {
                if (this.tagContainer.getChildAt(i) instanceof ClearableEditWithIcon) {
                    ClearableEditWithIcon tagEdit = (ClearableEditWithIcon) this.tagContainer.getChildAt(i);

                    if (i == 0) {
                        tagEdit.setTopDividerType(true, 0);
                        tagEdit.setBottomDividerType(false, 0);
                    } else if (i == rowCount - 1) {
                        tagEdit.setTopDividerType(true, ResourceUtil.dp2px(16));
                        tagEdit.setBottomDividerType(true, 0);
                    } else {
                        tagEdit.setTopDividerType(true, ResourceUtil.dp2px(16));
                        tagEdit.setBottomDividerType(false, 0);
                    }

                    tagEdit.invalidate();
                }
            }
        }
    }

    /**
     * Keeps an add row at the end: appends one when the container is empty or its last row is a
     * regular row. Does nothing when the last child is already an add row or is not a row view.
     */
    private void ensureAddRow() {
        final View lastChildView = this.tagContainer.getChildAt(this.tagContainer.getChildCount() - 1);
        if (lastChildView == null) {
            appendAddRow();
            return;
        }

        if (!(lastChildView instanceof ClearableEditWithIcon)) {
            return;
        }

        final ClearableEditWithIcon tagEdit = (ClearableEditWithIcon) lastChildView;
        if (tagEdit.isAddIcon()) {
            return;
        }

        appendAddRow();
    }

    /**
     * The row is null once there are 100 rows; dividers are recomputed either way.
     */
    private void appendAddRow() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = ResourceUtil.dp2px(46);
        params.width = ResourceUtil.getScreenWidth();

        final ClearableEditWithIcon tagEdit = createTagEditView(true, "", ResourceUtil.getString(2131825063), null);
        if (tagEdit != null) {
            this.tagContainer.addView(tagEdit, params);
        }

        updateDividers();
    }

    /**
     * A tagId of zero or more that is not in newTags marks a saved tag, which is removed only
     * after the user confirms; its original item from groupItem then goes into deletedTags. Any
     * other id, such as -103, drops the row and its newTags entry at once with no dialog.
     * ensureAddRow restores the add row when the caller saw 100 rows.
     */
    private void removeTagRow(boolean ensureAddRow, View rowView, Long tagId) {
        if (this.deletedTags == null) {
            return;
        }
        if (tagId == null) {
            return;
        }

        if (!this.newTags.containsKey(tagId) && tagId >= 0) {
            DialogUtil.showDialog(this, ResourceUtil.getString(2131825062), ResourceUtil.getString(2131825061), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // findExistingTag returns the original item, not the row's copy; for
                            // id 0 it returns null, and that null is stored as it is.
                            deletedTags.put(tagId, findExistingTag(tagId));
                            tagContainer.removeView(rowView);
                            if (ensureAddRow) {
                                ensureAddRow();
                            }
                            updateSaveButton(false);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            });
        } else {
            this.newTags.remove(tagId);
            this.tagContainer.removeView(rowView);
            if (ensureAddRow) {
                ensureAddRow();
            }
        }
    }

    /**
     * Looks up the original item by id in groupItem.tagList; ids at or below zero and an empty
     * list give null.
     */
    private CustomerTagItem findExistingTag(long tagId) {
        if (tagId <= 0) {
            return null;
        }

        if (this.groupItem == null || this.groupItem.tagList == null || this.groupItem.tagList.size() <= 0) {
            return null;
        }

        for (CustomerTagItem tagItem : this.groupItem.tagList) {
            if (tagItem.id != tagId) {
                continue;
            }
            return tagItem;
        }
        return null;
    }

    /**
     * True only when countTagNames saw this exact text in two or more rows.
     */
    private boolean isDuplicateName(String tagName) {
        HashMap<String, Integer> tempMap = this.countTagNames();
        if (tempMap == null) {
            return false;
        }

        Object storedCount = tempMap.get(tagName);
        if (storedCount == null) {
            return false;
        }

        int count = ((Integer) storedCount).intValue();
        if (count < 2) {
            return false;
        }

        return true;
    }

    /**
     * Compares against the original names, which stay as loaded because rows edit copies.
     */
    private boolean isTagInGroup(String tagName) {
        if (this.groupItem.tagList == null || this.groupItem.tagList.size() <= 0) {
            return false;
        }

        for (CustomerTagItem tagItem : this.groupItem.tagList) {
            if (StringUtil.equals(tagItem.mTagName, tagName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An empty name is never checked and gives false. A duplicate shows a toast and forces the
     * save button off.
     */
    private boolean warnIfDuplicate(String tagName) {
        if (!StringUtil.isEmpty(tagName)) {
            final boolean isDuplicate = isDuplicateName(tagName);
            if (isDuplicate) {
                ToastUtil.showToast(ResourceUtil.getString(2131824688), 3);
                updateSaveButton(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Runs on the main thread, so message handling can touch views. Message 1 comes from add rows
     * and message 2 from rows of saved tags; any exception is swallowed.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {

        @SuppressWarnings({"unchecked", "unused"})
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1: {
                        Pair<Long, String> pair = (Pair<Long, String>) msg.obj;
                        warnIfDuplicate(pair.second);
                        // The row may have been removed during the 500 ms delay; in that case its
                        // id is not recorded in newTags.
                        if (hasTagRow(pair.first)) {
                            updateNewTagName(pair);
                        }
                        updateSaveButton(false);
                        break;
                    }
                    case 2: {
                        warnIfDuplicate(((CustomerTagItem) msg.obj).mTagName);
                        recordTagChange((CustomerTagItem) msg.obj);
                        updateSaveButton(false);
                        break;
                    }
                }
            } catch (Throwable t) {

            }
        }
    };

    /**
     * Button 8 is enabled only when hasChanged is true and the caller does not force it off.
     */
    private void updateSaveButton(boolean forceDisabled) {
        final boolean enabled = hasChanged() && !forceDisabled;
        this.topBar.setButtonEnabled(8, enabled);
    }

    /**
     * The first text for a temporary id creates its newTags entry, with selectType from
     * getIndustryType. Later text updates the name, and empty text removes the entry. Example:
     * typing VIP in row -100 gives newTags{-100=VIP}, and clearing the row removes -100.
     */
    private void updateNewTagName(Pair<Long, String> pair) {
        if (this.newTags == null) {
            return;
        }

        final long id = pair.first;
        CustomerTagItem tagItem = this.newTags.get(id);
        if (tagItem == null) {
            tagItem = new CustomerTagItem();
            tagItem.selectType = getIndustryType();
            this.newTags.put(id, tagItem);
        }

        tagItem.mTagName = pair.second;
        tagItem.id = id;
        if (StringUtil.isEmpty(tagItem.mTagName)) {
            this.newTags.remove(id);
        }
    }

    /**
     * For saved tags with ids above zero, clearing the name moves the tag from editedTags to
     * deletedTags, and typing again moves it back. Example: clearing tag 57 gives deletedTags{57};
     * retyping Gold gives editedTags{57=Gold} and removes 57 from deletedTags. Ids at or below
     * zero go to newTags instead.
     */
    private void recordTagChange(CustomerTagItem tagItem) {
        if (tagItem == null) {
            return;
        }
        if (this.editedTags == null) {
            return;
        }

        if (tagItem.id > 0) {
            if (StringUtil.isEmpty(tagItem.mTagName)) {
                this.editedTags.remove(tagItem.id);
                this.deletedTags.put(tagItem.id, tagItem);
            } else {
                this.editedTags.put(tagItem.id, tagItem);
                this.deletedTags.remove(tagItem.id);
            }
        } else {
            if (StringUtil.isEmpty(tagItem.mTagName)) {
                this.newTags.remove(tagItem.id);
            } else {
                this.newTags.put(tagItem.id, tagItem);
            }
        }
    }

    /**
     * Returns 1 when IEnterpriseMgr reports isCurrentCorpEducationIndustry and 0 otherwise; it is
     * used as the status of new groups and the selectType of new tags.
     */
    private int getIndustryType() {
        return IEnterpriseMgr.get().isCurrentCorpEducationIndustry() ? 1 : 0;
    }

    private boolean hasTagRow(long id) {
        for (int i = 0; i < this.tagContainer.getChildCount(); i++) {
            Object tag = this.tagContainer.getChildAt(i).getTag();
            // Comparing the Long tag with the primitive id unboxes it, so this compares values,
            // not object identity.
            if (tag instanceof Long && (Long) tag == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only opType 1 and 3 have messages; any other opType, or a missing parameter, gives an empty
     * string.
     */
    private String getSuccessMessage(boolean isDelete) {
        String message = "";
        if (this.editParam == null) {
            return message;
        }
        switch (this.editParam.opType) {
            case 1:
                message = ResourceUtil.getString(2131824723);
                break;
            case 3:
                if (isDelete) {
                    message = ResourceUtil.getString(2131833049);
                } else {
                    message = ResourceUtil.getString(2131824724);
                }
                break;
        }
        return message;
    }

    /**
     * Fallback text for a failed result that comes without failInfo; opType 3 chooses delete or
     * edit wording from isDelete.
     */
    private String getFailureMessage(boolean isDelete) {
        String message = "";
        if (this.editParam == null) {
            return message;
        }
        switch (this.editParam.opType) {
            case 1:
                message = ResourceUtil.getString(2131824719);
                break;
            case 3:
                if (isDelete) {
                    message = ResourceUtil.getString(2131824721);
                } else {
                    message = ResourceUtil.getString(2131824722);
                }
                break;
        }
        return message;
    }

    /**
     * Any nonzero result is a failure: it is logged, then failInfo is shown, or the fallback text
     * when failInfo is empty.
     */
    private void showSaveResultToast(int result, String failInfo, boolean isDelete) {
        if (result != 0) {
            Logger.log(TAG, "onSaveNewCorpTag", result);
            String toastText = failInfo;
            if (StringUtil.isEmpty(failInfo)) {
                toastText = getFailureMessage(isDelete);
            }
            ToastUtil.showToast(toastText, 3);
        } else {
            ToastUtil.showToast(getSuccessMessage(isDelete), 3);
        }
    }
}
