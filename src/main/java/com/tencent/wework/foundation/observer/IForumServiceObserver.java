/*
 * Callbacks for forum posts that were added, deleted or updated. Each hands the listener a whole
 * ArrayList of protocol post records, so one call may cover several posts.
 */
package com.tencent.wework.foundation.observer;

import java.util.ArrayList;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/**
 * Events the native core reports to registered observers.
 */
public interface IForumServiceObserver {
    void onAddPostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postInfoList);

    void onDeletePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postInfoList);

    void onUpdatePostInfo(ArrayList<ColleagueBbsProtocol.PostCompleteInfo> postInfoList);
}
