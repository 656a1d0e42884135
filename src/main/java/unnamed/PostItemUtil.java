package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

import java.util.ArrayList;
import java.util.List;

/** Turns post infos of the colleague board into list posts. */
public class PostItemUtil {

    private static boolean initialized;

    /** Readies the conversion once per process. */
    public static synchronized void init() {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** A post per non-null info, in order; an empty list for null. */
    public static List<PostItem> convert(List<PostCompleteInfo> infos) {
        List<PostItem> items = new ArrayList<>();
        if (infos != null) {
            for (PostCompleteInfo info : infos) {
                if (info != null) {
                    items.add(new PostItem(info));
                }
            }
        }
        return items;
    }
}
