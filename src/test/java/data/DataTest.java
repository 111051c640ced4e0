/*
 * Checks all 400 questions stage by stage. The answer must suit the way its stage plays it:
 * true/false, a spelled word, or one of four options. Picture stages must also have a picture
 * whose resource name contains the answer.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import db.QuizItem;

import java.util.Arrays;
import java.util.List;

import main.Play;

import org.junit.Test;

/** The shipped questions fit the stages that show them. */
public class DataTest extends Play {
    @Test
    public void everylevelsquestionsfittheirstages() {
        // Data.hm is only filled by setimages, so it has to run before the picture lookups below.
        Data.setimages();
        for (int level = 1; level <= 50; level++) {
            for (int progress = 0; progress < 8; progress++) {
                // Example: level 2, progress 2 gives id 8 + 2 + 1 = 11, which is the picture quiz
                // key (2 - 1) * 8 + 3 in setimages.
                int id = (level - 1) * 8 + progress + 1;
                QuizItem item = db().getQuizItem(id);
                String answer = item.getAnswer().toUpperCase();
                String where = "question " + id + ": ";
                assertEquals(id, item.getId());
                assertTrue(where + item.getQuestion(), item.getQuestion().length() > 0);
                // Spelled stages need 2 to 12 capital letters, because a stage has twelve letter
                // tiles.
                if (progress == 1 || progress == 4 || progress == 7)
                    assertTrue(where + answer, answer.equals("TRUE") || answer.equals("FALSE"));
                else if (progress == 0 || progress == 5 || progress == 6)
                    assertTrue(where + answer, answer.matches("[A-Z]{2,12}"));
                else {
                    // Progress 2 and 3 are the multiple-choice stages, so the answer must be one
                    // of the four options.
                    List<String> options = Arrays.asList(item.getOptionA().toUpperCase(), item.getOptionB().toUpperCase(),
                            item.getOptionC().toUpperCase(), item.getOptionD().toUpperCase());
                    assertTrue(where + answer, options.contains(answer));
                }
                if (progress == 2 || progress == 5) {
                    // Progress 2 and 5 give ids (level - 1) * 8 + 3 and + 6, the two keys
                    // setimages fills per level. An answer "circle" would pass with
                    // pic_red_circle.
                    String picture = app().getResources().getResourceEntryName(Data.hm.get(id));
                    assertTrue(where + picture, picture.contains(answer.toLowerCase()));
                }
            }
        }
        // 50 levels with two pictures each give 100 keys, so no two picture ids collide.
        assertEquals(100, Data.hm.size());
    }
}
