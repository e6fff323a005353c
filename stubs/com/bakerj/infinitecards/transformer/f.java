// Stand-in for InfiniteCards' default to-back z-index transformer (not served here): the
// card's z-index follows its depth, one step further back as the animation runs.
package com.bakerj.infinitecards.transformer;

import com.bakerj.infinitecards.c;

public class f implements com.bakerj.infinitecards.d {
    @Override
    public void b(c card, float fraction, int direction, int firstScroll, int index, int total) {
        card.b = index + fraction;
    }

    @Override
    public void a(c card, float fraction, int direction, int firstScroll, int index, int total) {
    }
}
