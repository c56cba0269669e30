/*
 * Plays the videoPath of the profile passed in the "userRegistrationModel" extra in a VideoView,
 * with the window's status bar hidden. A MediaController attached to the view supplies play, pause
 * and seek.
 */
package com.telnovo.mycommunityapp.video;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.telnovo.mycommunityapp.R;
import com.telnovo.mycommunityapp.saathi.profile.UserRegistrationModel;

/**
 * Plays the video profile (videoPath) of the "userRegistrationModel" extra full screen, with
 * the standard play/pause controls.
 */
public class FullScreenVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the layout is inflated, so the content is laid out
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_full_screen_activity);

        UserRegistrationModel registrationModel = getIntent().getParcelableExtra("userRegistrationModel");
        VideoView videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // videoPath holds the download URL that VideoUploadActivity stores. VideoView defers the
        // start() call below until the stream is prepared.
        videoView.setVideoURI(Uri.parse(registrationModel.getVideoPath()));
        videoView.start();
    }
}
