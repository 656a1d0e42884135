package unnamed;

public class RedEnvelopeHelper {
}
