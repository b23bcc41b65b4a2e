/*
 * Item decoration that reserves a gap and draws the theme's listDivider before each item after
 * position 0 whose holder enables it. Holders that are not DividerAware fall back to
 * defaultVisibility. getItemOffsets adds the gap, divider padding and extra edge space on the
 * first content item and the last item. onDraw paints the divider at the far end of that gap for
 * each attached child, in the chosen orientation.
 */
package com.mivorio.dev658712.app660506;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link RecyclerView.ItemDecoration} that adds a decoration only when a {@link RecyclerView
 * .ViewHolder} is of instance {@link DividerAware}.
 */
public class SelectiveDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    /**
     * Never assigned, so it stays false and holders that are not DividerAware get no divider.
     */
    private boolean defaultVisibility;
    private int orientation;
    /**
     * With a leading header, position 0 is treated as the header and the first content item is
     * position 1.
     */
    private boolean hasLeadingHeader;
    /**
     * Taken from the material_padding dimension; edgeOffset reuses the same value.
     */
    private int dividerPadding;
    private int edgeOffset;

    public SelectiveDividerItemDecoration(Context context, AttributeSet attrs, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.listDivider
        });
        // Index 0 matches the single listDivider attribute requested.
        divider = a.getDrawable(0);
        a.recycle();
        // The orientation is checked after the attributes are read, so an invalid value still
        // throws IllegalArgumentException.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.hasLeadingHeader = true;
        this.dividerPadding = context.getResources().getDimensionPixelOffset(R.dimen.material_padding);
        this.edgeOffset = dividerPadding;
    }

    private boolean shouldDrawDivider(View view, RecyclerView parent) {

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);

        if (holder instanceof DividerAware) {
            return ((DividerAware) holder).isDividerEnabled();
        }

        return defaultVisibility;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildLayoutPosition(view);
        // Needs an adapter set on the RecyclerView.
        final int itemCount = parent.getAdapter().getItemCount();
        int extraTop = 0;
        int extraBottom = 0;
        // An if/else-if, so an item that is both first and last gets only the top offset. With a
        // header and itemCount 2, position 1 gets extraTop and no extraBottom.
        if (position == (hasLeadingHeader ? 1 : 0)) {
            // First item.
            extraTop = edgeOffset;
        } else if (position == itemCount - 1) {
            // Last item.
            extraBottom = edgeOffset;
        }
        // Vertical example: position 1, padding 16, divider height 2 gives top 16+16+2 = 34. A
        // middle item gives 0+16+2 = 18.
        if (position > 0 && shouldDrawDivider(view, parent)) {
            int detailOffset = extraTop + dividerPadding;
            if (orientation == RecyclerView.VERTICAL) {
                outRect.set(0, detailOffset +
                                divider.getIntrinsicHeight(), 0,
                        extraBottom);
            } else {
                // In horizontal mode the leading gap goes on the left, and extraBottom becomes the
                // right offset.
                outRect.set(detailOffset + divider.getIntrinsicWidth(), 0, extraBottom, 0);
            }
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, extraTop, 0, extraBottom);
        } else {
            outRect.set(extraTop, 0, extraBottom, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();
            // Draw a divider above each child after position 0 that asks for it.
            final int childCount = parent.getChildCount();
            final int height = divider.getIntrinsicHeight();
            // The first attached child is the first visible one, not necessarily position 0.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (parent.getChildLayoutPosition(child) > 0 && shouldDrawDivider(child, parent)) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    // Adding 0.5 rounds the translation, so the divider moves with items that are
                    // being animated.
                    final int translation = (int) (child.getTranslationY() + 0.5f);
                    // Draw the divider above the item view, in the gap that getItemOffsets keeps.
                    int top = child.getTop() - params.topMargin - height + translation;
                    divider.setBounds(left, top, right, top + height);
                    divider.draw(c);
                }
            }
        } else {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            // Draw a divider left of each child after position 0 that asks for it.
            final int childCount = parent.getChildCount();
            final int width = divider.getIntrinsicWidth();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (parent.getChildLayoutPosition(child) > 0 && shouldDrawDivider(child, parent)) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                            .getLayoutParams();
                    final int translation = (int) (child.getTranslationX() + 0.5f);
                    // Draw the divider left of the item view, in the gap that getItemOffsets keeps.
                    int left = child.getLeft() - params.leftMargin - width + translation;
                    divider.setBounds(left, top, left + width, bottom);
                    divider.draw(c);
                }
            }
        }
    }

    /**
     * Allows items to specify whether a divider should be drawn or not.
     */
    public interface DividerAware {

        /**
         * Checked per item during both offset and draw passes; returning false leaves no gap and
         * draws no divider.
         */
        boolean isDividerEnabled();
    }
}
