package unnamed;

public class ViewportJsApi {
}
