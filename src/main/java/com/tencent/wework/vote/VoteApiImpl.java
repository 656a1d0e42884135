/*
 * Builds the Intents that open the three vote screens (create, detail and list) by handing each
 * parameter object to a static factory on the matching activity class. Each method only forwards
 * its arguments, so what goes into an Intent is decided by those factories and by the parameter
 * classes' putIntent methods.
 */
package com.tencent.wework.vote;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.vote.api.IVote;
import com.tencent.wework.vote.api.VoteCreateActivity_Param;
import com.tencent.wework.vote.api.VoteDetailActivity_Param;
import com.tencent.wework.vote.api.VoteListActivity_Param;
import com.tencent.wework.vote.controller.VoteCreateActivity;
import com.tencent.wework.vote.controller.VoteDetailActivity;
import com.tencent.wework.vote.controller.VoteListActivity;

public class VoteApiImpl implements IVote {
    @Override
    public Intent obtainIntent_VoteCreateActivity(Context context, VoteCreateActivity_Param param) {
        return VoteCreateActivity.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_VoteDetailActivity(Context context, VoteDetailActivity_Param param) {
        return VoteDetailActivity.newIntent(context, param);
    }

    @Override
    public Intent obtainIntent_VoteListActivity(VoteListActivity_Param param, Context context) {
        // The interface takes (param, context) for this screen, but the factory is called with
        // (context, param), the same order as the other two.
        return VoteListActivity.createIntent(context, param);
    }

}
