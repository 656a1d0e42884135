package unnamed;

public class SetWebSwipeEnableFunc {
}
