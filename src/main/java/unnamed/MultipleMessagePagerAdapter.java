package unnamed;

import android.content.Context;

/**
 * Pages of the images of one multiple message, shown by MultipleMessageShowImageFragment: the
 * image viewer's pages, which that fragment's actions key by the sub message.
 */
public class MultipleMessagePagerAdapter extends ShowImagePagerAdapter {

    public MultipleMessagePagerAdapter(Context context) {
        super(context);
    }
}
