/*
 * Stand-in for Firebase Realtime Database (see FirebaseDatabase): a copy of one node. getValue of
 * a node with children is a HashMap of them; children come in key order.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {

    private final String path;
    private final Object node;

    DataSnapshot(String path, Object node) {
        this.path = path;
        this.node = node;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public Object getValue() {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        HashMap<String, Object> value = new HashMap<>();
        for (DataSnapshot child : getChildren()) {
            value.put(child.getKey(), child.getValue());
        }
        return value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof TreeMap) {
            for (Map.Entry<String, Object> entry : ((TreeMap<String, Object>) node).entrySet()) {
                children.add(new DataSnapshot(path + "/" + entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
