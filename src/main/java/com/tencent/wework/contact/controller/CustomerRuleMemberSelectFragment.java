/*
 * Narrows contact search results to the items the host activity does not exclude. It also passes
 * its member type and its excluded-id set on to any sub-fragment it creates, so nested levels
 * filter the same way.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ResourceUtil;

@SuppressLint("ValidFragment")
public class CustomerRuleMemberSelectFragment extends CommonSelectFragment {
  protected int memberType;
  /**
   * Ids to leave out of selection; subclasses may replace the whole set through setExcludedIds.
   */
  protected Set<Long> excludedIds = new HashSet<>();

  public CustomerRuleMemberSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params, int memberType) {
    super(activity, params);
    this.memberType = memberType;
  }

  @Override
  protected List<ContactItem> filterSearchUsers(Collection<? extends IContactItem> collection) {
    List<ContactItem> res = new ArrayList<>();
    List<ContactItem> list = super.filterSearchUsers(collection);
    if (ResourceUtil.sizeOf(list) > 0) {
      for (ContactItem item : list) {
        if (activity instanceof DistributionServiceMemberSelectListActivity && !(((DistributionServiceMemberSelectListActivity) activity).isItemExcluded(item))) {
          res.add(item);
        }
      }
    }
    return res;
  }

  @Override
  protected CommonSelectFragment createSubFragment() {
    // The child gets the same set object rather than a copy, so later additions to it are seen at
    // both levels.
    CustomerRuleMemberSelectFragment fragment = new CustomerRuleMemberSelectFragment(activity, params, memberType);
    fragment.setExcludedIds(excludedIds);
    return fragment;
  }

  public void setExcludedIds(Set<Long> excludedIds) {
    this.excludedIds = excludedIds;
  }
}
