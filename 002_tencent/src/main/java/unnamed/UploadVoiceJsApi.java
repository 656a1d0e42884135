package unnamed;

public class UploadVoiceJsApi {
}
