package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.common.views.codeview.CodeLanguage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Choosing the language a code file sent in a conversation is shown in: the file's own language first, the pick handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCodeLanguageActivityTest {

    @Test
    public void theFilesLanguageIsOfferedFirstAndThePickIsReturned() {
        Activity code = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseCodeLanguageActivity.ChooseParams params = new ChooseCodeLanguageActivity.ChooseParams();
        params.fileName = "deploy.sh";
        Intent intent = ChooseCodeLanguageActivity.createIntent(code, params);
        ChooseCodeLanguageActivity chooser = Robolectric.buildActivity(ChooseCodeLanguageActivity.class, intent).setup().get();

        int languages = 0;
        for (CodeLanguage language : CodeLanguage.getCodeLanguageList()) {
            if (language.getmType() == CodeLanguage.TYPE_LANGUAGE) {
                languages++;
            }
        }
        RecyclerView list = chooser.findViewById(2131302909);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A header, the shell language matching ".sh", a header, then every other language once; no auto or plain text.
        assertEquals(2 + languages, adapter.getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(1).performClick();

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        CodeLanguage picked = (CodeLanguage) shadowOf(chooser).getResultIntent().getSerializableExtra("key_language");
        assertTrue(picked.getmFileExtNameList().contains("sh"));
    }
}
