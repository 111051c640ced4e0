/*
 * Celebrates a finished level: it plays a sound, grants 50 coins, shows a confetti image and
 * offers Continue and Share buttons. Two seconds after creation, a delayed task shows an ad and
 * hides the confetti.
 */
package main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import data.Ads;
import data.Prefs;
import data.Sounds;

public class LevelCompleteActivity extends AppCompatActivity {
    Typeface tf;
TextView txtcontinue,txtshare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_complete);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        Sounds.levelcomplete(getApplicationContext());
        // Coins are added only on first creation; when the screen is recreated, savedInstanceState
        // is not null, so the 50 coins are not granted again.
        if(savedInstanceState==null)
        Prefs.setcoins(this,Prefs.getcoins(this)+50);
        tf =  Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        txtshare=findViewById(R.id.txtshare);
        txtshare.setTypeface(tf);
        txtcontinue=findViewById(R.id.txtcontinue);
        txtcontinue.setTypeface(tf);
        findViewById(R.id.btncontinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(getApplicationContext());
                finish();
            }
        });

        findViewById(R.id.btnshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(getApplicationContext());
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The subject is left empty; the shared text comes from Prefs.Sharetext, and the
                // user picks the target app from the system chooser.
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Prefs.Sharetext);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });
            Glide
                    .with(getApplicationContext())
                    .load(R.drawable.confetti)
                    .into((ImageView) findViewById(R.id.confetti));

        // The Handler posts to the thread that creates it, here the main thread, so run() may
        // touch views.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // The user may leave within the 2000 ms; skipping a destroyed activity avoids
                // showing an ad or touching the views of a screen that is gone.
                if (!isDestroyed())
                {
                    Ads.showad(LevelCompleteActivity.this);
                    findViewById(R.id.confetti).setVisibility(View.GONE);
                }
            }

        }, 2000);

    }
}
