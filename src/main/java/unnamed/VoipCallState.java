/*
 * Maps the fragments of one call kind to screen roles. Subclasses call register to add fragment
 * classes to a per-role set, and each isXxxFragment query asks hasRole whether a given class is,
 * or extends or implements, a class registered for that role. contains also accepts the class
 * getCallFragmentClass returns, and otherwise checks every registered role.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What a kind of call (voice, video, conference, recall) shows: the fragment the call wants now,
 * and which fragment classes play which role on its screen. Subclasses register their fragment
 * classes by role.
 */
public abstract class VoipCallState {

    /**
     * Role keys for register and hasRole; nothing here orders them, they only need to differ.
     */
    public static final int ROLE_IN_CALL = 1;
    public static final int ROLE_TALKING = 2;
    public static final int ROLE_CONTROL_BAR = 3;
    public static final int ROLE_VIDEO = 4;
    public static final int ROLE_PRIMARY = 5;
    public static final int ROLE_SECONDARY = 6;
    public static final int ROLE_TERTIARY = 7;
    public static final int ROLE_GRID = 8;
    public static final int ROLE_MEETING = 9;
    public static final int ROLE_SHARE = 10;

    /**
     * A role with no register call has no entry, and hasRole answers false for it.
     */
    private final Map<Integer, Set<Class<?>>> roles = new HashMap<>();

    /** The fragment class the call wants shown now. */
    public abstract Class<? extends VoipCallListener> getCallFragmentClass();

    /** The class of fragment, or null for none. */
    public static Class<? extends VoipCallListener> classOf(VoipCallListener fragment) {
        return fragment == null ? null : fragment.getClass();
    }

    /** Gives the fragment classes the role. */
    protected final void register(int role, Class<?>... classes) {
        // Repeated calls for one role add to the same set; a class given twice is kept once.
        Set<Class<?>> set = roles.get(role);
        if (set == null) {
            set = new HashSet<>();
            roles.put(role, set);
        }
        // With no classes given, the role still gets an empty set.
        for (Class<?> c : classes) {
            set.add(c);
        }
    }

    protected final boolean hasRole(int role, Class<?> fragmentClass) {
        if (fragmentClass == null) {
            return false;
        }
        Set<Class<?>> set = roles.get(role);
        if (set == null) {
            return false;
        }
        for (Class<?> c : set) {
            // Subclasses match: if Base is registered for ROLE_VIDEO, a class extending Base is a
            // video fragment too; a superclass of Base does not match.
            if (c.isAssignableFrom(fragmentClass)) {
                return true;
            }
        }
        return false;
    }

    /** Whether this call shows fragments of that class at all. */
    public boolean contains(Class<?> fragmentClass) {
        if (fragmentClass == null) {
            return false;
        }
        // Only an exact class match counts here; a subclass of the current call fragment is found
        // only through a registered role.
        if (fragmentClass.equals(getCallFragmentClass())) {
            return true;
        }
        for (int role : roles.keySet()) {
            if (hasRole(role, fragmentClass)) {
                return true;
            }
        }
        return false;
    }

    public boolean isInCallFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_IN_CALL, fragmentClass);
    }

    public boolean isTalkingFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_TALKING, fragmentClass);
    }

    public boolean isControlBarFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_CONTROL_BAR, fragmentClass);
    }

    public boolean isVideoFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_VIDEO, fragmentClass);
    }

    public boolean isPrimaryFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_PRIMARY, fragmentClass);
    }

    public boolean isSecondaryFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_SECONDARY, fragmentClass);
    }

    public boolean isTertiaryFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_TERTIARY, fragmentClass);
    }

    public boolean isGridFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_GRID, fragmentClass);
    }

    public boolean isMeetingFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_MEETING, fragmentClass);
    }

    public boolean isShareFragment(Class<?> fragmentClass) {
        return hasRole(ROLE_SHARE, fragmentClass);
    }
}
