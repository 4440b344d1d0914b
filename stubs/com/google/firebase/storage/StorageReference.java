// Stand-in for Firebase Storage's StorageReference (not served here), written from the app's
// calls: child, getName, getPath, listAll and getStream. A reference is a path under
// <firebase.stub.dir>/storage; references with the same path are equal.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /** The path from the root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    /** The last part of the path. */
    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Lists the files in this folder, sorted by name; a missing folder fails the Task. */
    public Task<ListResult> listAll() {
        File folder = file();
        return Tasks.call(FirebaseStorage.BACKGROUND, () -> {
            // Subfolders are skipped and a missing folder fails, whereas Firebase Storage returns
            // subfolders as prefixes and an empty list for a missing folder.
            File[] files = folder.listFiles(File::isFile);
            if (files == null) {
                throw new FileNotFoundException("No folder " + getPath());
            }
            Arrays.sort(files);
            List<StorageReference> items = new ArrayList<>();
            for (File file : files) {
                items.add(child(file.getName()));
            }
            return new ListResult(items);
        });
    }

    /** Opens this file for reading; a missing file fails the task. */
    public StreamDownloadTask getStream() {
        return new StreamDownloadTask(file());
    }

    private File file() {
        return new File(new File(System.getProperty("firebase.stub.dir", "stubs/firebase-data"), "storage"), path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference && path.equals(((StorageReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
