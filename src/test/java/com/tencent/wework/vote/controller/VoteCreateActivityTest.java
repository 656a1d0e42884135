package com.tencent.wework.vote.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.vote.api.IVote;
import com.tencent.wework.vote.api.VoteCreateActivity_Param;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new vote in a conversation, opened through the vote service: its form and leaving it untouched. */
@RunWith(RobolectricTestRunner.class)
public class VoteCreateActivityTest {

    @Test
    public void theNewVoteFormHasTwoOptionsAndAnEmptyFormClosesWithoutAsking() {
        VoteCreateActivity_Param param = new VoteCreateActivity_Param();
        param.conversationType = 1;
        param.conversationId = 4242L;
        Intent intent = IVote.get().obtainIntent_VoteCreateActivity(RuntimeEnvironment.getApplication(), param);
        assertEquals(VoteCreateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4242L, VoteCreateActivity_Param.fromIntent(intent).conversationId);

        VoteCreateActivity activity = Robolectric.buildActivity(VoteCreateActivity.class, intent).setup().get();
        RecyclerView form = find(activity.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull(form);
        // Title, two options, add option, multi-select, results visible to voters, submit.
        assertEquals(7, form.getAdapter().getItemCount());

        activity.onBackClick();
        assertTrue(activity.isFinishing());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
