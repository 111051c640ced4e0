/*
 * Result screen shown after each question: it loads the stats row for the level saved in Prefs,
 * finds the question just answered, shows its answer and plays a correct or incorrect sound. On
 * first creation it records the answer through updatestats, then lists the stats of all levels.
 * The Continue button opens the activity for the next question according to progress, or
 * LevelCompleteActivity once the level is done. A rate dialog, an occasional ad and a promotion
 * image taken from Data also appear.
 */
package main;

import adapter.StatsAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import data.Ads;
import data.Animations;
import data.Data;
import data.Prefs;
import data.Sounds;

import db.DatabaseHandler;
import db.QuizItem;
import db.StatsItem;

import earn.BuyCoinsActivity;

import java.util.ArrayList;

public class NextActivity extends AppCompatActivity {
    QuizItem quizItem;
    StatsItem statsItem;
    ListView list;
    DatabaseHandler db;
    TextView txtanswer,txtget100,txtnext;
    ImageView imgresult;
    LinearLayout btncontinue,btnwatch;
    // True when the screen is recreated (say, on rotation): its result is already saved.
    boolean recorded;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_correct_image);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        list = (ListView) findViewById(R.id.list);
        imgresult=findViewById(R.id.imgribbon);
        txtanswer=findViewById(R.id.txtanswer);
        txtget100=findViewById(R.id.txtget100);
        txtnext=findViewById(R.id.txtnext);

        Data.setfont(this,txtanswer);
        Data.setfont(this,txtget100);
        Data.setfont(this,txtnext);
        // showad must run before the zoomin calls at the end of onCreate, because it is what
        // assigns btnwatch.
        showad();
        // Must be set before setdata, which reads it to pick the question and to skip a second
        // stats update.
        recorded=savedInstanceState!=null;
        setdata();
        // Progress is read after setdata has updated it, so the dialog follows the fifth answer of
        // a level, unless the user has already chosen to rate.
        if(statsItem.getProgress()%5==0&&statsItem.getProgress()!=0){
            if(!Prefs.getrate(getApplicationContext()))
            showratedialog();
        }
        btncontinue=findViewById(R.id.btncontinue);
        btncontinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(getApplicationContext());
                // finish() comes first, so pressing Back on the next screen does not return to
                // this result.
                finish();
                // Progress already counts this answer: after the third answer it is 3 and opens
                // QuizActivity; from 8 on, the level is done.
                if(statsItem.getProgress()<=7) {
                    switch (statsItem.getProgress()) {
                        case 0:
                            startActivity(new Intent(getApplicationContext(), RiddleActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(getApplicationContext(), TruefalseActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(getApplicationContext(), PicQuizActivity.class));
                            break;
                        case 3:
                            startActivity(new Intent(getApplicationContext(), QuizActivity.class));
                            break;
                        case 4:
                            startActivity(new Intent(getApplicationContext(), TruefalseActivity.class));
                            break;
                        case 5:
                            startActivity(new Intent(getApplicationContext(), PicRiddleActivity.class));
                            break;
                        case 6:
                            startActivity(new Intent(getApplicationContext(), RiddleActivity.class));
                            break;
                        case 7:
                            startActivity(new Intent(getApplicationContext(), TruefalseActivity.class));
                            break;

                    }

                }
                else {
                    startActivity(new Intent(getApplicationContext(),LevelCompleteActivity.class));
                    Toast.makeText(getApplicationContext(), "ALL QUESTIONS CLEARED", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Animations.zoomin(getApplicationContext(),findViewById(R.id.llimage));
        Animations.zoomin(getApplicationContext(), btncontinue);
        Animations.zoomin(getApplicationContext(), btnwatch);
    }
    public void showratedialog() {
        final Dialog dialog = new Dialog(this);
        // The transparent window background lets the layout's own shape show. requestWindowFeature
        // must come before setContentView, since Android rejects feature requests once content has
        // been added.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Setting the rate flag stops onCreate from offering the dialog again. The close button
        // does not set it, so the dialog returns at the next qualifying progress.
        dialog.findViewById(R.id.llrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Sounds.buttonclick(getApplicationContext());
                Prefs.setrate(getApplicationContext(),true);
                Toast.makeText(NextActivity.this, "Thank you for your feedback", Toast.LENGTH_LONG).show();

            }
        });
        dialog.findViewById(R.id.btnrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(getApplicationContext());
                Toast.makeText(NextActivity.this, "Please scroll down and rate a 5 star :)", Toast.LENGTH_LONG).show();
                Prefs.setrate(getApplicationContext(),true);
                // Opens this package's listing through a market URI built from Prefs.Packagename.
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + Prefs.Packagename)));
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Sounds.buttonclick(getApplicationContext());

            }
        });


        dialog.show();
    }
    public void updatestats() {
        // Called at most once per screen: setdata skips it when recorded is true, so a rotation
        // does not count the answer twice.
        statsItem.setProgress(statsItem.getProgress() + 1);
        if(Prefs.getislastanswercorrect(getApplicationContext()))
            statsItem.setCorrect(statsItem.getCorrect() + 1);
        // Each later check overwrites the earlier ones, so the highest threshold met wins: 5
        // correct answers give 2 stars, and 6 or more give 3.
        if (statsItem.getCorrect() >= 2)
            statsItem.setStars(1);
        if (statsItem.getCorrect() >= 4)
            statsItem.setStars(2);
        if (statsItem.getCorrect() >= 6)
            statsItem.setStars(3);
        // Writes the changed item back through DatabaseHandler.
        db.updatestats(statsItem);


    }
    public void showad(){
        btnwatch=findViewById(R.id.btnwatch);
        btnwatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),BuyCoinsActivity.class));
            }
        });
        ImageView imgad=findViewById(R.id.imgad);
        // Data.imgurl is filled by MainActivity's FetchAds; while it is empty, the promotion image
        // gets no content and no click handler.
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
    public void setdata(){
        db = new DatabaseHandler(this);
        statsItem=db.getStatsItemforlevel(Prefs.getlevel(getApplicationContext()));
        // Each level holds 8 questions; question ids start at 1. A recorded result has already
        // moved progress past its question.
        int position=(statsItem.getLevel()-1)*8+statsItem.getProgress()-(recorded?1:0);

         // Example: level 2 with progress 3 gives position 11 and question id 12. After a
         // rotation, progress reads 4, recorded subtracts 1, and the same id 12 is loaded.
         quizItem = db.getQuizItem(position+1);
        // On first creation, progress here is still the value before updatestats, so the ad shows
        // on the fifth answer of a level, when progress reads 4.
        if(statsItem.getProgress()!=0&&statsItem.getProgress()%4==0){
        Ads.showad(this);}
txtanswer.setText("ANSWER : "+quizItem.getAnswer().toUpperCase());


        if(Prefs.getislastanswercorrect(getApplicationContext())){

            Sounds.playcorrectsound(getApplicationContext());


        }

        else{

            // Only an incorrect answer changes the ribbon image; a correct answer keeps the image
            // from the layout.
            imgresult.setImageResource(R.drawable.oops);
            Sounds.playincorrectsound(getApplicationContext());

        }

        if(!recorded)
        updatestats();
        // Loaded after updatestats, so the list already includes this answer; this local list
        // shadows the statsItem field.
        ArrayList<StatsItem> statsItem= db.getStatItems();
        StatsAdapter statsAdapter = new StatsAdapter(this, statsItem);
        list.setAdapter(statsAdapter);
        // Scrolls to three positions before the saved level, as LevelActivity does, leaving levels
        // 1 to 3 at the top.
        if(Prefs.getlevel(getApplicationContext())>3)
        list.setSelection(Prefs.getlevel(getApplicationContext())-3);

    }
}
