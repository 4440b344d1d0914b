// Stand-in for Firebase Storage's StreamDownloadTask (not served here): opens a stored file on a
// background thread; its snapshot gives the stream. A missing file fails the task.
package com.google.firebase.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {

    StreamDownloadTask(File file) {
        FirebaseStorage.BACKGROUND.execute(() -> {
            try {
                InputStream stream = new FileInputStream(file);
                // A task cancelled meanwhile takes no result, so the stream is closed here.
                if (!source.trySetResult(new TaskSnapshot(stream))) {
                    stream.close();
                }
            } catch (IOException e) {
                source.trySetException(e);
            }
        });
    }

    public class TaskSnapshot {
        private final InputStream stream;

        TaskSnapshot(InputStream stream) {
            this.stream = stream;
        }

        public InputStream getStream() {
            return stream;
        }
    }
}
