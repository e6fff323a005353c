// Stand-in for InfiniteCards' z-index transformer (not served here): updates a card's
// z-index (c.b) on each animation frame.
package com.bakerj.infinitecards;

public interface d {
    void b(c card, float fraction, int direction, int firstScroll, int index, int total);

    void a(c card, float fraction, int direction, int firstScroll, int index, int total);
}
