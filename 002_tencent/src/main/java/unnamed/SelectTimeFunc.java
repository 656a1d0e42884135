package unnamed;

public class SelectTimeFunc {
}
