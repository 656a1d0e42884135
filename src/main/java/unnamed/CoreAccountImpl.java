package unnamed;

import com.tencent.wework.api.account.CoreAccount;

/** The account core that ILaunch.new_CoreAccountImpl() hands to the open API side. */
public class CoreAccountImpl implements CoreAccount {
}
