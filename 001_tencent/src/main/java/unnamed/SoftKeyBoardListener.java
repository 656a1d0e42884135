package unnamed;

public class SoftKeyBoardListener {
}
