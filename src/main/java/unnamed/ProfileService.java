package unnamed;

/** The account service that the mini-program runtime looks up (see ServiceRegistery). */
public interface ProfileService {
}
