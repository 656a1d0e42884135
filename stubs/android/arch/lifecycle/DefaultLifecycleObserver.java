// Stand-in for android.arch.lifecycle.DefaultLifecycleObserver (android.arch.lifecycle:common-java8 1.1.1,
// which the registry does not serve): a lifecycle observer whose callbacks all default to nothing.
// It extends the served FullLifecycleObserver, so the served Lifecycling dispatches to it.
package android.arch.lifecycle;

public interface DefaultLifecycleObserver extends FullLifecycleObserver {
    @Override
    default void onCreate(LifecycleOwner owner) {
    }

    @Override
    default void onStart(LifecycleOwner owner) {
    }

    @Override
    default void onResume(LifecycleOwner owner) {
    }

    @Override
    default void onPause(LifecycleOwner owner) {
    }

    @Override
    default void onStop(LifecycleOwner owner) {
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
    }
}
