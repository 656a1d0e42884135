package unnamed;

import com.tencent.wework.customerservice.views.EnterpriseCustomerSelectListSelectAllItemView;

/** A customer list that offers an introduction entry and a compact layout. */
public interface IntroductionView {

    void setIntroductionClickListener(EnterpriseCustomerSelectListSelectAllItemView.IntroductionClickListener listener);

    void setCompactMode(boolean compact);
}
