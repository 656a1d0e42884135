package unnamed;

/**
 * The call watch dog that IVoip hands out.
 */
public class VoipWatchDogImpl implements VoipWatchDog {
}
