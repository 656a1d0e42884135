package unnamed;

public class SupplyCheckInStatusFunc {
}
