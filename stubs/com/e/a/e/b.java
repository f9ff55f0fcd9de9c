package com.e.a.e;

import android.content.Context;

import com.e.a.b.a_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for OkGo 3's CacheManager (not served): cache entries by key, written as serialized
 * files under getCacheDir()/okgo-cache once the client has a context (com.e.a.a_2 init), so that
 * they are read back on the next start; kept in memory before that.
 */
public class b {

    private static final b INSTANCE = new b();

    private final Map<String, a_2<?>> entries = new HashMap<>();

    /** The cache manager. */
    public static b c() {
        return INSTANCE;
    }

    /** The entry under the key when its data is of the given type, else null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> a_2<T> a(String key, Class<T> type) {
        a_2<?> entry = entries.get(key);
        File file = file(key);
        if (file != null) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                entry = (a_2<?>) in.readObject();
            } catch (IOException | ClassNotFoundException | ClassCastException e) {
                return null;
            }
        }
        return entry != null && type.isInstance(entry.c()) ? (a_2<T>) entry : null;
    }

    /** Puts the entry under the key, replacing the one there. */
    public synchronized void a(String key, a_2<?> entry) {
        File file = file(key);
        if (file == null) {
            entries.put(key, entry);
            return;
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(entry);
        } catch (IOException e) {
            file.delete();
        }
    }

    private File file(String key) {
        Context context = com.e.a.a_2.a().context();
        return context == null ? null
                : new File(new File(context.getCacheDir(), "okgo-cache"), key.replaceAll("[^\\w.-]", "_"));
    }
}
