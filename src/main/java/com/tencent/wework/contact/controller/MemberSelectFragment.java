/*
 * Base for select fragments that hand the chosen members to a MemberSelector obtained from the
 * adapter. notifyActivitySelect returns the inverse of the selector's onMembersSelected result.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;

import java.util.Collection;

import unnamed.MemberSelector;
import unnamed.ResourceUtil;

public abstract class MemberSelectFragment<T extends MemberSelector> extends CommonSelectFragment {
    public MemberSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    public MemberSelectFragment() {
    }

    @Override
    protected boolean notifyActivitySelect(Collection<ContactItem> collection, int eventType) {
        return !getMemberSelector().onMembersSelected(getActivity(), collection);
    }

    /**
     * The object ResourceUtil.resolve returns for the adapter is cast to T without a check, so a
     * type mismatch throws ClassCastException where the result is used.
     */
    protected final T getMemberSelector() {
        return (T) ResourceUtil.resolve(this.adapter);
    }
}
