/*
 * Shows one four-option question for the current level and records whether the tapped option is
 * right. onCreate finds the views, attaches listeners and then calls setup, which reads the
 * level's stats row, picks the question by its position and fills the options in upper case. The
 * 50/50 lifeline spends 25 stored coins to hide two options that do not match the answer, and
 * setcoins refreshes the coin display after any change. A tap on an option goes through
 * checkanswer, which stores the outcome in Prefs and passes it to NextActivity through showdialog,
 * closing this screen.
 */
package main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.Ads;
import data.Animations;
import data.Data;
import data.Prefs;
import data.Sounds;

import db.DatabaseHandler;
import db.QuizItem;
import db.StatsItem;

public class QuizActivity extends AppCompatActivity
{

    /**
     * Database handle, the level's progress row and the current question, all set once in setup
     * and read later by the click handlers.
     */
    DatabaseHandler db;
    StatsItem statsItem;
    QuizItem quizItem;

    ImageView btn5050;
    TextView txtriddle;
    TextView btnoptiona;
    TextView btnoptionb;
    TextView btnoptionc;
    TextView btnoptiond;
    TextView questionno;
    TextView txtcoins;
    LinearLayout llcoins;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        Ads.bannerads(QuizActivity.this);
        // The order matters because setlisteners and setup use the view fields that findviews
        // assigns.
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
        btn5050 = (ImageView) findViewById(R.id.imglifeline);
        btnoptiona = (TextView) findViewById(R.id.optiona);
        btnoptionb = (TextView) findViewById(R.id.optionb);
        btnoptionc = (TextView) findViewById(R.id.optionc);
        btnoptiond = (TextView) findViewById(R.id.optiond);

        Data.setfont(QuizActivity.this,btnoptiona);
        Data.setfont(QuizActivity.this,btnoptionb);
        Data.setfont(QuizActivity.this,btnoptionc);
        Data.setfont(QuizActivity.this,btnoptiond);
        Data.setfont(QuizActivity.this,questionno);
        Data.setfont(QuizActivity.this,txtcoins);
        Data.setfont(QuizActivity.this,txtriddle);

        Animations.zoomin(getApplicationContext(),btn5050);
        Animations.zoomin(getApplicationContext(),btnoptiona);
        Animations.zoomin(getApplicationContext(),btnoptionb);
        Animations.zoomin(getApplicationContext(),btnoptionc);
        Animations.zoomin(getApplicationContext(),btnoptiond);
        Animations.zoomin(getApplicationContext(),findViewById(R.id.llriddle));

    }

    public void setlisteners()
    {
        btn5050.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeoptions();
            }
        });

        btnoptiona.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // setup upper-cases the option texts, so the shown text can be compared directly
                // with the upper-cased stored answer in checkanswer.
                checkanswer(btnoptiona.getText().toString());
            }
        });

        btnoptionb.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkanswer(btnoptionb.getText().toString());
            }
        });

        btnoptionc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkanswer(btnoptionc.getText().toString());
            }
        });

        btnoptiond.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                checkanswer(btnoptiond.getText().toString());
            }
        });
    }


    public void setup()
    {
        // Clears the stored result before the question is shown, so only a correct tap in
        // checkanswer sets it to true.
        Prefs.setlastanswercorrect(getApplicationContext(), false);

        db= new DatabaseHandler(QuizActivity.this);
        statsItem =db.getStatsItemforlevel(Prefs.getlevel(getApplicationContext()));

        // Questions are numbered in blocks of eight per level. For example, level 3 with progress
        // 5 gives 2*8+5 = 21, so question 22 is loaded and the counter reads 6/8.
        int id=((statsItem.getLevel()-1)*8)+statsItem.getProgress();
        quizItem= db.getQuizItem(id +1);

        questionno.setText((statsItem.getProgress() + 1) + "/8");
        btnoptiona.setVisibility(View.VISIBLE);
        btnoptionb.setVisibility(View.VISIBLE);
        btnoptionc.setVisibility(View.VISIBLE);
        btnoptiond.setVisibility(View.VISIBLE);
        btnoptiona.setText(quizItem.getOptionA().toUpperCase());
        btnoptionb.setText(quizItem.getOptionB().toUpperCase());
        btnoptionc.setText(quizItem.getOptionC().toUpperCase());
        btnoptiond.setText(quizItem.getOptionD().toUpperCase());

        txtriddle.setText(quizItem.getQuestion().toUpperCase());
        setcoins();
    }

    public void removeoptions()
    {
        // The lifeline costs 25 coins; with fewer, the player is offered a way to get more coins
        // instead.
        if (Prefs.getcoins(getApplicationContext()) >= 25)
        {
            String answer= quizItem.getAnswer().toUpperCase();
            // Options are paired as A/C and B/D. If the answer is in the A/C pair, B and D are
            // hidden; otherwise A and C are hidden. Either way the answer and one other option
            // stay visible. For example, an answer in B hides A and C, leaving B and D.
            boolean choice=(answer.equals(btnoptiona.getText().toString().toUpperCase())
                    || answer.equals(btnoptionc.getText().toString().toUpperCase()));
            if(choice)
            {
                // Drops the zoom-in animation started in findviews before the views are hidden.
                btnoptionb.clearAnimation();
                btnoptiond.clearAnimation();
                btnoptionb.setVisibility(View.INVISIBLE);
                btnoptiond.setVisibility(View.INVISIBLE);
            }
            else
            {
                btnoptiona.clearAnimation();
                btnoptionc.clearAnimation();
                btnoptiona.setVisibility(View.INVISIBLE);
                btnoptionc.setVisibility(View.INVISIBLE);
            }

            // Coins are deducted only after the options are hidden, and disabling the lifeline
            // button limits it to one use on this screen.
            Prefs.setcoins(getApplicationContext(),Prefs.getcoins(getApplicationContext())-25);
            Sounds.playcoinsound(getApplicationContext());
            btn5050.setEnabled(false);
            setcoins();
        }
        else
        {
            Data.earncoins(QuizActivity.this,"\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");
        }
    }

    public void setcoins()
    {
        // Shows the coin total held in Prefs and replays the zoom-in on the coin panel.
        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));
        Animations.zoomin(getApplicationContext(),llcoins);
    }

    public void checkanswer(String selectedanswer)
    {
        Sounds.buttonclick(getApplicationContext());

        if(quizItem.getAnswer().toUpperCase().equals(selectedanswer))
        {
            Prefs.setlastanswercorrect(getApplicationContext(),true);

            showdialog(true);
        }
        else
        {
            Prefs.setlastanswercorrect(getApplicationContext(),false);
            showdialog(false);
        }
    }

   /**
    * Finishes this screen before launching NextActivity, so the question screen does not stay on
    * the back stack. The outcome travels as the boolean extra "result".
    */
   public void showdialog(boolean done)
   {
       finish();
       Intent i =new Intent(getApplicationContext(),NextActivity.class);
       i.putExtra("result",done);
       startActivity(i);

   }



}
