package unnamed;

public class ShowActionMenuFunc {
}
