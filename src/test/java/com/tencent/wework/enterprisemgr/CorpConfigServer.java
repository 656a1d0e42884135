package com.tencent.wework.enterprisemgr;

import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.Corpinfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * The server's side of a change of the corp's config, for a test: keeps the last change the program sends
 * (TeamService.ModifyCorpConfig) and answers it with the code the test sets.
 */
@Implements(TeamService.class)
public class CorpConfigServer {

    public static int answer;
    public static int lastType = -1;
    public static Corpinfo.CorpConfig lastConfig;

    @Implementation
    protected static void nativeModifyCorpConfig(long handle, int type, byte[] configData, ICommonStringCallback callback)
            throws IOException {
        lastType = type;
        lastConfig = Corpinfo.CorpConfig.parseFrom(configData);
        callback.onResult(answer, "");
    }
}
