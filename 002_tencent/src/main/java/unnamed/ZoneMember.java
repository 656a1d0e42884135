package unnamed;

public class ZoneMember {
}
