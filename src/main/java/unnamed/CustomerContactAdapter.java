package unnamed;

import android.content.Context;

/** The detail rows of a customer; the job row follows the privacy setting for outside viewers. */
public class CustomerContactAdapter extends ContactAdapter {

    private final PrivacySettingHelper privacySettingHelper;

    public CustomerContactAdapter(Context context, boolean hasWatermark, PrivacySettingHelper privacySettingHelper) {
        super(context, hasWatermark);
        this.privacySettingHelper = privacySettingHelper;
    }

    @Override
    public boolean isJobVisible(ContactDetailItem node, UserInfo info) {
        return super.isJobVisible(node, info) && (privacySettingHelper == null || privacySettingHelper.isJobVisible(true));
    }
}
