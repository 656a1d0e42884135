package unnamed;

public class ShowParam {
}
