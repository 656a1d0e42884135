package unnamed;

/** The privacy settings of the card the user shares; they work as those of his profile. */
public class ElectronicPrivacySettingHelper extends NameEditor implements SettingHelper {
}
