/*
 * Checks how the earn-coins screen pays. Each of the four social actions pays once: its button is
 * disabled, and after a restart its label is grey and a second tap adds nothing. The video reward
 * pays on every tap. The balance is read both from Prefs and from the screen's coin text.
 */
package earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import data.Prefs;

import main.Play;
import main.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class BuyCoinsActivityTest extends Play {
    /**
     * SOCIAL and LABELS are parallel: entry i of LABELS is the label of the action at entry i of
     * SOCIAL.
     */
    static final int[] SOCIAL = {R.id.llshare, R.id.llfblike, R.id.llinsta, R.id.lltwitter};
    static final int[] LABELS = {R.id.txtshare, R.id.txtfb, R.id.txtinsta, R.id.txttwitter};

    static String coins(BuyCoinsActivity screen) {
        return ((TextView) screen.findViewById(R.id.txtcoins)).getText().toString();
    }

    /**
     * Starting from the default 100 coins, the four actions reach 200, i.e. 25 each.
     */
    @Test
    public void socialactionspayonceandthengrey() {
        BuyCoinsActivity screen = start(BuyCoinsActivity.class);
        for (int id : SOCIAL) {
            screen.findViewById(id).performClick();
            assertFalse(screen.findViewById(id).isEnabled());
        }
        assertEquals(200, Prefs.getcoins(app()));

        // A fresh screen must read the done flags back from Prefs, since nothing else carries them
        // over.
        screen = start(BuyCoinsActivity.class);
        assertEquals("200", coins(screen));
        for (int i = 0; i < SOCIAL.length; i++) {
            screen.findViewById(SOCIAL[i]).performClick();
            assertEquals(Color.parseColor("#aaaaaa"), ((TextView) screen.findViewById(LABELS[i])).getCurrentTextColor());
        }
        assertEquals(200, Prefs.getcoins(app()));
    }

    /**
     * Native graphics give real view sizes, which whole needs to measure the video label.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videopayseachtime() {
        BuyCoinsActivity screen = start(BuyCoinsActivity.class);
        assertTrue(whole(screen.findViewById(R.id.txtvideo)));
        // Two taps from 100 give 150, so each video pays 25 and is never locked.
        screen.findViewById(R.id.llvideo).performClick();
        screen.findViewById(R.id.llvideo).performClick();
        assertEquals(150, Prefs.getcoins(app()));
        assertEquals("150", coins(screen));
    }
}
