/*
 * Stand-in for the Facebook SDK 3's com.facebook.widget.LoginButton: a plain button whose tap
 * opens the stand-in's session and hands it to the session status callback.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.List;

public class LoginButton extends Button {

    public interface OnErrorListener {
        void onError(FacebookException error);
    }

    private Session.StatusCallback sessionStatusCallback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Accedi con Facebook");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.openActiveSession((Activity) getContext(), true, sessionStatusCallback);
            }
        });
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    /**
     * Permissions are dropped and errors are never reported here, unlike the SDK button, which
     * asks for these permissions at login.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void setSessionStatusCallback(Session.StatusCallback callback) {
        sessionStatusCallback = callback;
    }
}
