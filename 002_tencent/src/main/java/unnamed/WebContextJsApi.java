package unnamed;

public class WebContextJsApi {
}
