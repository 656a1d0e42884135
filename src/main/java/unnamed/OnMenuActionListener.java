package unnamed;

/** Marks the company list screens that take actions from the company menu (switch, create, leave). */
public interface OnMenuActionListener {
}
