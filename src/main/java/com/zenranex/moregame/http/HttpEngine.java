/*
 * Runs each GET on a shared cached thread pool, with one timeout applied to both connect and read,
 * collects the whole body, and posts the outcome through a main-looper Handler. Only HTTP 200
 * yields a body; any other code and any exception yield only a reason. The callback therefore gets
 * exactly one non-null argument, on the main thread.
 */
package com.zenranex.moregame.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends GET requests off the main thread and hands each answer back on the main thread.
 */
public class HttpEngine
{
    public interface ResponseCallback
    {
        /**
         * body is null when the request failed; reason then says why.
         */
        void onResponse(byte[] body, String reason);
    }
    
    /**
     * Static, so all engines share one pool; a cached pool starts threads as concurrent requests
     * need them and reuses idle ones.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds, 30000 by default; the field is read inside the task, so a new value applies to
     * requests whose task has not yet started.
     */
    private int timeout = 30 * 1000;
    
    public void setTimeout(int timeout)
    {
        this.timeout = timeout;
    }
    
    public void get(final String url, final ResponseCallback callback)
    {
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                byte[] body = null;
                String reason = null;
                try
                {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(timeout);
                    int code = conn.getResponseCode();
                    // Codes of 400 and above carry their body on the error stream, which can be
                    // null, and the loop then reads nothing.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; in != null && (n = in.read(buf)) > 0;)
                    {
                        out.write(buf, 0, n);
                    }
                    conn.disconnect();
                    // Any other success or redirect code counts as failure, e.g. 204 gives the
                    // reason "HTTP 204 " followed by an empty body.
                    if (code == HttpURLConnection.HTTP_OK)
                    {
                        body = out.toByteArray();
                    }
                    else
                    {
                        // The error body is decoded as UTF-8 and added after the code.
                        reason = "HTTP " + code + " " + out.toString("UTF-8");
                    }
                }
                catch (Exception e)
                {
                    reason = e.toString();
                }
                // Copied into finals so the posted Runnable can capture them.
                final byte[] fBody = body;
                final String fReason = reason;
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        callback.onResponse(fBody, fReason);
                    }
                });
            }
        });
    }
}
