package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Titles and their actions for an action sheet or menu dialog; the chosen index runs its action.
 */
public class ActionSheetBuilder {

    /** The entries of an action sheet, under the name some callers give them. */
    public static class MenuItems extends ActionSheetBuilder {
    }

    private final List<String> titles = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    public void addItem(CharSequence title, Runnable action) {
        titles.add(title == null ? "" : title.toString());
        actions.add(action);
    }

    public void add(CharSequence title, Runnable action) {
        addItem(title, action);
    }

    public void addOption(CharSequence title, Runnable action) {
        addItem(title, action);
    }

    public void addAction(CharSequence title, Runnable action) {
        addItem(title, action);
    }

    /** The titles in the order they were added. */
    public List<String> getItems() {
        return new ArrayList<>(titles);
    }

    public List<String> buildItems() {
        return getItems();
    }

    public List<String> build() {
        return getItems();
    }

    public List<String> getItemTitles() {
        return getItems();
    }

    public List<String> getTitles() {
        return getItems();
    }

    public List<String> toItemList() {
        return getTitles();
    }

    public List<String> getItemNames() {
        return getItems();
    }

    public int size() {
        return titles.size();
    }

    /** Runs the action at the index; an index out of range does nothing. */
    public void runItem(int which) {
        if (which < 0 || which >= actions.size()) {
            return;
        }
        Runnable action = actions.get(which);
        if (action != null) {
            action.run();
        }
    }

    public void performItem(int which) {
        runItem(which);
    }

    public void performItemClick(int which) {
        runItem(which);
    }

    public void performClick(int which) {
        runItem(which);
    }

    public void onItemClick(int which) {
        runItem(which);
    }

    public void performAction(int which) {
        runItem(which);
    }

    public void selectItem(int which) {
        runItem(which);
    }

    public void onOptionSelected(int which) {
        runItem(which);
    }

    public void onItemSelected(int which) {
        runItem(which);
    }
}
