/*
 * Base RecyclerView adapter for lists where at most one row is checked at a time. Each row comes
 * from view_item and has a text and a radio button. Subclasses set the text and call this
 * onBindViewHolder so the radio button follows selectedPosition. A tap on a row or on its radio
 * button stores that row's position and rebinds all rows, which unchecks the earlier choice.
 * Callers read selectedPosition to learn what was picked.
 */
package com.telnovo.mycommunityapp.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.List;

public abstract  class SingleChoiceAdapter<T> extends RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceViewHolder> {
    private Context context;
    /**
     * Public so subclasses can read the bound item and callers can map selectedPosition back to a
     * value. getItemCount follows its size.
     */
    public List<T> items;
    public  int selectedPosition = -1; // -1 while nothing is selected

    public SingleChoiceAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }



    public void onBindViewHolder(final SingleChoiceAdapter.SingleChoiceViewHolder holder, int position) {
        holder.radioButton.setChecked(position == selectedPosition);
    }


    @Override
    public SingleChoiceAdapter.SingleChoiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_item, viewGroup, false);
        return new SingleChoiceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder can reach the adapter that created it and change
     * its selection.
     */
    class SingleChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public RadioButton radioButton;

        public SingleChoiceViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.text);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while the
                    // row has no adapter position, so a tap at that moment leaves nothing
                    // selected.
                    outer().selectedPosition = getAdapterPosition();
                    // The row that was checked before isn't tracked, so every row is rebound and
                    // only the new position ends up checked.
                    SingleChoiceAdapter.this.notifyDataSetChanged();
                }
            };

            itemView.setOnClickListener(clickListener);
            // The radio button takes its own clicks, so it gets the same listener as the row to
            // make either tap select.
            radioButton.setOnClickListener(clickListener);
        }

        final SingleChoiceAdapter outer() {
            return SingleChoiceAdapter.this;
        }
    }
}
