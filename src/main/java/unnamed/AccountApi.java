package unnamed;

import android.os.Bundle;

import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

/** Page call getAccountInfo: whether someone is signed in, and then the corp and user ids. */
public class AccountApi extends JsApiHandler {

    public AccountApi(FilePreviewer bridge) {
        super(bridge, "getAccountInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        boolean login = IAccount.get().isProfileExist();
        result.put("isLogin", login);
        if (login) {
            result.put("corpId", IAccount.get().getCorpId());
            result.put("vid", IAccount.get().getVid());
        }
        return result;
    }
}
