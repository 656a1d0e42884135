package unnamed;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;

/** The colleague board's settings of the current corp. */
public class ColleagueConfig {

    /** Whether the corp lets members post anonymously. */
    public static boolean isAnonymousEnabled() {
        return EnterpriseSelectionManager.isBbsAnonymousEnabled();
    }

    /** Whether the post id is a valid one of the board. */
    public static boolean isValid(BBSPostId postId) {
        return ColleagueBbsService.getService().isValid(postId);
    }
}
