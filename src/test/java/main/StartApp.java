package main;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import server.PromoServer;

/**
 * Starts the app in its host, as the README's start command runs it: the promo stand-in, then
 * the activity that the manifest's launcher intent names.
 */
public class StartApp extends Play {
    @Test
    public void start() throws Exception {
        HttpServer server = PromoServer.start(0);
        PromoServer.useasproxy(server);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity app = launch(launcher);
        ImageView imgad = app.findViewById(R.id.imgad);
        waitfor(() -> imgad.getDrawable() != null);
        System.out.println("Started " + app.getClass().getName() + "; promo picture shown in imgad: "
                + imgad.getDrawable().getIntrinsicWidth() + "x" + imgad.getDrawable().getIntrinsicHeight());
        server.stop(0);
    }
}
