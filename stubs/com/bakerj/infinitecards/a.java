// Stand-in for InfiniteCards' view animation transformer (not served here). Called on each
// animation frame with the card's stack index (0 = top) and the card count.
package com.bakerj.infinitecards;

import android.view.View;

public interface a {
    void b(View view, float fraction, int direction, int firstScroll, int index, int total);

    void a(View view, float fraction, int direction, int firstScroll, int index, int total);
}
