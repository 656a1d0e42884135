package unnamed;

public class ShowAlertWithInputFunc {
}
