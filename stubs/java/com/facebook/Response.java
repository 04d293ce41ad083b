/* Stand-in for the Facebook SDK 3's com.facebook.Response: the answer that comes with a user. */
package com.facebook;

public class Response {
}
