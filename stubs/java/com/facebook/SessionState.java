/* Stand-in for the Facebook SDK 3's com.facebook.SessionState: a session here is only ever opened. */
package com.facebook;

public enum SessionState {
    OPENED
}
