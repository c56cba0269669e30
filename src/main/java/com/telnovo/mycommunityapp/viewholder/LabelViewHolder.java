/*
 * Holder for a row showing one label: bind finds itemTextView once when the holder is made, and
 * setLabel writes text into it on each bind.
 */
package com.telnovo.mycommunityapp.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

public class LabelViewHolder extends RecyclerView.ViewHolder {

    private final TextView label;

    public LabelViewHolder(View view, TextView label) {
        super(view);
        this.label = label;
    }

    public static LabelViewHolder bind(View view){
        // The only lookup, so the row layout must contain itemTextView, or setLabel throws a
        // NullPointerException.
        TextView label = (TextView) view.findViewById(R.id.itemTextView);
        return new LabelViewHolder(view,label);
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }
}
