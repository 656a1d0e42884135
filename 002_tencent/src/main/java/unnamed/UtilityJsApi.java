package unnamed;

public class UtilityJsApi {
}
