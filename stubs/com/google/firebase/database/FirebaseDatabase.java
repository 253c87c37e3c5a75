/*
 * Stand-in for Firebase Realtime Database, which no registry serves: one tree in memory per
 * process. Writes change it, and every listener on the written path, above it or below it gets a
 * fresh snapshot on the main thread, as it also does when it is added.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * A write at the root path puts the value under an empty key, and removing the root removes
     * only that key, where Firebase replaces or clears the whole tree.
     */
    synchronized void write(String path, Object value) {
        String[] keys = path.split("/");
        TreeMap<String, Object>[] parents = new TreeMap[keys.length];
        TreeMap<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            parents[i] = node;
            Object child = node.get(keys[i]);
            if (!(child instanceof TreeMap)) {
                if (value == null) {
                    return;
                }
                child = new TreeMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (TreeMap<String, Object>) child;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
            // An empty node does not exist: drop the parents that the removal left empty.
            for (int i = keys.length - 2; i >= 0 && node.isEmpty(); i--) {
                parents[i].remove(keys[i]);
                node = parents[i];
            }
        } else {
            node.put(keys[keys.length - 1], value);
        }
        // Every listener on, above or below the path hears of each write, even one that leaves its
        // data as it was, while Firebase raises an event only when the data changes.
        for (Object[] entry : listeners) {
            String listened = (String) entry[0];
            if (listened.isEmpty() || path.equals(listened) || path.startsWith(listened + "/")
                    || listened.startsWith(path + "/")) {
                deliver(listened, (ValueEventListener) entry[1]);
            }
        }
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    synchronized void unlisten(String path, ValueEventListener listener) {
        listeners.remove(find(path, listener));
    }

    private synchronized Object[] find(String path, ValueEventListener listener) {
        for (Object[] entry : listeners) {
            if (entry[0].equals(path) && entry[1] == listener) {
                return entry;
            }
        }
        return null;
    }

    private void deliver(final String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(path, copy(read(path)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A listener removed since the change was made hears no more.
                if (find(path, listener) != null) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    private Object read(String path) {
        Object node = root;
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (!(node instanceof TreeMap)) {
                return null;
            }
            node = ((TreeMap<String, Object>) node).get(key);
        }
        return node;
    }

    private static Object copy(Object node) {
        if (!(node instanceof TreeMap)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>();
        for (Map.Entry<String, Object> entry : ((TreeMap<String, Object>) node).entrySet()) {
            copy.put(entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
