/*
 * Member picker for adding people to a VoIP call that uses VoipAddMemberListAdapter and creates
 * sub-fragments of its own type with the same activity and params. checkItemClick intercepts a tap
 * on the special item -200005 once the selection limit is reached.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;

import unnamed.ContactItemHelper;
import unnamed.ContactListAdapter;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.VoipAddMemberListAdapter;

public class VoipAddMemberSelectFragment extends MemberSelectFragment {
    @Override
    protected CommonSelectFragment createSubFragment() {
        return new VoipAddMemberSelectFragment(activity, params);
    }

    public VoipAddMemberSelectFragment() {
    }

    public VoipAddMemberSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params) {
        super(activity, params);
    }

    @Override
    public boolean checkItemClick(ContactItem ci, int position, long id) {
        // Max is reached, while select a contact, then show tips instead of doing anything.
        if(getMemberSelector().isSelectionLimitReached() && ContactItemHelper.isSpecialItem(ci, -200005)){
            DialogUtil.showConfirmDialog(getActivity(), null, ResourceUtil.getString(2131826662), ResourceUtil.getString(2131823745), null);
            return true;
        }
        return super.checkItemClick(ci, position, id);
    }

    @Override
    protected ContactListAdapter createAdapter() {
        return new VoipAddMemberListAdapter(getActivity());
    }
}
