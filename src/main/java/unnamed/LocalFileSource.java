/*
 * Provides the device-file entry of a picker. createData makes a LocalFilePicker that holds the
 * size limit, and load launches a content chooser through it. When the chooser returns, each
 * result URI is resolved to a local path and size-checked, and the files kept go to the completion
 * as PickedFile objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.List;

/** Picker entry for files on the device, chosen through the system chooser. */
public final class LocalFileSource extends PickerSource<LocalFileSource.LocalFilePicker, LocalFileSource.PickedFile[]> {

    LocalFileSource() {
        super(ItemIds.LOCAL_FILE, R.string.detail_media_file_placeholder_name);
    }

    @Override
    public LocalFilePicker createData() {
        return new LocalFilePicker();
    }

    @Override
    public void load(final LocalFilePicker picker, final Completion<PickedFile[]> completion) {
        // launch's return value tells whether the chooser started, and the Completion receives the
        // result intent.
        boolean started = picker.launch(contentIntent(new String[]{"*/*"}, true), new Completion<Intent>() {
            @Override
            public void onComplete(Intent data) {
                Activity activity = picker.host.getActivity();
                // A null result or a gone activity ends here without calling the completion.
                if (data == null || activity == null) {
                    return;
                }
                List<PickedFile> files = new ArrayList<>();
                for (Uri uri : resultUris(data)) {
                    String path = toLocalPath(activity, uri);
                    // A URI with no local path reports -1 through picker.fail and is skipped, and
                    // the loop goes on with the rest.
                    if (path == null) {
                        picker.fail(-1, null);
                    } else if (checkSize(path, picker.maxSize, picker.overSizeText, picker.onOverSize)) {
                        files.add(new PickedFile(path));
                    }
                }
                // The array may be empty when no file was kept.
                completion.onComplete(files.toArray(new PickedFile[0]));
            }
        });
        if (!started) {
            picker.fail(-1, null);
        }
    }

    /** A file taken from the device; fileId and md5 stay empty until it is uploaded. */
    public static class PickedFile {
        public String localPath;
        public String fileId = "";
        public String md5 = "";

        public PickedFile(String localPath) {
            this.localPath = localPath;
        }
    }

    public static class LocalFilePicker extends DataHolder<LocalFilePicker, PickedFile[]> {
        public long maxSize;
        public String overSizeText;
        public Runnable onOverSize;
    }
}
