package unnamed;

public class SendMessageDelegate {
}
