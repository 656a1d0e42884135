package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.launch.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the language a code file sent in a conversation is shown in, signed in: the file's own language first, the pick handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCodeLanguageActivityTest {

    @Test
    public void theFilesLanguageIsOfferedFirstAndThePickIsReturned() {
        Activity main = Screens.signIn("13812345678", new StringBuilder());
        ChooseCodeLanguageActivity.ChooseParams params = new ChooseCodeLanguageActivity.ChooseParams();
        params.fileName = "deploy.sh";
        // As the code file's page builds it.
        Activity chooser = Screens.open(ChooseCodeLanguageActivity.createIntent(main, params), new StringBuilder());

        int languages = 0;
        for (CodeLanguage language : CodeLanguage.getCodeLanguageList()) {
            if (language.getmType() == CodeLanguage.TYPE_LANGUAGE) {
                languages++;
            }
        }
        RecyclerView list = chooser.findViewById(2131302909);
        // A header, the shell language matching ".sh", a header, then every other language once; no auto or plain text.
        assertEquals(2 + languages, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();

        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        CodeLanguage picked = (CodeLanguage) shadowOf(chooser).getResultIntent().getSerializableExtra("key_language");
        assertTrue(picked.getmFileExtNameList().contains("sh"));
    }
}
