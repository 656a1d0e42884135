package unnamed;

public class ShareAuthRequest {
}
