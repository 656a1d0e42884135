package unnamed;

/**
 * The privacy settings of the card the user shares (see ISetting.initElectronicPrivacySettingHelper).
 */
public interface SettingHelper extends PrivacySettingHelper {
}
