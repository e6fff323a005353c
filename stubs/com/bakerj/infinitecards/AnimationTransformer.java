// Stand-in for InfiniteCards' view animation transformer (not served here). Called on each
// animation frame with the card's size and its stack positions (0 = top) before and after the move.
package com.bakerj.infinitecards;

import android.view.View;

public interface AnimationTransformer {
    void transformAnimation(View view, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition);

    void transformInterpolatedAnimation(View view, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition);
}
