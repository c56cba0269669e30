/*
 * Counts the zero bytes in a copy of a bitmap's pixels to measure how much of a scratch layer is
 * cleared.
 */
package com.telnovo.mycommunityapp.scratch;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class TransparentPixelStats {

    // Share of zero bytes in the bitmap's pixel data.
    public static float transparentRatio(Bitmap b) {
        if (b == null)
            return 0.0f;
        // Sized height times row bytes, which copyPixelsToBuffer fills. Bytes, not pixels, are
        // counted.
        ByteBuffer buff = ByteBuffer.allocate(b.getHeight() * b.getRowBytes());
        b.copyPixelsToBuffer(buff);
        byte[] array = buff.array();
        int count = 0;
        int len = array.length;
        for (int i = 0; i < len; ++i) {
            if (array[i] == 0) {
                ++count;
            }
        }
        return (float)count / (float)len;
    }

}
