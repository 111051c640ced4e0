package data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Plain HTTP requests to the promo server.
 */
public class Connecttoserver {
    /**
     * GETs url and returns the body as a JSON array. A failed request throws IOException and a
     * body that is no JSON array throws JSONException.
     */
    public static JSONArray sendJsonArrayRequest(String host, String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            return new JSONArray(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
