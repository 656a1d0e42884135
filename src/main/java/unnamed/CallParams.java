package unnamed;

import android.app.Activity;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * What the phone-number sheet (DetailActionHelper) shows: the number and whose it is, a title,
 * the call types offered (5 the phone's own call, 6 the program's PSTN call), and who hears a
 * pick. The setters come under several names; each pair sets the same thing.
 */
public class CallParams {

    protected Activity activity;
    protected UserSceneType sceneType;
    protected UserInfo userInfo;
    protected User user;
    protected ContactEntity contactEntity;
    protected String phoneNumber = "";
    protected String title;
    protected String subTitle;
    protected boolean multiLine;
    protected int scene;
    protected int callType;
    protected int[] callTypes = {5};
    protected boolean pstnEnabled;
    protected boolean callEnabled = true;
    protected boolean needConfirm;
    protected List<ListItem> callItems = new ArrayList<>();
    protected ListItemClickListener clickListener;

    public CallParams() {
    }

    public CallParams(UserSceneType sceneType) {
        this.sceneType = sceneType;
    }

    public CallParams(Activity activity, UserSceneType sceneType) {
        this.activity = activity;
        this.sceneType = sceneType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = StringUtil.nullToEmpty(phoneNumber);
    }

    public void setText(String text) {
        setPhoneNumber(text);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The numbers found in a text: the sheet is for the first of them; none leaves the number as set. */
    public void setPhoneNumbers(List<String> phoneNumbers) {
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            setPhoneNumber(phoneNumbers.get(0));
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null && userInfo.mUser != null) {
            this.user = userInfo.mUser;
        }
    }

    public void setProfile(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public void setContactInfo(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setContactEntity(ContactEntity contactEntity) {
        this.contactEntity = contactEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    /** The call types offered, in order. */
    public void setCallTypes(int[] types) {
        this.callTypes = types != null ? types.clone() : new int[0];
    }

    public void setActionTypes(int[] types) {
        setCallTypes(types);
    }

    public void setActions(int[] types) {
        setCallTypes(types);
    }

    public void setOptions(int[] types) {
        setCallTypes(types);
    }

    public void setPstnEnabled(boolean enabled) {
        this.pstnEnabled = enabled;
    }

    public void setShowPstn(boolean show) {
        setPstnEnabled(show);
    }

    public void setCallEnabled(boolean enabled) {
        this.callEnabled = enabled;
    }

    /** Ask before a call is placed. */
    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    /** Entries offered besides the calls (see CallUtil.getCallItems). */
    public void setCallItems(List<ListItem> items) {
        this.callItems = items != null ? new ArrayList<>(items) : new ArrayList<ListItem>();
    }

    public void setClickListener(ListItemClickListener listener) {
        this.clickListener = listener;
    }

    /** Whether there is a number to offer. */
    public boolean isReady() {
        return !StringUtil.isEmpty(phoneNumber);
    }

    /** The name of whom the number belongs to; "" when unknown. */
    public String getOwnerName() {
        if (userInfo != null && !StringUtil.isEmpty(userInfo.mName)) {
            return userInfo.mName;
        }
        if (user != null) {
            return StringUtil.nullToEmpty(user.getDisplayName());
        }
        if (contactEntity != null) {
            return StringUtil.nullToEmpty(contactEntity.displayName);
        }
        return "";
    }
}
