package unnamed;

public class ShowTipsFunc {
}
