package unnamed;

/** The settings of a chooser dialog; the defaults serve every dialog so far. */
public class ChooserDialogConfig {
}
