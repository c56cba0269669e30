/*
 * Lists delivery slots as single-choice rows. SingleChoiceAdapter handles row creation, the radio
 * state and the selection, and this class adds only the row text: the time range, a real date when
 * the slot's day falls today or in the next two days, and the day name.
 */
package com.telnovo.mycommunityapp.checkout;

import android.content.Context;

import com.telnovo.mycommunityapp.online.DeliverySlot;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DeliveryDateAdapter extends SingleChoiceAdapter<DeliverySlot> {

    public DeliveryDateAdapter(Context context, ArrayList<DeliverySlot> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(final SingleChoiceAdapter.SingleChoiceViewHolder holder, int position) {
        // The super call sets the radio button's checked state for this position, so subclasses
        // must keep it.
        super.onBindViewHolder(holder, position);
        holder.textView.setText(items.get(position).getStartTime()+"-"+items.get(position).getEndTime()
                +" "+formatDeliveryDate(items.get(position).getDayValue())+" "+ items.get(position).getDay());
    }

    // Date of the given day of week if it is today or one of the next two days, otherwise "".
    private String formatDeliveryDate(String deliveryDay){
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = new Date();
        String dateString = dateFormat.format(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the slot's day value
        // is compared on that scale. parseInt throws if the value isn't a number.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        if(dayOfWeek == Integer.parseInt(deliveryDay)){
            return dateFormat.format(date);
        } else if(dayOfWeek % 7 + 1 == Integer.parseInt(deliveryDay)) {
            c.add(Calendar.DATE, 1);
            return dateFormat.format(c.getTime());
        }else if((dayOfWeek + 1) % 7 + 1 == Integer.parseInt(deliveryDay)) {
            c.add(Calendar.DATE, 2);
            return dateFormat.format(c.getTime());
        }
        return "";

    }
}
