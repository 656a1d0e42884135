/*
 * Lists the senders of a notification auth rule's sender range, users and departments, lets the
 * user remove entries in edit mode, and reports the resulting range through the callback. The host
 * injects params, rule and callback through the setters before initView. initView builds the
 * adapter, sets up the top bar and calls refreshData, whose completion runs refreshCallback to
 * turn the rule's ids into list rows. Removing a row sets the edited flag, which decides whether
 * completion reports an unchanged result or builds a new AuthRuleRange from the remaining rows.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.HomeSchoolServiceNotificationTeacherSettingActivity_Params;
import com.tencent.wework.customerservice.controller.GaryBaseListFragment;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.homeschool.api.IHomeSchool$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackKeyListener;
import unnamed.Callback3;
import unnamed.ContactDataManager;
import unnamed.DepartmentManager;
import unnamed.Logger;
import unnamed.MemberItem;
import unnamed.ResourceUtil;
import unnamed.TeacherSettingAdapter;
import unnamed.TempConversation;

public class HomeSchoolServiceNotificationTeacherSettingFragment extends GaryBaseListFragment<MemberItem, TeacherSettingAdapter> implements BackKeyListener {
    private static final String TAG = "HomeSchoolServiceNotificationTeacherSettingFragment";
    private ContactDataManager dataManager;
    /**
     * Set when a row is removed and never cleared, so once true it stays true for the fragment's
     * life.
     */
    private boolean edited = false;

    private HomeSchoolServiceNotificationTeacherSettingActivity_Params params;
    private WwHomeschool.SendMsgAuthRule rule;
    private HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback callback;

    /**
     * Runs when refreshServiceGroupData completes. errCode is ignored and the rows are rebuilt
     * from the rule's stored ids: users first, then departments, each in array order. Ids that
     * resolve to no user or department are dropped, and so are hidden users.
     */
    Callback3<Integer> refreshCallback = new Callback3<Integer>() {
        @Override
        public void call(final Integer errCode) {
            final List<IContactItem> group = new ArrayList<>();
            final long[] vids = getSenderVids();
            final long[] partyIds = getSenderPartyIds();

            if(!ResourceUtil.isEmpty(vids)) {
                for(final long vid : vids) {
                    final TempConversation userWrapper = IConversation$_CC.get().getUser(vid);

                    if(userWrapper != null && userWrapper.getUser() != null) {
                        final IContactItem contactItem = IContact$_CC.get().initContactItem(1, userWrapper.getUser(), false);

                        if(!contactItem.isHidden()) {
                            group.add(contactItem);
                        }
                    }
                }
            }

            if(!ResourceUtil.isEmpty(partyIds)) {
                for(final long partId : partyIds) {
                    final Department department = DepartmentManager.getInstance().getDepartmentByDepartmentId(partId);

                    if(department != null) {
                        group.add(IContact$_CC.get().initContactItem(2, department, false));
                    }
                }
            }

            // Replaces the adapter's whole data set, so any rows shown before the refresh are
            // discarded.
            final List<MemberItem> dataList = ContactDataManager.transformMemberDataFromContactItem(group);
            getListAdapter().setData(dataList);
        }
    };

    private void updateTopBar() {
        // In edit mode the back icon is cleared; outside edit mode the normal back icon is shown.
        if(getListAdapter().isEditable()) {
            this.getTopBar().setButton(1, 0, 0);
        } else {
            this.getTopBar().setButton(1, R.drawable.header_icon_back_selector, 0);
        }

        this.getTopBar().setButton(2, 0, this.getTitle());

        // The type-128 button toggles edit mode and only gets a label when params allow editing;
        // its text shows the action available next, finish while editing and edit otherwise.
        if(params.editable) {
            this.getTopBar().setButton(128, 0, ResourceUtil.getString(getListAdapter().isEditable() ? R.string.chat_finish : R.string.Button_Edit));
        } else {
            this.getTopBar().setButton(128, 0, 0);
        }
    }

    /**
     * Returns null when there is no rule or no sender range; callers test the result with
     * ResourceUtil.isEmpty before iterating it.
     */
    private long[] getSenderPartyIds() {
        if (rule != null && rule.senderRange != null) {
            return rule.senderRange.partyids;
        }
        return null;
    }

    private long[] getSenderVids() {
        if (rule != null && rule.senderRange != null) {
            return rule.senderRange.vids;
        }
        return null;
    }

    private void onEditButtonClicked() {
        // Flips the mode, then redraws the rows so their item views reflect the new mode.
        setEditMode(!getListAdapter().isEditable());
        getListAdapter().notifyDataSetChanged();
    }

    /**
     * With no callback nothing is reported and the fragment does not finish itself here. If no row
     * was removed, the callback gets an unchanged result with an empty title and a null range and
     * row list.
     */
    private void onCompleteButtonClicked() {
        if (callback == null) return;
        if (!edited) {
            // A false return from the callback means it did not take over, so the fragment
            // finishes itself.
            if(!callback.onAuthRuleResult(this.getActivity(), true, "", null, null)) {
                finish();
            }
            return;
        }

        final List<MemberItem> dataList = getListAdapter().getData();

        final List<Long> vids = new ArrayList<>();
        final List<Long> partyIds = new ArrayList<>();
        final StringBuffer strBuff = new StringBuffer();

        if (ResourceUtil.size(dataList) > 0) {
            int index = 0;
            // Type-2 rows supply user ids and type-3 rows supply department ids; other types and
            // non-positive ids are skipped. index counts accepted rows so commas go only between
            // names: rows "A" (type 2) and "B" (type 3) give vids [idA], partyIds [idB] and the
            // title "A,B".
            for (final MemberItem item: dataList) {
                if (item.getViewType() == 2 && item.getId() > 0) {
                    vids.add(item.getId());

                    if (index > 0) {
                        strBuff.append(",");
                    }

                    strBuff.append(item.getTitle());
                    index++;
                } else if (item.getViewType() == 3 && item.getId() > 0) {
                    partyIds.add(item.getId());

                    if (index > 0) {
                        strBuff.append(",");
                    }

                    strBuff.append(item.getTitle());
                    index++;
                }
            }
        }

        Logger.d(TAG, "onCompleteButtonClicked()", ResourceUtil.size(dataList), ResourceUtil.size(vids), ResourceUtil.size(partyIds));

        final WwHomeschool.AuthRuleRange authRuleRange = new WwHomeschool.AuthRuleRange();
        // Each array is set only when non-empty, so a list emptied of all rows yields a range with
        // neither field filled.
        if (ResourceUtil.size(vids) > 0) {
            authRuleRange.vids = ResourceUtil.toLongArray(vids);
        }
        if (ResourceUtil.size(partyIds) > 0) {
            authRuleRange.partyids = ResourceUtil.toLongArray(partyIds);
        }

        // Fallback title, used when no row qualified and the name buffer stayed empty.
        String title = ResourceUtil.getString(R.string.home_school_student_manage_title);
        if (strBuff.length() > 0) {
            title = strBuff.toString();
        }

        // The full row list is passed, including rows that were skipped above.
        if(!callback.onAuthRuleResult(this.getActivity(), false, title, authRuleRange, dataList)) {
            finish();
        }
    }

    private void setEditMode(boolean edit) {
        getListAdapter().setEditable(edit);
        updateTopBar();
    }

    /**
     * Copies the rule's id arrays into lists for the refresh call; a missing rule, a missing range
     * or an empty array gives an empty list.
     */
    private void refreshData() {
        final List<Long> vids = new ArrayList<>();
        final List<Long> partyIds = new ArrayList<>();

        if(rule != null && rule.senderRange != null) {
            if(!ResourceUtil.isEmpty(rule.senderRange.vids)) {
                final long[] data = rule.senderRange.vids;

                for(final long element : data) {
                    vids.add(element);
                }
            }

            if(!ResourceUtil.isEmpty(rule.senderRange.partyids)) {
                final long[] data = rule.senderRange.partyids;
                for(final long element : data) {
                    partyIds.add(element);
                }
            }
        }

        IHomeSchool$_CC.get().refreshServiceGroupData(vids, partyIds, null, refreshCallback);
    }

    public void setCallback(final HomeSchoolServiceNotificationTeacherSettingActivity_Params.AuthResultCallback callback) {
        this.callback = callback;
    }

    public void setParams(HomeSchoolServiceNotificationTeacherSettingActivity_Params params) {
        this.params = params;
    }

    public void setRule(WwHomeschool.SendMsgAuthRule rule) {
        this.rule = rule;
    }

    public String getTitle() {
        if (params != null) {
            return params.title;
        }
        return "";
    }

    /**
     * Returns true only when it consumed the key by leaving edit mode; outside edit mode it runs
     * the completion step and returns false.
     */
    @Override
    public boolean handleBackKeyClicked() {
        boolean handled;

        if (getListAdapter().isEditable()) {
            setEditMode(false);
            handled = true;
        } else {
            onCompleteButtonClicked();
            handled = false;
        }

        return handled;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        dataManager = ContactDataManager.getInstance();
    }

    @Override
    public void initView() {
        super.initView();
        getBaseContentView().setBackgroundResource(R.color.theme_layout_bg_color);

        // Rows are editable only when params allow editing and pageType is non-zero. params must
        // already be set here, otherwise this line throws a NullPointerException.
        setListAdapter(new TeacherSettingAdapter(getContext(), params.editable && params.pageType != 0));

        updateTopBar();

        getListAdapter().setListener(this);

        // Runs last because refreshCallback writes into getListAdapter(), which has to exist by
        // then.
        refreshData();
    }

    /**
     * Removes the row by identity rather than equals, building a new list instead of changing the
     * adapter's own list; swipeLayout and position are not used.
     */
    public void onItemRemoved(final View swipeLayout, final int position, final int dataPosition) {
        final MemberItem item = getListAdapter().getItem(dataPosition);

        if (item != null) {
            final List<MemberItem> newData = new ArrayList<>();
            final List<MemberItem> dataList = getListAdapter().getData();

            if (ResourceUtil.size(dataList) > 0) {
                for (MemberItem m: dataList){
                    if (m != item) {
                        newData.add(m);
                    }
                }
            }

            getListAdapter().setData(newData);
            edited = true;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btnType) {
        switch(btnType) {
            case 128:
                onEditButtonClicked();
                break;
            case 1:
                // onBackClick runs only when handleBackKeyClicked returns true, that is after
                // leaving edit mode; otherwise only the completion step runs.
                if (handleBackKeyClicked()) {
                    onBackClick();
                }
                break;
            default:
                super.onTopBarViewButtonClicked(view, btnType);
        }
    }

}
