package unnamed;

/** An entry of the list demo: a city and what is told about it. */
public class DemoInfo {

    private final String city;
    private final String info;

    public DemoInfo(String city, String info) {
        this.city = city;
        this.info = info;
    }

    public String getCity() {
        return city;
    }

    public String getInfo() {
        return info;
    }
}
