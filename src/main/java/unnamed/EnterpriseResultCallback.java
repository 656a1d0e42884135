package unnamed;

/** Receives the outcome of a change to a corp, and the corp as it then is (may be null). */
public interface EnterpriseResultCallback {

    void onResult(int errorCode, EnterpriseEntity entity);
}
