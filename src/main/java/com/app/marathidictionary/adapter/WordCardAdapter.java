/*
 * Feeds a list of DataClass entries into card views, one card per entry, using each entry's
 * position as its id. A mode flag set through setSwipeMode decides which of the word and its
 * explanation goes into each card's two text views.
 */
package com.app.marathidictionary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.marathidictionary.customads.AdLogger;
import com.app.marathidictionary.mrth_model.DataClass;
import com.translate.dictionary.englishtomarathitranslator.R;

import java.util.List;

public class WordCardAdapter extends BaseAdapter {

    public List<DataClass> words;
    /**
     * Read on every getView call, so a change shows on cards only as they are next bound;
     * setSwipeMode does not notify the adapter's observers.
     */
    boolean swipeMode = false;

    public WordCardAdapter(List<DataClass> words) {
        this.words = words;
    }

    public void setSwipeMode(boolean data) {
        swipeMode = data;
    }

    @Override
    public DataClass getItem(int i) {
        return words.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {

        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swipe_word_card, parent, false);
        }
        TextView eng_text = v.findViewById(R.id.english_word_item);
        TextView hindi_text = v.findViewById(R.id.hindi_word_item);
        // True puts the word in the english_word_item view and the explanation below it; false
        // swaps the two.
        if (swipeMode) {
            eng_text.setText(words.get(pos).getWord());
            hindi_text.setText(words.get(pos).getExplanation());
        } else {
            eng_text.setText(words.get(pos).getExplanation());
            hindi_text.setText(words.get(pos).getWord());
        }
        AdLogger.logInfo("SWIPE", ":: " + swipeMode + " :: " + words.get(pos).getWord());

        return v;
    }

    @Override
    public int getCount() {
        return words.size();
    }


}
