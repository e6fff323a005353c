// Stand-in for InfiniteCards' default to-front transformer (not served here): the card moves
// up and grows from its depth to the top of the stack.
package com.bakerj.infinitecards.transformer;

import android.view.View;

public class e implements com.bakerj.infinitecards.a {
    @Override
    public void b(View view, float fraction, int direction, int firstScroll, int index, int total) {
        float depth = Math.min(index, 3) * (1 - fraction);
        view.setTranslationY(depth * 8 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void a(View view, float fraction, int direction, int firstScroll, int index, int total) {
        float depth = Math.min(index, 3) * (1 - fraction);
        view.setScaleX(1 - 0.05f * depth);
        view.setScaleY(1 - 0.05f * depth);
    }
}
