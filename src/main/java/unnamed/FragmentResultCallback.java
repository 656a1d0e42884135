package unnamed;

import android.content.Intent;

/** Hears how a screen opened for a choice (e.g. the cloud disk for mail attachments) ended. */
public interface FragmentResultCallback extends SelectFuture {

    void onResult(int resultCode, Intent data);
}
