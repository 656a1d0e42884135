package unnamed;

public class TodoRemindPicker {
}
