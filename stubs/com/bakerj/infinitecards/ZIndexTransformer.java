// Stand-in for InfiniteCards' z-index transformer (not served here): updates a card's
// z-index (CardItem.zIndex) on each animation frame.
package com.bakerj.infinitecards;

public interface ZIndexTransformer {
    void transformAnimation(CardItem card, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition);

    void transformInterpolatedAnimation(CardItem card, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition);
}
