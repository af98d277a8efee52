/*
 * Screen that plays one video in a letterbox player fragment. On creation it sets up the toolbar,
 * hides it in landscape, and starts playback of a URN built from the "video_id" extra. The
 * full-screen toggle switches the requested orientation. Stopping the activity stops the media
 * unless the stop comes from a configuration change.
 */
package ch.dorbero.android.media;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ch.dorbero.android.databinding.ActivityLetterboxVideoBinding;

import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.dorbero.android.R;

public final class LetterboxVideoActivity extends AppCompatActivity implements SRGLetterbox.Listener {
    public ActivityLetterboxVideoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_letterbox_video);

        // Lets bound views observe data tied to this activity's lifecycle.
        binding.setLifecycleOwner(this);

        setSupportActionBar(this.binding.letterboxToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Checked on every onCreate, so each orientation gets its own toolbar visibility.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.binding.letterboxToolbar.setVisibility(View.GONE);
        } else {
            this.binding.letterboxToolbar.setVisibility(View.VISIBLE);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Any extra type is accepted and turned into text by concatenation, e.g. 42 becomes
            // "urn:swi:video:42".
            Object id = extras.get("video_id");
            if (id != null) {
                SRGLetterbox letterbox = (SRGLetterbox) getSupportFragmentManager().findFragmentById(R.id.letterbox_container);
                if (letterbox != null) {
                    letterbox.setListener(this);
                    letterbox.setIntegrationMode(SRGLetterbox.IntegrationMode.FILL);
                    letterbox.setUserInterface(true, true);

                    // When state is being restored, play is not called again, so the fragment's
                    // ongoing playback is not restarted.
                    if (savedInstanceState == null) {
                        letterbox.play("urn:swi:video:" + id, null);
                    }
                }
            }
        }
    }

    @Override
    public void onFullScreenClick(SRGLetterbox letterbox, boolean selected) {
        // Selecting full screen allows either landscape side as the user turns the device; leaving
        // it locks portrait.
        setRequestedOrientation(selected
                ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();

        SRGLetterbox letterbox = (SRGLetterbox) getSupportFragmentManager().findFragmentById(R.id.letterbox_container);
        // Keep playing across rotation; stop only when the activity really goes away
        if (letterbox != null && !isChangingConfigurations()) {
            letterbox.stopMedia();
        }
    }
}
