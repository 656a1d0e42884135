package unnamed;

public class TemplateSettingParams {
}
