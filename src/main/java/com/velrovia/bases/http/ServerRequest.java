/*
 * Sends form-encoded POST requests to the API server and returns the whole response body as one
 * string. post sets the app and agent headers and, when a Context is given, the stored user token.
 * It then signs the parameters with sign, encodes them with encodeParams and writes them as the
 * request body. postToApi chooses the server URL, and isOnline is a static network check.
 */
package com.velrovia.bases.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.velrovia.bases.helpers.SettingsPreferences;
import com.velrovia.utilities.AppUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class ServerRequest {

    Context context;

    public ServerRequest(Context c) {
        context = c;
    }

    /**
     * Returns the lowercase hex SHA-1 of the string's bytes in the platform default charset, or ""
     * if hashing throws.
     */
    private static String sha1(String data) {
        String signature = "";

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.update(data.getBytes());
            byte[] digest = md.digest();

            StringBuilder stringBuilder = new StringBuilder();

            for (byte byteData : digest) {
                // Adding 0x100 to the unsigned byte forces three hex digits, and dropping the
                // first keeps two with any leading zero: byte 0x0a becomes 0x10a, "10a", then
                // "0a". A 20-byte digest gives 40 characters.
                stringBuilder.append(Integer.toString((byteData & 0xff) + 0x100, 16).substring(1));
            }

            signature = stringBuilder.toString();

            AppUtils.log("SHA-1 :: signature = " + signature);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return signature;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only checks that some active network is reported.
        return conMgr.getActiveNetworkInfo() != null;
    }

    /**
     * Puts the "signature" entry into the given map itself and returns that same map, so the
     * caller's map keeps the signature afterwards.
     */
    public static HashMap sign(HashMap params) {
        AppUtils.log("Signing action " + params.get("action"));
        // The signature depends only on the fixed app and agent values and the action, not on the
        // other parameters.
        params.put("signature", sha1("YOUR_APP_ID" + "_" + "YOUR_AGENT_TOKEN" + "_" + params.get("action")));
        return params;
    }

    /**
     * Joins the entries as key=value pairs with "&" in the map's iteration order, URL-encoding
     * both sides as UTF-8. A null map gives "".
     */
    private String encodeParams(HashMap params) {
        if (params == null) {
            return "";
        } else {
            StringBuilder sbParams = new StringBuilder();
            int i = 0;

            for (Object entry : params.entrySet()) {
                try {
                    // The flag puts "&" before every entry but the first, so {a=1, b=2} becomes
                    // "a=1&b=2".
                    if (i == 0) {
                        i = 1;
                    } else {
                        sbParams.append("&");
                    }

                    sbParams.append(URLEncoder.encode(((Map.Entry<String, String>) entry).getKey(), "UTF-8"));
                    sbParams.append("=");
                    sbParams.append(URLEncoder.encode(((Map.Entry<String, String>) entry).getValue(), "UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return sbParams.toString();
        }
    }

    /**
     * Generates a POST request to the server and returns the response body
     */
    public String post(String requestURL, HashMap postData) {

        // This log runs before signing, so it shows the parameters without the signature.
        AppUtils.log("ServerRequest - POST :: url = " + requestURL + encodeParams(postData));

        URL url;
        String response = "";
        StringBuffer sb = new StringBuffer();
        HttpURLConnection conn = null;

        try {
            // URL endpoint
            url = new URL(requestURL);
            // Open Connection
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);

            // Add HTTP headers
            conn.setRequestProperty("X-APP-ID", "YOUR_APP_ID");
            conn.setRequestProperty("X-AGENT-TOKEN", "YOUR_AGENT_TOKEN");

            // Without a Context no X-ACCESS-TOKEN header is sent.
            if (context != null)
                conn.setRequestProperty("X-ACCESS-TOKEN", new SettingsPreferences(context).getString("u_token"));

            // Send POST values
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            // Signing right before encoding means every request body carries the signature entry.
            wr.write(encodeParams(sign(postData)));
            wr.flush();
            wr.close();

            // Lines are appended without their line breaks, so a multi-line body comes back as one
            // line.
            BufferedReader buffer = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;

            while ((line = buffer.readLine()) != null) {
                sb.append(line);
            }

            buffer.close();
        } catch (Exception e) {
            // On any failure the method returns whatever was read so far, possibly "". Disconnecting
            // closes the streams that the writer and reader were left holding.
            e.printStackTrace();
            if (conn != null) conn.disconnect();
        }

        response = sb.toString();

        // postData now holds the signature added by sign, so this log includes it.
        AppUtils.log("ServerRequest - POST :: url : " + requestURL + " Params : " + encodeParams(postData) + " Response = " + response);

        return response;
    }

    /**
     * The system property "api.url", when set, points the app at another server.
     */
    public String postToApi(HashMap params) {
        return post(System.getProperty("api.url", "https://api.school-sync.example/v1/"), params);
    }
}
