// Stand-in for InfiniteCards' default to-front transformer (not served here): the card moves
// up and grows from its depth to the top of the stack.
package com.bakerj.infinitecards.transformer;

import android.view.View;

public class DefaultTransformerToFront implements com.bakerj.infinitecards.AnimationTransformer {
    @Override
    public void transformAnimation(View view, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition) {
        float depth = Math.min(fromPosition, 3) * (1 - fraction);
        view.setScaleX(1 - 0.05f * depth);
        view.setScaleY(1 - 0.05f * depth);
    }

    @Override
    public void transformInterpolatedAnimation(View view, float fraction, int cardWidth, int cardHeight, int fromPosition, int toPosition) {
        float depth = Math.min(fromPosition, 3) * (1 - fraction);
        view.setTranslationY(depth * 8 * view.getResources().getDisplayMetrics().density);
    }
}
