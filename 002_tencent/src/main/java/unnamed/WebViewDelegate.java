package unnamed;

public class WebViewDelegate {
}
