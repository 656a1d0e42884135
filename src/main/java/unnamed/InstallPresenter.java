package unnamed;

/** The presenter of the install flow, as the template and result pages name it. */
public interface InstallPresenter extends InstallContract.InstallPresenter {
}
