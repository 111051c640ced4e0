/*
 * Plays full levels through the screens, the way a player would. A map tap starts the first stage,
 * and each answer opens the result screen. Its continue button starts the next stage, until eight
 * stages lead to level complete with full stats.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;

import db.StatsItem;

import org.junit.Test;

/** A player opens a level from the map and plays its eight stages to the level-complete screen. */
public class PlayThroughTest extends Play {
    static void playlevel(int level) {
        GridView list = start(LevelActivity.class).findViewById(R.id.list);
        list.getAdapter().getView(level - 1, null, list).performClick();
        for (int stage = 0; stage < 8; stage++) {
            // The screen opened is whichever stage the map tap or the last continue started.
            Activity screen = follow();
            String answer = question().getAnswer().toUpperCase();
            // Riddle stages are answered by spelling on tiles; every other stage by tapping the
            // option that reads the answer.
            if (screen instanceof RiddleActivity || screen instanceof PicRiddleActivity)
                spell(screen, answer);
            else
                assertTrue(choose(screen, answer));
            // Answering starts the result screen, and its continue starts the next stage or, after
            // the eighth, level complete.
            follow().findViewById(R.id.btncontinue).performClick();
        }
        assertEquals(LevelCompleteActivity.class.getName(), started());
        StatsItem item = db().getStatsItemforlevel(level);
        assertEquals(8, item.getProgress());
        assertEquals(8, item.getCorrect());
        assertEquals(3, item.getStars());
    }

    @Test
    public void levelonethenlevelfifty() {
        start(MainActivity.class);
        playlevel(1);
        // Levels 2 to 27 at 3 stars each, plus level one's 3, make 81 stars, enough for the map to
        // open level 50.
        for (int level = 2; level <= 27; level++)
            level(level, 8, 6, 3);
        playlevel(50);
    }
}
