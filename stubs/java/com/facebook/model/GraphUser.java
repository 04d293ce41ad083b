/*
 * Stand-in for the Facebook SDK 3's com.facebook.model.GraphUser: the signed-in user is read
 * from the JSON file that the system property "facebook.user" names (id, first_name, email,
 * birthday as MM/DD/YYYY, hometown {name}); asMap() gives its fields, hometown as a JSONObject.
 */
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GraphUser {

    private final Map<String, Object> fields = new HashMap<String, Object>();

    private GraphUser(JSONObject json) throws JSONException {
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            fields.put(key, json.get(key));
        }
    }

    /** The user of the "facebook.user" file, or null when there is none. */
    public static GraphUser signedIn() {
        String file = System.getProperty("facebook.user");
        if (file == null)
            return null;
        try {
            return new GraphUser(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public String getId() {
        // A missing id gives the string "null" here, while the SDK's GraphUser gives null.
        return String.valueOf(fields.get("id"));
    }

    public Map<String, Object> asMap() {
        return fields;
    }

    @Override
    public String toString() {
        return "GraphUser" + fields;
    }
}
