package unnamed;

import android.support.v4.app.Fragment;
import android.text.format.DateFormat;

import com.tencent.wework.foundation.logic.ProfileSettings;

import java.util.ArrayList;
import java.util.List;

/** Picks how long to rest: each entry shows the time the rest would end. */
public class RestDialog extends ListDialog {

    /** Told the end time picked (seconds since the epoch) and its entry's hours. */
    public interface RestDialogCallback {
        void onRestSelected(long time, int type);
    }

    private static final int[] HOURS = {1, 2, 4, 8};

    private RestDialogCallback callback;

    public RestDialog(Fragment fragment) {
        super(fragment.getActivity());
        final long now = System.currentTimeMillis() / 1000L;
        List<ListItem> items = new ArrayList<>();
        for (int hours : HOURS) {
            items.add(new ListItem(DateFormat.format("HH:mm", (now + hours * 3600L) * 1000L), hours));
        }
        setItems(items);
        setListItemClickListener(new unnamed.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                dismiss();
                if (callback != null) {
                    callback.onRestSelected(System.currentTimeMillis() / 1000L + item.id * 3600L, item.id);
                }
            }
        });
    }

    public void setCallback(RestDialogCallback callback) {
        this.callback = callback;
    }

    /** The end of the current rest (seconds since the epoch), 0 when not resting. */
    public static int getRestTime() {
        ProfileSettings settings = AppContext.getProfileSetting();
        try {
            return settings == null ? 0 : settings.getInt(ProfileSettings.KEY_REST_TIME);
        } catch (Throwable t) {
            Logger.w("RestDialog", "getRestTime", t);
            return 0;
        }
    }
}
