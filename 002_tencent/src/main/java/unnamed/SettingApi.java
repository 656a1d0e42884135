package unnamed;

public class SettingApi {
}
