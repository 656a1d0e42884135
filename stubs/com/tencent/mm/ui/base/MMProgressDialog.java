// Stand-in for com.tencent.mm.ui.base.MMProgressDialog (the maker's WeChat UI library):
// a dialog that shows a progress message.
package com.tencent.mm.ui.base;

import android.app.ProgressDialog;
import android.content.Context;

public class MMProgressDialog extends ProgressDialog {
    public MMProgressDialog(Context context) {
        super(context);
    }
}
