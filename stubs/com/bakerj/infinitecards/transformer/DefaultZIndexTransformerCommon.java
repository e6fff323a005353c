// Stand-in for InfiniteCards' default to-back z-index transformer (not served here): the
// card's z-index follows its depth, one step further back as the animation runs.
package com.bakerj.infinitecards.transformer;

import com.bakerj.infinitecards.CardItem;

public class DefaultZIndexTransformerCommon implements com.bakerj.infinitecards.ZIndexTransformer {
    @Override
    public void transformAnimation(CardItem card, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition) {
        card.zIndex = fromPosition + fraction;
    }

    @Override
    public void transformInterpolatedAnimation(CardItem card, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition) {
    }
}
