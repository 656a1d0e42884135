package unnamed;

/** Sets up the video editing the camera offers: the clipper of VideoEditService. */
public class VideoEditModule {

    public static void init() {
        VideoEditService.INSTANCE.setClipper(new VideoEditService.Clipper());
    }
}
