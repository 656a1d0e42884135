package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of ways to pick something (SelectTypes). Picking an entry hands its listener a fresh
 * request, which the listener fills in and sends; with one entry it is picked at once.
 */
public class ActionTray {

    private final List<Integer> types = new ArrayList<>();
    private final List<ResultListener<? extends ActionRequest>> listeners = new ArrayList<>();

    public <T extends ActionRequest> ActionTray addAction(int type, ResultListener<T> listener) {
        types.add(type);
        listeners.add(listener);
        return this;
    }

    public void show(Activity activity) {
        if (types.isEmpty()) {
            return;
        }
        if (types.size() == 1) {
            pick(0);
            return;
        }
        String[] labels = new String[types.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = SelectTypes.labelOf(types.get(i));
        }
        new AlertDialog.Builder(activity).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pick(which);
            }
        }).show();
    }

    @SuppressWarnings("unchecked")
    private void pick(int index) {
        ResultListener<ActionRequest> listener = (ResultListener<ActionRequest>) listeners.get(index);
        if (listener != null) {
            listener.onResult(SelectTypes.createRequest(types.get(index)));
        }
    }
}
