package unnamed;

public class ScanCodeJsApi {
}
