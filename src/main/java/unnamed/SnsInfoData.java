package unnamed;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

/** A post, as the data of the cell that shows it. */
public final class SnsInfoData {

    private final Wxtimeline.SnsInfo snsInfo;

    public SnsInfoData(Wxtimeline.SnsInfo snsInfo) {
        this.snsInfo = snsInfo;
    }

    public Wxtimeline.SnsInfo getSnsInfo() {
        return snsInfo;
    }
}
