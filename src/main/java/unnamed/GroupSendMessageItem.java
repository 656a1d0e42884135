package unnamed;

import com.tencent.wework.customerservice.api.CustomerManageDefine_Key;
import com.tencent.wework.foundation.model.pb.WwCustomer;

/** A customer's row of a personal group send: the customer, the member who sent, and the send status. */
public class GroupSendMessageItem extends ListItem<WwCustomer.GroupMsgMessageSendData> {

    private final CustomerManageDefine_Key customerInfo;

    public GroupSendMessageItem(WwCustomer.GroupMsgMessageSendData data) {
        super(data);
        this.customerInfo = new CustomerManageDefine_Key(data.customerId, data.vid);
    }

    /** The customer (and the member following it) the row is about. */
    public CustomerManageDefine_Key getCustomerInfo() {
        return customerInfo;
    }
}
