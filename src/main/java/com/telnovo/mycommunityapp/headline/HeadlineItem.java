package com.telnovo.mycommunityapp.headline;

/**
 * One entry of the RTDB "HEAD_LINE_TEST" node. The home screens read the node into this class but
 * use none of its fields.
 */
public class HeadlineItem {

    public HeadlineItem() {
    }
}
