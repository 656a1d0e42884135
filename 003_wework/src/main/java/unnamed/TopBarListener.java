package unnamed;

/** A screen or fragment that hears the buttons of its top bar (it has its own handlers). */
public interface TopBarListener {
}
