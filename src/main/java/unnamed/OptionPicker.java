package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * A dialog that offers a list of options, one of them maybe checked, and tells which was picked.
 */
public final class OptionPicker {

    private OptionPicker() {
    }

    /** One option: its text and the value it stands for. */
    public static class Option {
        public final String title;
        public final Object value;

        public Option(String title, Object value) {
            this.title = title;
            this.value = value;
        }
    }

    /** What the dialog shows: its title, its options, and which option is checked. */
    public static class Params {
        public String title;
        public ArrayList<Option> options = new ArrayList<>();
        public boolean showCheckmark;
        public int selectedIndex = -1;
    }

    /** Hears the option picked, or that the dialog was left without a pick. */
    public interface Listener {
        void onOptionSelected(int index, Dialog dialog, Option option);

        void onCancel(Dialog dialog);
    }

    public static Dialog show(Activity activity, final Params params, final Listener listener) {
        final ArrayList<Option> options = params.options == null ? new ArrayList<Option>() : params.options;
        CharSequence[] titles = new CharSequence[options.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = options.get(i).title;
        }
        DialogInterface.OnClickListener onPick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionSelected(which, (Dialog) dialog, options.get(which));
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(params.title);
        if (params.showCheckmark) {
            builder.setSingleChoiceItems(titles, params.selectedIndex, onPick);
        } else {
            builder.setItems(titles, onPick);
        }
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel((Dialog) dialog);
                }
            }
        });
        return builder.show();
    }
}
