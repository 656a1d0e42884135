package unnamed;

import android.app.Service;

import java.lang.ref.WeakReference;

/** Remembers the service that booted the process (and whether it is a push service). */
public final class ServiceBootHelper {

    private static WeakReference<Service> bootService = new WeakReference<>(null);
    private static boolean fromPush;

    private ServiceBootHelper() {
    }

    public static synchronized void attach(Service service, boolean push) {
        bootService = new WeakReference<>(service);
        fromPush = push;
        Logger.d("ServiceBootHelper", "attach", service == null ? null : service.getClass().getSimpleName(), push);
    }

    public static synchronized Service getBootService() {
        return bootService.get();
    }

    public static synchronized boolean isFromPush() {
        return fromPush;
    }
}
