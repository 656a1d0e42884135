package unnamed;

/** Hands out plain HTTP GET requests (HttpResponse) and closes them after use. */
public final class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** A request to the URL, not yet sent; null for an empty URL. */
    public HttpResponse obtain(String url) {
        return url == null || url.isEmpty() ? null : new HttpResponse(url);
    }

    /** Closes the request's connection. */
    public void release(HttpResponse response) {
        if (response != null) {
            response.close();
        }
    }
}
