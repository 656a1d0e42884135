package unnamed;

public class SettingStorageCleanItem {
}
