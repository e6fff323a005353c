// Stand-in for InfiniteCards' default to-back transformer (not served here): the card moves
// down and shrinks by one step of depth.
package com.bakerj.infinitecards.transformer;

import android.view.View;

public class DefaultTransformerToBack implements com.bakerj.infinitecards.AnimationTransformer {
    @Override
    public void transformAnimation(View view, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition) {
        float depth = Math.min(fromPosition + fraction, 3);
        view.setScaleX(1 - 0.05f * depth);
        view.setScaleY(1 - 0.05f * depth);
    }

    @Override
    public void transformInterpolatedAnimation(View view, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition) {
        float depth = Math.min(fromPosition + fraction, 3);
        view.setTranslationY(depth * 8 * view.getResources().getDisplayMetrics().density);
    }
}
