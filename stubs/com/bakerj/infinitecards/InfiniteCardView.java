// Stand-in for the InfiniteCards card-stack view (not served here): stacks the adapter's views
// (first card on top) and animates a chosen card to the front with the set transformers.
package com.bakerj.infinitecards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import com.bakerj.infinitecards.transformer.DefaultTransformerToBack;
import com.bakerj.infinitecards.transformer.DefaultTransformerToFront;
import com.bakerj.infinitecards.transformer.DefaultZIndexTransformerCommon;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InfiniteCardView extends FrameLayout {
    /** The cards in stack order: index 0 is the top card (the last child, drawn on top). */
    private final List<CardItem> cards = new ArrayList<>();
    private Interpolator interpolator = new LinearInterpolator();
    private AnimationTransformer toFront = new DefaultTransformerToFront();
    private AnimationTransformer toBack = new DefaultTransformerToBack();
    private ZIndexTransformer zIndexToBack = new DefaultZIndexTransformerCommon();
    private ValueAnimator animator;

    public InfiniteCardView(Context context) {
        super(context);
    }

    public InfiniteCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ignored: this stand-in has one animation style, shaped by the transformers. */
    public void setAnimType(int type) {
    }

    public void setAnimInterpolator(Interpolator value) {
        interpolator = value;
    }

    public void setTransformerToFront(AnimationTransformer transformer) {
        toFront = transformer;
    }

    public void setTransformerToBack(AnimationTransformer transformer) {
        toBack = transformer;
    }

    public void setZIndexTransformerToBack(ZIndexTransformer transformer) {
        zIndexToBack = transformer;
    }

    /** The cards are made once the caller's current step on the main thread is over, as an adapter
     *  view makes its children on its next pass rather than inside setAdapter. */
    public void setAdapter(BaseAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> makeCards(adapter));
    }

    private void makeCards(BaseAdapter adapter) {
        finishAnimation();
        removeAllViews();
        cards.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            CardItem card = new CardItem(adapter.getView(i, null, this), i);
            cards.add(card);
            addView(card.view);
        }
        restack();
    }

    /** Brings the card at this adapter position to the front; the others move one step back.
     *  Other positions are ignored. */
    public void bringCardToFront(int position) {
        finishAnimation();
        int from = -1;
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).position == position) from = i;
        }
        if (from <= 0) return; // not a card, or already on top
        final CardItem chosen = cards.get(from);
        final int total = cards.size();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (int i = 0; i < total; i++) {
                CardItem card = cards.get(i);
                int width = card.view.getWidth();
                int height = card.view.getHeight();
                if (card == chosen) {
                    toFront.transformAnimation(card.view, fraction, width, height, i, 0);
                    toFront.transformInterpolatedAnimation(card.view, fraction, width, height, i, 0);
                    card.zIndex = i * (1 - fraction);
                } else {
                    toBack.transformAnimation(card.view, fraction, width, height, i, i + 1);
                    toBack.transformInterpolatedAnimation(card.view, fraction, width, height, i, i + 1);
                    zIndexToBack.transformAnimation(card, fraction, width, height, i, i + 1);
                    zIndexToBack.transformInterpolatedAnimation(card, fraction, width, height, i, i + 1);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) animator = null;
                int at = cards.indexOf(chosen);
                if (at > 0) Collections.rotate(cards, -at); // chosen first, order kept cyclic
                restack();
            }
        });
        animator.start();
    }

    /** Jumps a running animation to its end, so the stack is in order before a change. */
    private void finishAnimation() {
        ValueAnimator running = animator;
        animator = null;
        if (running != null) running.end();
    }

    /** Puts the cards at rest in stack order: the top card last among the children. */
    private void restack() {
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int i = cards.size() - 1; i >= 0; i--) {
            View view = cards.get(i).view;
            cards.get(i).zIndex = i;
            view.setRotationX(0);
            view.setScaleX(1 - 0.05f * Math.min(i, 3));
            view.setScaleY(1 - 0.05f * Math.min(i, 3));
            view.setTranslationY(step * Math.min(i, 3));
            view.bringToFront();
        }
        invalidate();
    }
}
