package unnamed;

import android.content.Context;

/** Opens the work verification guide when the card's verification entry is tapped. */
public interface WorkVerificationCallback {
    void guideWorkVerification(Context context);
}
