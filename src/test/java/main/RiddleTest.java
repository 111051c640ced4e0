/*
 * Runs each check on both riddle screens, first the plain one and then the picture one, so that
 * both are held to the same rules for answering, clearing and hints. Each pass stages a fresh
 * screen and reads the answer from its current question. Coins and the last-answer flag live in
 * Prefs across passes, so the tests that depend on coins set them again on every pass.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import data.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The riddle (progress 0) and the picture riddle (progress 5) are played the same way. */
public class RiddleTest extends Play {
    /**
     * The level is set before the activity starts, so the screen opens on that question.
     */
    static Activity stage(boolean picture) {
        level(3, picture ? 5 : 0, 0, 0);
        return picture ? start(PicRiddleActivity.class) : start(RiddleActivity.class);
    }

    /**
     * Called after stage, so it returns the answer to the question the new screen just opened on.
     */
    static String answer() {
        return question().getAnswer().toUpperCase();
    }

    @Test
    public void spellingtheanswercountsright() {
        for (boolean picture : new boolean[]{false, true}) {
            spell(stage(picture), answer());
            assertEquals(NextActivity.class.getName(), started());
            assertTrue(Prefs.getislastanswercorrect(app()));
        }
    }

    @Test
    public void awrongwordcountswrong() {
        for (boolean picture : new boolean[]{false, true}) {
            Activity stage = stage(picture);
            String answer = answer();
            // Moves the first letter to the end, so the word keeps the same letters and length but
            // is in the wrong order: "CAT" becomes "ATC".
            spell(stage, answer.substring(1) + answer.charAt(0));
            assertEquals(NextActivity.class.getName(), started());
            assertFalse(Prefs.getislastanswercorrect(app()));
        }
    }

    @Test
    public void tappingtheanswerclearsit() {
        for (boolean picture : new boolean[]{false, true}) {
            Activity stage = stage(picture);
            String answer = answer();
            spell(stage, answer.substring(0, 1));
            TextView typed = stage.findViewById(R.id.txtanswer);
            assertEquals(answer.charAt(0), typed.getText().charAt(0));
            typed.performClick();
            // Tapping replaces every character with a full block, so "CAT" reads as three blocks,
            // and it puts every letter tile back on screen.
            assertEquals(answer.replaceAll(".", "\u2588"), typed.getText().toString());
            for (int id : TILES)
                assertEquals(View.VISIBLE, stage.findViewById(id).getVisibility());
        }
    }

    @Test
    public void hintscosttheircoinsandshowtheletters() {
        for (boolean picture : new boolean[]{false, true}) {
            Prefs.setcoins(app(), 100);
            Activity stage = stage(picture);
            String answer = answer();
            // Both partial hints hide all but two letters: for "APPLE" the first shows "AP" and
            // three blocks, and the last shows three blocks and "LE".
            String blanks = answer.substring(2).replaceAll(".", "\u2588");
            String[] shown = {answer.substring(0, 2) + blanks, blanks + answer.substring(answer.length() - 2), answer};
            int[] choices = {R.id.llfirst, R.id.lllast, R.id.llsolution};
            // Starting at 100 coins, the first and last hints cost 25 each and the full solution
            // costs 50.
            int[] coins = {75, 50, 0};
            for (int i = 0; i < 3; i++) {
                stage.findViewById(R.id.imglifeline).performClick();
                // The hint dialog closes after each choice, so every round opens it again through
                // imglifeline.
                ShadowDialog.getLatestDialog().findViewById(choices[i]).performClick();
                TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.txthint);
                assertEquals(shown[i], hint.getText().toString());
                assertEquals(coins[i], Prefs.getcoins(app()));
                assertEquals(String.valueOf(coins[i]), ((TextView) stage.findViewById(R.id.txtcoins)).getText().toString());
            }
        }
    }

    @Test
    public void toofewcoinsbringtheearnprompt() {
        for (boolean picture : new boolean[]{false, true}) {
            // Forty coins is below the solution's price of 50, so the earn prompt with btnyes
            // opens instead of the hint and no coins are taken.
            Prefs.setcoins(app(), 40);
            Activity stage = stage(picture);
            stage.findViewById(R.id.imglifeline).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llsolution).performClick();
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnyes) != null);
            assertEquals(40, Prefs.getcoins(app()));
        }
    }
}
