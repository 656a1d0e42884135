package unnamed;

/** The privacy settings shown on a shared card, made from the settings of that card. */
public class CardPrivacySettingHelper extends NameEditor {

    private final ElectronicPrivacySettingHelper helper;

    public CardPrivacySettingHelper(ElectronicPrivacySettingHelper helper) {
        this.helper = helper;
    }

    /** The card's settings this was made from. */
    public SettingHelper getHelper() {
        return helper;
    }
}
