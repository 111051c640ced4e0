/*
 * Plays one-shot sound effects: each method creates a new MediaPlayer for one raw resource, starts
 * it from its prepared callback and releases it from its completion callback. The two static
 * fields keep only the most recently created player. mpb is used for button clicks and mpc for
 * every other sound. The callbacks never read those fields.
 */
package data;

import android.content.Context;
import android.media.MediaPlayer;

import main.R;

public class Sounds {
    /**
     * Reassigned by the coin, correct, incorrect and level-complete methods, so it only ever
     * refers to the latest of those players.
     */
    private static MediaPlayer mpc = new MediaPlayer();
    /**
     * Only buttonclick reassigns this, so a click sound and a game sound are held by separate
     * fields.
     */
    private static MediaPlayer mpb = new MediaPlayer();

    /**
     * Plays the ka_ching resource once; the context is used only to resolve the resource through
     * MediaPlayer.create.
     */
    public static void playcoinsound(Context context)
    {try {
        mpc = MediaPlayer.create(context, R.raw.ka_ching);
        mpc.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The callbacks act on the player passed in, not on the static field, which a
                // later sound may have replaced by now.
                mp.start();
                // The completion listener is attached only after playback has started, and it
                // releases that same player, so each sound frees its own player when it finishes.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        });

    }
    catch (IllegalStateException e)
    {
        e.printStackTrace();
    }
    }
    /**
     * Same create, start and release sequence as playcoinsound, using the correct resource.
     */
    public static void playcorrectsound(Context context)
    {try {
        mpc = MediaPlayer.create(context, R.raw.correct);
        mpc.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        });

    }
    catch (IllegalStateException e)
    {
        e.printStackTrace();
    }
    }
    /**
     * Same sequence, using the incorrect resource.
     */
    public static void playincorrectsound(Context context)
    {try {
        mpc = MediaPlayer.create(context, R.raw.incorrect);
        mpc.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        });

    }
    catch (IllegalStateException e)
    {
        e.printStackTrace();
    }
    }
    /**
     * Same sequence, but stored in mpb rather than mpc.
     */
    public static void buttonclick(Context context)
    {try {
        mpb = MediaPlayer.create(context, R.raw.buttonclicked);
        mpb.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        });

    }
    catch (IllegalStateException e)
    {
        e.printStackTrace();
    }}
    /**
     * Same sequence, using the levelcomplete resource.
     */
    public static void levelcomplete(Context context)
    {try {
        mpc = MediaPlayer.create(context, R.raw.levelcomplete);
        mpc.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
            }
        });

    }
    catch (IllegalStateException e)
    {
        e.printStackTrace();
    }}

}
