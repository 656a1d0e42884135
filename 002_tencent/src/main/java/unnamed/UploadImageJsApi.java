package unnamed;

public class UploadImageJsApi {
}
