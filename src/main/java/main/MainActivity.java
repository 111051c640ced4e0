/*
 * Home screen: it prepares shared images, preloads interstitial and rewarded ads, seeds the
 * database on first run, then wires three buttons and runs zoom animations. A background FetchAds
 * task downloads a promotion list and stores the first entry's link and image address in static
 * Data fields. Back on the main thread, it shows that image and opens the link on tap.
 * NextActivity reads the same Data fields for its own promotion image.
 */
package main;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import data.Ads;
import data.Animations;
import data.Connecttoserver;
import data.Data;
import data.Prefs;
import data.Sounds;

import db.DatabaseHandler;

import earn.BuyCoinsActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends AppCompatActivity {
RelativeLayout btnplay,btnwin,btnearn;
TextView txtplay,txtwin,txtearn;
FetchAds fetchAds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        Data.setimages();
        Ads.loadinterstitial(this);
        Ads.loadrewardedAD(this);
        // The Prefs setup flag is set right after addstatsItem(50), so this seeding runs only on
        // the first launch and later launches skip it.
        if(!Prefs.getsetup(getApplicationContext())){
            DatabaseHandler db = new DatabaseHandler(this);
            db.addstatsItem(50);
            Prefs.setsetup(getApplicationContext(),true);}

        findviews();
        setlisteners();
        startentryanimation();
// The task is kept in a field because FetchAds checks its own cancellation through this reference.
fetchAds=new FetchAds();
fetchAds.execute();
    }

    public void findviews(){
        btnplay=findViewById(R.id.btnplay);
        btnwin=findViewById(R.id.btnwin);
        btnearn=findViewById(R.id.btnearn);
        txtwin=(TextView)findViewById(R.id.txtwin);
        txtearn=(TextView)findViewById(R.id.txtearn);
        txtplay=(TextView)findViewById(R.id.txtplay);

        Data.setfont(this,txtplay);
        Data.setfont(this,txtwin);
        Data.setfont(this,txtearn);
        // btnplay and btnwin get zoomin again from startentryanimation, which runs right after
        // this in onCreate.
        Animations.zoomin(getApplicationContext(),btnplay);
        Animations.zoomin(getApplicationContext(),btnearn);
        Animations.zoomin(getApplicationContext(),btnwin);


    }

    public void setlisteners(){
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),LevelActivity.class));
                Sounds.buttonclick(getApplicationContext());

            }
        });

        btnearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),BuyCoinsActivity.class));
                Sounds.buttonclick(getApplicationContext());

            }
        });
        btnwin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(getApplicationContext());
                // Opens the fixed developer page URI through a generic VIEW intent, handled by
                // whichever app claims that URI.
                Intent viewIntent =
                        new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(viewIntent);
            }
        });


    }
    public void startentryanimation() {

        Animations.zoomin(getApplicationContext(),btnplay);
        Animations.zoomin(getApplicationContext(),btnwin);


    }

    private class FetchAds extends AsyncTask<JSONArray,Integer,JSONArray> {
        @Override
        protected JSONArray doInBackground(JSONArray... params) {
// Reads the outer fetchAds field, which is assigned before execute(), so it is already set when
// this runs on the worker thread.
if(!fetchAds.isCancelled())
{
            JSONArray promotions = null;
      try {
                    // Runs off the main thread, as network calls must on Android. Only the first
                    // JSON object is used: its url and imgurl keys fill Data.adurl and
                    // Data.imgurl.
                    promotions = Connecttoserver.sendJsonArrayRequest("www.promo.example", "http://promo.example/appsapi/promoteapi.php?task=view");
          if(promotions!=null)
          {
              Data.adurl=  promotions.getJSONObject(0).getString("url");
              Data.imgurl=promotions.getJSONObject(0).getString("imgurl");
          }

          }
         catch (JSONException  | IOException e) {
                    // On failure the task still returns promotions. It is null if the request
                    // threw, or the array if reading the first object failed, in which case adurl
                    // may already have been set.
                    e.printStackTrace();
                }
                return promotions;

}
return null;
            }




        @Override
        protected void onPostExecute(final JSONArray promotions){

            if(!fetchAds.isCancelled())
                {
                    ImageView imgad=findViewById(R.id.imgad);
                    // onPostExecute ignores its argument and relies on Data.imgurl; when that is
                    // empty, imgad stays unchanged and gets no click handler.
                    if(!Data.imgurl.equals("")) {
                    Glide
                            .with(getApplicationContext())
                            .load(Data.imgurl)
                            .into(imgad);

                    imgad.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent viewIntent =
                                    new Intent("android.intent.action.VIEW",
                                            Uri.parse(Data.adurl));
                            startActivity(viewIntent);

                        }
                    });
                    }

        }
    }
}}
