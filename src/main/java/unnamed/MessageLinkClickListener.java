package unnamed;

import com.tencent.wework.common.model.UserSceneType;

/**
 * Told about clicks on the links of a message text: web addresses, phone numbers, mail
 * addresses and other links (schemes). The text view calls the on...Click forms, which go to the
 * ones an implementation gives.
 */
public interface MessageLinkClickListener {
    void onLinkClick(String url);

    void onPhoneNumberClick(String number);

    void onEmailClick(String address);

    void onSchemeClick(String link);

    void setUserSceneType(UserSceneType type);

    void setVid(long vid, boolean isAttempt);

    default void onUrlClick(String url) {
        onLinkClick(url);
    }

    default void onPhoneClick(String number) {
        onPhoneNumberClick(number);
    }

    default void onMailClick(String address) {
        onEmailClick(address);
    }

    default void onOtherLinkClick(String link) {
        onSchemeClick(link);
    }
}
