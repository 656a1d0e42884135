package unnamed;

import com.tencent.wework.foundation.model.pb.WwCustomer;

/**
 * A page request of the customer-service rooms: the room type, the owners' group, the owners'
 * range (null for all), the sort order and direction, and the largest id of the page before (0 for
 * the first page).
 */
public class ServiceRoomPageRequest {

    public final int type;
    public final long groupId;
    public final WwCustomer.KFMemInfo range;
    public final int orderby;
    public final boolean asc;
    public final long lastPageMaxId;

    public ServiceRoomPageRequest(int type, long groupId, WwCustomer.KFMemInfo range, int orderby, boolean asc,
            long lastPageMaxId) {
        this.type = type;
        this.groupId = groupId;
        this.range = range;
        this.orderby = orderby;
        this.asc = asc;
        this.lastPageMaxId = lastPageMaxId;
    }
}
