/*
 * Runs on a background thread. It builds one JSON array of recipient ids from the first list, then
 * posts one OneSignal notification per entry of the second list, each with English content only.
 * Results arrive in the response handler and are only logged. A message that cannot be put into
 * JSON is logged and skipped, while the others are still posted.
 */
package com.telnovo.mycommunityapp.saathi.onsignal;

import android.os.AsyncTask;
import android.util.Log;

import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends a push through OneSignal: execute(playerIds, messages) posts each message to all the
 * given player ids. Ids that are null or empty are left out; with none left nothing is sent.
 */
public class SendNotificationTask extends AsyncTask<ArrayList<String>, Void, Void> {

    @Override
    protected Void doInBackground(ArrayList<String>... params) {
        JSONArray playerIds = new JSONArray();
        for (String playerId : params[0]) {
            if (playerId != null && !playerId.isEmpty()) {
                playerIds.put(playerId);
            }
        }
        // With no recipient left, returning here posts nothing rather than a notification with an
        // empty id list.
        if (playerIds.length() == 0) {
            return null;
        }
        for (String message : params[1]) {
            try {
                JSONObject notification = new JSONObject();
                notification.put("contents", new JSONObject().put("en", message));
                // The same id array goes into every message's notification.
                notification.put("include_player_ids", playerIds);
                OneSignal.postNotification(notification, new OneSignal.PostNotificationResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.d("SendNotificationTask", "sent: " + response);
                    }

                    @Override
                    public void onFailure(JSONObject response) {
                        Log.e("SendNotificationTask", "failed: " + response);
                    }
                });
            } catch (JSONException e) {
                Log.e("SendNotificationTask", "bad notification", e);
            }
        }
        return null;
    }
}
