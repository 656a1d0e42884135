package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.List;

/**
 * Lets the user pick which of today's check-in states (schedules) to check in for. Each state is
 * listed by the wording of its check-in button.
 */
public final class ScheduleSelectDialog {

    public interface ScheduleSelectListener {
        void onSelected(Dialog dialog, WwAttendanceModel.NextCheckState state);
    }

    private ScheduleSelectDialog() {
    }

    /** Shows nothing when the activity is gone or there is no state to pick. */
    public static void show(Activity activity, WwAttendance.ManageInfo rule, int checkinDate,
                            final ScheduleSelectListener listener) {
        final List<WwAttendanceModel.NextCheckState> states = AttendanceManager.getInstance().getNextCheckStates();
        Logger.i("ScheduleSelectDialog", "show", "date", checkinDate, "states", states == null ? 0 : states.size(),
                "rule", rule == null ? "null" : StringUtil.bytesToString(rule.checkinRuleName));
        if (activity == null || activity.isFinishing() || states == null || states.isEmpty()) {
            return;
        }
        CharSequence[] labels = new CharSequence[states.size()];
        for (int i = 0; i < labels.length; i++) {
            WwAttendanceModel.NextCheckState state = states.get(i);
            labels[i] = state.nextBinaryUI == null ? "" : StringUtil.bytesToString(state.nextBinaryUI.binaryButtonWording);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSelected((Dialog) dialog, states.get(which));
                        }
                    }
                })
                .show();
    }
}
