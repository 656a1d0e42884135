package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the corp moments detail list: the members who sent the post (customers), those who did
 * not (hiddenCustomers), the counts of both and whether another page follows.
 */
public class MomentsEnterpriseDetailListData {

    public int readCount;
    public int totalCount;
    public int memberCount;
    public int sentCount;
    public List<CustomerInfo> customers = new ArrayList<CustomerInfo>();
    public List<CustomerInfo> hiddenCustomers = new ArrayList<CustomerInfo>();
    public boolean hasMore;
}
