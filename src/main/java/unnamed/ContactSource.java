package unnamed;

/** Where the corp contact picker (ILaunch.selectEnterpriseContact) takes its contacts from. */
public class ContactSource {
}
