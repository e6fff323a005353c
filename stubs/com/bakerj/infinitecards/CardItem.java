// Stand-in for InfiniteCards' card item (not served here): one card's view, adapter position
// and z-index.
package com.bakerj.infinitecards;

import android.view.View;

public class CardItem {
    /** The card's depth in the stack, 0 = on top. */
    public float zIndex;
    final View view;
    final int position;

    CardItem(View view, int position) {
        this.view = view;
        this.position = position;
    }
}
