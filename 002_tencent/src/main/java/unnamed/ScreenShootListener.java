package unnamed;

public class ScreenShootListener {
}
