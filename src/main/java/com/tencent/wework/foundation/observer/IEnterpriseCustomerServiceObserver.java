/*
 * Receives change notices for customers, staff, service groups and quick replies; most carry no
 * data, so implementers re-read the state themselves.
 */
package com.tencent.wework.foundation.observer;

public interface IEnterpriseCustomerServiceObserver {

    void OnCustomerListChange();

    void OnCustomerStaffListChange();

    void OnMyAdminServiceGroupsChanged();

    void OnMyCustomerStatChange(int toWaitReply, int toReadNum);

    void OnQuickReplyListChange(String[] words, boolean isCurOrg);

    void OnQuickReplyV2ListChange(boolean onlyBasicReply);

    void OnServiceGroupListChanged();
}
