/*
 * Answers the page's utility.getUserInfo call with the signed-in account's vid, corpId, name and
 * head photo URL. The values are read from IAccount at call time.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wework.login.api.IAccount;

import java.util.HashMap;
import java.util.Map;

/** Page call utility.getUserInfo: the signed-in user's id, company, name and photo. */
public class GetUserInfoFunc extends JsApiHandler {

    public GetUserInfoFunc(Activity activity) {
        super(null, "utility.getUserInfo");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // The account is looked up on every call, so a change of login shows in the next answer.
        IAccount account = IAccount.get();
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("vid", account.getVid());
        result.put("corpId", account.getCorpId());
        result.put("name", account.getLoginUserName());
        result.put("headUrl", account.getLoginUserHeadUrl());
        return result;
    }
}
