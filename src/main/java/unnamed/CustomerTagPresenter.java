package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.List;

/** Picks the contacts of a customer tag: opens the contact selection with the tag's contacts chosen. */
public class CustomerTagPresenter {

    private final Context context;

    private IContactItem[] selectedContacts = new IContactItem[0];

    public CustomerTagPresenter(Context context) {
        this.context = context;
    }

    /** The contacts chosen so far; a later pick without its own starts from them. */
    public void setSelectedContacts(List<IContactItem> contacts) {
        this.selectedContacts = contacts == null ? new IContactItem[0] : contacts.toArray(new IContactItem[contacts.size()]);
    }

    /** Opens the selection under the title (a string resource), with no limit on the count. */
    public void selectContacts(Activity activity, IContactItem[] original, int titleRes, int selectType, String tip,
            WwUserLabelid.ContactCustomerLabelId labelId, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        startChoose(activity, original != null ? original : selectedContacts, Integer.MAX_VALUE, selectType,
                ResourceUtil.getString(titleRes), labelId, callback);
    }

    public void startChoose(Activity activity, IContactItem[] original, int maxCount, int selectType, String title,
            WwUserLabelid.ContactCustomerLabelId labelId, SelectFactoryConstant.SelectResultCallbackAdapter callback) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.title = title;
        params.multiSelect = true;
        params.maxSelectCount = maxCount;
        params.selectMode = selectType;
        if (original != null) {
            long[] ids = new long[original.length];
            for (int i = 0; i < original.length; i++) {
                ids[i] = original[i] == null ? 0L : original[i].getItemId();
            }
            params.selectInitIds = ids;
        }
        ResourceUtil.startActivity(activity != null ? activity : context, ISelectFactory.get().obtainIntent(activity, params, callback));
    }
}
