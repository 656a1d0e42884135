package unnamed;

public class WebPageApi {
}
