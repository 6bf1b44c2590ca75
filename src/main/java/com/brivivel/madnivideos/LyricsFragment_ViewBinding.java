/*
 * Binds the heading and content TextViews of LyricsFragment from the given root view, as the
 * fragment's ButterKnife.bind call in onCreateView needs, and sets them back to null in unbind. A
 * second unbind throws IllegalStateException because the target has already been cleared.
 */
package com.brivivel.madnivideos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LyricsFragment_ViewBinding implements Unbinder {
    private LyricsFragment target;

    @UiThread
    public LyricsFragment_ViewBinding(LyricsFragment target, View source) {
        this.target = target;

        target.mHeading_txtv = Utils.findRequiredViewAsType(source, R.id.heading_txtv, "field 'mHeading_txtv'", TextView.class);
        target.mContent_txtv = Utils.findRequiredViewAsType(source, R.id.content_txtv, "field 'mContent_txtv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LyricsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeading_txtv = null;
        target.mContent_txtv = null;
    }
}
