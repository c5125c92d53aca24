/*
 * Draws dividers between RecyclerView items and reserves room for them. getItemOffsets adds
 * dividerHeight, the bitmap height read at construction, below each item in vertical lists or to
 * its right otherwise. onDraw paints into that gap: vertical lists stretch the bitmap across the
 * padded width, and other lists fill a rectangle with the paint.
 */
package app.ui.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Bitmap divider;
    public int orientation;
    public int dividerHeight;
    public Paint paint;

    /**
     * divider must be non-null here, since its height is read at once; a null bitmap throws
     * NullPointerException.
     */
    public DividerItemDecoration(Bitmap divider, int orientation) {
        this.divider = divider;
        this.dividerHeight = divider.getHeight();
        this.orientation = orientation;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Any orientation other than RecyclerView.VERTICAL takes the horizontal branch.
            if (orientation == RecyclerView.VERTICAL) {
                int left = parent.getPaddingLeft();
                int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts under the child's bottom margin: with child bottom 200,
                    // margin 8 and bitmap height 2, it covers rows 208 to 210.
                    final int top = child.getBottom() + params.bottomMargin;
                    Bitmap bitmap = divider;
                    if (null != bitmap){
                        final int bottom = top + bitmap.getHeight();
                        // The source rectangle is the whole bitmap and the target spans left to
                        // right, so the bitmap is scaled to the list's inner width.
                        Rect rect = new Rect(0,0, divider.getWidth(), divider.getHeight());
                        Rect rect2 = new Rect(left, top, right, bottom );
                        c.drawBitmap(bitmap, rect, rect2, paint);
                        c.drawBitmap(bitmap, rect, rect2, paint);
                    }else {
                        // Reached only if the public divider field was set to null after
                        // construction; then a plain rectangle of the stored height is drawn with
                        // paint.
                        c.drawRect(left, top, right, top + dividerHeight, paint);
                    }
                }
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int left = child.getRight() + params.rightMargin;
                    // The bitmap's height serves as the strip's width here, and the bitmap itself
                    // is not drawn in this orientation.
                    final int right = left + dividerHeight;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }

    }

    /**
     * Nothing is drawn above the items.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
            if (orientation == RecyclerView.VERTICAL) {
                // Every item gets the offset, the last one included, so space is reserved after
                // the final row too.
                outRect.set(0, 0, 0, dividerHeight);
            } else {
                outRect.set(0, 0, dividerHeight, 0);
            }

    }


}
