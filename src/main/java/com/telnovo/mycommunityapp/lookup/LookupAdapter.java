/*
 * Adapts a list of LookupModel to rows of lookup_row_list, putting each model's lookupName into
 * the holder's cityName text view. The list is kept by reference, not copied, so the item count
 * and the rows follow whatever the caller's list holds.
 */
package com.telnovo.mycommunityapp.lookup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.R;

import java.util.List;

public class LookupAdapter extends RecyclerView.Adapter<LookupViewHolder> {

    private List< LookupModel > models;
    private String lookupType;

    public LookupAdapter(List< LookupModel > models, Context applicationContext) {
        this.models = models;
        this.lookupType = lookupType;
    }

    @Override
    public void onBindViewHolder(LookupViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount(), so get stays in range as long
        // as the list is not changed without notifying the adapter.
        LookupModel model = models.get(position);
        holder.cityName.setText(model.getLookupName());
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public LookupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lookup_row_list, parent, false);

        return new LookupViewHolder(view);
    }
}
