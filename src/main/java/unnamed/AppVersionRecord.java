package unnamed;

/**
 * One version in an app's update history, as a row shows it: the version's update notes, whether
 * it is the newest, the app's whole version list, and how many lines of the notes show
 * (Integer.MAX_VALUE once expanded).
 */
public class AppVersionRecord {

    /** The versions of an app, newest first. */
    public static class AppData {
        public AppStoreProtos.UpdateInfo[] versionList = new AppStoreProtos.UpdateInfo[0];
    }

    public int maxLine;
    private final AppData appData;
    private final int index;

    /** The version at index of the app's list, its notes shown in at most maxLine lines. */
    public AppVersionRecord(AppData appData, int index, int maxLine) {
        this.appData = appData;
        this.index = index;
        this.maxLine = maxLine;
    }

    public AppData getAppData() {
        return appData;
    }

    /** The version's notes; null when the index is outside the list. */
    public AppStoreProtos.UpdateInfo getUpdateInfo() {
        return appData != null && index >= 0 && index < appData.versionList.length ? appData.versionList[index] : null;
    }

    /** The newest version: the first of the list. */
    public boolean isLatest() {
        return index == 0;
    }
}
