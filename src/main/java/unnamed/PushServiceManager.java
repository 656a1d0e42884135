package unnamed;

import android.os.Binder;
import android.os.IBinder;

/** Holds the push service's remote side: the binder other processes bind to. */
public final class PushServiceManager {

    private static final PushServiceManager INSTANCE = new PushServiceManager();

    /** The push service as other processes see it. */
    public static final class RemoteService {
        private final Binder binder = new Binder();

        public IBinder getBinder() {
            return binder;
        }
    }

    private final RemoteService remoteService = new RemoteService();

    private PushServiceManager() {
    }

    public static PushServiceManager getInstance() {
        return INSTANCE;
    }

    public RemoteService getRemoteService() {
        return remoteService;
    }
}
