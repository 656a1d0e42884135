/*
 * Answers the page call at once with RESULT_OK after asking the hosting activity to show its note
 * template settings.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.web.JsWebActivity;

import java.util.Map;

/** Page call wwapp.journal.jumpToJournalSetting: opens the journal template settings. */
public class JournalSettingFunc extends JsApiHandler {

    /**
     * This activity is the one whose screen receives the settings call.
     */
    private final JsWebActivity activity;

    public JournalSettingFunc(FilePreviewer bridge, JsWebActivity activity) {
        super(bridge, "wwapp.journal.jumpToJournalSetting");
        this.activity = activity;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        activity.showNoteTemplateSettings();
        return RESULT_OK;
    }
}
