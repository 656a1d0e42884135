package unnamed;

public class SelectImageFunc {
}
