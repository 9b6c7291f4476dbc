/*
 * Stand-in for Firebase Storage's FileDownloadTask: only its snapshot type, which
 * StorageReference.getFile's task succeeds with.
 */
package com.google.firebase.storage;

public class FileDownloadTask {
    public static class TaskSnapshot {
    }
}
