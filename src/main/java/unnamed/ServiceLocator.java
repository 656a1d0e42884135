package unnamed;

import com.tencent.wecomponent.MK;

/**
 * Finds services by their interface, through the program's service registry.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static <T> T service(Class<T> api) {
        return MK.service(api);
    }
}
