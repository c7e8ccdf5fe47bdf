/*
 * Reads the JSON file and calls the listener at once on the calling thread, unlike Firebase, which
 * answers later on the main thread.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Part of the stubs/ replacement for the Firebase Realtime Database: a path in its JSON tree. */
public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("firebase.database", "stubs/database.json")))) {
            node = JsonParser.parseReader(reader);
        } catch (IOException | JsonParseException e) {
            listener.onCancelled(new DatabaseError(e.toString()));
            return;
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            JsonElement next = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
            node = next == null ? JsonNull.INSTANCE : next;
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
