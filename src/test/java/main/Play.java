/*
 * Gives the tests a shared way to play the app. host resets static state before each test, and
 * level seeds the 50 level rows and opens one at a given progress. start and follow build screens,
 * while next and started pop the queue of launched screens in order. spell and choose answer a
 * stage the way a player taps it. whole checks layout, and waitfor waits for background work.
 */
package main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import data.Data;
import data.Prefs;

import db.DatabaseHandler;
import db.QuizItem;
import db.StatsItem;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app's screens in Robolectric and plays them as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class Play {
    /**
     * A riddle stage has twelve letter tiles, which caps spelled answers at twelve letters.
     */
    protected static final int[] TILES = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
            R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12};
    protected static final int[] OPTIONS = {R.id.optiona, R.id.optionb, R.id.optionc, R.id.optiond};

    /**
     * Data fields and system properties stay set from one test to the next, so every test starts
     * from the empty promo and no proxy.
     */
    @Before
    public void host() {
        // Robolectric's MediaPlayer plays a resource only once it is told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Data.adurl = "";
        Data.imgurl = "";
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new handler on each call reads whatever the screens last saved.
     */
    protected static DatabaseHandler db() {
        return new DatabaseHandler(app());
    }

    /** The 50 level rows as the first run makes them, and the given level's stats. */
    protected static void level(int level, int progress, int correct, int stars) {
        // Rows are added only when none exist, the way the first run makes them, so repeated calls
        // keep 50 rows.
        if (db().getStatItems().isEmpty())
            db().addstatsItem(50);
        StatsItem item = db().getStatsItemforlevel(level);
        item.setProgress(progress);
        item.setCorrect(correct);
        item.setStars(stars);
        // Status 1 opens the level even past the first ten, whatever its stars.
        item.setStatus(1);
        db().updatestats(item);
        // The current level in Prefs decides which level the screens and question use.
        Prefs.setlevel(app(), level);
    }

    protected static QuizItem question() {
        StatsItem item = db().getStatsItemforlevel(Prefs.getlevel(app()));
        // Example: level 6 at progress 3 gives (6 - 1) * 8 + 3 + 1 = 44.
        return db().getQuizItem((item.getLevel() - 1) * 8 + item.getProgress() + 1);
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        // setup takes the screen through create, start and resume, so it is ready for taps.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that the app started last, started as the app asked. */
    protected static Activity follow() {
        // The intent the app built is passed on, so any extras it carries reach the new screen.
        return launch(next());
    }

    protected static Activity launch(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String started() {
        Intent intent = next();
        // Null when the app has started no further screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the visible tiles that spell word. */
    protected static void spell(Activity stage, String word) {
        for (char letter : word.toCharArray()) {
            View tile = null;
            for (int id : TILES) {
                TextView view = stage.findViewById(id);
                // The first visible tile with the letter is taken for each letter in turn.
                if (tile == null && view.getVisibility() == View.VISIBLE
                        && view.getText().toString().equals(String.valueOf(letter)))
                    tile = view;
            }
            assertTrue("no tile " + letter, tile != null);
            tile.performClick();
        }
    }

    /** Taps the option that reads text; false if none does. */
    protected static boolean choose(Activity stage, String text) {
        for (int id : OPTIONS) {
            TextView option = stage.findViewById(id);
            // The result of performClick is returned: true when the option had a click listener.
            if (option != null && option.getText().toString().equals(text))
                return option.performClick();
        }
        return false;
    }

    /** True if the whole view, at least one line of it for text, shows on the screen. */
    protected static boolean whole(View view) {
        Rect rect = new Rect();
        // The visible rect must match the view's full size, so a clipped view fails. A text view
        // must be at least one line tall.
        return view.getGlobalVisibleRect(rect) && rect.width() == view.getWidth() && rect.height() == view.getHeight()
                && (!(view instanceof TextView) || view.getHeight() >= ((TextView) view).getLineHeight());
    }

    protected static void waitfor(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 50 ms, about ten seconds, idling the main looper so results posted
        // from background work run.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }
}
