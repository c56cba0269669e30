/*
 * Shows business cards in a RecyclerView, one image per row, and lets each row share its picture.
 * On each bind, Glide loads the card's image URL into the holder's image view with a logo
 * placeholder. The row's share button takes the bitmap that view currently draws and writes it to
 * a PNG through saveBitmap. It then hands the resulting content URI to another app with a send
 * intent. The constructor's list and context are kept as given and read on every bind, count and
 * click.
 */
package com.telnovo.mycommunityapp.bcard;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.telnovo.mycommunityapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount; the caller's list itself is
     * held, so its later contents are what the next bind or count sees.
     */
    private List<BusinessCard> cards;
    /**
     * Used for Glide, file paths, the share intent and the permission request;
     * requestStoragePermission casts it to Activity.
     */
    private Context context;
    private String text;

    public CardAdapter(List<BusinessCard> cardList, Context context) {
        this.cards = cardList;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, final int position) {
        final BusinessCard card = cards.get(position);
        RequestBuilder reqBuilder = Glide.with(context).load(card.getImageUrl());
        reqBuilder.placeholder(R.mipmap.logowhite);
        reqBuilder.into(holder.attachmentImage);

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the VM policy; the image itself is shared as a content:// URI from the FileProvider.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // The permission request returns at once and its answer comes later, so the steps
                // below run on this click whether or not it has been granted.
                requestStoragePermission(context);
                // With the drawing cache on, getDrawingCache returns a bitmap of what the view
                // shows now, which is the placeholder if the load has not finished.
                holder.attachmentImage.setDrawingCacheEnabled(true);
                Bitmap b = holder.attachmentImage.getDrawingCache();
                try {
                    Uri bmpUri = saveBitmap(b);
                    // saveBitmap returns null after an IOException, and the click then ends
                    // without sharing.
                    if (bmpUri == null) {
                        return;
                    }

                    ArrayList < Uri > uris = new ArrayList< Uri >();
                    uris.add(bmpUri);

                    Intent shareIntent1 = new Intent();
                    shareIntent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                    shareIntent1.putExtra(Intent.EXTRA_TEXT, "");
                    shareIntent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM,uris);
                    shareIntent1.setType("image/*");
                    // Lets the receiving app open the FileProvider content URI.
                    shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    context.startActivity(shareIntent1);
                }
                catch (ActivityNotFoundException exception) {
                    // Shown when no app handles ACTION_SEND_MULTIPLE for images; other failures,
                    // such as from FileProvider, fall to the generic catch and are only printed.
                    Toast.makeText(context, "No app found to share the image", Toast.LENGTH_SHORT).show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_row_list, viewGroup, false);
        return new CardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * On API 23 and later, asks for WRITE_EXTERNAL_STORAGE with request code 1 if it is not yet
     * granted, so the context must be an Activity for the cast; below API 23 it does nothing.
     */
    public static void requestStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //If the app has not the permission then asking for the permission
            if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * Writes the bitmap as share_image_<millis>.png in the app's external Pictures directory and
     * returns its content URI from the FileProvider authority. Returns null after an IOException;
     * other exceptions reach the caller.
     */
    public Uri saveBitmap(Bitmap bmp) {

        OutputStream out = null;
        Uri bmpUri = null;
        try
        {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = FileProvider.getUriForFile(context, "com.telnovo.fileprovider.mycommunityapp", file);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes the stream when an exception skipped the close inside the try block.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmpUri;
    }
}
