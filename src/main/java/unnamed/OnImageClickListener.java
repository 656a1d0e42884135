package unnamed;

import android.view.View;

/** Hears taps on the images of a list: the image's position, its view and the view tapped in it. */
public interface OnImageClickListener {

    void onImageClick(int position, View view, View deepChild);

    boolean onImageLongClick(int position, View view, View deepChild);
}
