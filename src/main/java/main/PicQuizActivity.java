/*
 * Shows one picture multiple-choice question for the current level and turns the player's choice
 * into a result. onCreate runs findviews, setlisteners and setup in that order: views must be
 * bound before listeners attach to them and before setup fills them from the question chosen by
 * the saved level and that level's progress. All four option views route to checkanswer, which
 * stores the outcome in Prefs and hands off to NextActivity. The lifeline view spends coins to
 * hide two options, and setcoins redraws the Prefs coin balance after each change.
 */
package main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import data.Ads;
import data.Animations;
import data.Data;
import data.Prefs;
import data.Sounds;

import db.DatabaseHandler;
import db.QuizItem;
import db.StatsItem;

public class PicQuizActivity extends AppCompatActivity {

    /**
     * btn5050 is the 50/50 lifeline; removeoptions disables it after one paid use.
     */
    ImageView imgquiz, btn5050;
    TextView questionno, btnoptiona, btnoptionb, btnoptionc, btnoptiond,
            txtcoins, txtriddle;
    LinearLayout llcoins;
    DatabaseHandler db;
    StatsItem statsItem;
    /**
     * The question on screen, loaded once in setup and read by both removeoptions and checkanswer.
     */
    QuizItem quizItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picquiz);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);

        Ads.bannerads(this);
        findviews();
        setlisteners();
        setup();
    }

    public void findviews() {

        questionno = (TextView) findViewById(R.id.qno);
        txtcoins = (TextView) findViewById(R.id.txtcoins);
        txtriddle = (TextView) findViewById(R.id.txtriddle);
        llcoins = (LinearLayout) findViewById(R.id.llcoins);
        imgquiz = (ImageView) findViewById(R.id.imgriddle);
        btn5050 = (ImageView) findViewById(R.id.imglifeline);
        btnoptiona = (TextView) findViewById(R.id.optiona);
        btnoptionb = (TextView) findViewById(R.id.optionb);
        btnoptionc = (TextView) findViewById(R.id.optionc);
        btnoptiond = (TextView) findViewById(R.id.optiond);

        Data.setfont(this, btnoptiona);
        Data.setfont(this, btnoptionb);
        Data.setfont(this, btnoptionc);
        Data.setfont(this, btnoptiond);
        Data.setfont(this, questionno);
        Data.setfont(this, txtcoins);
        Data.setfont(this, txtriddle);

        //adding animation to the views
        Animations.zoomin(getApplicationContext(), btn5050);
        Animations.zoomin(getApplicationContext(), btnoptiona);
        Animations.zoomin(getApplicationContext(), btnoptionb);
        Animations.zoomin(getApplicationContext(), btnoptionc);
        Animations.zoomin(getApplicationContext(), btnoptiond);
        Animations.zoomin(getApplicationContext(), txtriddle);
        Animations.zoomin(getApplicationContext(), findViewById(R.id.llriddle));

    }

    public void setlisteners() {
        btn5050.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeoptions();
            }
        });
        // Each option passes its own displayed text, which setup upper-cased, so it compares
        // directly with the upper-cased stored answer.
        btnoptiona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkanswer(btnoptiona.getText().toString());
            }
        });
        btnoptionb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkanswer(btnoptionb.getText().toString());
            }
        });
        btnoptionc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkanswer(btnoptionc.getText().toString());
            }
        });
        btnoptiond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkanswer(btnoptiond.getText().toString());
            }
        });

    }

    public void setup() {

        // Reset first so that leaving this screen without answering leaves the last result marked
        // wrong.
        Prefs.setlastanswercorrect(getApplicationContext(), false);
        // The handler supplies the stats row for the saved level, then the question whose id is
        // (level - 1) * 8 + progress + 1, since each level holds 8 questions; level 3 with
        // progress 4 gives 2 * 8 + 4 + 1 = 21, shown as 5/8.
        db = new DatabaseHandler(this);

        //getting the stats item for current level
        statsItem = db.getStatsItemforlevel(Prefs.getlevel(getApplicationContext()));

        //get quizitem for current question
        quizItem = db.getQuizItem
                ((statsItem.getLevel() - 1) * 8 + statsItem.getProgress() + 1);

        //show questionno
        questionno.setText(statsItem.getProgress() + 1 + "/8");

        //show riddle
        txtriddle.setText(quizItem.getQuestion().toUpperCase());

        //show options
        btnoptiona.setText(quizItem.getOptionA().toUpperCase());
        btnoptionb.setText(quizItem.getOptionB().toUpperCase());
        btnoptionc.setText(quizItem.getOptionC().toUpperCase());
        btnoptiond.setText(quizItem.getOptionD().toUpperCase());

        //setting image and showing it
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(15));
        // Data.hm maps the question id to an Integer that Glide loads as an Android resource id,
        // center-cropped with rounded corners.
        Integer image = Data.hm.get(quizItem.getId());
        Log.d("VALUE", "VALUES " + image + " " + quizItem.getId());
        Glide.with(getApplicationContext()).load(image)
                .apply(requestOptions)
                .into(imgquiz);
        setcoins();
    }

    /**
     * Spends 25 coins to hide two of the four options, or opens the earn-coins prompt when the
     * balance is lower, hiding nothing.
     */
    public void removeoptions() {

        if (Prefs.getcoins(getApplicationContext()) >= 25) {

            //half the options
            String answer = quizItem.getAnswer().toUpperCase();
            boolean istrue = true;
            // Options are hidden in fixed pairs: if the answer is A or C, B and D go; otherwise A
            // and C go, so the pair holding the answer stays on screen.
            if (answer.equals(btnoptiona.getText().toString().toUpperCase()) ||
                    answer.equals(btnoptionc.getText().toString().toUpperCase())) {
                istrue = true;
            } else
                istrue = false;

            if (istrue) {
                // The running zoom animation is cleared first so it does not keep drawing an
                // option that is being hidden.
                btnoptionb.clearAnimation();
                btnoptiond.clearAnimation();
                btnoptionb.setVisibility(View.INVISIBLE);
                btnoptiond.setVisibility(View.INVISIBLE);
            } else {
                btnoptiona.clearAnimation();
                btnoptionc.clearAnimation();
                btnoptiona.setVisibility(View.INVISIBLE);
                btnoptionc.setVisibility(View.INVISIBLE);
            }

            // Coins are deducted only after the options are hidden, then the button is disabled so
            // the lifeline cannot be bought twice on one question.
            Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) - 25);
            Sounds.playcoinsound(getApplicationContext());
            btn5050.setEnabled(false);
            setcoins();
        } else {
            Data.earncoins
                    (PicQuizActivity.this,
                            "\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");
        }
    }

    public void setcoins() {
        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));
        Animations.zoomin(getApplicationContext(), llcoins);
    }

    /**
     * Receives an option's upper-cased text; a right or wrong pick both end the screen.
     */
    public void checkanswer(String answer) {

        Sounds.buttonclick(getApplicationContext());
        if (quizItem.getAnswer().toUpperCase().equals(answer)) {
            Prefs.setlastanswercorrect(getApplicationContext(), true);
            showdialog(true);

        } else {
            Prefs.setlastanswercorrect(getApplicationContext(), false);
            showdialog(false);
        }
    }


    /**
     * Shows no dialog here: it passes the boolean as the "result" extra to NextActivity.
     */
    public void showdialog(boolean result) {

        // Finishing first keeps this answered question off the back stack.
        finish();
        Intent i = new Intent(getApplicationContext(), NextActivity.class);
        i.putExtra("result", result);
        startActivity(i);

    }


}
