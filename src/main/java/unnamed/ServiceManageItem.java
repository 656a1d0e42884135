package unnamed;

/** A row of the customer service management list: a ListItemData with a section header above it ("" for none). */
public class ServiceManageItem extends ListItemData {

    private String header = "";

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header == null ? "" : header;
    }
}
