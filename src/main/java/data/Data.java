package data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import earn.BuyCoinsActivity;

import java.util.ArrayList;
import java.util.HashMap;

import main.R;

/**
 * Shared app data: the promotion fetched by MainActivity, the pictures of the picture questions,
 * the letters used to fill riddle tiles, the font and the earn-coins prompt.
 */
public class Data {
    public static String adurl = "";
    public static String imgurl = "";
    // Picture question id -> drawable
    public static HashMap<Integer, Integer> hm = new HashMap<>();
    public static ArrayList<String> alphabets = new ArrayList<>();

    /**
     * Each level has two picture questions: the picture quiz at id (level - 1) * 8 + 3 and the
     * picture riddle at id (level - 1) * 8 + 6.
     */
    public static void setimages() {
        int[] pictures = {R.drawable.pic_red_circle, R.drawable.pic_blue_square,
                R.drawable.pic_green_triangle, R.drawable.pic_yellow_star,
                R.drawable.pic_orange_diamond, R.drawable.pic_purple_hexagon,
                R.drawable.pic_pink_oval, R.drawable.pic_black_cross};
        for (int level = 1; level <= 50; level++) {
            hm.put((level - 1) * 8 + 3, pictures[(level - 1) % pictures.length]);
            hm.put((level - 1) * 8 + 6, pictures[(level + 3) % pictures.length]);
        }
    }

    public static void preparealphabets() {
        alphabets.clear();
        for (char c = 'A'; c <= 'Z'; c++)
            alphabets.add(String.valueOf(c));
    }

    public static void setfont(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/font.ttf"));
    }

    /**
     * Shows the message with a yes button that opens the earn-coins screen and a no button that
     * only closes the prompt.
     */
    public static void earncoins(final Activity activity, String message) {
        final Dialog dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_showad_for_coins);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        Button btnyes = (Button) dialog.findViewById(R.id.btnyes);
        Button btnno = (Button) dialog.findViewById(R.id.btnno);

        text.setText(message);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(activity);
                dialog.dismiss();
                activity.startActivity(new Intent(activity, BuyCoinsActivity.class));
            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sounds.buttonclick(activity);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
