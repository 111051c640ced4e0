/*
 * Presents the current level's riddle as a spelling puzzle. The answer's letters are padded with
 * random filler letters to twelve, shuffled and placed on twelve letter buttons, and the player
 * taps them to spell the answer. The answer field collects the tapped letters, while txtanswer
 * shows them followed by block characters for the empty slots. Once the typed length reaches
 * answerlength, the guess is checked and the outcome is handed to NextActivity. Tapping the answer
 * display clears the guess and restores every tile. The hint lifeline opens a dialog offering the
 * first two letters, the last two letters or the whole answer for 25, 25 or 50 coins, and the hint
 * is shown in a second dialog.
 */
package main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The activity is its own click listener, so all twelve letter buttons share one onClick.
 */
public class RiddleActivity extends AppCompatActivity implements View.OnClickListener
{
    DatabaseHandler db;
    StatsItem statsItem;
    QuizItem quizItem;

    TextView txtriddle;
    TextView questionno;
    TextView txtcoins;
    TextView txtanswer;
    LinearLayout llkeyboard;
    LinearLayout llcoins;
    ImageView btnhint;
    Button btn1;
    Button btn2;
    Button btn3;
    Button btn4;
    Button btn5;
    Button btn6;
    Button btn7;
    Button btn8;
    Button btn9;
    Button btn10;
    Button btn11;
    Button btn12;

    int answercounter;
    /**
     * Holds the letters tapped so far. It is compared with answerlength, the stored answer's
     * length set in assignblankstoanswer, to decide when a guess is complete.
     */
    String answer;
    int answerlength;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riddle);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);
        // Must run before setup, because shuffleanswer draws its filler letters from
        // Data.alphabets.
        Data.preparealphabets();
        Ads.bannerads(RiddleActivity.this);
        findviews();
        setlisteners();
        setup();

    }

    @Override
    public void onClick(View v)
    {
        Button b=((Button)v);
        // The tapped tile is hidden so each letter can be used only once per attempt. Tiles return
        // only through setbuttonsvisible.
        v.setVisibility(View.INVISIBLE);
        typeanswer(b.getText().toString().toUpperCase());
        Sounds.buttonclick(getApplicationContext());

    }

    public void findviews()
    {
        //buttons
        btn1 = (Button)findViewById(R.id.btn1);
        btn2 = (Button)findViewById(R.id.btn2);
        btn3 = (Button)findViewById(R.id.btn3);
        btn4 = (Button)findViewById(R.id.btn4);
        btn5 = (Button)findViewById(R.id.btn5);
        btn6 = (Button)findViewById(R.id.btn6);
        btn7 = (Button)findViewById(R.id.btn7);
        btn8 = (Button)findViewById(R.id.btn8);
        btn9 = (Button)findViewById(R.id.btn9);
        btn10 = (Button)findViewById(R.id.btn10);
        btn11 = (Button)findViewById(R.id.btn11);
        btn12 = (Button)findViewById(R.id.btn12);

        //texviews
        questionno = (TextView) findViewById(R.id.qno);
        txtcoins = (TextView) findViewById(R.id.txtcoins);
        llcoins = (LinearLayout)findViewById(R.id.llcoins);
        txtriddle     = (TextView) findViewById(R.id.txtriddle);
        btnhint  = (ImageView) findViewById(R.id.imglifeline);
        txtanswer  = (TextView) findViewById(R.id.txtanswer);
        llkeyboard = (LinearLayout)findViewById(R.id.llkeyboard);

        Data.setfont(RiddleActivity.this,btn1);
        Data.setfont(RiddleActivity.this,btn2);
        Data.setfont(RiddleActivity.this,btn3);
        Data.setfont(RiddleActivity.this,btn4);
        Data.setfont(RiddleActivity.this,btn5);
        Data.setfont(RiddleActivity.this,btn6);
        Data.setfont(RiddleActivity.this,btn7);
        Data.setfont(RiddleActivity.this,btn8);
        Data.setfont(RiddleActivity.this,btn9);
        Data.setfont(RiddleActivity.this,btn10);
        Data.setfont(RiddleActivity.this,btn11);
        Data.setfont(RiddleActivity.this,btn12);

        Data.setfont(RiddleActivity.this,questionno);
        Data.setfont(RiddleActivity.this,txtcoins);
        Data.setfont(RiddleActivity.this,txtriddle);
        Data.setfont(RiddleActivity.this,txtanswer);

        Animations.zoomin(getApplicationContext(),llkeyboard);
        Animations.zoomin(getApplicationContext(),txtanswer);
        Animations.zoomin(getApplicationContext(),txtriddle);
        Animations.zoomin(getApplicationContext(),txtcoins);
        Animations.zoomin(getApplicationContext(),questionno);

    }

    public void setlisteners()
    {
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn10.setOnClickListener(this);
        btn11.setOnClickListener(this);
        btn12.setOnClickListener(this);

        // Tapping the typed answer discards the guess: answer is emptied, the full-length mask is
        // redrawn and every tile is shown again.
        txtanswer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                answer="";
                assignblankstoanswer();
                setbuttonsvisible();
            }
        });

        btnhint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showhintdialog();
            }
        });






    }

    public void typeanswer(String a)
    {
        // Appends the letter, then either redraws the display with blocks for the remaining slots
        // or, once the full length is reached, checks the guess. For example, with answerlength 5
        // and answer "CA", the display shows CA followed by three blocks.
        answer=answer+a;
        if(answer.length()<answerlength)
        {
            String s=answer;
            // answer does not change inside the loop, so exactly answerlength minus the typed
            // length blocks are added.
            for(int i=0;i<answerlength-answer.length();i++)
            {
                s=s+"\u2588";
            }
            txtanswer.setText(s);
        }
        else
        {
            // Reaching the full length judges the guess at once; there is no separate submit step.
            txtanswer.setText(answer);
            checkanswer(answer);
        }
    }

    public void assignblankstoanswer()
    {
        // This also shows every tile, so the method doubles as a full reset when the guess is
        // cleared.
        setbuttonsvisible();
        StringBuilder t =new StringBuilder();
        // Sets answerlength, which typeanswer and showletters rely on; setup calls this before any
        // letter can be typed.
        answerlength =quizItem.getAnswer().length();
        for(int i=0;i< answerlength;i++)
            t.append("\u2588");
        txtanswer.setText(t);
    }

    public void shuffleanswer()
    {
        // Shuffling the shared list makes its first entries random filler letters, and 12 minus
        // the answer length of them are taken. For "CAT", 9 letters are taken, giving a
        // 12-character string.
        Collections.shuffle(Data.alphabets);
        int blanks=12-quizItem.getAnswer().length();
        StringBuilder blankstring =new StringBuilder();
        for (int i=0;i<blanks;i++)
        {
            blankstring.append(Data.alphabets.get(i));
        }
        List<String> a =new ArrayList<>();
        // Each character of answer plus filler is upper-cased into its own entry, and the list is
        // shuffled so the answer's letters land on random tiles.
        String q = quizItem.getAnswer()+ blankstring;

        for(int i=0; i<q.length(); i++)
        {
            char test=q.charAt(i);
            a.add(((test+"").toUpperCase()));
        }
        Collections.shuffle(a);
        // The tiles take entries 0 to 11 in order, so the list must hold at least twelve entries.
        btn1.setText(a.get(0));
        btn2.setText(a.get(1));
        btn3.setText(a.get(2));
        btn4.setText(a.get(3));
        btn5.setText(a.get(4));
        btn6.setText(a.get(5));
        btn7.setText(a.get(6));
        btn8.setText(a.get(7));
        btn9.setText(a.get(8));
        btn10.setText(a.get(9));
        btn11.setText(a.get(10));
        btn12.setText(a.get(11));

    }

    public void setup()
    {
        // Clears the stored result so only a correct guess in checkanswer sets it to true.
        Prefs.setlastanswercorrect(getApplicationContext(), false);

        db = new DatabaseHandler(RiddleActivity.this);
        statsItem =db.getStatsItemforlevel(Prefs.getlevel(getApplicationContext()));

        // Uses the same eight-per-level numbering: level 2 with progress 0 gives id 8, loads
        // question 9 and shows 1/8.
        int id=((statsItem.getLevel()-1)*8)+statsItem.getProgress();
        quizItem = db.getQuizItem(id +1);

        questionno.setText((statsItem.getProgress() + 1) +"/8");
        answercounter=0;
        // Must start empty because typeanswer appends to it.
        answer="";
        // Runs before shuffleanswer so answerlength and the blank mask are in place before the
        // tiles are dealt.
        assignblankstoanswer();
        shuffleanswer();
        txtriddle.setText(quizItem.getQuestion().toUpperCase());
        setcoins();

    }

    public void setbuttonsvisible()
    {
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.VISIBLE);
        btn5.setVisibility(View.VISIBLE);
        btn6.setVisibility(View.VISIBLE);
        btn7.setVisibility(View.VISIBLE);
        btn8.setVisibility(View.VISIBLE);
        btn9.setVisibility(View.VISIBLE);
        btn10.setVisibility(View.VISIBLE);
        btn11.setVisibility(View.VISIBLE);
        btn12.setVisibility(View.VISIBLE);
    }


    public void showhintdialog()
    {
        // The hint menu fills the screen with a transparent background. Back presses and outside
        // taps cannot dismiss it; only the cancel text or a choice closes it.
        final Dialog dialog = new Dialog(RiddleActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Requested before setContentView, since Android requires window features to be set before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtcancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
            }
        });
        LinearLayout llfirst= (LinearLayout) dialog.findViewById(R.id.llfirst);
        LinearLayout lllast= (LinearLayout) dialog.findViewById(R.id.lllast);
        LinearLayout llsolution= (LinearLayout) dialog.findViewById(R.id.llsolution);


        llfirst.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The menu closes first. Coins are only checked here, and showletters deducts
                // them. The first-letters option needs 25 coins.
                dialog.cancel();
                if (Prefs.getcoins(getApplicationContext()) >= 25)
                    showletters(1);
                else
                    Data.earncoins(RiddleActivity.this,"\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");
            }
        });

        lllast.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                // The last-letters option also needs 25 coins and passes option 2.
                if (Prefs.getcoins(getApplicationContext()) >= 25)
                    showletters(2);
                else
                    Data.earncoins(RiddleActivity.this,"\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");
            }
        });
        llsolution.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.cancel();
                // The full solution needs 50 coins and passes option 3.
                if (Prefs.getcoins(getApplicationContext()) >= 50)
                    showletters(3);
                else
                    Data.earncoins(RiddleActivity.this,"\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");
            }
        });

        TextView txt1=(TextView)dialog.findViewById(R.id.txt1);
        TextView txt2=(TextView)dialog.findViewById(R.id.txt2);
        TextView txt3=(TextView)dialog.findViewById(R.id.txt3);
        TextView txt4=(TextView)dialog.findViewById(R.id.txt4);
        TextView txt5=(TextView)dialog.findViewById(R.id.txt5);
        TextView txt6=(TextView)dialog.findViewById(R.id.txt6);

        Data.setfont(RiddleActivity.this,txt1);
        Data.setfont(RiddleActivity.this,txt2);
        Data.setfont(RiddleActivity.this,txt3);
        Data.setfont(RiddleActivity.this,txt4);
        Data.setfont(RiddleActivity.this,txt5);
        Data.setfont(RiddleActivity.this,txt6);
        Data.setfont(RiddleActivity.this,txtcancel);

        dialog.show();


    }

    public void showletters(int t)
    {
        // Callers have already checked the balance for option t. This method deducts the matching
        // cost and shows the hint in its own dialog, which closes when tapped.
        Sounds.playcoinsound(getApplicationContext());
        final Dialog dialog = new Dialog(RiddleActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_showletters);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView txthint = (TextView) dialog.findViewById(R.id.txthint);
        LinearLayout ll=(LinearLayout) dialog.findViewById(R.id.ll);
        ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.cancel();
            }
        });

        String s="";

        // The mask covers all but two letters; a six-letter answer gets four blocks.
        for(int i=0;i< answerlength -2;i++)
            s=s+"\u2588";
        if(t==1)
        {
            // Option 1 shows the first two letters before the mask, for example CA followed by
            // four blocks for a six-letter answer starting with CA.
            txthint.setText((quizItem.getAnswer().toUpperCase().charAt(0))+""+
                    (quizItem.getAnswer().toUpperCase().charAt(1))+s);
            Prefs.setcoins(getApplicationContext(),Prefs.getcoins(getApplicationContext())-25);
        }
        if(t==2)
        {
            // Option 2 puts the mask first and the last two letters after it, indexed back from
            // answerlength.
            txthint.setText( s+ (quizItem.getAnswer().toUpperCase().charAt(answerlength -2))+""+
                    (quizItem.getAnswer().toUpperCase().charAt(answerlength -1)));
            Prefs.setcoins(getApplicationContext(),Prefs.getcoins(getApplicationContext())-25);
        }
        if(t==3)
        {
            // Option 3 reveals the whole answer and costs 50 coins.
            txthint.setText(quizItem.getAnswer().toUpperCase());
            Prefs.setcoins(getApplicationContext(),Prefs.getcoins(getApplicationContext())-50);
        }

        // Refreshes the coin display after the deduction, before the hint dialog appears.
        setcoins();
        dialog.show();
    }

    public void setcoins()
    {
        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));
        Animations.zoomin(getApplicationContext(),llcoins);
    }

    public void checkanswer(String answer)
    {
        // The parameter hides the field of the same name. The stored answer is upper-cased to
        // match the upper-case tile letters that were typed.
        if(quizItem.getAnswer().toUpperCase().equals(answer))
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
