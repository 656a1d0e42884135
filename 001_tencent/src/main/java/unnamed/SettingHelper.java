package unnamed;

public class SettingHelper {
}
