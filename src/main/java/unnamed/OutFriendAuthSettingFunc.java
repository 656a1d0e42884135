package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.Map;

/** Page call wwapp.jumpToOutFriendAuthSetting: opens the page where the company is verified for outside contacts. */
public class OutFriendAuthSettingFunc extends JsApiHandler {

    private final Activity activity;

    public OutFriendAuthSettingFunc(FilePreviewer bridge, Activity activity) {
        super(bridge, "wwapp.jumpToOutFriendAuthSetting");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        IEnterpriseMgr.get().goOutFriendAuthPage(activity);
        return RESULT_OK;
    }
}
