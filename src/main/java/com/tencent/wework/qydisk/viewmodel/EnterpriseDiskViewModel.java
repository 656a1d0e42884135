/*
 * ViewModel that asks QyDiskManager for the enterprise disk spaces and turns them into an ordered
 * list of display items published through LiveData. The callback sorts the spaces, splits them
 * into shared, personal and other groups, marks section starts, then appends an optional
 * placeholder and, for admins, a usage row. The scene argument decides whether personal spaces and
 * the placeholder appear, and observers of getSpaceListLiveData receive the finished list.
 */
package com.tencent.wework.qydisk.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.QyDiskService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.Logger;
import unnamed.QyDiskListItem;
import unnamed.QyDiskManager;
import unnamed.QyDiskPlaceholderItem;
import unnamed.QyDiskProto.QyDiskSettingResp;
import unnamed.QyDiskProto.QyDiskSpaceInfo;
import unnamed.QyDiskSpaceItem;
import unnamed.QyDiskUsageItem;

public final class EnterpriseDiskViewModel extends AndroidViewModel {

  private final String TAG = "EnterpriseDiskViewModel";

  private final MutableLiveData<List<QyDiskListItem>> spaceListLiveData = new MutableLiveData<>();;

  public EnterpriseDiskViewModel(Application application) {
    super(application);
  }

  /**
   * Scene 0 is the only value that includes personal spaces; scenes 8 and 10 never get the
   * placeholder row.
   */
  public final void loadSpaces(final int scene) {
    QyDiskManager.getInstance()
        .getSpaceList(new QyDiskService.IQyDiskSpaceListCallback() {
          public final void onResult(int errorCode, String errorMsg, QyDiskSpaceInfo[] arrayOfSpaceItems) {
            Logger.d(TAG,
                "arrayOfSpaceItems size: " + arrayOfSpaceItems.length + ", errorCode: " + errorCode);
            List spaceList = new ArrayList();
            int length = arrayOfSpaceItems.length;

            for (int i = 0; i < length; ++i) {
              spaceList.add(new QyDiskSpaceItem(arrayOfSpaceItems[i]));
            }
            // Sorts by count descending, then by type ascending, so type decides the main order
            // and the final sort is what later code sees.
            CollectionUtil.sortWith(spaceList, (Comparator) (new SpaceCountDescComparator()));
            if (spaceList.size() > 1) {
              CollectionUtil.sortWith(spaceList, (Comparator) (new SpaceTypeComparator()));
            }

            // Marks the first item of the fully sorted list, before grouping, so it may end up
            // anywhere in the grouped result.
            if (spaceList.size() != 0) {
              ((QyDiskSpaceItem) spaceList.get(0)).setSectionStart(true);
            }

            List retList = new ArrayList();
            List shareList = new ArrayList();
            List typeSameList = new ArrayList();
            List typeDefList = new ArrayList();
            List typePersonList = new ArrayList();
            List dirList = new ArrayList();
            // otherSpaceCount 统计既非共享(2)也非个人(3)的空间数量
            int otherSpaceCount = 0;

            // Type 2 goes to the shared list and type 3 to the personal list; every other type is
            // split by whether count is above zero. For example, one type 2 space and one type 1
            // space with count 0 give otherSpaceCount 1.
            for (Object element : spaceList) {
              QyDiskSpaceItem item = (QyDiskSpaceItem) element;
              if (item.getSpaceInfo().type == 2) {
                shareList.add(item);
              } else if (item.getSpaceInfo().type == 3) {
                typePersonList.add(item);
              } else {
                if (item.getSpaceInfo().count > 0) {
                  typeSameList.add(item);
                } else {
                  typeDefList.add(item);
                }
                ++otherSpaceCount;
              }
            }

            if (shareList.size() > 0) {
              // With exactly one non-shared, non-personal space, as in the example above, the
              // first shared item is flagged as single shared.
              if (otherSpaceCount == 1) {
                ((QyDiskSpaceItem) shareList.get(0)).setSingleShared(true);
              }

              retList.addAll(shareList);
            }

            // Group order in the result is shared, then nonzero-count, then zero-count, then
            // personal, each group keeping its sorted order.
            if (typeSameList.size() > 0) {
              ((QyDiskSpaceItem) typeSameList.get(0)).setSameTypeSectionStart(true);
              retList.addAll(typeSameList);
            }

            if (typeDefList.size() > 0) {
              ((QyDiskSpaceItem) typeDefList.get(0)).setSectionStart(true);
              retList.addAll(typeDefList);
            }

            if (scene == 0 && typePersonList.size() > 0) {
              retList.addAll(typePersonList);
            }

            // Defaults to showing the placeholder when no settings response is available yet.
            int flag = 1;
            QyDiskSettingResp settingResp = QyDiskService.getService().GetEnterpriseDiskSettingResp();
            if (settingResp != null) {
              flag = settingResp.placeholderFlag;
            }

            if (flag > 0 && scene != 8 && scene != 10) {
              retList.add(new QyDiskPlaceholderItem());
            }

            if (IEnterpriseMgr.get().isCurrentEnterpriseAdmin()) {
              // Use and total from the service are both multiplied by 1024 before building the
              // usage row.
              long unit = 1024;
              retList.add(new QyDiskUsageItem(QyDiskService.getService().GetSpaceUse() * unit, QyDiskService.getService().GetSpaceTotal() * unit));
            } else {
              // Non-admins have no usage row, so the last real item is marked as the list end
              // instead; an empty list marks nothing.
              QyDiskListItem item = (QyDiskListItem) CollectionUtil.lastOrNull(retList);
              if (item != null) {
                item.setLastItem(true);
              }
            }

            // setValue must be called on the main thread under LiveData rules; it replaces the
            // previous list as one value.
            getSpaceListLiveData().setValue(retList);
          }
        });
  }

  public final String getTAG() {
    return this.TAG;
  }

  public final MutableLiveData<List<QyDiskListItem>> getSpaceListLiveData() {
    return this.spaceListLiveData;
  }

}
