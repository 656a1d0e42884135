package unnamed;

import com.tencent.wework.foundation.model.pb.WwCrmRoom;

/** One page of customer group conversations, as the CRM room service returned it. */
public final class EasyListData {

    private final WwCrmRoom.GetServiceRoomByPageRsp page;

    public EasyListData(WwCrmRoom.GetServiceRoomByPageRsp page) {
        this.page = page;
    }

    public WwCrmRoom.GetServiceRoomByPageRsp getPage() {
        return page;
    }
}
