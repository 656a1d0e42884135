package unnamed;

public class JournalTemplateCallback {
}
