package unnamed;

/** An app installed in the company, as the app store lists it: an AppStoreProtos.AppEntity. */
public class InstalledApp extends AppStoreProtos.AppEntity {
}
