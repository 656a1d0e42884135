package unnamed;

import java.io.Serializable;

/**
 * What a call started from the multi-member picker carries along (ISelectFactory
 * .obtainVoipCallSelectForMulti); it can ride in an intent.
 */
public class VoipCallExtra implements Serializable {
    private static final long serialVersionUID = 1L;
}
