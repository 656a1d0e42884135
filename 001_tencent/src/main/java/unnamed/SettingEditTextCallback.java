package unnamed;

public class SettingEditTextCallback {
}
