/*
 * Helper contract for enterprise apps. It converts protobuf app details into AppDetail lists,
 * groups them, and filters them for message filtering, sending and visibility. It finds single
 * apps by id, either in the cache or in a given collection. It also turns a visible range into
 * display rows. It keeps a first-user flag for the manager screen. The implementation is reached
 * through get and MK.
 */
package com.tencent.wework.setting.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.Collection;
import java.util.List;

import unnamed.AppDetail;
import unnamed.AppDisplayData;
import unnamed.VisualRangeItem;

@ImplApi(name = "com.tencent.wework.setting.EnterpriseAppManagerHelperImpl")
public interface IEnterpriseAppManagerHelper extends IApi {
    /** The registered implementation, from MK. */
    static IEnterpriseAppManagerHelper get() {
        return IEnterpriseAppManagerHelper$_CC.get();
    }

    /**
     * Setter paired with isEnterpriseManagerFirstUser; it takes no argument.
     */
    public void setEnterpriseManagerFirstUser();
    public boolean isEnterpriseManagerFirstUser();

    public  List<AppDetail> transformData(List<WwOpenapi.WSNewCorpAppDetail> dataList);
    public List<AppDetail> transformDataForExternalAppSelect(List<WwOpenapi.WSNewCorpAppDetail> dataList);
    public List<AppDetail> groupData(List<AppDetail> dataList);

    public List<AppDetail> filterMessageFilterAppList(List<AppDetail> appList);
    public List<AppDetail> filterSendMessageAppList(List<AppDetail> appList);
    public List<AppDetail> filterInVisibleAppList(final List<AppDetail> appList);

    /**
     * Looks up by id without a list, while the next two overloads search a collection the caller
     * passes in.
     */
    public AppDetail getCachedData(long appId);
    public AppDetail findDataByAppId(final long appId, Collection<AppDetail> appList);
    public AppDetail findData(final long appId, Collection<AppDetail> enterpriseAppList);

    /**
     * This transformData and the one below both take a VisualRange and differ only in the second
     * argument, boolean here and int there. The argument type therefore decides which one runs,
     * and the return types differ.
     */
    public List<AppDisplayData> transformData(OpenApiEngineKey.VisualRange visualRange,boolean supportExternalContact,boolean onlyMsgList,ICommonResultCallback cb);

    /**
     * The rows of the visible-range list for the range: the whole company, or its members,
     * departments and tags; with addEnabled an add row last.
     */
    public List<VisualRangeItem> transformData(OpenApiEngineKey.VisualRange visualRange, int displayMode, boolean addEnabled, ICommonResultCallback cb);
}
