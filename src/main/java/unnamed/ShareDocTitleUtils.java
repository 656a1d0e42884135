package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.MeetingProto.ShareDocInfo;

/** The title shown over a shared document, and the title area whose listeners follow it. */
public final class ShareDocTitleUtils {

    private ShareDocTitleUtils() {
    }

    public interface TitleListener {
        void onTitleChanged();
    }

    /** The title area of a call screen: its listeners are told when it is bound to a view. */
    public static class TitleArea implements Bindable<View> {

        private final List<TitleListener> mListeners = new ArrayList<TitleListener>();

        public void addTitleListener(TitleListener listener) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
                listener.onTitleChanged();
            }
        }

        public void removeTitleListener(TitleListener listener) {
            mListeners.remove(listener);
        }

        @Override
        public void bindView(View view) {
            for (TitleListener listener : new ArrayList<TitleListener>(mListeners)) {
                listener.onTitleChanged();
            }
        }
    }

    /** The title of the room's shared document; empty when it shares none. */
    public static String buildTitle(Context context, MeetingRoom room, boolean multiTalk, boolean withDoc,
            boolean withCount) {
        ShareDocInfo docInfo = room == null ? null : room.getShareDocInfo();
        if (docInfo == null || docInfo.title == null) {
            return "";
        }
        return docInfo.title;
    }
}
