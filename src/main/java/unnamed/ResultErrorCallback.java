package unnamed;

/**
 * Told a result or an error, with progress (see ISetting.run_JsFuncBioassayAuthentication).
 */
public interface ResultErrorCallback<R, E, P> {
    void resolve(R result);

    void reject(E error);
}
