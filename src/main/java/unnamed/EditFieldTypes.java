package unnamed;

/**
 * The fields of the contact edit page a link may highlight: name (1), gender (2), English name
 * (4), phone (5), mail (7), address (15); and by title: the job (-3), an external info row (-2) or
 * a custom field (-1).
 */
public final class EditFieldTypes {

    private EditFieldTypes() {
    }

    public static final class HighlightChecker {

        private HighlightChecker() {
        }

        public static boolean isHighlightable(int type) {
            switch (type) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 7:
                case 15:
                case -1:
                case -2:
                case -3:
                    return true;
                default:
                    return false;
            }
        }
    }
}
