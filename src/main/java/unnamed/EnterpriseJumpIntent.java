package unnamed;

import android.content.Intent;

/** Receives the intent that opens the user's corps (see EnterpriseManager.getJumpIntentToEnterprise). */
public interface EnterpriseJumpIntent {

    void onIntent(Intent intent);
}
