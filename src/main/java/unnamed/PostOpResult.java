package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

/** The outcome of loading or changing a post: the error code and the post's info (null on failure). */
public class PostOpResult {

    public final int errorCode;
    public final PostCompleteInfo info;

    public PostOpResult(int errorCode, PostCompleteInfo info) {
        this.errorCode = errorCode;
        this.info = info;
    }
}
