package unnamed;

public class SysContactBuilder {
}
