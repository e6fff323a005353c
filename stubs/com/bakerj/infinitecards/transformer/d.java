// Stand-in for InfiniteCards' default to-back transformer (not served here): the card moves
// down and shrinks by one step of depth.
package com.bakerj.infinitecards.transformer;

import android.view.View;

public class d implements com.bakerj.infinitecards.a {
    @Override
    public void b(View view, float fraction, int direction, int firstScroll, int index, int total) {
        float depth = Math.min(index + fraction, 3);
        view.setTranslationY(depth * 8 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void a(View view, float fraction, int direction, int firstScroll, int index, int total) {
        float depth = Math.min(index + fraction, 3);
        view.setScaleX(1 - 0.05f * depth);
        view.setScaleY(1 - 0.05f * depth);
    }
}
