/*
 * Opening the level-complete screen pays 50 coins. Share wraps the share text in a chooser, and
 * continue finishes the screen.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import data.Prefs;

import org.junit.Test;

public class LevelCompleteActivityTest extends Play {
    @Test
    public void paysfiftyandshares() {
        LevelCompleteActivity done = start(LevelCompleteActivity.class);
        // Default 100 + 50 = 150.
        assertEquals(150, Prefs.getcoins(app()));
        done.findViewById(R.id.btnshare).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its extra; the text is read from that inner
        // intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Prefs.Sharetext, share.getStringExtra(Intent.EXTRA_TEXT));
        done.findViewById(R.id.btncontinue).performClick();
        assertTrue(done.isFinishing());
    }
}
