package unnamed;

import java.io.Serializable;

/** Settings of one identity recognition run (IdentityRecognitionManager): what to check and show. */
public class IdentityRecognitionBundle implements Serializable {

    /** Kind of recognition (2: face for a third-party app, 3: real-name check). */
    public int recognitionType;
    public int scene;
    /** Page and app that asked for the recognition. */
    public String referUrl = "";
    public String appid = "";
    public boolean needFace;
    public boolean needIdCard;
    public boolean needPinCode;
    public boolean needVoice;
    public boolean mExtraCheck;
    public boolean mExtraVerify;
    public boolean mExtraUpload;
    public boolean showTips = true;
    public boolean showResult = true;
    public boolean fromRegister;
    public boolean verifyRealName;
}
