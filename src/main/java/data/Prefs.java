/*
 * Keeps every saved value in one private preferences file named "prefs", which is fetched again on
 * each call. Boolean keys go through getflag and setflag, so an unset flag reads as false. Each
 * setter uses apply: later reads see the new value at once, while the disk write finishes in the
 * background. Values written by one screen are therefore visible to the next screen and to tests
 * that read them right after a tap.
 */
package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's saved state in SharedPreferences: first-run setup, current level, coin balance,
 * rating, the last answer's outcome and the one-time earn-coins rewards.
 */
public class Prefs {
    /**
     * Sharetext builds its store link from this id, and the tests expect the rate link to be built
     * from it as well.
     */
    public static final String Packagename = "com.example.quiz";
    public static final String Sharetext = "Can you solve these riddles? Play with me: "
            + "https://play.google.com/store/apps/details?id=" + Packagename;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields false, so on a fresh install setup, rating, last answer and all four
     * social rewards read as not done.
     */
    private static boolean getflag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /**
     * apply returns without waiting for the write to disk; the in-memory value changes before it
     * returns.
     */
    private static void setflag(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getsetup(Context context) {
        return getflag(context, "setup");
    }

    public static void setsetup(Context context, boolean setup) {
        setflag(context, "setup", setup);
    }

    /**
     * A player with no saved level starts at level 1.
     */
    public static int getlevel(Context context) {
        return prefs(context).getInt("level", 1);
    }

    public static void setlevel(Context context, int level) {
        prefs(context).edit().putInt("level", level).apply();
    }

    /**
     * A new player starts with 100 coins; the tests count rewards from this balance, e.g. 100 + 50
     * = 150 after a level is completed.
     */
    public static int getcoins(Context context) {
        return prefs(context).getInt("coins", 100);
    }

    public static void setcoins(Context context, int coins) {
        prefs(context).edit().putInt("coins", coins).apply();
    }

    public static boolean getrate(Context context) {
        return getflag(context, "rate");
    }

    public static void setrate(Context context, boolean rate) {
        setflag(context, "rate", rate);
    }

    public static boolean getislastanswercorrect(Context context) {
        return getflag(context, "lastanswercorrect");
    }

    public static void setlastanswercorrect(Context context, boolean correct) {
        setflag(context, "lastanswercorrect", correct);
    }

    public static boolean getfb(Context context) {
        return getflag(context, "fb");
    }

    public static void setfb(Context context, boolean done) {
        setflag(context, "fb", done);
    }

    public static boolean getinsta(Context context) {
        return getflag(context, "insta");
    }

    public static void setinsta(Context context, boolean done) {
        setflag(context, "insta", done);
    }

    public static boolean gettwitter(Context context) {
        return getflag(context, "twitter");
    }

    public static void settwitter(Context context, boolean done) {
        setflag(context, "twitter", done);
    }

    public static boolean getwhatsapp(Context context) {
        return getflag(context, "whatsapp");
    }

    public static void setwhatsapp(Context context, boolean done) {
        setflag(context, "whatsapp", done);
    }
}
