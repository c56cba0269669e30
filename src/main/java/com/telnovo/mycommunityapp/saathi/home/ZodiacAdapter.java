/*
 * Shows a checkable list of zodiac names and keeps each row's check state in its ZodiacModel, so
 * selections survive row recycling and can be read afterwards through the static zodiacList.
 */
package com.telnovo.mycommunityapp.saathi.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.filter.ZodiacModel;

import java.util.ArrayList;

public class ZodiacAdapter extends RecyclerView.Adapter<ZodiacAdapter.ZodiacViewHolder> {


    private LayoutInflater inflater;
    /**
     * Static, so all adapter instances share one list and each constructor call replaces it; other
     * code can read the selections from here.
     */
    public static ArrayList<ZodiacModel> zodiacList;
    private Context context;

    public ZodiacAdapter(Context context, ArrayList<ZodiacModel> imageModelArrayList) {

        inflater = LayoutInflater.from(context);
        this.zodiacList = imageModelArrayList;
        this.context = context;
    }

    @Override
    public ZodiacViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.book_single_view, parent, false);
        ZodiacViewHolder holder = new ZodiacViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ZodiacViewHolder holder, final int position) {
        System.out.println("imageModelArrayList" + zodiacList.get(position).isSelected());
        // Check state is restored from the model on every bind, because the row view may last have
        // shown another sign.
        holder.checkBox.setChecked(zodiacList.get(position).isSelected());
        holder.nameView.setText(zodiacList.get(position).getName());
        // Both text views show the name.
        holder.idView.setText(zodiacList.get(position).getName());
        // The tag holds the position at bind time, which the click listener reads back.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click shows a toast, then flips the model's selected flag; the checkbox has
                // already toggled itself, so no rebind is needed.
                Integer pos = (Integer) holder.checkBox.getTag();
                Toast.makeText(context, zodiacList.get(pos).getName() + " clicked!", Toast.LENGTH_SHORT).show();

                if (zodiacList.get(pos).isSelected()) {
                    zodiacList.get(pos).setSelected(false);
                } else {
                    zodiacList.get(pos).setSelected(true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if zodiacList is null.
        return zodiacList.size();
    }


    class ZodiacViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView,idView;
        protected CheckBox checkBox;

        public ZodiacViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            nameView = (TextView) itemView.findViewById(R.id.bookNameTextView);
            idView = (TextView) itemView.findViewById(R.id.url);

        }


    }
}
