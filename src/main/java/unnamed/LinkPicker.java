/*
 * Lets the user type a web link in a dialog and hands it back as a LinkInfo. createData makes a
 * LinkPickerBuilder, which carries the host and the hint text. load needs the host's activity and
 * shows an EditText with cancel and OK buttons. On OK, the trimmed text goes to the completion as
 * both title and url, with an empty image url and description.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.tencent.wework.R;

/** Picker entry for a web link the user types in. */
public class LinkPicker extends PickerSource<LinkPicker.LinkPickerBuilder, LinkPicker.LinkInfo> {

    public LinkPicker() {
        super(ItemIds.LINK, R.string.detail_media_link_placeholder_name);
    }

    @Override
    public LinkPickerBuilder createData() {
        return new LinkPickerBuilder();
    }

    @Override
    public void load(final LinkPickerBuilder builder, final Completion<LinkInfo> completion) {
        // With no host or no activity, no dialog can be shown, so the builder fails with -1 at
        // once and completion is never called.
        Activity activity = builder.host == null ? null : builder.host.getActivity();
        if (activity == null) {
            builder.fail(-1, null);
            return;
        }
        final EditText input = new EditText(activity);
        input.setHint(builder.hintText);
        input.setSingleLine(true);
        new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = input.getText().toString().trim();
                        // Blank input, and the cancel button, leave completion uncalled.
                        if (!url.isEmpty()) {
                            completion.onComplete(new LinkInfo(url, url, "", ""));
                        }
                    }
                }).show();
    }

    public static class LinkInfo {
        public String title;
        public String url;
        public String imageUrl;
        public String desc;

        public LinkInfo(String title, String url, String imageUrl, String desc) {
            this.title = title;
            this.url = url;
            this.imageUrl = imageUrl;
            this.desc = desc;
        }
    }

    public static class LinkPickerBuilder extends DataHolder<LinkPickerBuilder, LinkInfo> {
        /**
         * Set before load; shown as the EditText's hint.
         */
        public String hintText;
    }
}
