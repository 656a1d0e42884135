/*
 * A screen for confirming members being added to a space. It reuses the editable-space activity by
 * supplying options, an action listener and a data provider. The space and the new members are
 * handed over through QyDiskManager's pending fields: buildIntentWithMembers sets them, and
 * onCreate reads them, so buildIntentWithMembers must be called before the screen starts. Saving
 * merges the space's current members with the added ones and writes them into the space's info
 * proto. It then sends ManagerSpace with operation 3; on success the screen stores the space as
 * pending again and finishes with RESULT_OK.
 */
package com.tencent.wework.qydisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.qydisk.controller.zone.SpaceEditableActivity;
import com.tencent.wework.qydisk.controller.zone.SpaceEditableFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.QyDiskManager;
import unnamed.QyDiskMember;
import unnamed.QyDiskObject;
import unnamed.QyDiskProto;

public class QyDiskMemberAddCheckedActivity extends SpaceEditableActivity
{
  QyDiskObject targetSpace;
  private List<QyDiskMember> memberList;

  /**
   * The Intent itself carries no extras; everything the screen needs sits in the manager's pending
   * space and members.
   */
  public static Intent buildIntentWithMembers(Context context, QyDiskObject space, List<QyDiskMember> members)
  {
    Intent intent = new Intent(context.getApplicationContext(), QyDiskMemberAddCheckedActivity.class);
    QyDiskManager.getInstance().setPendingSpace(space);
    QyDiskManager.getInstance().setPendingMembers(members);
    return intent;
  }

  /**
   * False when no space was handed over; otherwise true only for company or department spaces.
   */
  private boolean isEditableTarget() {
    if (this.targetSpace == null) {
      return false;
    }
    return (this.targetSpace.isCompanySpace()) || (this.targetSpace.isDepartmentSpace());
  }

  /**
   * The name is never editable. For company or department spaces, editing is disabled with one
   * title, and visible is false for company spaces and true for department spaces. Other spaces
   * get another title with editing enabled, and visible keeps its default.
   */
  public SpaceEditableActivity.EditableOptions createOptions()
  {
    SpaceEditableActivity.EditableOptions options = new SpaceEditableActivity.EditableOptions();
    options.nameEditable = false;
    if (isEditableTarget()) {
      options.title = ResourceUtil.getString(2131823510);
      options.enabled = false;
      if (this.targetSpace.isCompanySpace()) {
        options.visible = false;
      }
      else {
    	  options.visible = true;
      }
    }
    else {
    	options.title = ResourceUtil.getString(2131826257);
    	options.enabled = true;
    }
    return options;
  }

  public SpaceEditableFragment.ActionListener createListener()
  {
      return new SpaceEditableFragment.ActionListener()
      {
        // Returning true consumes the back press at once; the confirm dialog alone decides whether
        // the screen finishes.
        public boolean interceptBack()
        {
          // The screen closes only when the dialog reports BUTTON_NEGATIVE. Any other choice keeps it
          // open.
          DialogUtil.showConfirmDialog(QyDiskMemberAddCheckedActivity.this,
                  ResourceUtil.getString(2131823534),
                  ResourceUtil.getString(2131823533),
                  ResourceUtil.getString(2131823810),
                  ResourceUtil.getString(2131823867),
                  (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                      QyDiskMemberAddCheckedActivity.this.finish();
                    }
                  });
          return true;
        }

        // Save is allowed whenever a target space exists; the name and members are not checked.
        public boolean isSaveEnabled(String name, List<QyDiskMember> members)
        {
          if (QyDiskMemberAddCheckedActivity.this.targetSpace == null) {
            return false;
          }
          return true;
        }

        public void onSave(String name, List<QyDiskMember> members)
        {
          Object temp;
          // When checkAvailable fails, nothing is changed or sent.
          if (!FileTypeUtil.checkAvailable(QyDiskMemberAddCheckedActivity.this)) {
            return;
          }
          // The owner is looked up among the added members only, not among the current ones.
          QyDiskMember newOwner = QyDiskMember.findOwner(members);
          ArrayList allMembers = new ArrayList();
          Object currentMembers;
          if (QyDiskMemberAddCheckedActivity.this.targetSpace == null) {
            currentMembers = new ArrayList();
          }
          else {
        	  currentMembers = QyDiskMemberAddCheckedActivity.this.targetSpace.getMembers(true);
          }
          if ((currentMembers != null) && (((List)currentMembers).size() > 0)) {
            // a new owner among the added members demotes the first current owner
            if (newOwner != null) {
              temp = ((List)currentMembers).iterator();
              while (((Iterator)temp).hasNext()) {
                QyDiskMember existing = (QyDiskMember)((Iterator)temp).next();
                if (existing.isOwner())
                {
                  // This edits the current member's proto in place. For example, with current [A
                  // owner, B] and added [C owner], A gets role 2 and the merged list is [A, B, C].
                  existing.getSpaceMember().role = 2;
                  break;
                }
              }
            }
            // Current members come first in the merged list, followed by the added ones.
            allMembers.addAll((Collection)currentMembers);
          }
          if ((members != null) && (members.size() > 0)) {
        	  allMembers.addAll(members);
          }
          if (QyDiskMemberAddCheckedActivity.this.targetSpace == null) {
            return;
          }
          // The space's own info proto is edited in place: its member list is replaced by the
          // merged list before the request is sent.
          temp = QyDiskMemberAddCheckedActivity.this.targetSpace.getSpaceInfo();
          QyDiskProto.MemberList spaceMembers = new QyDiskProto.MemberList();
          ArrayList memberProtos = new ArrayList();
          Iterator iterator = allMembers.iterator();
          while (iterator.hasNext()) {
            QyDiskMember member = (QyDiskMember)iterator.next();
            // Members without a space-member proto are left out of the request.
            if (member.getSpaceMember() != null) {
              memberProtos.add(member.getSpaceMember());
            }
          }
          spaceMembers.members = ((QyDiskProto.MemberInfo[])memberProtos.toArray(new QyDiskProto.MemberInfo[memberProtos.size()]));
          ((QyDiskProto.QyDiskSpaceInfo)temp).memberList = spaceMembers;
          
          QyDiskMemberAddCheckedActivity.this.showProgress(null);
          // Progress is shown before the call and dismissed in the callback; errorCode 0 means
          // success, and any other code shows errorMessage in an alert.
          QyDiskService.getService().ManagerSpace(3, (QyDiskProto.QyDiskSpaceInfo)temp, (errorCode, errorMessage, spaceInfos) -> {
        	  QyDiskMemberAddCheckedActivity.this.dismissProgress();
              if (errorCode == 0) {
                // The edited space is stored back in the manager before the screen finishes with
                // RESULT_OK.
                QyDiskManager.getInstance().setPendingSpace(QyDiskMemberAddCheckedActivity.this.targetSpace);
                QyDiskMemberAddCheckedActivity.this.setResult(Activity.RESULT_OK);
                QyDiskMemberAddCheckedActivity.this.finish();
              } else {
            	  QyDiskMemberAddCheckedActivity.this.dismissProgress();

            	  DialogUtil.showAlertDialog(QyDiskMemberAddCheckedActivity.this, null,
                        errorMessage, ResourceUtil.getString(2131823994), null);
              }
        	  });
        }
      };
  }

  public SpaceEditableFragment.DataProvider createFragmentCallback()
  {
      return new SpaceEditableFragment.DataProvider()
      {
        // Always ready, since the space and members are already taken from the manager in
        // onCreate.
        public boolean isDataReady()
        {
          return true;
        }

        public String getName()
        {
          if (QyDiskMemberAddCheckedActivity.this.targetSpace == null) {
            return "";
          }
          return QyDiskMemberAddCheckedActivity.this.targetSpace.getName();
        }

        public QyDiskObject getSpaceInfo()
        {
          return QyDiskMemberAddCheckedActivity.this.targetSpace;
        }

        public QyDiskMember getOwner()
        {
          return  QyDiskMemberAddCheckedActivity.this.targetSpace == null ? null : QyDiskMemberAddCheckedActivity.this.targetSpace.getOwnerMember();
        }

        public QyDiskMember getCurrentUser()
        {
          return QyDiskMemberAddCheckedActivity.this.targetSpace == null ? null : QyDiskMemberAddCheckedActivity.this.targetSpace.getSelfMember();
        }

        // Returns the pending member list read in onCreate, which may be null if none was set.
        public List<QyDiskMember> getMemberList()
        {
          return QyDiskMemberAddCheckedActivity.this.memberList;
        }
      };
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // Both values are read before super.onCreate, so the fields are set before the base activity's
    // setup runs.
    this.targetSpace = QyDiskManager.getInstance().getPendingSpace();
    this.memberList = QyDiskManager.getInstance().getPendingMembers();
    if (this.targetSpace == null) {
      // finish() only requests closing; super.onCreate still runs below, so code reached from it
      // must tolerate a null targetSpace.
      finish();
    }
    super.onCreate(savedInstanceState);
  }
}
