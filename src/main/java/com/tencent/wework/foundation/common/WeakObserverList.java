/*
 * Keeps observers through weak references and notifies them by method name via reflection. Notify
 * and NotifyImmediately derive parameter types from the arguments once. For each live observer
 * they look the method up first among its class's own declared methods, then among public ones
 * including inherited. Observers already collected are skipped and logged.
 */
package com.tencent.wework.foundation.common;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;

import unnamed.Logger;

public class WeakObserverList<E> {

    private ObserverList<WeakReference<E>> mObservers = new ObserverList<>();

    public void Notify(String methodName, Object... args) {
        Iterator<WeakReference<E>> it = this.mObservers.iterator();

        if (!it.hasNext()) {
            return;
        }

        Class<?>[] argc = null;

        // With no arguments argc stays null, which reflection treats as an empty parameter list,
        // so only no-argument methods match.
        if (args.length > 0) {
            argc = WeakObserverList.getArgsClasses(args, methodName);
        }

        while (it.hasNext()) {
            WeakReference<E> observerRef = it.next();

            E observer = observerRef.get();

            if (observer != null) {
                try {
                    // getDeclaredMethod sees only methods declared directly on the observer's
                    // runtime class, private ones included; setAccessible lets those be invoked.
                    Method method = observer.getClass().getDeclaredMethod(methodName, argc);
                    method.setAccessible(true);
                    method.invoke(observer, args);
                } catch (InvocationTargetException ite) {
                    Logger.e("observer", "Notify invoke", "notify observer failed " + " class:", observer.getClass(), ite);
                } catch (Throwable declaredError) {
                    try {
                        Method method = observer.getClass().getMethod(methodName, argc);
                        method.setAccessible(true);
                        method.invoke(observer, args);
                    } catch (Throwable inheritedError) {
                        Logger.e("observer", "Notify getMethod", "notify observer failed " + " class:", observer.getClass(), inheritedError);
                    }
                }
            } else {
                Logger.u("observer", "observer has been released");
            }
        }
    }

    public void NotifyImmediately(String methodName, Object... args) {
        Iterator<WeakReference<E>> it = this.mObservers.iterator();
        if (!it.hasNext()) {
            return;
        }

        // Differs from Notify only in logging: it records the method name and each failed declared
        // lookup before the fallback, and logs collected observers at another level.
        Logger.t("Notify", "Notify NotifyImmediately ", methodName);
        Class<?>[] argc = null;

        if (args.length > 0) {
            argc = WeakObserverList.getArgsClasses(args, methodName);
        }

        while (it.hasNext()) {
            WeakReference<E> observerRef = it.next();
            E observer = observerRef.get();

            if (observer != null) {
                try {
                    Method method = observer.getClass().getDeclaredMethod(methodName, argc);
                    method.setAccessible(true);
                    method.invoke(observer, args);
                } catch (InvocationTargetException ite) {
                    Logger.e("observer", "NotifyImmediately invoke", "notify observer failed  class: ", observer.getClass(), ite);
                } catch (Throwable declaredError) {
                    Logger.e("observer", "NotifyImmediately getDeclaredMethod", "notify observer failed  class: ", observer.getClass(), declaredError);
                    try {
                        Method method = observer.getClass().getMethod(methodName, argc);
                        method.setAccessible(true);
                        method.invoke(observer, args);
                    } catch (Throwable inheritedError) {
                        Logger.e("observer", "NotifyImmediately getMethod", "notify observer failed  class: ", observer.getClass(), inheritedError);
                    }
                }
            } else {
                Logger.t("observer", "observer has been released");
            }
        }
    }

    /**
     * Parameter types are the exact runtime classes of the arguments, so a method declared with a
     * supertype or interface, such as List for an ArrayList argument, is not found.
     */
    private static Class<?>[] getArgsClasses(Object[] objs, String methodName) {
        if (objs == null) {
            return null;
        }
        Class<?>[] cs = new Class[objs.length];
        for (int i = 0, count = objs.length; i < count; i++) {
            if (objs[i] != null) {
                cs[i] = objs[i].getClass();
            } else {
                // null参数无法取类型，按String.class查找方法
                cs[i] = String.class;
                StringBuilder sb = new StringBuilder();
                sb.append(" args[").append(i).append("] is null methodName: ");
                Logger.e("observer", sb.toString(), methodName, " args.length: ", objs.length);
            }

            // Boxed arguments map to their primitives so methods with primitive parameters match;
            // for an Integer argument onX(int) is found while onX(Integer) is not.
            if (cs[i] == Integer.class) {
                cs[i] = int.class;
            } else if (cs[i] == Boolean.class) {
                cs[i] = boolean.class;
            } else if (cs[i] == Long.class) {
                cs[i] = long.class;
            } else if (cs[i] == Short.class) {
                cs[i] = short.class;
            } else if (cs[i] == Byte.class) {
                cs[i] = byte.class;
            } else if (cs[i] == Float.class) {
                cs[i] = float.class;
            } else if (cs[i] == Double.class) {
                cs[i] = double.class;
            } else if (cs[i] == Character.class) {
                cs[i] = char.class;
            }
        }
        return cs;
    }

    public void addObserver(E observer) {
        // Duplicates are detected by identity against each live referent, so adding the same
        // observer twice keeps one entry.
        for (WeakReference<E> ref : mObservers) {
            if (ref != null && observer == ref.get()) {
                return;
            }
        }

        mObservers.addObserver(new WeakReference<E>(observer));
    }

    /**
     * Returns the WeakReferences themselves, so callers must check get() for null.
     */
    public Iterator<WeakReference<E>> getIterator() {
        return this.mObservers.iterator();
    }

    /**
     * Cleared references still count, so this can return false when no observer is alive.
     */
    public boolean isEmpty() {
        return !this.mObservers.iterator().hasNext();
    }

    private void purge() {
        Iterator<WeakReference<E>> it = this.mObservers.iterator();
        while (it.hasNext()) {
            WeakReference<E> ref = it.next();
            if (ref == null || ref.get() != null) {
                continue;
            }
            this.mObservers.removeObserver(ref);
            // Iteration restarts after each removal instead of reusing an iterator over the
            // changed list.
            it = this.mObservers.iterator();
        }
    }

    public void removeObserver(E observer) {
        for (WeakReference<E> ref : mObservers) {
            // Only the first entry whose referent is the same instance is removed.
            if (ref != null && ref.get() == observer) {
                mObservers.removeObserver(ref);
                break;
            }
        }
    }
}
