package unnamed;

public class WebViewApi {
}
