package unnamed;

import android.os.Bundle;

import java.util.Map;

/** Page call wwapp.journal.onPageStatusChanged: the journal page tells its state (args "status"). */
public class JournalPageStatusFunc extends JsApiHandler {

    private int status;

    public JournalPageStatusFunc(FilePreviewer bridge) {
        super(bridge, "wwapp.journal.onPageStatusChanged");
    }

    /** The last state the page told. */
    public int getStatus() {
        return status;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        status = args.getInt("status", status);
        Logger.d("JournalPageStatusFunc", "status", status);
        return RESULT_OK;
    }
}
