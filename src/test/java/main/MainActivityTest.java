/*
 * Covers the main menu. The first run creates the 50 level rows only once, the three buttons open
 * their screens, and the promo picture loads and opens its link. With the promo request failing,
 * the menu still works and the promo space stays empty.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import data.Data;

import db.StatsItem;

import earn.BuyCoinsActivity;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;

import server.PromoServer;

public class MainActivityTest extends Play {
    @Test
    public void firstrunmakesthefiftylevelsonce() {
        // The second start must find setup done and add no rows, leaving exactly 50.
        start(MainActivity.class);
        start(MainActivity.class);
        List<StatsItem> levels = db().getStatItems();
        assertEquals(50, levels.size());
        // Only levels 1 to 10 start open.
        for (StatsItem item : levels)
            assertEquals(item.getLevel() <= 10 ? 1 : 0, item.getStatus());
    }

    @Test
    public void buttonsopentheirscreens() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnplay).performClick();
        assertEquals(LevelActivity.class.getName(), started());
        main.findViewById(R.id.btnearn).performClick();
        assertEquals(BuyCoinsActivity.class.getName(), started());
        main.findViewById(R.id.btnwin).performClick();
        assertEquals(Intent.ACTION_VIEW, next().getAction());
    }

    @Test
    public void promopictureshowsandopensitsurl() throws Exception {
        HttpServer server = PromoServer.start(0);
        try {
            PromoServer.useasproxy(server);
            MainActivity main = start(MainActivity.class);
            ImageView imgad = main.findViewById(R.id.imgad);
            // The picture arrives from a background request, so the main looper is idled until it
            // is set.
            waitfor(() -> imgad.getDrawable() != null);
            imgad.performClick();
            assertEquals("http://promo.example/apps/wordgame", next().getDataString());
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void menuworkswithoutthepromoserver() throws Exception {
        int closed;
        // Binding port 0 gets a free port; closing the socket at once leaves nothing listening
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Sending HTTP through that closed port makes the promo request fail; host clears these
        // properties before the next test.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed));
        MainActivity main = start(MainActivity.class);
        ImageView imgad = main.findViewById(R.id.imgad);
        // The promo request has failed once its result has reached the screen.
        waitfor(() -> ((AsyncTask<?, ?, ?>) main.fetchAds).getStatus() == AsyncTask.Status.FINISHED);
        assertNull(imgad.getDrawable());
        assertEquals("", Data.imgurl);
        // A tap on the empty promo space opens nothing.
        shadowOf(app()).checkActivities(true);
        imgad.performClick();
        assertNull(next());
        main.findViewById(R.id.btnplay).performClick();
        assertEquals(LevelActivity.class.getName(), started());
    }
}
