// Stand-in for InfiniteCards' card item (not served here): one card's view, adapter position
// and z-index.
package com.bakerj.infinitecards;

import android.view.View;

public class c {
    /** z-index: the card's depth in the stack, 0 = on top. */
    public float b;
    final View view;
    final int position;

    c(View view, int position) {
        this.view = view;
        this.position = position;
    }
}
