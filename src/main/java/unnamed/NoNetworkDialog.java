/*
 * A network-error dialog whose scene and id are used only for logging when it shows.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.R;

/** Tells the user that the network is unavailable; one button closes it. */
public class NoNetworkDialog extends CommonDialog {

    private final int scene;
    private final long id;

    public NoNetworkDialog(Context context, int scene, long id, DialogInterface.OnClickListener listener) {
        super(context);
        this.scene = scene;
        this.id = id;
        setMessage(context.getString(R.string.attendance_error_network));
        // The single OK button passes its click to the caller's listener.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), listener);
    }

    @Override
    public void show() {
        // Logs scene and id before showing, so each display can be traced to where it came from.
        Logger.i("NoNetworkDialog", "show", "scene", scene, "id", id);
        super.show();
    }
}
