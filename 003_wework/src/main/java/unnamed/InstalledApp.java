package unnamed;

public class InstalledApp {
}
