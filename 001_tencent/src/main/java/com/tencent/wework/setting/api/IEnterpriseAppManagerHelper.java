package com.tencent.wework.setting.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.Collection;
import java.util.List;

import unnamed.EnterpriseAppData;
import unnamed.ExternalAppData;

/**
 * The implementation is named only as a string, so keep it in step with the implementing class by
 * hand.
 */
@ImplApi(name = "com.tencent.wework.setting.EnterpriseAppManagerHelperImpl")
public interface IEnterpriseAppManagerHelper extends IApi {
    /** The registered implementation, from MK. */
    static IEnterpriseAppManagerHelper get() {
        return IEnterpriseAppManagerHelper$_CC.get();
    }

    public void setEnterpriseManagerFirstUser();
    public boolean isEnterpriseManagerFirstUser();

    public  List<EnterpriseAppData> transformData(List<WwOpenapi.WSNewCorpAppDetail> dataList);
    public List<EnterpriseAppData> transformDataForExternalAppSelect(List<WwOpenapi.WSNewCorpAppDetail> dataList);
    public List<EnterpriseAppData> groupData(List<EnterpriseAppData> dataList);

    public List<EnterpriseAppData> filterMessageFilterAppList(List<EnterpriseAppData> appList);
    public List<EnterpriseAppData> filterSendMessageAppList(List<EnterpriseAppData> appList);
    public List<EnterpriseAppData> filterInVisibleAppList(final List<EnterpriseAppData> appList);

    public EnterpriseAppData getCachedData(long appId);
    /**
     * Unlike getCachedData, findDataByAppId and findData also take the collection to look in.
     */
    public EnterpriseAppData findDataByAppId(final long appId, Collection<EnterpriseAppData> appList);
    public EnterpriseAppData findData(final long appId, Collection<EnterpriseAppData> enterpriseAppList);

    /**
     * Shares its name with the list-based transformData but returns ExternalAppData. Java picks an
     * overload by parameter types, not by return type.
     */
    public List<ExternalAppData> transformData(OpenApiEngineKey.VisualRange visualRange,boolean supportExternalContact,boolean onlyMsgList,ICommonResultCallback cb);
}
