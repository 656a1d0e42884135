package com.tencent.wework.foundation.observer;

/**
 * Approval data changes that the native workflow service reports to registered observers.
 */
public interface IWorkflowServiceObserver {
    void OnAllExpensesInfoDataChanged(boolean success, byte[] allInfo, int iVersion, String iwilldo_link, String myapply_link);

    void OnAllLeaveInfoDataChanged(boolean success, byte[] allInfo, int iVersion, String iwilldo_link, String myapply_link);
}
