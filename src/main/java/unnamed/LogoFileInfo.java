package unnamed;

/** A logo picture kept as a file (e.g. a company logo for the sign-in screen). */
public class LogoFileInfo {

    /** Path of the picture file. */
    public String filename;
}
