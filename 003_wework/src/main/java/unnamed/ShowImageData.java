package unnamed;

public class ShowImageData {
}
