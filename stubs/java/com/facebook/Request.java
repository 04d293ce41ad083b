/*
 * Stand-in for the Facebook SDK 3's com.facebook.Request: the /me request answers with the
 * signed-in user of the stand-in (see GraphUser), on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    /**
     * Ignores the session here, while the SDK's method sends a Graph request with it.
     */
    public static void executeMeRequestAsync(Session session, final GraphUserCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(GraphUser.signedIn(), new Response());
            }
        });
    }
}
