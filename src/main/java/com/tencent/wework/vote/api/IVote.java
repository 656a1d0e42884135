/*
 * Declares the vote module's entry points, each turning a context and a parameter object into an
 * Intent for one vote screen; the ImplApi annotation names VoteApiImpl as the implementing class.
 */
package com.tencent.wework.vote.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

@ImplApi(name = "com.tencent.wework.vote.VoteApiImpl")
public interface IVote extends IApi {
    /** The registered implementation, from MK. */
    static IVote get() {
        return IVote$_CC.get();
    }

    Intent obtainIntent_VoteCreateActivity(Context context, VoteCreateActivity_Param param);

    Intent obtainIntent_VoteDetailActivity(Context context, VoteDetailActivity_Param param);

    /**
     * Unlike the two methods above, the parameter object comes before the context here.
     */
    Intent obtainIntent_VoteListActivity(VoteListActivity_Param param, Context context);
}
