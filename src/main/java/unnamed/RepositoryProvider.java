package unnamed;

import com.tencent.wework.customerservice.controller.EnterpriseAllCustomerGrpConvRequest;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pages of all customer group conversations from the CRM room service. A request that is not the
 * first continues from the page marks it carries (start index, last remote id, page buffer).
 */
public final class RepositoryProvider implements EasyRepository<EnterpriseAllCustomerGrpConvRequest, EasyListData> {

    private static final String TAG = "RepositoryProvider";

    private static RepositoryProvider instance;

    public static final Supplier<RepositoryProvider> lazyInstance = new Supplier<RepositoryProvider>() {
        @Override
        public RepositoryProvider get() {
            synchronized (RepositoryProvider.class) {
                if (instance == null) {
                    instance = new RepositoryProvider();
                }
                return instance;
            }
        }
    };

    private RepositoryProvider() {
    }

    @Override
    public void requestData(EnterpriseAllCustomerGrpConvRequest param, final Function1<? super EasyListData, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        WwCrmRoom.GetServiceRoomByPageReq req = new WwCrmRoom.GetServiceRoomByPageReq();
        req.keywords = StringUtil.toBytes(param.getSearchKey());
        req.orderby = param.getOrderBy();
        req.asc = param.isAsc();
        WwCrmRoom.CRMRoomFilterCondition condition = param.getCondition();
        if (condition != null) {
            req.type = condition.type;
            req.groupId = condition.groupid;
            WwCustomer.KFMemInfo range = new WwCustomer.KFMemInfo();
            range.vids = condition.vids != null ? condition.vids : new long[0];
            range.partyids = condition.partyids != null ? condition.partyids : new long[0];
            req.range = range;
        }
        if (!param.isFirstReq()) {
            req.startIndex = param.getStartSubTime();
            req.lastPageMaxId = param.getStartSubRemoteId();
            req.nextPageBuff = param.getStartSubBuffer();
        }
        CrmRoomService.getService().FetchCRMRoomList(req, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Logger.d(TAG, "FetchCRMRoomList", errCode);
                if (errCode != 0 || bytes == null) {
                    errorCallback.invoke(errCode, null);
                    return;
                }
                WwCrmRoom.GetServiceRoomByPageRsp rsp;
                try {
                    rsp = WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.w(TAG, "FetchCRMRoomList parse", e.getMessage());
                    errorCallback.invoke(errCode, e.getMessage());
                    return;
                }
                callback.invoke(new EasyListData(rsp));
            }
        }, 0);
    }
}
