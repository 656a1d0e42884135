package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * A red envelope cover: its id, texts and picture, its state for the user (status 2: the user
 * may still get it), whether it is a trial cover and whether it can be obtained, and where in
 * WeChat it is got (a mini program message, or a path).
 */
public class CoverInfo {

    private long id;
    private String title = "";
    private String subtitle = "";
    private String desc = "";
    private String imageUrl = "";
    private int status;
    private boolean trial;
    private boolean obtainable;
    private String jumpPath = "";
    private WwRichmessage.WxAppUrlMessage jumpMessage;
    private int type;
    private int memberCount;
    private int extraCount;
    private String image = "";

    public CoverInfo() {
    }

    public CoverInfo(long id, String title, String subtitle, String desc, String imageUrl) {
        this.id = id;
        this.title = StringUtil.nullToEmpty(title);
        this.subtitle = StringUtil.nullToEmpty(subtitle);
        this.desc = StringUtil.nullToEmpty(desc);
        this.imageUrl = StringUtil.nullToEmpty(imageUrl);
    }

    /** A mini program message WeChat can open. */
    public static boolean isJumpable(WwRichmessage.WxAppUrlMessage message) {
        return message != null;
    }

    public long getId() {
        return id;
    }

    /** The cover's material id (its id). */
    public long getMid() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtil.nullToEmpty(title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = StringUtil.nullToEmpty(subtitle);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = StringUtil.nullToEmpty(desc);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = StringUtil.nullToEmpty(imageUrl);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public boolean isObtainable() {
        return obtainable;
    }

    public void setObtainable(boolean obtainable) {
        this.obtainable = obtainable;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = StringUtil.nullToEmpty(jumpPath);
    }

    /** The mini program message that opens the cover in WeChat. */
    public WwRichmessage.WxAppUrlMessage getJumpMessage() {
        return jumpMessage;
    }

    public WwRichmessage.WxAppUrlMessage getJumpParam() {
        return jumpMessage;
    }

    public void setJumpMessage(WwRichmessage.WxAppUrlMessage jumpMessage) {
        this.jumpMessage = jumpMessage;
    }

    /** The kind of cover: 2 for the company's own, 3 for one from another company. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** How many members may use the cover. */
    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /** How many more covers the user can still get. */
    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    /** The avatar shown on the cover. */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = StringUtil.nullToEmpty(image);
    }

    public String coverUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return desc;
    }

    /** A cover with an id. */
    public boolean isValid() {
        return id != 0;
    }

    @Override
    public String toString() {
        return "CoverInfo{" + id + " " + title + " status=" + status + " trial=" + trial + "}";
    }
}
