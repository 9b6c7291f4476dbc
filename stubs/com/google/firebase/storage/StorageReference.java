/*
 * Stand-in for Firebase Storage's StorageReference: a path in the bucket folder that
 * FirebaseStorage.BUCKET_PROPERTY names.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final String mPath;

    StorageReference(String path) {
        mPath = path;
    }

    public StorageReference child(String pathString) {
        // Paths are joined as given; Firebase also collapses repeated and trailing slashes, which
        // this stub keeps.
        return new StorageReference(mPath.isEmpty() ? pathString : mPath + "/" + pathString);
    }

    /**
     * Copies the object's bytes into destinationFile off the main thread; the task fails when no
     * bucket is set or the object is not in it.
     */
    public Task<FileDownloadTask.TaskSnapshot> getFile(final File destinationFile) {
        return Tasks.call(EXECUTOR, new Callable<FileDownloadTask.TaskSnapshot>() {
            @Override
            public FileDownloadTask.TaskSnapshot call() throws Exception {
                String bucket = System.getProperty(FirebaseStorage.BUCKET_PROPERTY);
                if (bucket == null) {
                    throw new IllegalStateException("No bucket: set " + FirebaseStorage.BUCKET_PROPERTY);
                }
                File object = new File(bucket, mPath);
                if (!object.isFile()) {
                    throw new FileNotFoundException("Object does not exist at location: " + mPath);
                }
                Files.copy(object.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return new FileDownloadTask.TaskSnapshot();
            }
        });
    }
}
