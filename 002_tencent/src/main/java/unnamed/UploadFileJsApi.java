package unnamed;

public class UploadFileJsApi {
}
