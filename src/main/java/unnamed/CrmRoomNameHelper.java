package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringWithReturnCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwCrmRoom;

import java.util.Collection;

/**
 * Titles of customer groups and contacts in the customer-service lists.
 */
public final class CrmRoomNameHelper {

    private CrmRoomNameHelper() {
    }

    /** The title to show for the name a lookup returned: the name itself, or "" for none. */
    public static String formatTitle(String name) {
        return name == null ? "" : name;
    }

    public static String getRoomNameForDisplay(String name) {
        return formatTitle(name);
    }

    public static String getGroupNameForDisplay(String name) {
        return formatTitle(name);
    }

    private static final CrmRoomNameHelper sInstance = new CrmRoomNameHelper();

    /** The filter the customer group screens share; null until one is set. */
    public static WwCrmRoom.CRMRoomFilterCondition filterCondition;

    public static void setFilterCondition(WwCrmRoom.CRMRoomFilterCondition condition) {
        filterCondition = condition;
    }

    public static WwCrmRoom.CRMRoomFilterCondition getCRMRoomFilterCondition() {
        return filterCondition;
    }

    /** The core's default filter; an empty one when it gives none or it can't be read. */
    public static WwCrmRoom.CRMRoomFilterCondition createDefaultFilterCondition() {
        byte[] data = CrmRoomService.getService().makeDefaultCRMRoomFilterCondition();
        try {
            return data == null ? new WwCrmRoom.CRMRoomFilterCondition() : WwCrmRoom.CRMRoomFilterCondition.parseFrom(data);
        } catch (Exception e) {
            return new WwCrmRoom.CRMRoomFilterCondition();
        }
    }

    /** The text shown for a filter type: its number, as no names are known. */
    public static String getTypeName(int type) {
        return String.valueOf(type);
    }

    public static CrmRoomNameHelper getInstance() {
        return sInstance;
    }

    public static CrmRoomNameHelper getRoomServiceManager() {
        return sInstance;
    }

    /** Marks the external customer group chats among the conversations; the callback hears each result. */
    public static void markCRMRooms(Collection<Conversation> conversations, final ICommonStringWithReturnCallback callback) {
        if (conversations == null) {
            return;
        }
        for (Conversation conversation : conversations) {
            if (conversation == null || conversation.getInfo() == null
                    || !(conversation.IsExternalCRMRoomWWA() || conversation.IsExternalCRMRoomWWB())) {
                continue;
            }
            WwCrmRoom.ServiceRoomData room = new WwCrmRoom.ServiceRoomData();
            room.roomid = conversation.getInfo().remoteId;
            CrmRoomService.getService().MarkCRMRoom(MessageNano.toByteArray(room), new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String errMsg) {
                    if (callback != null) {
                        callback.handleResult(errorCode, errMsg);
                    }
                }
            });
        }
    }

    /** Fetches the conversation of the customer group chat. */
    public void FetchConversationByRoomInfo(WwCrmRoom.ServiceRoomData room, ICreateConversationCallback callback) {
        CrmRoomService.getService().fetchRoomInfo(MessageNano.toByteArray(room), callback);
    }

    /** Asks for the customer group chats again; the callback hears the result code. */
    public void requestUpdate(final ICommonResultCallback callback) {
        CrmRoomService.getService().FetchBusinessMainPageCRMRoom(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] bytes) {
                if (callback != null) {
                    callback.onResult(errCode);
                }
            }
        });
    }
}
