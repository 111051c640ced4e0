/*
 * Feeds the result screen a level 7 state and an answer outcome, then reads what it saved and
 * showed. Each answer moves progress by one, raises correct only when right, and updates stars.
 * The screen shows the answer of the question just played, with a ribbon that marks a wrong
 * answer. It also covers the earn button and when the rate dialog appears.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import data.Prefs;

import db.StatsItem;

import earn.BuyCoinsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class NextActivityTest extends Play {
    /**
     * Stars are preset to 0 so the saved stars come from this screen alone.
     */
    static NextActivity result(int progress, int correct, boolean right) {
        level(7, progress, correct, 0);
        Prefs.setlastanswercorrect(app(), right);
        return start(NextActivity.class);
    }

    @Test
    public void resultsavesprogresscorrectandstars() {
        // Example row {3, 3, 0, ...}: a wrong answer moves progress from 3 to 4, keeps correct at
        // 3, and leaves 1 star.
        int[][] cases = {
                // progress, correct, right answer?, then the saved progress, correct and stars
                {0, 0, 1, 1, 1, 0},
                {2, 1, 1, 3, 2, 1},
                {3, 3, 0, 4, 3, 1},
                {4, 3, 1, 5, 4, 2},
                {6, 5, 1, 7, 6, 3},
        };
        for (int[] c : cases) {
            NextActivity next = result(c[0], c[1], c[2] == 1);
            StatsItem saved = db().getStatsItemforlevel(7);
            assertEquals(c[3], saved.getProgress());
            assertEquals(c[4], saved.getCorrect());
            assertEquals(c[5], saved.getStars());
            // The answer shown is for the question at the old progress: level 7 gives id 6 * 8 +
            // progress + 1.
            assertEquals("ANSWER : " + db().getQuizItem(6 * 8 + c[0] + 1).getAnswer().toUpperCase(),
                    ((TextView) next.findViewById(R.id.txtanswer)).getText().toString());
            int ribbon = shadowOf(((ImageView) next.findViewById(R.id.imgribbon)).getDrawable()).getCreatedFromResId();
            // Only a wrong answer shows the oops ribbon.
            assertEquals(c[2] == 1, ribbon != R.drawable.oops);
        }
        // Recreated, say on rotation, the screen shows the same answer and saves nothing again.
        level(7, 2, 1, 0);
        Prefs.setlastanswercorrect(app(), true);
        // recreate runs onCreate a second time. Progress must still go from 2 to 3 only once, and
        // the answer must stay that of question 51.
        NextActivity again = Robolectric.buildActivity(NextActivity.class).setup().recreate().get();
        StatsItem saved = db().getStatsItemforlevel(7);
        assertEquals(3, saved.getProgress());
        assertEquals(2, saved.getCorrect());
        assertEquals("ANSWER : " + db().getQuizItem(6 * 8 + 3).getAnswer().toUpperCase(),
                ((TextView) again.findViewById(R.id.txtanswer)).getText().toString());
    }

    @Test
    public void watchopenstheearnscreen() {
        NextActivity next = result(0, 0, true);
        next.findViewById(R.id.btnwatch).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), started());
        // With no promotion loaded, a tap on its empty space opens nothing.
        shadowOf(app()).checkActivities(true);
        next.findViewById(R.id.imgad).performClick();
        assertNull(next());
    }

    @Test
    public void ratedialogafterthefifthquestionuntilrated() {
        // Progress 3 is the fourth question, and no rate dialog shows.
        result(3, 0, true);
        assertNull(ShadowDialog.getLatestDialog());
        // Each of the three controls must close the dialog.
        for (int id : new int[]{R.id.btnclose, R.id.llrate, R.id.btnrate}) {
            result(4, 0, true);
            Dialog rate = ShadowDialog.getLatestDialog();
            assertTrue(rate.isShowing());
            rate.findViewById(id).performClick();
            assertFalse(rate.isShowing());
            // The flag is cleared after every round so the next round shows the dialog again.
            Prefs.setrate(app(), false);
        }
        // The first screen started by these taps is the store page for Packagename.
        assertEquals("market://details?id=" + Prefs.Packagename, next().getDataString());
        Prefs.setrate(app(), true);
        // Clearing the recorded dialogs keeps an earlier dialog from being taken as a new one.
        ShadowDialog.reset();
        result(4, 0, true);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
