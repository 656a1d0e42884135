package unnamed;

public class VideoApi {
}
