/*
 * Sets horizontal spacing for RecyclerView items. Adapter position 0 gets left spacing; position
 * spanCount - 1 gets right spacing only when spanCount exceeds 10; all other items get none. Top
 * and bottom offsets are never set.
 */
package picture.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int spanCount;

    public SpaceItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
            outRect.right = 0;
        } else if (this.spanCount > 10 && parent.getChildAdapterPosition(view) == this.spanCount - 1) {
            outRect.left = 0;
            outRect.right = spacing;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
