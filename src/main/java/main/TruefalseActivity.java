/*
 * Shows a true/false question for the current level, chosen by the same eight-per-level position
 * as the other question screens. setup loads the question and randomly decides which of the two
 * buttons reads TRUE and which reads FALSE. A tap passes the button's number to checkanswer, which
 * compares that button's label with the upper-cased stored answer. It then records the outcome in
 * Prefs and opens NextActivity with it.
 */
package main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.Ads;
import data.Animations;
import data.Prefs;

import db.DatabaseHandler;
import db.QuizItem;
import db.StatsItem;

import java.util.Random;

public class TruefalseActivity extends AppCompatActivity
{

    DatabaseHandler db;
    StatsItem statsItem;
    QuizItem quizItem;
    TextView btnoptiona;
    TextView btnoptionb;
    TextView questionno;
    TextView txtcoins;
    TextView txtriddle;
    LinearLayout llcoins;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truefalse);
       overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        Ads.bannerads(TruefalseActivity.this);
        // findviews must run first because setlisteners and setup use the fields it assigns.
        findviews();
        setlisteners();
        setup();
    }

    public void findviews()
    {
        //textviews
        questionno = (TextView) findViewById(R.id.qno);
        txtcoins = (TextView) findViewById(R.id.txtcoins);
        llcoins = (LinearLayout)findViewById(R.id.llcoins);
        txtriddle = (TextView) findViewById(R.id.txtriddle);

        //buttons
        btnoptiona = (TextView)findViewById(R.id.optiona);
        btnoptionb = (TextView)findViewById(R.id.optionb);

        // Each button and label uses the font at fonts/font.ttf from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/font.ttf");
        btnoptiona.setTypeface(typeface);
        btnoptionb.setTypeface(typeface);
        questionno.setTypeface(typeface);
        txtcoins.setTypeface(typeface);
        txtriddle.setTypeface(typeface);

        Animations.zoomin(getApplicationContext(),btnoptiona);
        Animations.zoomin(getApplicationContext(),btnoptionb);
        Animations.zoomin(getApplicationContext(),findViewById(R.id.llriddle));


    }

    public void setlisteners()
    {

        btnoptiona.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               // Each button passes its position, not its text; checkanswer reads the label itself
               // because the labels are assigned at random.
               checkanswer(1);
            }
        });

        btnoptionb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkanswer(2);
            }
        });

    }

    public void setup()
    {
        // Clears the stored result so only a correct tap sets it to true.
        Prefs.setlastanswercorrect(getApplicationContext(), false);

        db= new DatabaseHandler(TruefalseActivity.this);
        statsItem =db.getStatsItemforlevel(Prefs.getlevel(getApplicationContext()));

        // Question id is (level-1)*8 + progress, plus one. For example, level 1 with progress 7
        // loads question 8 and shows 8/8.
        int id=((statsItem.getLevel()-1)*8)+statsItem.getProgress();
        quizItem= db.getQuizItem(id +1);

        questionno.setText((statsItem.getProgress() + 1) + "/8");
        txtriddle.setText(quizItem.getQuestion().toUpperCase());
        setyesnobuttons();

        setcoins();
    }

    public void setyesnobuttons()
    {
        Random rand = new Random();
        // A random flip sets the layout: true puts TRUE on the first button, false puts it on the
        // second, so the correct answer's position can change from question to question.
        boolean b =rand.nextBoolean();
        if(b)
        {
            btnoptiona.setText("TRUE");
            btnoptionb.setText("FALSE");
        }
        else
        {
            btnoptiona.setText("FALSE");
            btnoptionb.setText("TRUE");
        }
    }

    public void setcoins()
    {
        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));
        Animations.zoomin(getApplicationContext(),llcoins);
    }

    public void checkanswer(int selectedbutton)
    {

        switch (selectedbutton)
        {
            case 1:
                // The upper-cased stored answer is compared with the literal label, so it matches
                // only if it reads true or false in some letter case.
                if(quizItem.getAnswer().toUpperCase().equals(btnoptiona.getText().toString()))
                {
                    Prefs.setlastanswercorrect(getApplicationContext(),true);
                    showdialog(true);
                }
                else
                {
                    Prefs.setlastanswercorrect(getApplicationContext(),false);
                    showdialog(false);
                }
                break;

            case 2:
                // Same check, this time against the second button's label.
                if(quizItem.getAnswer().toUpperCase().equals(btnoptionb.getText().toString()))
                {
                    Prefs.setlastanswercorrect(getApplicationContext(),true);
                    showdialog(true);
                }
                else
                {
                    Prefs.setlastanswercorrect(getApplicationContext(),false);
                    showdialog(false);
                }
                break;

        }

    }

    public void showdialog(boolean done)
   {
       // Finishes this screen before opening NextActivity and passes the outcome as the boolean
       // extra "result".
       finish();
       Intent i =new Intent(getApplicationContext(),NextActivity.class);
       i.putExtra("result",done);
       startActivity(i);

   }
}
