/*
 * Adapts IEnterpriseAppManagerHelper to EnterpriseAppManager. Only one method has logic of its
 * own: it builds a flat list of VisualRangeItem rows from a visibility range. That builder
 * normalises the range through orDefault and emits an optional leading "all" row. It then adds
 * rows for selectList followed by selectCircleList, each in array order, and ends with an optional
 * "+" row. addRangeItems is the shared step that turns each range entry into a row, choosing its
 * view type from the entry's type string.
 */
package com.tencent.wework.setting;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppDisplayData;
import unnamed.VisualRangeItem;
import unnamed.CollectionUtil;
import unnamed.AppDetail;
import unnamed.EnterpriseAppManager;

/**
 * Forwards IEnterpriseAppManagerHelper calls to EnterpriseAppManager. Every list or collection
 * argument first goes through CollectionUtil.cast with AppDetail.class; no other
 * conversion is done here. Null or empty input is handled by the cast and the manager.
 */
public class EnterpriseAppManagerHelperImpl implements IEnterpriseAppManagerHelper {
    @Override
    public List<AppDetail> filterInVisibleAppList(List<AppDetail> list) {
        return EnterpriseAppManager.filterInVisibleAppList(CollectionUtil.cast(list, AppDetail.class));
    }

    @Override
    public List<AppDetail> filterMessageFilterAppList(List<AppDetail> list) {
        return EnterpriseAppManager.filterMessageFilterAppList(CollectionUtil.cast(list, AppDetail.class));
    }

    @Override
    public List<AppDetail> filterSendMessageAppList(List<AppDetail> list) {
        return EnterpriseAppManager.filterSendMessageAppList(CollectionUtil.cast(list, AppDetail.class));
    }

    @Override
    public AppDetail findData(long id, Collection<AppDetail> collection) {
        return EnterpriseAppManager.findData(id, CollectionUtil.cast(collection, AppDetail.class));
    }

    @Override
    public AppDetail findDataByAppId(long appId, Collection<AppDetail> collection) {
        return EnterpriseAppManager.findDataByAppId(appId, CollectionUtil.cast(collection, AppDetail.class));
    }

    /**
     * The interface calls this getCachedData, but the manager's getCachedApp answers it, keyed by
     * agent id.
     */
    @Override
    public AppDetail getCachedData(long agentId) {
        return EnterpriseAppManager.getInstance().getCachedApp(agentId);
    }

    @Override
    public List<AppDetail> groupData(List<AppDetail> list) {
        return EnterpriseAppManager.groupData(CollectionUtil.cast(list, AppDetail.class));
    }

    @Override
    public boolean isEnterpriseManagerFirstUser() {
        return EnterpriseAppManager.isEnterpriseManagerFirstUser();
    }

    @Override
    public void setEnterpriseManagerFirstUser() {
        EnterpriseAppManager.setEnterpriseManagerFirstUser();
    }

    /**
     * The boolean overload is answered entirely by the manager; the int overload below builds its
     * rows in this class.
     */
    @Override
    public List<AppDisplayData> transformData(OpenApiEngineKey.VisualRange visualRange, boolean isApprovalRange, boolean isAdmin, ICommonResultCallback callback) {
        return EnterpriseAppManager.transformData(visualRange, isApprovalRange, isAdmin, callback);
    }

    /**
     * Names come with the range's entries, so the rows are made at once and cb is not needed.
     * displayMode does not change the rows.
     */
    @Override
    public List<VisualRangeItem> transformData(OpenApiEngineKey.VisualRange visualRange, int displayMode, boolean addEnabled, ICommonResultCallback cb) {
        List<VisualRangeItem> items = new ArrayList<>();
        // The code below reads range's fields without a null check, relying on the object
        // orDefault returns.
        OpenApiEngineKey.VisualRange range = OpenApiEngineKey.VisualRange.orDefault(visualRange);
        // selectAll adds one "all" row first, with id 0 and the range title as its text.
        if (range.selectAll) {
            items.add(new VisualRangeItem(VisualRangeItem.VIEW_TYPE_ALL, 0, range.title));
        }
        // Example: selectAll true, selectList [tag, party], selectCircleList [a member],
        // addEnabled true gives five rows: ALL, TAG, DEPARTMENT, MEMBER, ADD.
        addRangeItems(items, range.selectList);
        addRangeItems(items, range.selectCircleList);
        // The add row is always last, with id 0 and text "+".
        if (addEnabled) {
            items.add(new VisualRangeItem(VisualRangeItem.VIEW_TYPE_ADD, 0, "+"));
        }
        return items;
    }

    /**
     * Appends one row per non-null entry, keeping array order. A null array adds nothing and null
     * entries are skipped.
     */
    private static void addRangeItems(List<VisualRangeItem> items, OpenApiEngineKey.VisualRange.InternalData[] list) {
        if (list == null) {
            return;
        }
        for (OpenApiEngineKey.VisualRange.InternalData data : list) {
            if (data == null) {
                continue;
            }
            int viewType;
            // "tag" maps to TAG, and "party" or "superior" maps to DEPARTMENT. Anything else,
            // including a null type, maps to MEMBER, since equals is called on the literal.
            if ("tag".equals(data.type)) {
                viewType = VisualRangeItem.VIEW_TYPE_TAG;
            } else if ("party".equals(data.type) || "superior".equals(data.type)) {
                viewType = VisualRangeItem.VIEW_TYPE_DEPARTMENT;
            } else {
                viewType = VisualRangeItem.VIEW_TYPE_MEMBER;
            }
            VisualRangeItem item = new VisualRangeItem(viewType, data.id, data.name);
            // The source entry is kept on the row alongside its id and name.
            item.setData(data);
            items.add(item);
        }
    }

    /**
     * The manager instance converts server app details into AppDetail; the external-select variant
     * below uses its own conversion.
     */
    @Override
    public List<AppDetail> transformData(List<WwOpenapi.WSNewCorpAppDetail> wsCorpList) {
        return EnterpriseAppManager.getInstance().transformData(wsCorpList);
    }

    @Override
    public List<AppDetail> transformDataForExternalAppSelect(List<WwOpenapi.WSNewCorpAppDetail> wsCorpList) {
        return EnterpriseAppManager.getInstance().transformDataForExternalAppSelect(wsCorpList);
    }
}
