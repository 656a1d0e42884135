/*
 * Implements IColleague by passing each call straight on: link jumps and post-id lookup go to
 * PostHelper, red-point state and read marking go to the ColleagueBbsService singleton, and
 * intents come from the two activities' static factories. The class holds no state, so its methods
 * can be called in any order. IColleague names this class by string in its ImplApi annotation, and
 * MK is how callers reach it.
 */
package com.tencent.wework.colleague;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.colleague.api.ColleagueNewPostActivity_Param;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.colleague.controller.ColleagueNewPostActivity;
import com.tencent.wework.colleague.controller.ColleaguePostListActivity;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.PostHelper;
import com.tencent.wework.foundation.logic.ColleagueBbsService;

public class ColleagueApiImpl implements IColleague {

    @Override
    public boolean jumpFrom(Activity activity, WwRichmessage.LinkMessage link) {
        // Returns PostHelper's result as is, with no checks added here.
        return PostHelper.jumpFrom(activity, link);
    }

    @Override
    public boolean jumpFromH5(Activity activity, String link) {
        return PostHelper.jumpFromH5(activity, link);
    }

    @Override
    public boolean shouldShowRedPoint() {
        // Asks the service on every call, since this class keeps no copy of the value.
        return ColleagueBbsService.getService().shouldShowRedPoint();
    }

    @Override
    public void markReadConversation() {
        ColleagueBbsService.getService().markReadConversation();
    }

    /**
     * The interface names these parameters postId and title. They are passed by position, so
     * postId arrives as type and title as id.
     */
    @Override
    public Intent obtainIntent_ColleaguePostListActivity(int type, String id) {
        return ColleaguePostListActivity.obtainIntent2(type, id);
    }

    @Override
    public Intent obtainIntent_ColleagueNewPostActivity(Context context, ColleagueNewPostActivity_Param param) {
        return ColleagueNewPostActivity.createStartIntent(context, param);
    }

    @Override
    public ColleagueBbsProtocol.BBSPostId getPostIdFromLinkMessage(WwRichmessage.LinkMessage link) {
        return PostHelper.getPostIdFromLinkMessage(link);
    }

}
