package unnamed;

public class UserAbstract {
}
