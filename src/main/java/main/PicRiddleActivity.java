/*
 * Runs a picture riddle where the player spells the answer by tapping letter tiles. setup loads
 * the current question by level and progress, fills the answer line with one block character per
 * letter, and spreads the answer's letters plus random filler letters over twelve tile buttons.
 * Each tapped tile is hidden and its letter appended to the shared answer string; once that string
 * reaches the answer's length, checkanswer stores the result in Prefs and opens NextActivity.
 * Tapping the answer line restarts the attempt, and the hint view sells reveals of the first two
 * letters, last two letters or the whole answer, paid from the coin balance in Prefs.
 */
package main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PicRiddleActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgriddle, btnhint;
    /**
     * The twelve letter tiles; all share this activity as click listener, and shuffleanswer gives
     * each one letter.
     */
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12;
    TextView questionno, txtcoins, txtanswer;
    LinearLayout llcoins, llkeyboard;
    DatabaseHandler db;
    StatsItem statsItem;
    QuizItem quizItem;
    /**
     * Letters typed so far in this attempt, kept upper-case; emptied by setup and by tapping the
     * answer line.
     */
    String answer;
    /**
     * answerlength is the stored answer's letter count, set by assignblankstoanswer and read by
     * typeanswer and showletters.
     */
    int answerlength, answercounter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picriddle);
        overridePendingTransition(R.anim.slideleftin, R.anim.sliderightout);


        // Must run before setup, because shuffleanswer draws its filler letters from
        // Data.alphabets.
        Data.preparealphabets();
        Ads.bannerads(this);
        findviews();
        setlisteners();
        setup();
    }

    public void onClick(View v) {
        Button btn = (Button)v;
        // Hiding the tapped tile lets each tile be used once per attempt; the answer-line reset
        // shows them all again.
        v.setVisibility(View.INVISIBLE);
        typeanswer(btn.getText().toString().toUpperCase());
        Sounds.buttonclick(getApplicationContext());
    }

    public void findviews() {
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        btn4 = (Button) findViewById(R.id.btn4);
        btn5 = (Button) findViewById(R.id.btn5);
        btn6 = (Button) findViewById(R.id.btn6);
        btn7 = (Button) findViewById(R.id.btn7);
        btn8 = (Button) findViewById(R.id.btn8);
        btn9 = (Button) findViewById(R.id.btn9);
        btn10 = (Button) findViewById(R.id.btn10);
        btn11 = (Button) findViewById(R.id.btn11);
        btn12 = (Button) findViewById(R.id.btn12);
        questionno = (TextView) findViewById(R.id.qno);
        txtcoins = (TextView) findViewById(R.id.txtcoins);
        llcoins = (LinearLayout) findViewById(R.id.llcoins);
        imgriddle = (ImageView) findViewById(R.id.imgriddle);
        btnhint = (ImageView) findViewById(R.id.imglifeline);
        txtanswer = (TextView) findViewById(R.id.txtanswer);
        llkeyboard = (LinearLayout) findViewById(R.id.llkeyboard);


        Data.setfont(this, btn1);
        Data.setfont(this, btn2);
        Data.setfont(this, btn3);
        Data.setfont(this, btn4);
        Data.setfont(this, btn5);
        Data.setfont(this, btn6);
        Data.setfont(this, btn7);
        Data.setfont(this, btn8);
        Data.setfont(this, btn9);
        Data.setfont(this, btn10);
        Data.setfont(this, btn11);
        Data.setfont(this, btn12);
        Data.setfont(this, questionno);
        Data.setfont(this, txtcoins);
        Data.setfont(this, txtanswer);

        Animations.zoomin(getApplicationContext(), llkeyboard);
        Animations.zoomin(getApplicationContext(), txtanswer);
        Animations.zoomin(getApplicationContext(), imgriddle);
        Animations.zoomin(getApplicationContext(), txtcoins);
        Animations.zoomin(getApplicationContext(), questionno);

    }

    public void setlisteners() {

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

        // Discards the typed letters and restores every tile, starting the attempt over without
        // changing the tile letters.
        txtanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer = "";
                assignblankstoanswer();
                setbuttonsvisible();
            }
        });

        btnhint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showhintdialog();

            }
        });
    }


    /**
     * Appends one tile's letter and redraws the answer line padded with one block per missing
     * letter; for a 5-letter answer after typing A and B it shows AB followed by three blocks.
     */
    public void typeanswer(String str) {

        answer += str;

        if (answer.length() < answerlength) {
            String temp = answer;
            for (int i = 0; i < answerlength - answer.length(); i++) {
                temp += "\u2588";
            }
            txtanswer.setText(temp);

        } else {

            // Each tap adds exactly one letter, so on the answerlength-th tap the full attempt is
            // shown and judged.
            txtanswer.setText(answer);
            checkanswer(answer);
        }
    }

    /**
     * Draws one block per answer letter and records answerlength; it also makes every tile visible
     * again.
     */
    public void assignblankstoanswer() {
        setbuttonsvisible();
        StringBuilder temp = new StringBuilder();
        answerlength = quizItem.getAnswer().length();
        for (int i = 0; i < answerlength; i++) {
            temp.append("\u2588");
        }
        txtanswer.setText(temp);
    }

    /**
     * Builds the twelve tile letters from the answer's own letters plus enough filler letters to
     * reach twelve, in random order.
     */
    public void shuffleanswer() {

        Collections.shuffle(Data.alphabets);
        // For a 3-letter answer such as CAT, remaining is 9, so the first nine entries of the
        // freshly shuffled alphabet list are added, giving twelve letters.
        int remaining = 12 - quizItem.getAnswer().length();
        StringBuilder extraletters = new StringBuilder();
        for (int i = 0; i < remaining; i++) {
            extraletters.append(Data.alphabets.get(i));
        }

        List<String> shuffledanswer = new ArrayList<>();
        String combined = quizItem.getAnswer() + extraletters;
        // Each character becomes its own upper-case string, so tile text matches the upper-cased
        // stored answer.
        for (int i = 0; i < combined.length(); i++) {
            shuffledanswer.add(("" + combined.charAt(i)).toUpperCase());
        }
        Collections.shuffle(shuffledanswer);

        // Each button reads a fixed index 0 to 11; the fillers top the list up to twelve entries,
        // so these reads stay in range.
        btn1.setText(shuffledanswer.get(0));
        btn2.setText(shuffledanswer.get(1));
        btn3.setText(shuffledanswer.get(2));
        btn4.setText(shuffledanswer.get(3));
        btn5.setText(shuffledanswer.get(4));
        btn6.setText(shuffledanswer.get(5));
        btn7.setText(shuffledanswer.get(6));
        btn8.setText(shuffledanswer.get(7));
        btn9.setText(shuffledanswer.get(8));
        btn10.setText(shuffledanswer.get(9));
        btn11.setText(shuffledanswer.get(10));
        btn12.setText(shuffledanswer.get(11));


    }

    public void setup() {
        // Cleared up front so only checkanswer can mark this riddle correct.
        Prefs.setlastanswercorrect(getApplicationContext(), false);
        // Question lookup matches the picture quiz: the saved level picks the stats row, the
        // riddle id is (level - 1) * 8 + progress + 1, and progress + 1 is shown out of 8.
        db = new DatabaseHandler(this);

        //getting the stats item for current level
        statsItem = db.getStatsItemforlevel(Prefs.getlevel(getApplicationContext()));

        //get quizitem for current question
        quizItem = db.getQuizItem
                ((statsItem.getLevel() - 1) * 8 + statsItem.getProgress() + 1);

        //show questionno
        questionno.setText(statsItem.getProgress() + 1 + "/8");

        answercounter = 0;
        answer = "";
        // Must run before any tile tap, because it sets answerlength, which typeanswer uses to
        // decide when an attempt is complete.
        assignblankstoanswer();
        shuffleanswer();

        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(15));
        // The question id selects the image resource from Data.hm, loaded by Glide with center
        // crop and rounded corners.
        Integer image = Data.hm.get(quizItem.getId());
        Glide.with(getApplicationContext()).load(image)
                .apply(requestOptions)
                .into(imgriddle);
        setcoins();

    }

    public void setbuttonsvisible() {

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


    /**
     * Opens a full-screen hint menu with a transparent background; back and outside taps are
     * disabled, so only the cancel text or a choice closes it.
     */
    public void showhintdialog() {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hint);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView txtcancel = (TextView) dialog.findViewById(R.id.txtcancel);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.cancel();

            }
        });

        LinearLayout llfirst = (LinearLayout) dialog.findViewById(R.id.llfirst);
        LinearLayout lllast = (LinearLayout) dialog.findViewById(R.id.lllast);
        LinearLayout llsolution = (LinearLayout) dialog.findViewById(R.id.llsolution);

        // Each choice closes the menu first, then checks the balance: 25 coins for the first or
        // last two letters, 50 for the full answer; with too few coins the earn-coins prompt opens
        // and nothing is charged.
        llfirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (Prefs.getcoins(getApplicationContext()) >= 25) {
                    showletters(1);
                } else {
                    Data.earncoins
                            (PicRiddleActivity.this,
                                    "\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");
                }

            }
        });

        lllast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (Prefs.getcoins(getApplicationContext()) >= 25) {
                    showletters(2);
                } else {
                    Data.earncoins
                            (PicRiddleActivity.this,
                                    "\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");

                }
            }
        });

        llsolution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                if (Prefs.getcoins(getApplicationContext()) >= 50) {
                    showletters(3);
                } else {

                    Data.earncoins
                            (PicRiddleActivity.this,
                                    "\nOOPS!!\nLooks like you are out of coins.\nWant to get more coins?\n");

                }
            }
        });

        TextView txtone = (TextView) dialog.findViewById(R.id.txt1);
        TextView txttwo = (TextView) dialog.findViewById(R.id.txt2);
        TextView txtthree = (TextView) dialog.findViewById(R.id.txt3);
        TextView txtfour = (TextView) dialog.findViewById(R.id.txt4);
        TextView txtfive = (TextView) dialog.findViewById(R.id.txt5);
        TextView txtsix = (TextView) dialog.findViewById(R.id.txt6);

        Data.setfont(this, txtone);
        Data.setfont(this, txttwo);
        Data.setfont(this, txtthree);
        Data.setfont(this, txtfour);
        Data.setfont(this, txtfive);
        Data.setfont(this, txtsix);
        Data.setfont(this, txtcancel);

        dialog.show();

    }

    /**
     * Shows the chosen hint and charges for it without checking the balance, because every caller
     * has already checked that the price is covered.
     */
    public void showletters(final int position) {

        Sounds.playcoinsound(getApplicationContext());
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_showletters);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final TextView hint = (TextView) dialog.findViewById(R.id.txthint);
        LinearLayout ll;
        ll = (LinearLayout) dialog.findViewById(R.id.ll);

        // Tapping the hint layout only closes it; the coins are already spent by then.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        //forming string of blanks
        String blanks = "";

        // The hint keeps the answer's length: two revealed letters plus answerlength - 2 blocks,
        // so the stored answer needs at least two letters.
        for (int i = 0; i < answerlength - 2; i++) {
            blanks += "\u2588";
        }

        if (position == 1) {

            // For APPLE this shows AP followed by three blocks, then charges 25 coins.
            hint.setText("" + quizItem.getAnswer().toUpperCase().charAt(0) +
                    quizItem.getAnswer().toUpperCase().charAt(1) + blanks);
            Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) - 25);
        }

        if (position == 2) {
            // For APPLE this shows three blocks followed by LE, at the same 25-coin price.
            hint.setText(blanks + "" + quizItem.getAnswer().toUpperCase().charAt(answerlength - 2) +
                    quizItem.getAnswer().toUpperCase().charAt(answerlength - 1));
            Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) - 25);
        }

        if (position == 3) {
            // The full solution is shown upper-cased and costs 50 coins.
            hint.setText(quizItem.getAnswer().toUpperCase());
            Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) - 50);
        }

        // Redraws the balance after the deduction and before the hint appears.
        setcoins();
        dialog.show();

    }

    public void setcoins() {

        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));
        Animations.zoomin(getApplicationContext(), llcoins);

    }

    /**
     * Compares the typed upper-case letters with the upper-cased stored answer and stores the
     * outcome; either way the screen ends, so a wrong full attempt allows no retry here.
     */
    public void checkanswer(String answer) {


        if (quizItem.getAnswer().toUpperCase().equals(answer)) {

            Prefs.setlastanswercorrect(getApplicationContext(), true);
            showdialog(true);

        } else {
            Prefs.setlastanswercorrect(getApplicationContext(), false);
            showdialog(false);
        }
    }

    public void showdialog(boolean result) {

        // Finishing first keeps this riddle off the back stack, and NextActivity gets the outcome
        // as the "result" extra.
        finish();
        Intent i = new Intent(getApplicationContext(), NextActivity.class);
        i.putExtra("result", result);
        startActivity(i);
    }


}
