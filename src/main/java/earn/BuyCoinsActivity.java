/*
 * Shows a screen for earning coins. It offers one-time 25-coin rewards for opening three social
 * pages and for sharing text to WhatsApp, plus a rewarded video handled by Ads. Each one-time
 * offer checks a Prefs flag during onCreate. If the flag is unset, a click listener opens the
 * target, sets the flag, disables the row, greys its labels and adds 25 coins. If the flag is set,
 * no listener is attached and the labels start grey. The balance label is filled in findviews and
 * refreshed in onResume.
 */
package earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import data.Ads;
import data.Data;
import data.Prefs;
import data.Sounds;

import main.R;

public class BuyCoinsActivity extends AppCompatActivity {
    /**
     * The tappable rows, one per way of earning coins.
     */
    LinearLayout llshare, llfb, llinsta, lltwitter, llvideo;
    /**
     * txt0 to txt3 are the extra labels of the share, Facebook, Instagram and Twitter rows, and
     * are greyed together with those rows.
     */
    TextView txt, txt0, txt1, txt2, txt3, txtshare, txtfb, txtinsta, txttwitter, txtvideo,
            txtcoins, txtgetcoins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        findviews();

        //-------------------LIKE FACEBOOK
        if (!Prefs.getfb(getApplicationContext())) {
            // The flag is checked only at creation. After a click, setEnabled(false) blocks
            // further taps here, and on the next creation the set flag means no listener is
            // attached.
            llfb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sounds.buttonclick(getApplicationContext());
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.example/sampledev"));
                    startActivity(i);

                    Prefs.setfb(getApplicationContext(), true);
                    llfb.setEnabled(false);
                    txtfb.setTextColor(Color.parseColor("#aaaaaa"));
                    txt1.setTextColor(Color.parseColor("#aaaaaa"));
                    // Read-modify-write on the stored balance, so 100 becomes 125. The label is
                    // not updated here; onResume refreshes it when the user comes back from the
                    // opened page.
                    Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) + 25);
                }
            });
        } else {
            // Already claimed: the row has no listener, so tapping it does nothing, and its labels
            // are shown grey.
            txt1.setTextColor(Color.parseColor("#aaaaaa"));
            txtfb.setTextColor(Color.parseColor("#aaaaaa"));
        }

        //---------------------FOLLOW ON INSTA
        if (!Prefs.getinsta(getApplicationContext())) {
            // Same one-time pattern as the Facebook row, with its own flag.
            llinsta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sounds.buttonclick(getApplicationContext());
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.example/sample.dev"));
                    startActivity(i);

                    Prefs.setinsta(getApplicationContext(), true);
                    llinsta.setEnabled(false);
                    txtinsta.setTextColor(Color.parseColor("#aaaaaa"));
                    txt2.setTextColor(Color.parseColor("#aaaaaa"));
                    Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) + 25);
                }
            });
        } else {
            txt2.setTextColor(Color.parseColor("#aaaaaa"));
            txtinsta.setTextColor(Color.parseColor("#aaaaaa"));
        }

        //----------------------FOLLOW TWITTER
        if (!Prefs.gettwitter(getApplicationContext())) {
            // Same one-time pattern again, for Twitter.
            lltwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sounds.buttonclick(getApplicationContext());
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/SampleDev"));
                startActivity(i);

                Prefs.settwitter(getApplicationContext(), true);
                lltwitter.setEnabled(false);
                txttwitter.setTextColor(Color.parseColor("#aaaaaa"));
                txt3.setTextColor(Color.parseColor("#aaaaaa"));
                Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) + 25);
            }
        });
        }
        else

            {
                txt3.setTextColor(Color.parseColor("#aaaaaa"));
                txttwitter.setTextColor(Color.parseColor("#aaaaaa"));
            }
        //---------------------WATCH VIDEO
        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Sounds.buttonclick(getApplicationContext());
                Ads.showrewarded(BuyCoinsActivity.this);
            }
        });
        //----------------------------SHARE
        if(!Prefs.getwhatsapp(getApplicationContext())) {
            llshare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Sounds.buttonclick(getApplicationContext());
                    Intent whatsappintent = new Intent(Intent.ACTION_SEND);//creating an intent for sending some data.Here Intent means "An intention of action"
                    whatsappintent.setType("text/plain");//it specifies the type of data that weare going to send. Here "text/plain" specifies that we r going to send text
                    whatsappintent.setPackage("com.whatsapp");//here we have specified the particular application i.e. whatsapp here to which we want to send the text
                    whatsappintent.putExtra(Intent.EXTRA_SUBJECT, "");//an extra field can be added in an Intent.Here allows entering the biggining sentence of the text you want to send. In the other wrds, introductory sentence
                    whatsappintent.putExtra(Intent.EXTRA_TEXT, Prefs.Sharetext);// here we can send the text that is to be used in any application.
                    // When WhatsApp is missing, startActivity throws before the flag and coins are
                    // set. The listener stays active, so the share can be tried again.
                    try {
                        startActivity(whatsappintent);
                        // Paid and greyed only once the share has opened.
                        Prefs.setwhatsapp(getApplicationContext(), true);
                        llshare.setEnabled(false);
                        txtshare.setTextColor(Color.parseColor("#aaaaaa"));
                        txt0.setTextColor(Color.parseColor("#aaaaaa"));
                        Prefs.setcoins(getApplicationContext(), Prefs.getcoins(getApplicationContext()) + 25);
                    } catch (ActivityNotFoundException ex) {
                        // The only feedback on failure; no state changes.
                        Toast.makeText(BuyCoinsActivity.this, "Whatsapp not installed in your phone", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
        else
        {
            txt0.setTextColor(Color.parseColor("#aaaaaa"));
            txtshare.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }
    /**
     * Must run after setContentView so the lookups find the inflated views. onCreate calls it
     * before attaching listeners that use these fields. It applies the shared font to every label
     * and shows the stored coin balance.
     */
    public void findviews() {
        llshare = (LinearLayout) findViewById(R.id.llshare);
        txtshare = (TextView) findViewById(R.id.txtshare);
        llfb = (LinearLayout) findViewById(R.id.llfblike);
        txtfb = (TextView) findViewById(R.id.txtfb);
        llinsta = (LinearLayout) findViewById(R.id.llinsta);
        txtinsta = (TextView) findViewById(R.id.txtinsta);
        lltwitter = (LinearLayout) findViewById(R.id.lltwitter);
        txttwitter = (TextView) findViewById(R.id.txttwitter);
        llvideo = (LinearLayout) findViewById(R.id.llvideo);
        txtvideo = (TextView) findViewById(R.id.txtvideo);
        txtcoins=(TextView) findViewById(R.id.txtcoins);
        txtgetcoins = (TextView) findViewById(R.id.txtgetcoins);
        txt=(TextView) findViewById(R.id.txt);
        txt0=(TextView) findViewById(R.id.txt0);
        txt1=(TextView) findViewById(R.id.txt1);
        txt2=(TextView) findViewById(R.id.txt2);
        txt3=(TextView) findViewById(R.id.txt3);
        Data.setfont(this, txtvideo);
        Data.setfont(this, txtshare);
        Data.setfont(this, txtfb);
        Data.setfont(this, txtinsta);
        Data.setfont(this, txttwitter);
        Data.setfont(this, txtcoins);
        Data.setfont(this, txtgetcoins);
        Data.setfont(this, txt);
        Data.setfont(this, txt0);
        Data.setfont(this, txt1);
        Data.setfont(this, txt2);
        Data.setfont(this, txt3);
        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));

    }
    @Override
    protected void onResume() {
        super.onResume();
        txtcoins=(TextView) findViewById(R.id.txtcoins);
        txtcoins.setText(String.valueOf(Prefs.getcoins(getApplicationContext())));
    }
}
