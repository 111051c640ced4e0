/*
 * Runs each test on both the quiz (progress 3) and the picture quiz (progress 2) of level 6. It
 * checks that a wrong option saves a wrong outcome and the right one opens the result screen with
 * a right outcome. The 50/50 lifeline costs 25 coins, leaves the answer and one wrong option, and
 * locks after one use. Without enough coins it changes nothing and brings up the earn prompt.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import data.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The quiz (progress 3) and the picture quiz (progress 2) are played the same way. */
public class QuizTest extends Play {
    static Activity stage(boolean picture) {
        // Each call reseeds level 6, so every stage starts fresh at the chosen progress.
        level(6, picture ? 2 : 3, 0, 0);
        return picture ? start(PicQuizActivity.class) : start(QuizActivity.class);
    }

    static List<String> shown(Activity stage) {
        List<String> visible = new ArrayList<>();
        for (int id : OPTIONS)
            if (stage.findViewById(id).getVisibility() == View.VISIBLE)
                visible.add(((TextView) stage.findViewById(id)).getText().toString());
        return visible;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void therightoptioncountsright() {
        for (boolean picture : new boolean[]{false, true}) {
            Activity stage = stage(picture);
            if (picture) {
                View image = stage.findViewById(R.id.imgriddle);
                // Native graphics give real sizes, so the picture can be checked to be square and
                // fully on screen.
                assertEquals(image.getWidth(), image.getHeight());
                assertTrue(whole(image));
                assertTrue(whole(stage.findViewById(R.id.txtriddle)));
            }
            String answer = question().getAnswer().toUpperCase();
            String wrong = null;
            // The last option that is not the answer is used as the wrong one.
            for (int id : OPTIONS) {
                String text = ((TextView) stage.findViewById(id)).getText().toString();
                if (!text.equals(answer))
                    wrong = text;
            }
            assertTrue(choose(stage, wrong));
            assertFalse(Prefs.getislastanswercorrect(app()));
            // A fresh stage is started for the right answer, so the wrong tap before it cannot
            // affect the result.
            assertTrue(choose(stage(picture), answer));
            assertEquals(NextActivity.class.getName(), started());
            assertTrue(Prefs.getislastanswercorrect(app()));
        }
    }

    @Test
    public void fiftyfiftyhidestwowrongoptionsonce() {
        for (boolean picture : new boolean[]{false, true}) {
            // Coins are reset each round, so both stages start from 100 and end at 75.
            Prefs.setcoins(app(), 100);
            Activity stage = stage(picture);
            View lifeline = stage.findViewById(R.id.imglifeline);
            lifeline.performClick();
            assertEquals(2, shown(stage).size());
            assertTrue(shown(stage).contains(question().getAnswer().toUpperCase()));
            assertEquals(75, Prefs.getcoins(app()));
            // The lifeline is disabled after use, so it works only once per stage.
            assertFalse(lifeline.isEnabled());
        }
    }

    @Test
    public void fiftyfiftywithtoofewcoinsbringstheearnprompt() {
        for (boolean picture : new boolean[]{false, true}) {
            // 20 coins is below the 25 the lifeline costs: the options and the balance stay as
            // they were, and the earn prompt with its yes button appears.
            Prefs.setcoins(app(), 20);
            Activity stage = stage(picture);
            stage.findViewById(R.id.imglifeline).performClick();
            assertEquals(4, shown(stage).size());
            assertEquals(20, Prefs.getcoins(app()));
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnyes) != null);
        }
    }
}
