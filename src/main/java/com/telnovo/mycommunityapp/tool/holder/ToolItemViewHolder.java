/*
 * Row holder that keeps the row's itemTextView and sets its text; create looks the label up once,
 * so later binds need no search.
 */
package com.telnovo.mycommunityapp.tool.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

public class ToolItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView label;

    public ToolItemViewHolder(View view, TextView label) {
        super(view);
        this.label = label;
    }

    public static ToolItemViewHolder create(View view) {
        // Gives null if the row has no itemTextView, and setLabel would then throw on its first
        // call.
        TextView label = (TextView) view.findViewById(R.id.itemTextView);
        return new ToolItemViewHolder(view, label);
    }

    public void setLabel(CharSequence text) {
        label.setText(text);
    }
}
