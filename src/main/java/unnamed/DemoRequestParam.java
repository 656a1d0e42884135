package unnamed;

/** How many entries a page of the list demo holds. */
public class DemoRequestParam {

    private final int count;

    public DemoRequestParam(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
