package unnamed;

public class ImageMediaData {
}
