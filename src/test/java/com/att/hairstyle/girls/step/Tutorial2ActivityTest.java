package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.att.hairstyle.girls.step.utils.Const;
import com.att.hairstyle.girls.step.utils.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Tutorial2ActivityTest {
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	@Rule
	public TemporaryFolder bucket = new TemporaryFolder();

	@After
	public void clearBucket() {
		System.clearProperty(FirebaseStorage.BUCKET_PROPERTY);
	}

	@Test
	public void pagesDownloadTheirImageOnceThenShowTheCachedCopy() throws Exception {
		File object = new File(bucket.getRoot(), "hairstyles/3/0.jpg");
		object.getParentFile().mkdirs();
		Files.write(object.toPath(), new byte[]{1, 2, 3});
		System.setProperty(FirebaseStorage.BUCKET_PROPERTY, bucket.getRoot().getPath());

		Tutorial2Activity tutorial = open(true);
		assertEquals(Const.TUTORIAL_IMAGE_NUMBER[3], pages(tutorial));
		final File cached = new File(FileUtils.getDirPath(tutorial) + "3/.0.jpg");
		HostApplication.runUntil(() -> shows(tutorial, cached));
		assertEquals(3, cached.length());
		assertTrue(shows(tutorial, cached));

		// With no bucket a download would fail, and the cached copy is shown at once.
		System.clearProperty(FirebaseStorage.BUCKET_PROPERTY);
		assertTrue(shows(open(true), cached));
	}

	@Test
	public void pagesWaitForTheStoragePermission() {
		Tutorial2Activity tutorial = open(false);
		assertEquals(Const.REQUEST_PERMISSION, shadowOf(tutorial).getLastRequestedPermission().requestCode);
		int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
		tutorial.onRequestPermissionsResult(Const.REQUEST_PERMISSION, STORAGE, refused);
		assertEquals(tutorial.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
		assertNull(((ViewPager) tutorial.findViewById(R.id.tutorialViewPager)).getAdapter());

		int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
		tutorial.onRequestPermissionsResult(Const.REQUEST_PERMISSION, STORAGE, granted);
		assertEquals(Const.TUTORIAL_IMAGE_NUMBER[3], pages(tutorial));
	}

	@Test
	public void offlineShowsTheNoInternetImage() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		Tutorial2Activity tutorial = open(true);
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, tutorial.findViewById(R.id.imgNoInternet).getVisibility());
		assertEquals(View.GONE, tutorial.findViewById(R.id.imageTutorial).getVisibility());
	}

	@Test
	public void backButtonAndBackKeyFinishWhenNoAdIsLoaded() {
		Tutorial2Activity tutorial = open(true);
		tutorial.findViewById(R.id.btnBack).performClick();
		assertTrue(tutorial.isFinishing());
		tutorial = open(true);
		tutorial.onBackPressed();
		assertTrue(tutorial.isFinishing());
	}

	private static Tutorial2Activity open(boolean granted) {
		if (granted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Tutorial2Activity.class)
				.putExtra(Tutorial2Activity.KEY_TUTORIAL_ID, "3");
		return Robolectric.buildActivity(Tutorial2Activity.class, intent).setup().get();
	}

	private static int pages(Activity tutorial) {
		return ((ViewPager) tutorial.findViewById(R.id.tutorialViewPager)).getAdapter().getCount();
	}

	/** The first page's image is the file, as the first SimpleDraweeView holds the first page. */
	private static boolean shows(Activity tutorial, File file) {
		SimpleDraweeView image = tutorial.findViewById(R.id.imageTutorial);
		return image.getController() != null && image.getController().toString().contains("uri=" + Uri.fromFile(file));
	}
}
