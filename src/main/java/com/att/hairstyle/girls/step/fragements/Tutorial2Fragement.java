/*
 * Shows one tutorial image, picked by a tutorial id and an image index passed as string arguments.
 * When a connection is available, onCreateView first looks for a local copy at <storage
 * dir>/<tutorialId>/.<imgIdx>.jpg and shows it. If there is none, downloadFile fetches
 * hairstyles/<tutorialId>/<imgIdx>.jpg from Firebase Storage into that path and shows it once the
 * download succeeds. With no connection, only the no-internet view is shown, even when a local
 * copy exists. isExistAndSetImage and getFilePath each build the local path, so they must stay
 * identical.
 */
package com.att.hairstyle.girls.step.fragements;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.hairstyle.girls.step.R;
import com.att.hairstyle.girls.step.utils.Const;
import com.att.hairstyle.girls.step.utils.FileUtils;
import com.att.hairstyle.girls.step.utils.Utils;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;

/**
 * A simple {@link Fragment} subclass showing one tutorial image.
 * Use the {@link Tutorial2Fragement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Tutorial2Fragement extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_TUTORIAL_ID = "ARG_TUTORIAL_ID";
    private static final String ARG_IMG_IDX = "ARG_IMG_IDX";

    /**
     * Used as given in both the remote path and the local path, so it must be a valid path
     * segment.
     */
    private String mTutorialId;
    private String mImgIdx;

    private View mRootView;
    private SimpleDraweeView mImageTutoria;
    private SimpleDraweeView mImgNoInternet;

    public Tutorial2Fragement() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment Tutorial2Fragement.
     */
    public static Tutorial2Fragement newInstance(String tutorialId, String imgIdx) {
        Tutorial2Fragement fragment = new Tutorial2Fragement();
        Bundle args = new Bundle();
        args.putString(ARG_TUTORIAL_ID, tutorialId);
        args.putString(ARG_IMG_IDX, imgIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTutorialId = getArguments().getString(ARG_TUTORIAL_ID);
            mImgIdx = getArguments().getString(ARG_IMG_IDX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_tutorial2_fragement, container, false);
        initView();
        // FIT_CENTER scales the whole image to fit inside the view without cropping.
        mImageTutoria.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        if (Utils.connectionAvailable(getContext())) {
            mImageTutoria.setVisibility(View.VISIBLE);
            mImgNoInternet.setVisibility(View.GONE);

            // A local copy found here is shown straight away and skips the download.
            if (!isExistAndSetImage()) {
                downloadFile();
            }

        } else {
            mImageTutoria.setVisibility(View.GONE);
            mImgNoInternet.setVisibility(View.VISIBLE);
        }

        return mRootView;
    }

    /**
     * Exceptions thrown while setting up the download go to the Crashlytics log instead of
     * crashing the screen, and in that case no image is shown.
     */
    private void downloadFile() {
        try {
            FirebaseStorage storage = FirebaseStorage.getInstance();
            StorageReference storageRef = storage.getReference();
            // For example, id "12" and index "3" give the remote object hairstyles/12/3.jpg.
            StorageReference pathReference = storageRef.child("hairstyles/" + mTutorialId + "/" + mImgIdx + ".jpg");

            // Both directories must exist before createNewFile below, which throws when the parent
            // folder is missing.
            FileUtils.makeAppDir(getContext());
            FileUtils.makeTutorialDir(getContext(), "" + mTutorialId);
            final File localFile = new File(getFilePath());
            // The empty file is created before the download starts and deleted if it fails, so the
            // next visit downloads again.
            localFile.createNewFile();
            // The download runs asynchronously, so the image is set in the success callback after
            // onCreateView has already returned.
            pathReference.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                    final Uri uri = Uri.fromFile(localFile);
                    mImageTutoria.setImageURI(uri);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Handle any errors
                    Log.d(Const.TAG, exception.toString());
                    localFile.delete();
                }
            });
        } catch (Exception e){
            Crashlytics.log(e.toString());
        }
    }

    /**
     * Only the file's existence is checked, not its size, and a true result means the image has
     * already been set from that file.
     */
    private boolean isExistAndSetImage(){
        boolean isExist = false;
        try{
            // For id "12" and index "3" this is <storage dir>/12/.3.jpg, where the file name
            // starts with a dot.
            String filepath = FileUtils.getDirPath(getContext()) + mTutorialId + "/." + mImgIdx + ".jpg";
            boolean isExisFile = FileUtils.isExisFile(filepath);
            if (isExisFile){
                File localFile = new File(filepath);
                final Uri uri = Uri.fromFile(localFile);
                mImageTutoria.setImageURI(uri);
                isExist = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Must match the path tested in isExistAndSetImage, or downloaded files would never be found
     * on later visits.
     */
    private String getFilePath(){
        return FileUtils.getDirPath(getContext()) + mTutorialId + "/." + mImgIdx + ".jpg";
    }

    private void initView(){
        mImageTutoria = mRootView.findViewById(R.id.imageTutorial);
        mImgNoInternet = mRootView.findViewById(R.id.imgNoInternet);
    }

}
