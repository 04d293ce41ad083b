/*
 * Holds a friend's username and avatar, both fixed in the constructor and read back unchanged by
 * the friends list.
 */
package com.peldatix.oroscopo.it.Model;

/**
 * A friend as the friends list shows it: name and avatar path on the site.
 */
public class Contatto {

    private final String username;
    private final String avatar;

    public Contatto(String username, String avatar) {
        this.username = username;
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
