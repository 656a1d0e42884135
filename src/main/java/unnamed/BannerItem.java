/*
 * One row of the list showing the home page's banner picture: createHolder makes a bare ImageView
 * that keeps its picture's aspect ratio, and bind loads the banner's content into it.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

/** The banner row at the top of the app store's home page: its picture. */
public class BannerItem extends ListItem<HomePageData> {

    public final HomePageData homePageData;

    public BannerItem(HomePageData homePageData) {
        super(homePageData);
        this.homePageData = homePageData;
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        return new ViewHolder(image);
    }

    @Override
    public void bind(ViewHolder holder) {
        // With no data or no banner nothing is loaded, and the view keeps whatever it showed
        // before.
        if (homePageData != null && homePageData.banner != null) {
            ImageLoader.setImage((ImageView) holder.itemView, homePageData.banner.content);
        }
    }
}
