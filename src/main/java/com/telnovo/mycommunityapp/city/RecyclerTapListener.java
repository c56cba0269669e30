/*
 * Turns taps on RecyclerView rows into onItemClick calls with the row view and its adapter
 * position, using a GestureDetector to tell a tap from a scroll. It only watches touch events and
 * never claims them, so scrolling keeps working.
 */
package com.telnovo.mycommunityapp.city;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTapListener implements RecyclerView.OnItemTouchListener {

  GestureDetector gestureDetector;
  private OnItemClickListener listener;

  public RecyclerTapListener(Context context, OnItemClickListener listener) {
    this.listener = listener;
    gestureDetector = new GestureDetector(context, new
        GestureDetector.SimpleOnGestureListener() {
          @Override
          public boolean onSingleTapUp(MotionEvent e) {
            // Returning true makes gestureDetector.onTouchEvent report true for the finger-up
            // event that ends a tap.
            return true;
          }
        });
  }



  @Override
  public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    View view = rv.findChildViewUnder(e.getX(), e.getY());
    if (view != null && listener != null && gestureDetector.onTouchEvent(e)) {
      // The position is RecyclerView.NO_POSITION, which is -1, if the row has no adapter position
      // at that moment.
      listener.onItemClick(view, rv.getChildAdapterPosition(view));
    }

    // Returning false never claims the gesture, so the RecyclerView doesn't send events to
    // onTouchEvent below, which stays empty.
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView rv, MotionEvent e) {
  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
  }
}
