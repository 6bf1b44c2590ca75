/*
 * Stand-in for the TwoWayGridView view library (com.jess.ui), which no registry here serves: the
 * grid used in layouts, a plain GridView underneath.
 */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;

public class TwoWayGridView extends TwoWayAbsListView {
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
