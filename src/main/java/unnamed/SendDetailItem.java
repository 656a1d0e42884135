package unnamed;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.foundation.model.pb.WwCustomer;

/** A recipient row of a group send: the customer and the member who sent to it, and its status. */
public class SendDetailItem extends ListItem<WwCustomer.GroupMsgMessageSendData> {

    private final CustomerManageDefine_Key key;

    public SendDetailItem(WwCustomer.GroupMsgMessageSendData data) {
        super(data);
        this.key = new CustomerManageDefine_Key(data.customerId, data.vid);
    }

    /** The customer (and following member) the row is about. */
    public CustomerManageDefine_Key getKey() {
        return key;
    }

    public int getStatus() {
        return data == null ? 0 : data.status;
    }
}
