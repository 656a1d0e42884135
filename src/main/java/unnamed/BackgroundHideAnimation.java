package unnamed;

/** The dimmed background leaving: it fades out over 300 ms and stays hidden. */
public class BackgroundHideAnimation extends FadeOutAnimation {
}
