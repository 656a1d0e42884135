package unnamed;

public class VoiceprintAuthFunc {
}
