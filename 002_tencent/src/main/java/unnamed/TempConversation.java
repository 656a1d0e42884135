package unnamed;

public class TempConversation {
}
