package unnamed;

/** The app's ProfileService, installed for the mini-program runtime at start. */
public class ProfileServiceImpl implements ProfileService {
}
