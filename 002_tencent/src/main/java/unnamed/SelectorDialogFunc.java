package unnamed;

public class SelectorDialogFunc {
}
