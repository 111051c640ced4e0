/*
 * Plays the true/false screen twice, once with the word matching the answer and once with the
 * other word, and checks that the next screen starts and that the stored result matches the
 * choice.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import data.Prefs;

import org.junit.Test;

public class TruefalseActivityTest extends Play {
    @Test
    public void therightwordcountsright() {
        for (boolean right : new boolean[]{true, false}) {
            level(5, 4, 0, 0);
            TruefalseActivity stage = start(TruefalseActivity.class);
            String answer = question().getAnswer().toUpperCase();
            // If the answer is "TRUE", the right pass picks TRUE and the wrong pass picks FALSE;
            // any other answer swaps them.
            assertTrue(choose(stage, right == answer.equals("TRUE") ? "TRUE" : "FALSE"));
            assertEquals(NextActivity.class.getName(), started());
            assertEquals(right, Prefs.getislastanswercorrect(app()));
        }
    }
}
