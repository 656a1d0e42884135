package unnamed;

import android.content.Context;

/**
 * What a user shows of himself, on his card and to people outside the company: which fields are
 * visible, and the texts shown. The boolean argument tells whether it is for people outside.
 */
public interface PrivacySettingHelper {

    String getUserRealName();

    String getJob();

    String getCustomJob();

    String getExternJob(boolean external);

    String getExternalJob(boolean external);

    String getAddress(boolean external);

    boolean hasJob();

    boolean hasExternJob();

    boolean hasExternalJob();

    void setHasExternJob(boolean has);

    boolean isJobAvailable();

    boolean isMailAvailable();

    boolean isMobilePhoneAvailable();

    boolean isPositionAvailable();

    boolean isAddressAvailable();

    boolean isAddressVisible();
    default boolean isAddressShown() { return isAddressVisible(); }


    boolean isCorpAddressVisible();

    boolean isNumberPrivacyOn();

    boolean isUseExternalJob();

    boolean isUseExternalName();
    default boolean isNameMasked() { return isUseExternalName(); }


    boolean isCompanyOn(boolean external);

    boolean isCompanyVisible(boolean external);

    boolean isCorpVisible(boolean external);

    boolean isCorpWebsiteVisible(boolean external);

    boolean isCustomJobUsed(boolean external);

    boolean isExternJobVisible(boolean external);

    default boolean isExternalJobVisible() { return isExternJobVisible(true); }

    boolean isExtraInfoVisible(boolean external);

    boolean isGeneralNumberVisible(boolean external);

    boolean isJobVisible(boolean external);

    boolean isNumberPrivacyVisible(boolean external);

    boolean isPhoneNumberVisible(boolean external);

    boolean isPhoneOn(boolean external);

    boolean isPhoneVisible(boolean external);

    boolean isPositionOn(boolean external);

    boolean isPositionVisible(boolean external);

    boolean isShowExternalJob(boolean external);

    void refresh(boolean external);

    void refreshData();

    /** Whether the user is still to be reminded to review these settings. */
    void setShouldRemind(boolean remind);

    /** Marks the settings current (true) or stale, to be read again (false). */
    void setUpToDate(boolean upToDate);

    void reloadSettings(boolean external);

    void resetSettings(boolean external);

    void saveSettings(boolean external);

    void updatePrivacySetting(boolean external);

    void setCompanyOn(Context context, boolean external, boolean on);

    void setPhoneOn(Context context, boolean external, boolean on);

    void setPositionOn(Context context, boolean external, boolean on);

    void setNumberPrivacyOn(Context context, boolean on);

    /** The style of the QR code on the shared card. */
    int getQrCodeStyle();

    /** Drops the changes not saved. */
    void doCancel();

    /** Keeps the changes of both audiences. */
    void doConfirm();

    /** Picks the shared card's style (zero-based); the QR code on the card takes that style. */
    void applyStyle(Context context, int style);
    default void setCardStyle(Context context, int style) { applyStyle(context, style); }


    /** The phone number is kept private (number privacy is on). */
    boolean hasPrivateScope();

    /** The company is hidden from people outside. */
    boolean hasSettingInfoScope();

    /** The position is hidden from people outside. */
    boolean hasSettingDetailScope();

    /** The settings are stale and must be read again. */
    boolean isInvalid();

    /** Some field is hidden from people outside. */
    boolean isBlockingEnabled();

    /** The phone is what is hidden from people outside (else the company or position). */
    boolean isPrimaryBlockingMode();

    boolean isBlockedInPrimaryMode();

    boolean isBlockedInSecondaryMode();
}
