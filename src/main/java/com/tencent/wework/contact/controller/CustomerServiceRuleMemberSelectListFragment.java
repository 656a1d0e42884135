/*
 * List fragment that keeps only those server-returned members and parties that pass two filters.
 * The first is membership in the service group and the second is, on member type 2, membership in
 * the statistics range. The constructor stores the group data and sets memberType from the page
 * type. initData then builds the id sets once through loadServiceRange, and filterServerList
 * applies isServiceMember and isCandidate to each item.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MemberDataItem;
import unnamed.ResourceUtil;

@SuppressLint(value={"ValidFragment"})
public class CustomerServiceRuleMemberSelectListFragment extends DistributionServiceMemberSelectListFragment {
    WwCustomer.ServiceGroupData serviceGroupData;

    private Set<Long> candidateVids = new HashSet<>();

    private Set<Long> candidatePartyIds = new HashSet<>();

    // Set only on member type 2 when the statistics range has vids or party ids; the candidate
    // sets may then still be empty after group filtering, and then every item is rejected.
    private boolean hasCandidateRange = false;

    private Set<Long> serviceVids = new HashSet<>();

    private Set<Long> servicePartyIds = new HashSet<>();

    public CustomerServiceRuleMemberSelectListFragment(SuperActivity activity, long parentId, int pageType, WwCustomer.ServiceGroupData serviceGroupData, CommonSelectFragment_CommonSelectParams params) {
        super(activity, parentId, params);
        this.serviceGroupData = serviceGroupData;
        // memberType comes from the parent class and is what loadServiceRange checks for type 2.
        this.memberType = pageType;
    }

    private void loadServiceRange() {
        if ((this.serviceGroupData != null) && (this.serviceGroupData.servicePeople != null)) {
            if (!ResourceUtil.isEmptyArray(this.serviceGroupData.servicePeople.vids)) {

                for (long vid : this.serviceGroupData.servicePeople.vids) {
                    this.serviceVids.add(vid);
                }
            }

            if (!ResourceUtil.isEmptyArray(this.serviceGroupData.servicePeople.partyIds)) {

                for (long partyId : this.serviceGroupData.servicePeople.partyIds) {
                    this.servicePartyIds.add(partyId);
                }
            }
        }

        if (this.memberType == 2) {
            WwCustomer.KFMemInfo kfMemInfo = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
            // The early return leaves hasCandidateRange false, so isCandidate lets everything
            // through when the range is missing or empty.
            if ((kfMemInfo == null) || (ResourceUtil.isEmptyArray(kfMemInfo.vids)) && (ResourceUtil.isEmptyArray(kfMemInfo.partyids))) {
                return;
            }
            this.hasCandidateRange = true;
            if (!ResourceUtil.isEmptyArray(kfMemInfo.vids)) {
                for (long vid : kfMemInfo.vids) {
                    // Group filtering matches the activity's rule: with a group whose id is above
                    // 0, an id needs to be a service id as well; without one, every statistics id
                    // counts.
                    if ((this.serviceGroupData == null) || (this.serviceGroupData.groupId <= 0L) || (this.serviceVids.contains(vid))) {
                        this.candidateVids.add(vid);
                    }
                }
            }
            if (!ResourceUtil.isEmptyArray(kfMemInfo.partyids)) {

                for (long partyId : kfMemInfo.partyids) {
                    if ((this.serviceGroupData == null) || (this.serviceGroupData.groupId <= 0L) || (this.servicePartyIds.contains(partyId))) {
                        this.candidatePartyIds.add(partyId);
                    }
                }
            }
        }
    }

    private boolean isServiceMember(long id, boolean isParty) {
        // No group, or a group id of 0 or less, means no service restriction.
        if ((this.serviceGroupData != null) && (this.serviceGroupData.groupId > 0L)) {
            if (isParty) {
                return this.servicePartyIds.contains(id);
            }
            return this.serviceVids.contains(id);
        }
        return true;
    }

    private boolean isCandidate(long id, boolean isParty) {
        // No statistics range means no candidate filter, for example on any page type other than 2.
        if (!this.hasCandidateRange) {
            return true;
        }
        if (isParty) {
            return this.candidatePartyIds.contains(id);
        }
        return this.candidateVids.contains(id);
    }

    @Override
    protected List<MemberDataItem> filterServerList(List<MemberDataItem> dataList) {
        // Items of any view type other than 2 (member, checked by vid) or 3 (party, checked by
        // party id) are dropped; an empty or null input gives an empty list.
        List resultDataList = new ArrayList();
        if (ResourceUtil.sizeOf(dataList) > 0) {

            for (MemberDataItem item : dataList) {
                // For example, with service vids {1,2} and candidates {2}, vid 2 is kept, vid 1
                // fails isCandidate and vid 3 fails isServiceMember.
                if ((item.getViewType() == 2) && (isServiceMember(item.getId(), false)) && (isCandidate(item.getId(), false))) {
                    resultDataList.add(item);
                }
                if ((item.getViewType() == 3) && (isServiceMember(item.getId(), true)) && (isCandidate(item.getId(), true))) {
                    resultDataList.add(item);
                }
            }
        }
        return resultDataList;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Runs after the parent setup; the constructor has already supplied serviceGroupData and
        // memberType.
        loadServiceRange();
    }
}
