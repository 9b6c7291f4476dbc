/*
 * Stand-in for Firebase Storage (com.google.firebase:firebase-storage, which no registry here
 * serves). The bucket is a folder on this machine, named by the system property
 * firebase.storage.bucket.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    public static final String BUCKET_PROPERTY = "firebase.storage.bucket";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
