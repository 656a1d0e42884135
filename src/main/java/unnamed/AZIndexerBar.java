package unnamed;

/** An A-Z index bar beside a list, that tells its presenter what the user picks on it. */
public interface AZIndexerBar {

    void setPresenter(AZIndexerPresenter presenter);
}
