/*
 * Drives the level map by tapping grid cells. It checks the toast for a locked level, the stage an
 * open level starts at, and the reset prompt for a cleared level. It also checks that enough stars
 * unlock the next block of levels.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.GridView;

import data.Prefs;

import db.StatsItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LevelActivityTest extends Play {
    /**
     * Each tap builds a fresh map, so cells reflect the stats saved just before.
     */
    static void tap(int level) {
        GridView list = start(LevelActivity.class).findViewById(R.id.list);
        list.getAdapter().getView(level - 1, null, list).performClick();
    }

    @Test
    public void lockedleveltoaststhestarsstillneeded() {
        // Levels 1 and 2 hold 3 + 2 = 5 stars. Level 15 is still locked, so the toast asks for 20
        // - 5 = 15 more.
        level(1, 8, 6, 3);
        level(2, 8, 4, 2);
        tap(15);
        assertEquals("You need 15 more stars to unlock this level", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }

    @Test
    public void openlevelstartsthestageofitsprogress() {
        level(4, 3, 2, 1);
        // Setting level 1 last leaves Prefs at level 1, so the 4 read afterwards must come from
        // the tap.
        level(1, 0, 0, 0);
        tap(4);
        assertEquals(QuizActivity.class.getName(), started());
        assertEquals(4, Prefs.getlevel(app()));
    }

    @Test
    public void clearedlevelaskstoreset() {
        level(2, 8, 7, 3);
        tap(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnno).performClick();
        assertEquals(3, db().getStatsItemforlevel(2).getStars());
        assertNull(next());

        // Yes wipes the level to progress 0, so its first stage, the riddle, starts.
        tap(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        StatsItem item = db().getStatsItemforlevel(2);
        assertEquals(0, item.getProgress() + item.getCorrect() + item.getStars());
        assertEquals(RiddleActivity.class.getName(), started());
    }

    @Test
    public void twentystarsopenthenextblock() {
        // Seven levels with 3 stars each make 21 stars, which opens up to level 20 but not level
        // 21.
        for (int level = 1; level <= 7; level++)
            level(level, 8, 6, 3);
        tap(11);
        assertEquals(RiddleActivity.class.getName(), started());
        assertEquals(1, db().getStatsItemforlevel(20).getStatus());
        assertEquals(0, db().getStatsItemforlevel(21).getStatus());
    }
}
