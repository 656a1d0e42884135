package unnamed;

/** Told that the back button of the screen's top bar was tapped. */
public interface BackClickListener {

    default void onBackClick() {
    }

    /** A row of the screen's list was tapped: its position, the row's view and the view tapped. */
    default void onItemClick(int position, android.view.View itemView, android.view.View view) {
    }

    default boolean onItemLongClick(int position, android.view.View itemView, android.view.View view) {
        return false;
    }
}
