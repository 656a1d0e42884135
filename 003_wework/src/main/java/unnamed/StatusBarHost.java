package unnamed;

public interface StatusBarHost {
}
