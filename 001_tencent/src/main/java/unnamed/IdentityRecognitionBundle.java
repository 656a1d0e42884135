package unnamed;

public class IdentityRecognitionBundle {
}
