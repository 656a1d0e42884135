/*
 * Checks that a filled collection form, opened again, shows its cached copy and keeps its rows
 * when the server's copy comes in while the user is editing. CollectServer shadows the service's
 * native get call and holds the callback instead of answering. The test builds a response with one
 * question and the signed-in user's own answer and caches it under the form's id. It opens the
 * screen and sees three rows. It then answers the held callback with the same form and types into
 * the answer field before the main looper runs. After the looper runs, the row count must still be
 * three.
 */
package com.tencent.wework.collect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.collect.api.Collection;
import com.tencent.wework.collect.api.ViewCollectionSubmissionActivity_Param;
import com.tencent.wework.collect.controller.ViewCollectionSubmissionActivity;
import com.tencent.wework.collect.model.CollectionResult;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.RtxRplcService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.launch.Screens;
import com.tencent.wework.login.api.IAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CollectionCache;

/** A filled collection form opened again: the copy kept from before shows while the server's copy loads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewCollectionSubmissionActivityTest.CollectServer.class)
public class ViewCollectionSubmissionActivityTest {

    /** The server: keeps the request for the form, to answer it when the test says. */
    @Implements(RtxRplcService.class)
    public static class CollectServer {
        /**
         * Static, so it is shared across instances and across tests in one run. It is set only
         * when the screen asks for the form, so the later onResult depends on that request having
         * been made while the screen opened.
         */
        static ICommonResponseCallback pending;

        /**
         * Replaces the native call, so no request is sent. The callback is only kept and never
         * called here.
         */
        @Implementation
        protected void nativeGetCollect(long handle, long collectId, ICommonResponseCallback callback) {
            pending = callback;
        }
    }

    /** The user's answer can be edited when the server's copy has come but is not yet shown. */
    @Test
    public void theShownFormTakesEditsWhileTheServersCopyIsBuilt() {
        Screens.signIn("13812345678", new StringBuilder());
        // The signed-in account's vid is used as both the creator and the submitter, so the
        // submission below is the user's own.
        long vid = MK.service(IAccount.class).getVid();
        RTXReplaceProtocol.GetCollectRsp form = new RTXReplaceProtocol.GetCollectRsp();
        form.collectDetail = new RTXReplaceProtocol.CollectDetail();
        form.collectDetail.collectId = 7;
        form.collectDetail.creator = vid;
        // The protocol carries text as bytes. getBytes() uses the platform default charset.
        form.collectDetail.title = "Lunch".getBytes();
        RTXReplaceProtocol.CollectQue question = new RTXReplaceProtocol.CollectQue();
        question.id = 1;
        question.ques = "What do you eat?".getBytes();
        form.collectDetail.collectQues = new RTXReplaceProtocol.CollectQue[]{question};
        RTXReplaceProtocol.CollectAns answer = new RTXReplaceProtocol.CollectAns();
        // The answer's id 1 matches the question's id 1, which ties the answer to that question.
        answer.id = 1;
        answer.ans = "Rice".getBytes();
        RTXReplaceProtocol.GetCollectRsp.Submission mine = new RTXReplaceProtocol.GetCollectRsp.Submission();
        mine.vid = vid;
        mine.collectAns = new RTXReplaceProtocol.CollectAns[]{answer};
        form.submissions = new RTXReplaceProtocol.GetCollectRsp.Submission[]{mine};
        // The cache key 7 matches collectId 7, so the screen finds this copy as soon as it opens
        // with the collection built below.
        CollectionCache.getInstance().put(7, new CollectionResult(form));
        ViewCollectionSubmissionActivity_Param param = new ViewCollectionSubmissionActivity_Param();
        param.collection = new Collection(form.collectDetail);
        Activity screen = Screens.open(ViewCollectionSubmissionActivity.createIntent(RuntimeEnvironment.getApplication(), param),
                new StringBuilder());
        RecyclerView rows = screen.findViewById(2131300982);
        // The title, the header of the user's answers and the question.
        assertEquals(3, rows.getAdapter().getItemCount());

        // Delivers the same form, serialized with MessageNano, through the held callback, with
        // both leading arguments 0.
        CollectServer.pending.onResult(0, 0, MessageNano.toByteArray(form));
        // The edit lands before the main looper runs, so it falls between the reply's arrival and
        // the screen building from it.
        Screens.find(rows.getChildAt(2), EditText.class).setText("Noodles");
        // Runs the queued work that shows the server's copy. The row count must stay at three
        // afterward.
        ShadowLooper.idleMainLooper();
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
