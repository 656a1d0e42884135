package unnamed;

/**
 * Result codes of the face enrolment flow (FaceHelper): the face was taken and uploaded, the user
 * asked to take it again, or the flow ended without a face.
 */
public final class FaceStatus {

    public static final int CODE_FAILED = -1;
    public static final int CODE_CANCELED = 0;
    public static final int CODE_UPLOADED = 1;
    public static final int CODE_RETRY = 2;

    public static final FaceStatus UPLOADED = new FaceStatus(CODE_UPLOADED);
    public static final FaceStatus RETRY = new FaceStatus(CODE_RETRY);
    public static final FaceStatus CANCELED = new FaceStatus(CODE_CANCELED);
    public static final FaceStatus FAILED = new FaceStatus(CODE_FAILED);

    /** The status set as a whole, for code lookups. */
    public static final FaceStatus INSTANCE = UPLOADED;
    public static final FaceStatus instance = INSTANCE;

    private final int code;

    private FaceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The code of a face taken and uploaded. */
    public int getEnrolledCode() {
        return CODE_UPLOADED;
    }

    public int getEnrollFinishedCode() {
        return CODE_UPLOADED;
    }

    public static int getFaceBlue() {
        return CODE_UPLOADED;
    }
}
