/*
 * Stand-in for the TwoWayGridView view library (com.jess.ui), which no registry here serves: a
 * GridView that reports scrolling through the library's own listener type.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * As a plain GridView it scrolls only vertically, where the library's TwoWayAbsListView can also
 * scroll horizontally.
 */
public class TwoWayAbsListView extends GridView {

    public interface OnScrollListener {
        void onScrollStateChanged(TwoWayAbsListView view, int scrollState);

        void onScroll(TwoWayAbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public TwoWayAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(final OnScrollListener listener) {
        super.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listener.onScrollStateChanged(TwoWayAbsListView.this, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listener.onScroll(TwoWayAbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }
}
