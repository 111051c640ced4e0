/*
 * With no coins, the quiz lifeline brings up the earn-coins prompt instead of working. The test
 * taps no and then yes, and only the yes tap may start the earn-coins screen.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import data.Prefs;

import earn.BuyCoinsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EarnPromptTest extends Play {
    @Test
    public void yesopenstheearnscreenandnoonlycloses() {
        // Zero coins is below the lifeline's price, so the tap must show the prompt.
        Prefs.setcoins(app(), 0);
        // Progress 3 of a level is the plain quiz stage.
        level(1, 3, 0, 0);
        QuizActivity quiz = start(QuizActivity.class);
        for (int button : new int[]{R.id.btnno, R.id.btnyes}) {
            quiz.findViewById(R.id.imglifeline).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            prompt.findViewById(button).performClick();
            assertFalse(prompt.isShowing());
        }
        // started consumes the only queued screen; next returning null proves the no tap started
        // nothing.
        assertEquals(BuyCoinsActivity.class.getName(), started());
        assertNull(next());
    }
}
