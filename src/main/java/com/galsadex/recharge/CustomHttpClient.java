package com.galsadex.recharge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Every request uses the same 30-second connect and read timeouts.
 */
public class CustomHttpClient {
    /** The time it takes for our client to timeout */
    public static final int HTTP_TIMEOUT = 30 * 1000; // milliseconds

    /**
     * Performs an HTTP GET request to the specified url.
     *
     * @param url The web address to get
     * @return The body of the reply
     */
    public static String executeHttpGet(String url) throws Exception {
        return read(open(url));
    }

    /**
     * Performs an HTTP Post request to the specified url with the form parameters.
     *
     * @param url The web address to post the request to
     * @param postParameters The parameters to send via the request
     * @return The body of the reply
     */
    public static String executeHttpPost(String url, ArrayList<NameValuePair> postParameters) throws Exception {
        // Builds the form body from the pairs, with names and values URL-encoded as UTF-8 and
        // joined by &. A null value is sent empty, for example a=1&b=.
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : postParameters) {
            if (form.length() > 0)
                form.append('&');
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        // setDoOutput must be set before getOutputStream. The body is fully written and closed
        // before read asks for the response code.
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    /**
     * A request sent on the thread that makes it (a screen's worker thread), its reply or failure
     * kept for the screen's handler, which reads it on the UI thread.
     */
    public static class Reply {
        private String body;
        private Exception failure;

        /** GETs the url. */
        public Reply(String url) {
            this(url, null);
        }

        /** POSTs the parameters to the url, or GETs it when there are none. */
        public Reply(String url, ArrayList<NameValuePair> postParameters) {
            try {
                // Any failure is kept instead of thrown, so this constructor never throws. get()
                // throws the failure again later, on the handler's thread.
                body = postParameters == null ? executeHttpGet(url) : executeHttpPost(url, postParameters);
            } catch (Exception e) {
                failure = e;
            }
        }

        /** The body of the reply, or the request's failure thrown again. */
        public String get() throws Exception {
            // The failure is checked first; when a request failed, body stays null.
            if (failure != null)
                throw failure;
            return body;
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(HTTP_TIMEOUT);
        conn.setReadTimeout(HTTP_TIMEOUT);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws Exception {
        // Status 400 or above reads the error stream, so an error page comes back as the body
        // rather than as an exception. A null error stream gives an empty body.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) != -1; )
            body.write(buf, 0, n);
        // Disconnects only after the whole body has been read.
        conn.disconnect();
        // The body is decoded as UTF-8 whatever charset the reply declares.
        return body.toString("UTF-8");
    }
}
