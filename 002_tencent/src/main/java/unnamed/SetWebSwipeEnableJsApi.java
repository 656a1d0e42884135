package unnamed;

public class SetWebSwipeEnableJsApi {
}
