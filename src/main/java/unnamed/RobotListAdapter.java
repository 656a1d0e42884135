package unnamed;

import android.content.Context;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.views.CommonListItemView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;

/** The robots of a group, each row naming the robot's creator under the robot's name. */
public class RobotListAdapter extends GroupMemberListAdapter {

    private final List<User> mCreators = new ArrayList<>();

    public RobotListAdapter(Context context) {
        super(context);
    }

    /** Shows the robots; creators holds the users who made them, matched by remote id. */
    public void setData(List<IContactItem> robots, List<User> creators, ConversationID conversationId) {
        mCreators.clear();
        if (creators != null) {
            mCreators.addAll(creators);
        }
        setData(robots, conversationId);
    }

    @Override
    protected void bindView(CommonListItemView view, IContactItem item) {
        super.bindView(view, item);
        User robot = item == null ? null : item.getUser();
        Common.RobotProfile profile = robot == null ? null : robot.getRobotProfile();
        if (profile == null) {
            return;
        }
        for (User creator : mCreators) {
            if (creator != null && creator.getRemoteId() == profile.creatorVid) {
                view.setDetailInfo(UserInfo.getDisplayName(creator));
                return;
            }
        }
    }
}
