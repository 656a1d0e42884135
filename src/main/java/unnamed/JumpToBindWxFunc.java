package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.login.api.IAccount;

import java.util.Map;

/** Page call utility.jumpToBindWxPage: opens the screen that binds a WeChat account. */
public class JumpToBindWxFunc extends JsApiHandler {

    protected final Activity activity;

    public JumpToBindWxFunc(Activity activity) {
        this(activity, "utility.jumpToBindWxPage");
    }

    protected JumpToBindWxFunc(Activity activity, String name) {
        super(null, name);
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.startActivity(IAccount.get().obtainIntent_SimpleWxBindActivity(activity));
        return RESULT_OK;
    }
}
