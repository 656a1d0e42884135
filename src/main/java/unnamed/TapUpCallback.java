package unnamed;

import android.content.Context;

import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.views.TopBarView;

/** A tap on the about page's top bar: notes when the debug entry was tapped. */
public class TapUpCallback implements TopBarView.OnTopBarTapUpListener {

    @Override
    public void onTopBarTapUp(Context context) {
        DebugHelperProxy.DebugFlag.debugEntryTime = System.currentTimeMillis();
    }
}
