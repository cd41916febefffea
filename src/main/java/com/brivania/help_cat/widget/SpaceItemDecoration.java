/*
 * Adds spacing around items of a RecyclerView laid out by a LinearLayoutManager. Every item gets
 * the gap on its leading side along the scroll axis and on both sides across it. Only the last
 * item also gets the gap on its trailing side, so the list has equal outer margins. onDraw draws
 * nothing beyond the default.
 */
package com.brivania.help_cat.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    // item的左右间距
    private int leftRight;
    // item的上下间距
    private int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    /**
     * @param outRect 保存item的上下左右的偏移量
     * @param view    带操作的view
     * @param parent  父布局，recyclerView
     * @param state   recyclerView的一些状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
        // other manager throws ClassCastException here.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) parent.getLayoutManager());
        int orientation = layoutManager.getOrientation();

        if (orientation == LinearLayoutManager.VERTICAL) {//垂直方向LinearLayoutManager
            // Vertical example with topBottom=10 and 3 items: each item gets top 10, and only item
            // 2 also gets bottom 10, so every gap and both ends measure 10.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                //设置最后一个布局的底部偏移
                outRect.bottom = topBottom;
            }
            //设置垂直方向上的index偏移量
            outRect.top = topBottom;
            //设置水平方向上的左右偏移量
            outRect.left = outRect.right = leftRight;
        } else {//水平方向上LinearLayoutManager
            // The horizontal case mirrors the vertical one: left goes on every item and right only
            // on the last, so the edges match the gaps between items.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = leftRight;
            }
            // Top and bottom apply to every item, which pads the row on both sides across the
            // scroll axis.
            outRect.top = topBottom;
            outRect.left = leftRight;
            outRect.bottom = topBottom;

        }

    }


    /**
     * Only delegates, so the spacing stays transparent.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
