/* Stand-in for the Facebook SDK 3's com.facebook.FacebookException. */
package com.facebook;

public class FacebookException extends RuntimeException {
}
