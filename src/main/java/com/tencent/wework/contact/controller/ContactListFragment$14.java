/*
 * Handles the result of a user-by-id lookup. It turns each returned user that is a colleague or a
 * friend into a contact item, unless the user is hidden in the org structure and not deleted. It
 * then sorts the shared list A–Z and passes it, with the requested ids, to the fragment. Users who
 * are not colleagues or friends are only logged. A null users array adds nothing, but the list is
 * still sorted and delivered.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;

import unnamed.UserInfo;
import unnamed.Logger;

class ContactListFragment$14
  implements IGetUserByIdCallback
{
  /**
   * Owned by the caller; items are appended to it in place and it is then sorted.
   */
  final ArrayList contacts;
  final ContactListFragment fragment;
  final long[] ids;

  ContactListFragment$14(ContactListFragment fragment, ArrayList contacts, long[] ids)
  {
    this.fragment = fragment;
    this.contacts = contacts;
    this.ids = ids;
  }

  @Override
  public void onResult(int errorCode, User[] users)
  {
    try {
      if (users != null) {
        int len = users.length;
        for (int i = 0; i < len; ++i) {
          User user = users[i];

          // Kept when the user belongs to the own corporation, is a circle or group corporation
          // friend, or is a friend by remote id.
          if ((IEnterpriseMgr.get().isSelfCorp(user.getInfo().corpid)) || (user.isCircleCorpFriend()) || (user.isGroupCorpFriend()) || (UserInfo.isFriend(user.getInfo().remoteId)))
          {
            // A user hidden in the org structure is dropped unless that user is marked deleted.
            if ((!DepartmentService.getDepartmentService().IsUserHiddenInArch(user)) || (IConversation.get().isUserDeleted(user.getUserAttr())))
            {
              this.contacts.add(new ContactItem(1, user, false, false));
            }
          }
          else
            Logger.log("ContactListFragment", new Object[] { "makeImportantContactData has deleted friend ", user.getInfo().remoteId });
        }
      }
    }
    catch (Throwable th)
    {
      Logger.log("ContactListFragment", new Object[] { "GetUserById: ", th });
      // An exception partway through returns without calling the fragment, so the items already
      // added stay in the list undelivered.
      return;
    }

    try {
      ContactManager.sortByAZComparator(this.contacts);
      this.fragment.handleContactResult(null, this.contacts, this.ids);
    } catch (Throwable th) {
      Logger.log("ContactListFragment", new Object[] { "GetUserById: ", th });
    }
  }
}
