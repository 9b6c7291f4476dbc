/*
 * Tests the tutorial viewer for tutorial id 3. Its pages download images from the storage bucket
 * into a local cache once, wait for the storage permission, show a no-internet image when offline,
 * and finish on back. The bucket is a temporary folder named by a system property that the
 * download reads, so each test decides whether downloads succeed by what it puts there. Every
 * screen is built through open, which grants the storage permissions first when asked to.
 */
package com.att.hairstyle.girls.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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

import com.att.hairstyle.girls.step.adconfig.AdConfig;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Tutorial2ActivityTest {
	/**
	 * The two permissions the screen asks for, in the same order as the result arrays below.
	 */
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	@Rule
	public TemporaryFolder bucket = new TemporaryFolder();

	/**
	 * Unsets the bucket so that a later test's downloads fail rather than reading this folder.
	 */
	@After
	public void clearBucket() {
		System.clearProperty(FirebaseStorage.BUCKET_PROPERTY);
	}

	@Test
	public void pagesDownloadTheirImageOnceThenShowTheCachedCopy() throws Exception {
		// Tutorial 3's first image sits at hairstyles/3/0.jpg; only its folder exists at first, so
		// the first download fails.
		File object = new File(bucket.getRoot(), "hairstyles/3/0.jpg");
		object.getParentFile().mkdirs();
		System.setProperty(FirebaseStorage.BUCKET_PROPERTY, bucket.getRoot().getPath());
		// A failed download leaves no file behind, so the next visit downloads again.
		final File cached = new File(FileUtils.getDirPath(open(true)) + "3/.0.jpg");
		// Returns at once when no file exists, so this also covers a download that never wrote
		// one.
		HostApplication.runUntil(() -> !cached.exists());
		assertFalse(cached.exists());

		// Three bytes, so a cached length of 3 shows the copy came from this object.
		Files.write(object.toPath(), new byte[]{1, 2, 3});
		Tutorial2Activity tutorial = open(true);
		// One page per image, TUTORIAL_IMAGE_NUMBER[3] pages in all.
		assertEquals(Const.TUTORIAL_IMAGE_NUMBER[3], pages(tutorial));
		// The download runs off the main thread, so the looper is pumped until the first page
		// points at the cached file.
		HostApplication.runUntil(() -> shows(tutorial, cached));
		assertEquals(3, cached.length());
		assertTrue(shows(tutorial, cached));

		// With no bucket a download would fail, and the cached copy is shown at once.
		System.clearProperty(FirebaseStorage.BUCKET_PROPERTY);
		assertTrue(shows(open(true), cached));
	}

	@Test
	public void pagesWaitForTheStoragePermission() {
		// Without the permission, the screen asks for it with Const.REQUEST_PERMISSION and builds
		// no pages yet.
		Tutorial2Activity tutorial = open(false);
		assertEquals(Const.REQUEST_PERMISSION, shadowOf(tutorial).getLastRequestedPermission().requestCode);
		int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
		// A refusal shows a toast and leaves the pager without an adapter.
		tutorial.onRequestPermissionsResult(Const.REQUEST_PERMISSION, STORAGE, refused);
		assertEquals(tutorial.getString(R.string.permission_not_granted), ShadowToast.getTextOfLatestToast());
		assertNull(((ViewPager) tutorial.findViewById(R.id.tutorialViewPager)).getAdapter());

		int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
		// A later grant builds the pages through the same callback.
		tutorial.onRequestPermissionsResult(Const.REQUEST_PERMISSION, STORAGE, granted);
		assertEquals(Const.TUTORIAL_IMAGE_NUMBER[3], pages(tutorial));
	}

	@Test
	public void offlineShowsTheNoInternetImage() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a toast and the no-internet image take the place of the tutorial
		// image.
		shadowOf(manager).setActiveNetworkInfo(null);
		Tutorial2Activity tutorial = open(true);
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, tutorial.findViewById(R.id.imgNoInternet).getVisibility());
		assertEquals(View.GONE, tutorial.findViewById(R.id.imageTutorial).getVisibility());
	}

	@Test
	public void backButtonAndBackKeyFinishWhenNoAdIsLoaded() {
		// Starts the list and then stops it, as happens when the tutorial screen opens over it.
		ActivityController<ListTutorialActivity> list = Robolectric.buildActivity(ListTutorialActivity.class).setup().pause().stop();
		ActivityController<Tutorial2Activity> closed = Robolectric.buildActivity(Tutorial2Activity.class, intent(true)).setup();
		// No interstitial is loaded in this run, so the back button finishes the screen at once.
		closed.get().findViewById(R.id.btnBack).performClick();
		assertTrue(closed.get().isFinishing());
		// The list starts again before the tutorial is destroyed, and keeps the banner it loaded.
		list.restart().resume();
		closed.pause().stop().destroy();
		// The tutorial's later destroy must not take the shared AdmobConfig banner away from the
		// list's container.
		assertSame(list.get().findViewById(R.id.llTutorialBanner), AdConfig.mAdmobConfig.mBanner.getParent());

		Tutorial2Activity tutorial = open(true);
		tutorial.onBackPressed();
		assertTrue(tutorial.isFinishing());
	}

	/**
	 * Builds the screen for tutorial id 3 through its whole start; granted decides whether the
	 * storage permissions are given first.
	 */
	private static Tutorial2Activity open(boolean granted) {
		return Robolectric.buildActivity(Tutorial2Activity.class, intent(granted)).setup().get();
	}

	private static Intent intent(boolean granted) {
		if (granted) {
			// Granted on the application before the activity is built, so its check at start sees
			// them.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		}
		return new Intent(RuntimeEnvironment.getApplication(), Tutorial2Activity.class)
				.putExtra(Tutorial2Activity.KEY_TUTORIAL_ID, "3");
	}

	/**
	 * The page count of the tutorial pager's adapter; this throws if no adapter was set.
	 */
	private static int pages(Activity tutorial) {
		return ((ViewPager) tutorial.findViewById(R.id.tutorialViewPager)).getAdapter().getCount();
	}

	/** The first page's image is the file, as the first SimpleDraweeView holds the first page. */
	private static boolean shows(Activity tutorial, File file) {
		// A null controller means no image has been set yet, which counts as not showing the file.
		SimpleDraweeView image = tutorial.findViewById(R.id.imageTutorial);
		return image.getController() != null && image.getController().toString().contains("uri=" + Uri.fromFile(file));
	}
}
