package unnamed;

/**
 * One application to join the corp: who applied (vid, name, contact data, photo), why and when
 * (seconds), and its status (1 pending; 2 and 6 the applicant is a member now).
 */
public class ApplyMemberEntity {

    private final long applyId;
    private final long vid;
    private final String name;
    private final String mobile;
    private final String email;
    private final String photoUrl;
    private final String remark;
    private final String applyReason;
    private final long applyTime;
    private int applyStatus;

    public ApplyMemberEntity(long applyId, long vid, String name, String mobile, String email, String photoUrl,
            String remark, String applyReason, long applyTime, int applyStatus) {
        this.applyId = applyId;
        this.vid = vid;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.photoUrl = photoUrl;
        this.remark = remark;
        this.applyReason = applyReason;
        this.applyTime = applyTime;
        this.applyStatus = applyStatus;
    }

    /** The application a record of the core holds: its key is the apply id, its extra's remark the reason. */
    public ApplyMemberEntity(com.tencent.wework.foundation.model.pb.TeamCommon.ApplicationRecord record) {
        this(record.key, record.vid, record.name, record.mobile, record.email, record.avatarUrl, "",
                record.extra == null || record.extra.remark == null ? ""
                        : new String(record.extra.remark, java.nio.charset.Charset.forName("UTF-8")),
                record.applyTime, record.status);
    }

    public long getApplyId() {
        return applyId;
    }

    public long getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getApplyReason() {
        return applyReason;
    }

    /** In seconds. */
    public long getApplyTime() {
        return applyTime;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    @Override
    public String toString() {
        return "ApplyMemberEntity{applyId=" + applyId + ", vid=" + vid + ", status=" + applyStatus + "}";
    }
}
