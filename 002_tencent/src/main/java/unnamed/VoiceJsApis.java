package unnamed;

public class VoiceJsApis {
}
