/*
 * Lets the user pick which followers a filter covers: everyone, only themselves, or a chosen set
 * of users and departments. The choice is handed back to the caller as intent extras. initData
 * reads the previous choice from the launching intent into selectAll, selectMine and
 * followerRange, and initView wires up the rows and loads names for the stored range. refreshView
 * then redraws checkmarks and summaries from those fields and the two item lists. The member
 * picker callback rewrites the lists and followerRange, and the confirm button returns everything
 * through finishWithResult.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.views.CommonItemTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;
import unnamed.TempConversation;

public class EnterpriseAllCustomGrpConvFilterActivity extends CommonActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Custom range used only when neither selectAll nor selectMine is set; vids hold user ids and
     * partyids hold department ids, both rewritten by the member picker callback.
     */
    protected WwCustomer.KFMemInfo followerRange;
    /**
     * Together with the pending-message check in updateTopBarButton, this decides whether top bar
     * button 32 is enabled.
     */
    protected boolean selectionValid;
    /**
     * onClick and the picker callback set at most one of selectAll and selectMine; when both are
     * false, followerRange is the choice.
     */
    protected boolean selectAll;
    protected boolean selectMine;

    /**
     * Raw picker selection, refilled in full on each confirmed pick; created as a HashSet in
     * initData.
     */
    protected Collection<IContactItem> selectedItems;
    /**
     * Type 1 picker items; the picker callback replaces this list, while resetItemLists clears it
     * in place.
     */
    private List<IContactItem> userItems;
    private List<IContactItem> departmentItems;

    /**
     * Runs on the main looper with this activity as callback; a queued message 100 keeps the
     * confirm button disabled until it is handled or removed.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper(), this);
    protected ICommonCallback2 resultCallback = new ICommonCallback2() {
        @Override
        public void onResult(int errCode, int value) {
            // Dropping pending message 100 before recomputing lets the button become enabled again
            // if selectionValid holds.
            mHandler.removeMessages(100);
            updateTopBarButton();
        }
    };

    protected TextView summaryText;
    protected CommonItemView summaryItem;
    protected CommonItemView allItem;
    private CommonItemView mineItem;
    private CommonItemTextView tipItem;
    private View bottomBar;
    /**
     * Read from the select_force_no_mine extra; when true the mine row stays hidden even for
     * staff.
     */
    private boolean forceNoMine = false;

    /**
     * Returns the display name of the first user that has a cached abstract and a non-empty name,
     * or an empty string when no user qualifies.
     */
    public static String firstUserName(Collection<IContactItem> users) {
        StringBuilder builder = new StringBuilder();
        Set<Long> usersSet = IUserManager.get().toUserSet(users);

        for (long uid : usersSet) {
            TempConversation tempConversation = IConversation.get().getUserAbstractFromCache(uid);
            if (tempConversation == null) {
                continue;
            }

            String name = StringUtil.toSafeString(tempConversation.getDisplayName());
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            builder.append(name);
            break;
        }

        return builder.toString();
    }

    /**
     * Returns the first non-empty department display name, or an empty string for an empty
     * collection or all-empty names.
     */
    public static String firstDepartmentName(Collection<IContactItem> departments) {
        StringBuilder builder = new StringBuilder();
        for (IContactItem department : departments) {
            String name = IContact.get().getDepartmentDisplayName(department.getDepartment());
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            builder.append(name);
            break;
        }
        return builder.toString();
    }

    /**
     * Clearing in place and redrawing makes the summary row show nothing after choosing all or
     * mine; followerRange itself is left untouched.
     */
    private void resetItemLists() {
        userItems.clear();
        departmentItems.clear();
        updateUsersAndSummary(userItems, departmentItems);
    }

    /**
     * A null class falls back to this activity; no extras are set here, so without select_all from
     * the caller initData defaults it to true.
     */
    public static Intent createIntent(Context context, Class<? extends EnterpriseAllCustomGrpConvFilterActivity> c) {
        if (c == null) {
            c = EnterpriseAllCustomGrpConvFilterActivity.class;
        }

        final Intent intent = new Intent(context, c);

        return intent;
    }

    @Override
    public int baseContentLayout() {
        return 2131494188;
    }

    /**
     * These views must be bound before initView and refreshView use them.
     */
    @Override
    public void bindView() {
        super.bindView();

        tipItem = findViewById(2131296524);
        allItem = findViewById(2131296532);
        mineItem = findViewById(2131296531);
        bottomBar = findViewById(2131296525);

        summaryItem = findViewById(2131296527);
        summaryText = findViewById(2131296526);
    }

    protected void refreshConfirmState() {
        updateTopBarButton();
    }

    protected void updateTopBarButton() {
        // Example: selectionValid true but message 100 still queued gives a disabled button; both
        // conditions must pass.
        getTopBar().setButtonEnabled(32, !mHandler.hasMessages(100) && selectionValid);
    }

    protected void finishWithResult() {
        Intent data = new Intent();
        // The range bytes are sent only for a custom choice; a null range is sent as an empty
        // message, so the extra is present in that case.
        if (!selectAll && !selectMine) {
            WwCustomer.KFMemInfo followerRange = this.followerRange;
            if (followerRange == null) {
                followerRange = new WwCustomer.KFMemInfo();
            }
            final byte[] range = MessageNano.toByteArray(followerRange);
            data.putExtra("select_follower_range", range);
        }
        // Both flags are always put, so the caller can tell all, mine and custom apart.
        data.putExtra("select_all", selectAll);
        data.putExtra("select_mine", selectMine);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    protected void onOkClicked() {
        Logger.info(TAG, "onOkButtonClick mCustomerCount"
                , CustomerServiceManager.getInstance().getCustomerCount());
        finishWithResult();
    }

    /**
     * Opens a multi-select picker where users and departments are selectable, preselected with the
     * current items; the choice arrives through the callback below, not through onActivityResult.
     */
    protected void openMemberSelect() {
        final CommonSelectFragment_CommonSelectParams params = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, new SelectFactoryConstant.SelectResultCallbackAdapter() {


            @Override
            public void onSelectReulst(Activity activity, boolean isCancel, IContactItem[] selectedItems) {
                // A cancelled pick leaves every field as it was.
                if (isCancel) {
                    return;
                }
                // A confirmed pick always means a custom range, so all and mine are cleared.
                EnterpriseAllCustomGrpConvFilterActivity.this.selectAll = false;
                EnterpriseAllCustomGrpConvFilterActivity.this.selectMine = false;
                EnterpriseAllCustomGrpConvFilterActivity.this.selectedItems.clear();
                EnterpriseAllCustomGrpConvFilterActivity.this.selectedItems.addAll(ResourceUtil.arrayToList(selectedItems));
                final List<IContactItem> users = new ArrayList<>();
                final List<IContactItem> departments = new ArrayList<>();
                final List<Long> selectedDepartments = new ArrayList<>();
                // Type 1 items become users and type 2 items become departments; items of any
                // other type end up only in selectedItems.
                for (IContactItem item : selectedItems) {
                    if (item.getType() == 1) {
                        users.add(item);
                    } else if (item.getType() == 2) {
                        selectedDepartments.add(item.getItemId());
                        departments.add(item);
                    }
                }

                EnterpriseAllCustomGrpConvFilterActivity.this.userItems = users;
                EnterpriseAllCustomGrpConvFilterActivity.this.departmentItems = departments;
                // Example: two user items and one department item give vids from the user set of
                // the two users and partyids with one id.
                EnterpriseAllCustomGrpConvFilterActivity.this.followerRange.vids = ResourceUtil.toLongArray(IUserManager.get().toUserSet(userItems));
                EnterpriseAllCustomGrpConvFilterActivity.this.followerRange.partyids = ResourceUtil.toLongArray(selectedDepartments);

                // setSelectionValid refreshes the button only for true; the refreshView call below
                // recomputes it in the false case too.
                setSelectionValid(!CustomerServiceManager.isEmptyRange(followerRange));
                updateUsersAndSummary(userItems, departmentItems);
                refreshView();
            }
        });
        params.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        params.departmentCanBeSelected = true;
        params.userSelectable = true;
        params.title = ResourceUtil.getString(2131825983);
        params.multiSelect = true;
        params.showMultiSelectView = true;
        params.multiSelectViewState = SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal();
        params.confirmWithSelection = true;
        params.selectType = 2;

        final List<IContactItem> selectedList = new ArrayList<>();
        selectedList.addAll(userItems);
        selectedList.addAll(departmentItems);

        params.initData = selectedList.toArray(new IContactItem[selectedList.size()]);

        WwCustomer.ServiceGroupData defaultOwnerAdminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
        ResourceUtil.startActivity(this, IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this, params, 1, defaultOwnerAdminGroup));
    }

    /**
     * Appends without clearing, so it expects empty lists; initView calls it once after initData
     * created them. Users come synchronously from the conversation cache and are skipped if
     * uncached or without a user object. Departments are fetched asynchronously and show up later.
     */
    public void loadSelectionFromInfo(WwCustomer.KFMemInfo follower) {
        long[] users = follower.vids;
        long[] departments = follower.partyids;

        for (long uid : users) {
            TempConversation tempConversation = IConversation.get().getUserAbstractFromCache(uid);
            if (tempConversation != null) {
                if (tempConversation.getUser() != null) {
                    userItems.add(IContact.get().initContactItem(1, tempConversation.getUser(), false));
                }
            }
        }
        if (departments.length > 0) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(departments, new IGetChildDepartmentsCallback() {
                @Override
                public void onResult(int errCode, Department[] departmentsResult) {
                    // A non-zero errCode leaves departmentItems unchanged.
                    if (errCode == 0) {
                        for (Department department : departmentsResult) {
                            departmentItems.add(IContact.get().initContactItem(2, department, false));
                            // Each appended department triggers a redraw, so the summary grows as
                            // results are added.
                            refreshView();
                        }
                    }
                }
            });
        }
    }

    protected void updateSummaryText(Collection<IContactItem> users, Collection<IContactItem> departments) {
        // Lets a long summary wrap toward the left and end in an ellipsis instead of overflowing
        // the row.
        summaryItem.setRightTextExWarpAutoToLeft();
        summaryItem.setRightTextEllipsize(TextUtils.TruncateAt.END);
        summaryItem.setRightText(buildSelectionSummary(users, departments));
    }

    /**
     * Draws the summary at once from cached names, then asks for the uncached users and redraws
     * when they arrive. Example: three users with one missing from the cache put one id into
     * needLoadUser.
     */
    protected void updateUsersAndSummary(final Collection<IContactItem> users, final Collection<IContactItem> departments) {
        Set<Long> usersSet = IUserManager.get().toUserSet(users);
        final Collection<Long> needLoadUser = new HashSet<>();
        for (long uid : (List<Long>) ResourceUtil.toList(usersSet)) {
            TempConversation tempConversation = IConversation.get().getUserAbstractFromCache(uid);
            if (tempConversation == null) {
                needLoadUser.add(uid);
            }
        }

        updateSummaryText(users, departments);

        // Called whether or not needLoadUser is empty; the callback ignores errCode and redraws
        // with whatever the cache now holds.
        IConversation.get().updateUsers(needLoadUser, new UserSceneType(24, 0), new IGetUserByIdCallback() {
            @Override
            public void onResult(int errCode, User[] loadedUsers) {
                updateSummaryText(users, departments);
            }
        });
    }

    /**
     * Only message 100 is consumed; returning false for others lets the Handler process them
     * itself.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                updateTopBarButton();
                return true;

            default:
                break;
        }
        return false;
    }

    /**
     * Only a true value refreshes the confirm button here; callers passing false follow with
     * refreshView, which recomputes it.
     */
    protected void setSelectionValid(boolean valid) {
        selectionValid = valid;
        if (selectionValid) {
            refreshConfirmState();
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.selectedItems = new HashSet<>();
        this.userItems = new ArrayList<>();
        this.departmentItems = new ArrayList<>();

        // With no extras, this defaults to select all and not mine.
        this.selectAll = getIntent().getBooleanExtra("select_all", true);
        this.selectMine = getIntent().getBooleanExtra("select_mine", false);
        this.forceNoMine = getIntent().getBooleanExtra("select_force_no_mine", false);

        final byte[] follower = getIntent().getByteArrayExtra("select_follower_range");
        try {
            // On a parse failure the error is logged and an empty range is used, so followerRange
            // is never null afterwards.
            followerRange = WwCustomer.KFMemInfo.parseFrom(follower);
        } catch (Exception e) {
            Logger.error(TAG, "initData", e);
            followerRange = new WwCustomer.KFMemInfo();
        }

        // Example: selectAll false with no vids and no partyids makes the selection invalid; with
        // selectAll true it stays valid whatever the range holds.
        boolean valid = true;
        if (!selectAll) {
            if (CustomerServiceManager.isEmptyRange(followerRange)) {
                valid = false;
            }
        }
        setSelectionValid(valid);
    }

    @Override
    public void initView() {
        super.initView();

        final String title = ResourceUtil.getString(2131825991);

        getTopBar().setDefaultStyle(title);
        getTopBar().setButton(32, 0, 2131823994);

        // Must run after initData, which supplies followerRange and the empty lists it appends to.
        loadSelectionFromInfo(followerRange);

        allItem.setVisibility(View.VISIBLE);
        // The all row shows enterprise text for an admin and the owner group's name for a rule
        // group owner; for anyone else it is hidden.
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            allItem.setContentInfo(ResourceUtil.getString(2131823768));
        } else if (CustomerServiceManager.isSelfRuleGroupOwner()) {
            WwCustomer.ServiceGroupData ownerAdminGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (ownerAdminGroup != null) {
                allItem.setContentInfo(ownerAdminGroup.groupName);
            }
        } else {
            allItem.setVisibility(View.GONE);
        }
        allItem.setOnClickListener(this);
        summaryItem.setOnClickListener(this);

        // The mine row is offered only to service staff, and only when the caller did not force it
        // off.
        if (CustomerServiceToolService.getService().isCustomerServiceStaff() && !forceNoMine) {
            mineItem.setVisibility(View.VISIBLE);
            mineItem.setOnClickListener(this);
        } else {
            mineItem.setVisibility(View.GONE);
        }

        ViewUtils.setVisible(tipItem, false);

        refreshView();
    }

    @Override
    public String logTag() {
        return "EnterpriseAllCustomGrpConvFilterActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK re-checks validity from followerRange; every result
        // still redraws.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setSelectionValid(!CustomerServiceManager.isEmptyRange(followerRange));
        }
        refreshView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row click sets the flags, recomputes validity and redraws; choosing mine or all is
        // always valid.
        if (id == 2131296531) {
            selectAll = false;
            selectMine = true;
            setSelectionValid(true);
            refreshView();

        } else if (id == 2131296532) {

            selectAll = true;
            selectMine = false;
            setSelectionValid(true);
            refreshView();

        } else if (id == 2131296523) {

            // Returning to a custom range is valid only if followerRange still holds ids.
            selectAll = false;
            selectMine = false;
            setSelectionValid(!CustomerServiceManager.isEmptyRange(followerRange));
            refreshView();

        } else if (id == 2131296527) {

            // Clicking the summary row opens the member picker.
            openMemberSelect();

        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        super.onTopBarViewButtonClicked(view, buttonId);

        // Button 32 confirms the current choice and closes the screen.
        if (buttonId == 32) {
            onOkClicked();
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Refreshing the button first keeps its state in step with the flags changed just before
        // this call.
        updateTopBarButton();

        if (selectAll) {
            allItem.setRightIconResource(2131233322);
            mineItem.setRightIconResource(0);

            summaryText.setText("");
            // Choosing all or mine empties both item lists, though followerRange keeps its ids.
            resetItemLists();
        } else if (selectMine) {
            mineItem.setRightIconResource(2131233322);
            allItem.setRightIconResource(0);
            summaryText.setText("");
            resetItemLists();
        } else {
            mineItem.setRightIconResource(0);
            allItem.setRightIconResource(0);
            updateUsersAndSummary(userItems, departmentItems);
            // Example: two users and one department show the first user's name plus the more-items
            // suffix. One user alone shows just the name. Three departments show the first
            // department's name plus its own suffix. With none of either, summaryText keeps its
            // previous text.
            int userCount = ResourceUtil.sizeOf(userItems);
            int departmentCount = ResourceUtil.sizeOf(departmentItems);
            // When users and departments are both present, only a user name is shown, and the
            // suffix covers the combined count.
            if (departmentCount > 0 && userCount > 0) {
                String usersName = firstUserName(userItems);
                if (userCount + departmentCount > 1) {
                    usersName += ResourceUtil.getString(2131823865);
                }
                summaryText.setText(ResourceUtil.getString(2131825990, usersName));
            } else if (userCount > 0) {
                String usersName = firstUserName(userItems);
                if (userCount > 1) {
                    usersName += ResourceUtil.getString(2131823865);
                }
                summaryText.setText(ResourceUtil.getString(2131825990, usersName));
            } else if (departmentCount > 0) {
                String departmentName = firstDepartmentName(departmentItems);
                if (departmentCount > 1) {
                    departmentName += ResourceUtil.getString(2131823863);
                }
                summaryText.setText(ResourceUtil.getString(2131825990, departmentName));
            }

        }
        ViewUtils.setVisible(bottomBar, true);

    }

    /**
     * Lists departments first, then users, joined by a separator string, keeping the text near 25
     * characters. A name is skipped when the current length plus the name length reaches 25; the
     * separator is not counted. Example: length 20 and a 6-character name give 26, so that name is
     * left out.
     */
    public static String buildSelectionSummary(Collection<IContactItem> users, Collection<IContactItem> departmentsToElps) {
        StringBuilder builder = new StringBuilder();
        for (IContactItem department : departmentsToElps) {
            String name = IContact.get().getDepartmentDisplayName(department.getDepartment());
            // A department name of 25 or more characters is skipped even when nothing has been
            // added yet.
            if (TextUtils.isEmpty(name) || builder.length() + name.length() >= 25) {
                continue;
            }

            if (builder.length() > 0) {
                builder.append(ResourceUtil.getString(2131823799));
            }
            builder.append(name);
        }

        int i = 0;
        Set<Long> usersSet = IUserManager.get().toUserSet(users);

        for (long uid : usersSet) {
            TempConversation tempConversation = IConversation.get().getUserAbstractFromCache(uid);
            if (tempConversation == null) {
                continue;
            }

            String name = StringUtil.toSafeString(tempConversation.getDisplayName());
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The first user name is added whatever its length if the builder is still empty;
            // later names follow the 25-character rule.
            if (builder.length() >= 1 && builder.length() + name.length() >= 25) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(ResourceUtil.getString(2131823799));
            }
            builder.append(name);
            i++;
        }
        // i counts the users actually added, so uncached, unnamed or overflowing users add the
        // suffix; skipped departments do not.
        if (i < usersSet.size()) {
            builder.append(ResourceUtil.getString(2131823863));
        }

        return builder.toString();
    }
}
