package unnamed;

import android.content.Context;

/** The detail rows of a user known by a WeChat xid. */
public class WeixinXidContactAdapter extends ContactAdapter {

    public WeixinXidContactAdapter(Context context, boolean hasWatermark) {
        super(context, hasWatermark);
    }
}
