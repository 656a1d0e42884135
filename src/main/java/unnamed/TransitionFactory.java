package unnamed;

import android.animation.LayoutTransition;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout animation of each layout mode of the call screen's member grid, made once per mode.
 */
public class TransitionFactory {

    /** Names of LayoutTransition's transition types, by type. */
    public static final String[] TYPE_NAMES = {"CHANGE_APPEARING", "CHANGE_DISAPPEARING", "APPEARING", "DISAPPEARING", "CHANGING"};

    private final Map<Integer, LayoutTransition> transitions = new HashMap<>();

    public LayoutTransition getTransition(int mode) {
        LayoutTransition transition = transitions.get(mode);
        if (transition == null) {
            transition = new LayoutTransition();
            transitions.put(mode, transition);
        }
        return transition;
    }
}
