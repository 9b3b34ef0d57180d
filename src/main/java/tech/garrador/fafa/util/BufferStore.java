package tech.garrador.fafa.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of serializable items kept in one file (the pushed messages of the message screens).
 */
public class BufferStore<T> {

    private final String path;

    public BufferStore(String path) {
        this.path = path;
    }

    /** The stored items; an empty list when the file is missing or unreadable. */
    @SuppressWarnings("unchecked")
    public List<T> read() {
        File file = new File(path);
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object object = in.readObject();
            return object instanceof List ? new ArrayList<>((List<T>) object) : new ArrayList<T>();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
