package unnamed;

public class ShareEmoticonJsApi {
}
