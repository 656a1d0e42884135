package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwPvmerge;

import java.util.List;

/** Shows a call room's other side on the call screens: its avatar, its name, the room's title. */
public final class RoomViewHelper {

    private RoomViewHelper() {
    }

    public static void bindAvatar(PhotoImageView imageView, String url) {
        if (imageView != null) {
            imageView.setContact(url);
        }
    }

    /** The name of the other side; the view keeps its text when the room knows none. */
    public static void bindName(TextView textView, MeetingRoom room) {
        String name = getRoomTitle(room);
        if (textView != null && name != null) {
            textView.setText(name);
        }
    }

    /** The room's title: the name of the first member on the other side, or null with none. */
    public static String getRoomTitle(MeetingRoom room) {
        if (room == null) {
            return null;
        }
        List<WwPvmerge.PVMergeMember> peers = room.getMembers(false);
        if (peers.isEmpty() || TextUtils.isEmpty(peers.get(0).username)) {
            return null;
        }
        return peers.get(0).username;
    }
}
