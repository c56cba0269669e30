package com.telnovo.mycommunityapp.scroll;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.mycommunityapp.AppUtils;

/**
 * Template of HidingScrollListener used for listening to scroll event on RecyclerView to show/hide an object from the screen.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private int scrolledDistance;
    private int offset = 0;
    private boolean isShowing = true;
    private int maxOffset;

    public HidingScrollListener(Context context) {
        maxOffset = AppUtils.getToolbarHeight(context);
    }

    /**
     * Keeps the offset between 0 and the maximum offset.
     */
    private void clampOffset() {
        if (offset > maxOffset) {
            offset = maxOffset;
        } else if (offset < 0) {
            offset = 0;
        }
    }

    /**
     * A method to snap/hide the object.
     */
    private void snapToHidden() {
        if (offset < maxOffset) {
            onHide();
            offset = maxOffset;
        }
        isShowing = false;
    }

    /**
     * A method to show the object once again.
     */
    private void snapToShown() {
        if (offset > 0) {
            onShow();
            offset = 0;
        }
        isShowing = true;
    }

    /**
     * Called callback when RecyclerView's scroll state changes.
     * @param recyclerView RecyclerView that's being scrolled.
     * @param newState     The updated scroll state.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(scrolledDistance < maxOffset){
                snapToShown();
            }else{
                if (isShowing) {
                    if (offset > 10) {
                        snapToHidden();
                    } else {
                        snapToShown();
                    }
                } else {
                    if (maxOffset - offset > 70) {
                        snapToShown();
                    } else {
                        snapToHidden();
                    }
                }
            }


        }
    }

    /**
     * Called callback when RecyclerView has been scrolled.
     * @param recyclerView RecyclerView that's being scrolled.
     * @param dx           Scrolled X distance.
     * @param dy           Scrolled Y distance.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        clampOffset();
        onOffsetChanged(offset);
        if ((offset < maxOffset && dy > 0) || (offset > 0 && dy < 0)) {
            offset += dy;
        }

        if (scrolledDistance < 0) {
            scrolledDistance = 0;
        } else {
            scrolledDistance += dy;
        }
    }

    /**
     * A callback method to do some animation when the object is showing again.
     */
    public abstract void onShow();

    /**
     * A callback method to do some animation when the object is hiding.
     */
    public abstract void onHide();

    /**
     * A callback method when the offset (Y position) of the object changes while scrolling.
     * @param offset Y position of the object
     */
    public abstract void onOffsetChanged(int offset);
}
