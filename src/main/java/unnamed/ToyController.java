package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the bricks of a toy-brick screen, in order, and hands them out as a data source. */
public class ToyController {

    /** The rows of the list. */
    public interface ToyDataSource {
        int getCount();

        BaseToyBrick getBrick(int position);
    }

    private final Activity activity;
    private final List<BaseToyBrick> bricks = new ArrayList<>();
    private final ToyDataSource dataSource = new ToyDataSource() {
        @Override
        public int getCount() {
            return bricks.size();
        }

        @Override
        public BaseToyBrick getBrick(int position) {
            return bricks.get(position);
        }
    };

    public ToyController(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public ToyDataSource getDataSource() {
        return dataSource;
    }

    public void add(BaseToyBrick brick) {
        bricks.add(brick);
    }

    public void clear() {
        bricks.clear();
    }
}
