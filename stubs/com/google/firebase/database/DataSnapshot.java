package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Part of the stubs/ replacement for the Firebase Realtime Database: one node of its tree. */
public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The child nodes, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            for (String key : new TreeSet<>(value.getAsJsonObject().keySet())) {
                children.add(new DataSnapshot(value.getAsJsonObject().get(key)));
            }
        }
        return children;
    }

    /** The node as a model whose fields are named like the node's keys. */
    public <T> T getValue(Class<T> type) {
        return new Gson().fromJson(value, type);
    }
}
