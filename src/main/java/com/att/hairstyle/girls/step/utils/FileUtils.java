/*
 * Resolves the app's storage folder and creates folders inside it. Every path is built from
 * getDirPath, so folder creation and file lookups use the same root as long as the storage state
 * does not change between calls.
 */
package com.att.hairstyle.girls.step.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    /**
     * The root is external storage when it is mounted, otherwise the app's internal files dir; the
     * result always ends in "/", so callers append names directly, as in <root>/hsg_hairstyle/.
     */
    public static String  getDirPath(Context context){
        String dirPatch = "";
        boolean SDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (SDCard) {
            dirPatch = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } else {
            dirPatch = context.getFilesDir().getAbsolutePath() + "/";
        }
        dirPatch += Const.SAVE_FOLDER + "/";

        return dirPatch;
    }


    /**
     * Any exception while checking is caught and reported as false.
     */
    public static boolean isExisFile(String filePath){
        boolean isExist = false;
        try {
            File file = new File(filePath);
            isExist = file.exists();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isExist;
    }

    /**
     * Returns true only if the directory already existed; when it has to be created, the result is
     * false whether mkdirs succeeds or not.
     */
    public static boolean makeAppDir(Context context){
        boolean isExist = false;
        try{
            String filePath = FileUtils.getDirPath(context);
            File file = new File(filePath);
            // A plain file at the folder path is deleted so that a directory can be created in its
            // place.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (file.exists() && file.isDirectory()) {
                isExist = true;
            }else {
                file.mkdirs();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return isExist;
    }

    /**
     * Works like makeAppDir for <root>/hsg_hairstyle/<tutorialId>; mkdirs also creates the app
     * folder if it is missing.
     */
    public static boolean makeTutorialDir(Context context, String tutorialId){
        boolean isExist = false;
        try{
            String filePath = FileUtils.getDirPath(context);
            filePath += tutorialId;
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }

            if (file.exists() && file.isDirectory()) {
                isExist = true;
            }else {
                file.mkdirs();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return isExist;
    }
}
