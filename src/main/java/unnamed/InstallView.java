package unnamed;

import java.util.List;

import unnamed.AppStoreProtos.AppInfo;

/** The page shown once apps are installed: it may recommend more apps. */
public interface InstallView {

    void setPresenter(InstallPresenter presenter);

    /** The apps recommended next; hasNext: there are any. */
    void updateRecommend(boolean hasNext, List<AppInfo> list);
}
