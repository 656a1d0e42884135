package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * Result of a selection page: the chosen contacts, or the values it produced. The select screen
 * calls onCallback with the chosen IContactItem[] and the forward op type (an Integer); by
 * default that is handed on to onSelectReulst.
 */
public abstract class ArrayResultCallback implements SelectResultCallback {

    /** The text added in the forward dialog, sent along with the forwarded item; null for none. */
    protected WwRichmessage.RichMessage mRichMessage;

    public void setRichMessage(WwRichmessage.RichMessage richMessage) {
        mRichMessage = richMessage;
    }

    /** True keeps the page open. */
    public boolean onSelectReulst(Activity activity, IContactItem[] items, int type) {
        return false;
    }

    @Override
    public void onCallback(Activity activity, Object... args) {
        IContactItem[] items = null;
        int type = 0;
        if (args != null && args.length > 0 && args[0] instanceof IContactItem[]) {
            items = (IContactItem[]) args[0];
        }
        if (args != null && args.length > 1 && args[1] instanceof Integer) {
            type = (Integer) args[1];
        }
        onSelectReulst(activity, items, type);
    }
}
