/*
 * A service interface for the colleague feature, obtained through MK, covering red-dot state,
 * opening link messages or H5 urls, and building intents for post lists or the new-post screen.
 */
package com.tencent.wework.colleague.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * The annotation names the implementing class by its fully qualified name.
 */
@ImplApi(name = "com.tencent.wework.colleague.ColleagueApiImpl")
public interface IColleague extends IApi {
    /** The registered implementation, from MK. */
    static IColleague get() {
        return IColleague$_CC.get();
    }


    boolean shouldShowRedPoint();

    void markReadConversation();

    boolean jumpFrom(Activity activity, WwRichmessage.LinkMessage pLinkMessage);

    boolean jumpFromH5(Activity activity, String url);

    Intent obtainIntent_ColleaguePostListActivity(int postId, String title);

    Intent obtainIntent_ColleagueNewPostActivity(Context context, ColleagueNewPostActivity_Param param);

    ColleagueBbsProtocol.BBSPostId getPostIdFromLinkMessage(WwRichmessage.LinkMessage pLinkMessage);
}
