package unnamed;

public class ShowAlertFunc {
}
