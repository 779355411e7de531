/*
 * Reserves space under each row except the adapter's last one by setting a bottom offset, and
 * paints a rectangle of the given colour across the list's padded width. Both steps compare the
 * row's adapter position with the current item count to decide which row is last.
 */
package com.alrania.judicial.customView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of one colour and height (px) under every row of a vertical list except the last.
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final float height;

    public ColorDividerItemDecoration(int color, float height) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter the count is 0, so no row gets an offset.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The offset rounds a fractional height up: a height of 0.5 reserves 1px while onDraw
        // paints 0.5px.
        outRect.set(0, 0, 0, position < count - 1 ? (int) Math.ceil(height) : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= count - 1) {
                continue;
            }
            float top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
