package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The user's own emojis, kept as files in the app's storage. */
public class CustomEmojiManager {

    private static final String TAG = "CustomEmojiManager";
    private static final CustomEmojiManager INSTANCE = new CustomEmojiManager();

    /** The emoji files as last read from storage. */
    private volatile List<File> emojis = Collections.emptyList();

    private CustomEmojiManager() {
    }

    public static CustomEmojiManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the emoji files read (after a switch of corp or account); preload reads them again. */
    public void reset() {
        emojis = Collections.emptyList();
    }

    /** Reads the list of emoji files in the background, so the emoji panel opens with them. */
    public void preload() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (ResourceUtil.appContext == null) {
                    return;
                }
                File[] files = new File(ResourceUtil.appContext.getFilesDir(), "custom_emoji").listFiles();
                List<File> list = new ArrayList<>();
                if (files != null) {
                    for (File file : files) {
                        if (file.isFile()) {
                            list.add(file);
                        }
                    }
                }
                emojis = list;
                Logger.d(TAG, "preload", list.size());
            }
        });
    }
}
