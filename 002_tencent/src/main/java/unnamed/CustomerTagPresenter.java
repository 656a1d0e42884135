package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

/** Picks the contacts of a customer tag: opens the contact selection with the tag's contacts chosen. */
public class CustomerTagPresenter {

    private final Context context;

    public CustomerTagPresenter(Context context) {
        this.context = context;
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
