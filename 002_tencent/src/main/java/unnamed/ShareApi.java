package unnamed;

public class ShareApi {
}
