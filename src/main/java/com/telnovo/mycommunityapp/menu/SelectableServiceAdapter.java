/*
 * Shows societies with a checkbox each and keeps the choice on the Society objects themselves. The
 * list sits in a static field that each new adapter replaces, and the save screen reads that field
 * to collect the checked societies.
 */
package com.telnovo.mycommunityapp.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.seller.Society;

import java.util.ArrayList;

public class SelectableServiceAdapter extends RecyclerView.Adapter<SelectableServiceAdapter.ServiceViewHolder> {
    /**
     * Static, so only the list of the most recently built adapter can be read through this class.
     */
    public static ArrayList<Society> items;
    private LayoutInflater inflater;
    private Context context;

    public SelectableServiceAdapter(Context context,ArrayList<Society> items) {
        this.inflater = LayoutInflater.from(context);
        SelectableServiceAdapter.items = items;
        this.context=context;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.book_single_view, parent, false);
        ServiceViewHolder holder = new ServiceViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        System.out.println("imageModelArrayList"+items.get(position).isChecked());
        // State comes from the model on every bind, because recycled holders keep the previous
        // row's check.
        holder.checkBox.setChecked(items.get(position).isChecked());
        holder.nameTextView.setText(items.get(position).getSocietyName());
        // Address and city are joined with a single space.
        holder.urlTextView.setText(items.get(position).getAddress()+ " "+items.get(position).getCity() );

        // The stored position lets the click handler find the row this holder shows now.
        holder.checkBox.setTag(position);

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer pos = (Integer) holder.checkBox.getTag();
                Toast.makeText(context, items.get(pos).getSocietyName() + " clicked!", Toast.LENGTH_SHORT).show();
                // The checkbox flips itself when clicked; this keeps the model's flag in step with
                // it, so the save sees the same state.
                if (items.get(pos).isChecked()==true){
                    items.get(pos).setChecked(false);
                } else {
                    items.get(pos).setChecked(true);
                }

            }

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    class ServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;

        private TextView urlTextView;

        protected CheckBox checkBox;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            nameTextView = (TextView) itemView.findViewById(R.id.bookNameTextView);
            urlTextView = (TextView) itemView.findViewById(R.id.url);
        }

    }

}
