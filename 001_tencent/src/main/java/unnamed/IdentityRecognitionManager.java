package unnamed;

public class IdentityRecognitionManager {
}
