package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.model.pb.WwEmergency;

/** Emergency notifications: sending one goes through the native emergency service. */
public class EmergencyNotificationEngine {

    public static class Sender {

        /** Sends the message to the users and departments; the callback gets the server's answer. */
        public static void sendEmergencyMsg(WwEmergency.EmergencyMsg msg, WwEmergency.UserAndDeptList receivers,
                ICommonResultDataISBsCallback callback) {
            EmergencyService.getService().SendMessage(MessageNano.toByteArray(msg),
                    MessageNano.toByteArray(receivers), callback);
        }
    }
}
