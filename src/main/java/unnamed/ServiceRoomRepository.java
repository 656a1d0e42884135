/*
 * Loads pages of customer-service rooms through CrmRoomService.FetchCRMRoomList for the
 * EasyRepository interface. requestData and loadMoreData both turn a ServiceRoomPageRequest into a
 * GetServiceRoomByPageReq with buildRequest, and loadMoreData then overwrites the paging fields
 * from the offset object. fetch decodes the reply and calls one of the two callbacks for it. One
 * instance is shared through holder and created on the first get.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Pages of customer-service rooms from the CRM room service. The load-more offset is the pair
 * ((nextStart, lastPageMaxId), nextPageBuff) of the page before. Shared through holder.
 */
public final class ServiceRoomRepository implements EasyRepository<ServiceRoomPageRequest, WwCrmRoom.GetServiceRoomByPageRsp> {

    private static final String TAG = "ServiceRoomRepository";

    public static final Holder holder = new Holder();

    public static final class Holder {
        private ServiceRoomRepository instance;

        private Holder() {
        }

        public synchronized ServiceRoomRepository get() {
            if (instance == null) {
                instance = new ServiceRoomRepository();
            }
            return instance;
        }
    }

    @Override
    public void requestData(ServiceRoomPageRequest param, Function1<? super WwCrmRoom.GetServiceRoomByPageRsp, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        fetch(buildRequest(param), callback, errorCallback);
    }

    @Override
    public void loadMoreData(ServiceRoomPageRequest param, Object extra,
            Function1<? super WwCrmRoom.GetServiceRoomByPageRsp, Unit> callback,
            Function2<? super Integer, Object, Unit> errorCallback) {
        WwCrmRoom.GetServiceRoomByPageReq req = buildRequest(param);
        // The offset must be Pair(Pair(Integer startIndex, Long lastPageMaxId), byte[]
        // nextPageBuff). Each part is checked on its own, and a part that is missing or of another
        // type leaves the value buildRequest set. For example, Pair(Pair(20, 987L), buff) sets
        // startIndex 20, sets lastPageMaxId 987 in place of the request's value, and sets
        // nextPageBuff to buff.
        if (extra instanceof Pair) {
            Pair<?, ?> offset = (Pair<?, ?>) extra;
            if (offset.getFirst() instanceof Pair) {
                Pair<?, ?> position = (Pair<?, ?>) offset.getFirst();
                if (position.getFirst() instanceof Integer) {
                    req.startIndex = (Integer) position.getFirst();
                }
                if (position.getSecond() instanceof Long) {
                    req.lastPageMaxId = (Long) position.getSecond();
                }
            }
            if (offset.getSecond() instanceof byte[]) {
                req.nextPageBuff = (byte[]) offset.getSecond();
            }
        }
        fetch(req, callback, errorCallback);
    }

    /**
     * Copies the request fields one to one; startIndex and nextPageBuff stay at their defaults
     * here.
     */
    private static WwCrmRoom.GetServiceRoomByPageReq buildRequest(ServiceRoomPageRequest param) {
        WwCrmRoom.GetServiceRoomByPageReq req = new WwCrmRoom.GetServiceRoomByPageReq();
        req.type = param.type;
        req.groupId = param.groupId;
        req.range = param.range;
        req.orderby = param.orderby;
        req.asc = param.asc;
        req.lastPageMaxId = param.lastPageMaxId;
        return req;
    }

    private static void fetch(WwCrmRoom.GetServiceRoomByPageReq req,
            final Function1<? super WwCrmRoom.GetServiceRoomByPageRsp, Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        CrmRoomService.getService().FetchCRMRoomList(req, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                Logger.d(TAG, "FetchCRMRoomList", errCode);
                // A non-zero code, or code 0 with no bytes, goes to errorCallback with the code
                // and no detail.
                if (errCode != 0 || bytes == null) {
                    errorCallback.invoke(errCode, null);
                    return;
                }
                WwCrmRoom.GetServiceRoomByPageRsp rsp;
                try {
                    rsp = WwCrmRoom.GetServiceRoomByPageRsp.parseFrom(bytes);
                } catch (Exception e) {
                    Logger.w(TAG, "FetchCRMRoomList parse", e.getMessage());
                    // A reply that does not decode is reported with the code, which is 0 here, and
                    // the parse message.
                    errorCallback.invoke(errCode, e.getMessage());
                    return;
                }
                // The success callback runs only with a decoded response.
                callback.invoke(rsp);
            }
        }, 0);
    }
}
