/*
 * Screen where the user chooses who can see a moments post: either every sendable customer or a
 * set picked in the enterprise customer picker. The picked set lives in static fields
 * (selectedKeys, savedKeys, visibleToAll), so it outlives any single instance and is seeded by
 * Companion.start before launch. The picker is started with request code 17, and its answer comes
 * back through ExtraDataStore into onSelectCustomerResult. That method stores the keys, and then
 * updateView redraws both rows and looks up customer names through IContact to label the picker
 * row. The sendable count comes from two WxTimelineService callbacks, and the top bar's button 8
 * returns the chosen keys to the caller.
 */
package com.tencent.wework.moments.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Customer_keys;
import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.customerservice.api.EnterpriseCustomerSelectListActivity_Param;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetEnterpriseCustomerListAndSearachHintCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ExtraDataStore;
import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import unnamed.CollectionUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MomentsVisibleScopeActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Instance through which callers reach start and the savedKeys accessors.
     */
    public final static Companion companion = new Companion(null);
    /**
     * Last confirmed selection; it is shown in the picker row when no current selection has
     * customer ids, and it is the fallback seed for the picker.
     */
    private static CustomerManageDefine_Customer_keys savedKeys;
    /**
     * Current selection. It is set by Companion.start, may be null, and is returned under
     * "CUSTOMER_IDS" when the user confirms with visibleToAll false.
     */
    private static CustomerManageDefine_Customer_keys selectedKeys;
    /**
     * Static, so it keeps its last value across launches until start, a row click or another
     * caller resets it.
     */
    private static boolean visibleToAll = true;
    /**
     * Number of entries in pbCustomerKeys from the latest timeline callback, or 0 when that array
     * was null; it is shown in the all-customers row text.
     */
    private int sendableCount;

    /**
     * Static helpers below give the anonymous callbacks and Companion access to private members
     * and static state.
     */
    public static final void setSelectedKeys(CustomerManageDefine_Customer_keys keys) {
        selectedKeys = keys;
    }

    public static final void launchCustomerSelect(MomentsVisibleScopeActivity activity) {
        activity.openCustomerSelectPage();
    }

    public static final void setSendableCount(MomentsVisibleScopeActivity activity, int sendableCount) {
        activity.sendableCount = sendableCount;
    }

    public static final int getSendableCount(MomentsVisibleScopeActivity activity) {
        return activity.sendableCount;
    }

    public static final void setSavedKeys(CustomerManageDefine_Customer_keys keys) {
        savedKeys = keys;
    }

    public static final void refreshView(MomentsVisibleScopeActivity activity) {
        activity.updateView();
    }

    public static final CustomerManageDefine_Customer_keys getSelectedKeys() {
        return selectedKeys;
    }

    public static final CustomerManageDefine_Customer_keys getSavedKeys() {
        return savedKeys;
    }

    public static final void setVisibleToAll(boolean visibleToAll) {
        MomentsVisibleScopeActivity.visibleToAll = visibleToAll;
    }

    /**
     * Opens the multi-select customer picker pre-checked with the current keys; the result arrives
     * in onActivityResult under request code 17.
     */
    private final void openCustomerSelectPage() {
        EnterpriseCustomerSelectListActivity_Param param = new EnterpriseCustomerSelectListActivity_Param();
        // Pre-checks the picker with collectKeys, so reopening shows the last selection.
        param.addSelectedKeys(this.collectKeys());
        param.singleSelect = (false);
        ICustomerService service = ICustomerService.get();
        // Code 17 must match the check in onActivityResult, or the selection is never read back.
        ResourceUtil.startActivityForResult(this, 17, service.obtainIntent_MyEnterpriseCustomerSelectListActivity(this, param));
    }

    /**
     * Builds the pre-check list from selectedKeys when it is non-null, and otherwise from
     * savedKeys. A non-null selectedKeys whose getKeys is null gives an empty list and does not
     * fall back to savedKeys.
     */
    private final ArrayList collectKeys() {
        ArrayList list = new ArrayList();
        CustomerManageDefine_Customer_keys sourceKeys = selectedKeys;
        List keys;
        if (sourceKeys != null) {
            keys = sourceKeys.getKeys();
            if (keys != null) {
                Iterator iterator = keys.iterator();
                while (iterator.hasNext()) {
                    //noinspection unchecked
                    list.add((CustomerManageDefine_Key) iterator.next());
                }
            }
        }
        // The fallback runs only when selectedKeys is null, so the two sources are never merged.
        if (selectedKeys == null) {
            sourceKeys = savedKeys;
            if (sourceKeys != null) {
                keys = sourceKeys.getKeys();
                if (keys != null) {
                    Iterator iterator = keys.iterator();
                    while (iterator.hasNext()) {
                        //noinspection unchecked
                        list.add((CustomerManageDefine_Key) iterator.next());
                    }
                }
            }
        }
        return list;
    }

    /**
     * Runs for every request-17 return whatever the result code, so a cancelled picker still
     * reaches the updateView at the end.
     */
    private final void onSelectCustomerResult(Intent intent) {
        // The picker's selection is read from the shared ExtraDataStore under
        // "select_result", not from the returned intent. The intent parameter is never read.
        Parcelable data = (Parcelable) ExtraDataStore.instance.get("select_result");
        // b is true when the store held nothing; it is only logged.
        boolean b = false;
        if (data == null) {
            b = true;
        }
        Logger.d("MomentsVisibleScopeActivity", new Object[]{"onSelectCustomerResult data is null", b});
        // Any other type, or null, leaves both key fields as they were.
        if (data instanceof CustomerManageDefine_Customer_keys) {
            CustomerManageDefine_Customer_keys copiedKeys = (CustomerManageDefine_Customer_keys) ResourceUtil.copyParcelable(data);
            // Both fields point at the same copied object, so the new pick becomes both the
            // current and the saved selection.
            selectedKeys = copiedKeys;
            savedKeys = copiedKeys;
            IContact contact = IContact.get();
            CustomerManageDefine_Customer_keys currentSelectedKeys = selectedKeys;
            long[] ids = null;
            if (currentSelectedKeys != null) {
                List userIdList = currentSelectedKeys.getCustomerIds();
                if (userIdList != null) {
                    ids = CollectionUtil.toLongArray(userIdList);
                }
            }
            // Looks up users with scene type 6 to label the picker row; updateView below then
            // repeats this lookup, because selectedKeys now has ids.
            contact.getUserByIdWithScene(ids,
                    new UserSceneType(6, 0L),
                    new IGetUserByIdCallback() {

                        // Precondition: result must be non-null, since a null array throws. With
                        // exactly one user the row shows that name alone.
                        public void onResult(int errCode, User[] result) {
                            Integer length = result != null ? result.length : null;
                            if (length == null) {
                                Intrinsics.throwNpe();
                            }
                            if (length.intValue() == 1) {
                                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setRightText(result != null && result[0] != null ? result[0].getDisplayName() : null);
                            } else {
                                CommonItemView commonItemView = (CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342);
                                String name = null;
                                if (result != null && result[0] != null) {
                                    name = result[0].getDisplayName();
                                }
                                // Reads the static field again when the callback runs, not the
                                // copy taken when the lookup was sent.
                                CustomerManageDefine_Customer_keys selectedKeys = MomentsVisibleScopeActivity.getSelectedKeys();
                                Integer count = null;
                                if (selectedKeys != null) {
                                    List userIdList = selectedKeys.getCustomerIds();
                                    if (userIdList != null) {
                                        count = userIdList.size();
                                    }
                                }
                                // Several users: for example, 3 ids give the first user's display
                                // name plus "3" in format string 2131830382.
                                commonItemView.setRightText(ResourceUtil.getString(2131830382, new Object[]{name, String.valueOf(count)}));
                            }
                            ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
                        }
                    });
        }
        // Runs even when no keys arrived, so the rows are redrawn from the unchanged static state.
        this.updateView();
    }

    /**
     * Sets the three top-bar buttons and routes their clicks to onTopBarViewButtonClicked; button
     * 2 only gets a label that depends on the education-industry check.
     */
    private final void initTopBarView() {
        ((TopBarView) findViewById(2131304619)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304619)).setButton(8, 0, 2131823994);
        IEnterpriseMgr enterpriseMgr = IEnterpriseMgr.get();
        Intrinsics.checkExpressionValueIsNotNull(enterpriseMgr, "IEnterpriseMgr.get()");
        if (enterpriseMgr.isCurrentCorpEducationIndustry()) {
            ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131830384);
        } else {
            ((TopBarView) findViewById(2131304619)).setButton(2, 0, 2131830371);
        }

        ((TopBarView) findViewById(2131304619)).setOnButtonClickedListener(this);
    }

    /**
     * Redraws both rows from static state in three cases. First, a selectedKeys with ids checks
     * the picker row and labels it with names. Otherwise the all-customers row is checked with
     * sendableCount, and the picker row shows the savedKeys names if any, or empty text.
     */
    private final void updateView() {
        ((CommonItemView) findViewById(2131302342)).setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
        // Stays null if the id list is null; it is shared by both lookup branches below.
        long[] userIds = null;
        if (selectedKeys != null) {
            CustomerManageDefine_Customer_keys currentKeys = selectedKeys;
            List selectedList = currentKeys != null ? currentKeys.getCustomerIds() : null;
            Integer selectedSize = selectedList != null ? selectedList.size() : null;
            // Precondition: a non-null selectedKeys must have a non-null customer id list, or this
            // throws.
            if (selectedSize == null) {
                Intrinsics.throwNpe();
            }
            // Zero ids fall through to the all-customers branch, just like a null selectedKeys.
            if (selectedSize.intValue() > 0) {
                ((CommonItemView) findViewById(2131296533)).setRightText("");
                ((CommonItemView) findViewById(2131296533)).setItemIconVisibility(View.INVISIBLE);
                ((CommonItemView) findViewById(2131302342)).setItemIconWithDrawable(ResourceUtil.getDrawable(2131235046));
                ((CommonItemView) findViewById(2131302342)).setItemIconVisibility(View.VISIBLE);
                IContact contact = IContact.get();
                currentKeys = selectedKeys;
                if (currentKeys != null) {
                    List userIdList = currentKeys.getCustomerIds();
                    if (userIdList != null) {
                        userIds = CollectionUtil.toLongArray(userIdList);
                    }
                }
                // Same label rule as in onSelectCustomerResult: one user shows the bare name, and
                // more show the first name plus the count.
                contact.getUserByIdWithScene(userIds,
                        new UserSceneType(6, 0L),
                        new IGetUserByIdCallback() {

                            public void onResult(int errCode, User[] result) {
                                Integer length = result != null ? result.length : null;
                                if (length == null) {
                                    Intrinsics.throwNpe();
                                }
                                if (length.intValue() == 1) {
                                    ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setRightText(result != null && result[0] != null ? result[0].getDisplayName() : null);
                                } else {
                                    CommonItemView commonItemView = (CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342);
                                    String name = null;
                                    if (result != null && result[0] != null) {
                                        name = result[0].getDisplayName();
                                    }
                                    CustomerManageDefine_Customer_keys selectedKeys = MomentsVisibleScopeActivity.getSelectedKeys();
                                    Integer count = null;
                                    if (selectedKeys != null) {
                                        List userIdList = selectedKeys.getCustomerIds();
                                        if (userIdList != null) {
                                            count = userIdList.size();
                                        }
                                    }
                                    commonItemView.setRightText(ResourceUtil.getString(2131830382, new Object[]{name, String.valueOf(count)}));
                                }
                                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
                            }
                        });
                // Returning here skips the all-customers drawing below.
                return;
            }
        }
        ((CommonItemView) findViewById(2131296533)).setItemIconVisibility(View.VISIBLE);
        ((CommonItemView) findViewById(2131296533)).setItemIconWithDrawable(ResourceUtil.getDrawable(2131235046));
        ((CommonItemView) findViewById(2131296533)).setRightText(ResourceUtil.getString(2131830383, new Object[]{Integer.valueOf(this.sendableCount)}));
        ((CommonItemView) findViewById(2131302342)).setItemIconVisibility(View.INVISIBLE);
        // Reached with no usable current selection; the saved set still labels the picker row but
        // is not shown as checked.
        CustomerManageDefine_Customer_keys currentSavedKeys = savedKeys;
        if (currentSavedKeys != null) {
            List userIdList = currentSavedKeys.getCustomerIds();
            Integer savedCount = userIdList != null ? userIdList.size() : null;
            if (savedCount == null) {
                Intrinsics.throwNpe();
            }
            // As above, a savedKeys with a null id list throws here.
            if (savedCount.intValue() > 0) {
                IContact contact = IContact.get();
                CustomerManageDefine_Customer_keys keysForLookup = savedKeys;
                if (keysForLookup != null) {
                    List lookupIdList = keysForLookup.getCustomerIds();
                    if (lookupIdList != null) {
                        userIds = CollectionUtil.toLongArray(lookupIdList);
                    }
                }
                contact.getUserByIdWithScene(userIds,
                        new UserSceneType(6, 0L),
                        new IGetUserByIdCallback() {

                            public void onResult(int errCode, User[] result) {
                                Integer length = result != null ? result.length : null;
                                if (length == null) {
                                    Intrinsics.throwNpe();
                                }
                                if (length.intValue() == 1) {
                                    ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setRightText(result != null && result[0] != null ? result[0].getDisplayName() : null);
                                } else {
                                    CommonItemView commonItemView = (CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342);
                                    String name = null;
                                    if (result != null && result[0] != null) {
                                        name = result[0].getDisplayName();
                                    }
                                    // Count is taken from savedKeys, matching the ids that were
                                    // looked up in this branch.
                                    CustomerManageDefine_Customer_keys savedKeys = MomentsVisibleScopeActivity.companion.getSavedKeys();
                                    Integer count = null;
                                    if (savedKeys != null) {
                                        List userIdList = savedKeys.getCustomerIds();
                                        if (userIdList != null) {
                                            count = userIdList.size();
                                        }
                                    }
                                    commonItemView.setRightText(ResourceUtil.getString(2131830382, new Object[]{name, String.valueOf(count)}));
                                }
                                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setRightTextEllipsize(TextUtils.TruncateAt.MIDDLE);
                            }
                        });
                // Keeps the final line from clearing the label this lookup will set; with no saved
                // ids the picker row text is cleared.
                return;
            }
        }
        ((CommonItemView) findViewById(2131302342)).setRightText("");
    }

    /**
     * Requests the sendable customer list twice; only the second callback refreshes the view, so
     * the first just primes sendableCount.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        WxTimelineService.getWxTimelineService().GetMyTimelineSendableList(new IGetEnterpriseCustomerListAndSearachHintCallback() {

            public void onResult(int errCode, long[][] ids, byte[][] pbCustomerKeys, byte[] stringPlaceHints) {
                // The count is the number of customer key blobs, or 0 if none came back.
                MomentsVisibleScopeActivity.setSendableCount(MomentsVisibleScopeActivity.this, pbCustomerKeys != null ? pbCustomerKeys.length : 0);
            }
        });
        WxTimelineService.getWxTimelineService().FetchMyTimelineSendableList(new IGetEnterpriseCustomerListAndSearachHintCallback() {

            public void onResult(int errCode, long[][] ids, byte[][] pbCustomerKeys, byte[] stringPlaceHints) {
                MomentsVisibleScopeActivity.setSendableCount(MomentsVisibleScopeActivity.this, pbCustomerKeys != null ? pbCustomerKeys.length : 0);
                // The redraw shows the new count in the all-customers row text whenever the
                // all-customers branch of updateView runs.
                MomentsVisibleScopeActivity.refreshView(MomentsVisibleScopeActivity.this);
            }
        });
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // Sets the content view itself and returns null in place of an inflated view.
        this.setContentView(2131493167);
        return null;
    }

    /**
     * Titles both rows, checks the all-customers row, wires the clicks, then redraws from static
     * state.
     */
    @Override
    public void initView() {
        super.initView();
        ((CommonItemView) findViewById(2131296533)).setTitle(ResourceUtil.getString(2131830374));
        ((CommonItemView) findViewById(2131296533)).setItemIconWithDrawable(ResourceUtil.getDrawable(2131235046));
        ((CommonItemView) findViewById(2131296533)).setTitleColor(Color.parseColor("#000000"));
        ((CommonItemView) findViewById(2131302342)).setItemIconVisibility(View.INVISIBLE);
        ((CommonItemView) findViewById(2131302342)).setTitle(ResourceUtil.getString(2131830381));
        ((CommonItemView) findViewById(2131302342)).setTitleColor(Color.parseColor("#000000"));
        // Must run after the content view is set, since it looks up the top bar by id.
        this.initTopBarView();
        ((CommonItemView) findViewById(2131302342)).setOnClickListener(new View.OnClickListener() {

            // Picking specific customers checks this row at once, before the picker returns.
            @Override
            public final void onClick(View view) {
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131296533)).setItemIconVisibility(View.INVISIBLE);
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setItemIconWithDrawable(ResourceUtil.getDrawable(2131235046));
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setItemIconVisibility(View.VISIBLE);
                // Cleared before the picker opens, so confirming after a cancelled pick still
                // returns selectedKeys.
                MomentsVisibleScopeActivity.setVisibleToAll(false);
                MomentsVisibleScopeActivity.this.openCustomerSelectPage();
            }
        });
        ((CommonItemView) findViewById(2131296533)).setOnClickListener(new View.OnClickListener() {

            // Choosing all customers keeps selectedKeys and savedKeys; only the flag changes, so
            // the keys are left out of the result.
            @Override
            public final void onClick(View view) {
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131296533)).setItemIconVisibility(View.VISIBLE);
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131296533)).setItemIconWithDrawable(ResourceUtil.getDrawable(2131235046));
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131302342)).setItemIconVisibility(View.INVISIBLE);
                // The row text is set here because updateView would show the picker-row state
                // while selectedKeys still has ids.
                MomentsVisibleScopeActivity.setVisibleToAll(true);
                ((CommonItemView) MomentsVisibleScopeActivity.this.findViewById(2131296533)).setRightText(ResourceUtil.getString(2131830383, new Object[]{Integer.valueOf(MomentsVisibleScopeActivity.this.sendableCount)}));
            }
        });
        // Runs once here, after both click listeners are wired.
        this.updateView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 17 is used only for this activity's own picker launch here, so other request codes
        // are ignored.
        if (requestCode == 17) {
            this.onSelectCustomerResult(intent);
        }

    }

    /**
     * Button 1 finishes with no result set; button 8 confirms. Button 2 reaches neither branch.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId != 1) {
            if (buttonId == 8) {
                Intent intent = new Intent();
                // The extra is left out for all customers, so callers must treat a missing
                // "CUSTOMER_IDS" as visible to all; it may also be null if nothing was picked.
                if (!visibleToAll) {
                    intent.putExtra("CUSTOMER_IDS", (Parcelable) selectedKeys);
                }
                // The intent is always returned with RESULT_OK, even when it carries no extras.
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
            }
        } else {
            // Leaves without calling setResult; static selections stay changed.
            this.finish();
        }
    }

    /**
     * Entry point for callers: it seeds static state before the activity starts and exposes
     * savedKeys.
     */
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Launches with request code 17 after storing keys; a null keys means visible to all, and
         * any keys mean visible only to the chosen customers.
         */
        public final void start(Context context, CustomerManageDefine_Customer_keys keys) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            MomentsVisibleScopeActivity.setSelectedKeys(keys);
            // Derived from the field just set, so visibleToAll is true exactly when keys is null.
            MomentsVisibleScopeActivity.setVisibleToAll(MomentsVisibleScopeActivity.getSelectedKeys() == null);
            ResourceUtil.startActivityForResult(context, 17, new Intent(context, MomentsVisibleScopeActivity.class));
        }

        /**
         * Lets a caller restore a previous selection, which updateView shows in the picker row
         * when there is no current selection.
         */
        public final void setSavedKeys(CustomerManageDefine_Customer_keys keys) {
            MomentsVisibleScopeActivity.setSavedKeys(keys);
        }

        public final CustomerManageDefine_Customer_keys getSavedKeys() {
            return MomentsVisibleScopeActivity.getSavedKeys();
        }
    }
}
