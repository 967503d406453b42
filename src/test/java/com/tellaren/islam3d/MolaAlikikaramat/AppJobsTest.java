/*
 * Walks each job of the reading app under Robolectric the way a user would: from MainActivity's
 * home screen into the index, the reader, the bookmark list and the go-to dialog. Most tests click
 * a view, take the intent that click started and build the target activity from that intent, so
 * extras pass along as they would on a device. Saved page and bookmarks are seeded through
 * AppPreferences before an activity is built. Outcomes are read from views, toasts, files and
 * MainActivity's static fields goToPageNumber and bookmark lists.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** Each job of the app, run from the home screen through the app's own activities. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest
{
    /**
     * Both refused go-to inputs, "92" and "abc", must produce exactly this toast.
     */
    private static final String PAGE_RANGE_TOAST = "براہ مہربانی صفحہ نمبر 1 سے 91 تک دیں";
    /**
     * Toast expected for each of share and save when storage permission was never granted.
     */
    private static final String NO_PERMISSION_TOAST = "\u0627\u0653\u067e \u0646\u06d2 \u067e\u0631\u0645\u06cc\u0634\u0646 \u0646\u06c1\u06cc\u06ba \u062f\u06cc";
    private static final String SAVED_TOAST = "\u0627\u0645\u06cc\u062c \u0645\u062d\u0641\u0648\u0638 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2";

    /**
     * Writes made here before an activity is built are what that activity reads; saving page 17
     * makes Start reading carry 17.
     */
    private AppPreferences prefs;

    @Before
    public void setUp()
    {
        prefs = new AppPreferences(RuntimeEnvironment.getApplication());
    }

    private static MainActivity home()
    {
        // setup runs create, start and resume; each call gives a fresh home screen that loads
        // bookmarks from preferences again.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns null when the click started no activity, which goTo relies on for the dialog button;
     * reading the intent also removes it, so a later call sees only newer starts.
     */
    private static Intent click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent)
    {
        // Fails with a clear class-name mismatch before building, and the activity is built from
        // the same intent so it gets the extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the reader at a page as a user does: the page is the one saved, then Start reading. */
    private BookDescription readerAt(int page)
    {
        // Must happen before home() is built and clicked, so the intent carries this page as
        // ListCurrentPageSelection.
        prefs.SavePageNumber(page);
        return open(BookDescription.class, click(home(), R.id.start_read_book_btn)).get();
    }

    private static int starOf(BookDescription reader)
    {
        ImageView star = reader.findViewById(R.id.bookmarkImageButton);
        // Gives the resource the star was drawn from: star_book_fill_bmrk on a bookmarked page,
        // empty_bookmark otherwise.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    private static Intent clickRow(Activity activity, int position)
    {
        ListView list = activity.findViewById(R.id.bookListView);
        // Builds the row's view from the adapter and passes the position as both position and id;
        // index and bookmark screens share R.id.bookListView.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startReadingOpensTheSavedPage()
    {
        prefs.SavePageNumber(17);
        Intent intent = click(home(), R.id.start_read_book_btn);

        assertEquals(BookDescription.class.getName(), intent.getComponent().getClassName());
        assertEquals(17, intent.getIntExtra("ListCurrentPageSelection", -1));
        assertEquals("From_Activity_BookRead", intent.getStringExtra("BookRead"));
    }

    @Test
    public void indexListsAllTitlesAndOpensTheTappedOne()
    {
        BookListView index = open(BookListView.class, click(home(), R.id.index_page_btn)).get();
        ListView list = index.findViewById(R.id.bookListView);
        // 92 rows cover pages 0 to 91, and a row's page number equals its position, so row 3 shows
        // "3".
        assertEquals(92, list.getAdapter().getCount());
        View row = list.getAdapter().getView(3, null, list);
        assertEquals(BookListView.bookListArray[3], ((TextView) row.findViewById(R.id.titleNameOfEachPageL)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.pageNumberL)).getText().toString());

        Intent intent = clickRow(index, 40);
        assertEquals(BookDescription.class.getName(), intent.getComponent().getClassName());
        assertEquals(40, intent.getIntExtra("ListCurrentPageSelection", -1));
        // Tapping a row also sets the static goToPageNumber to that row's position.
        assertEquals(40, MainActivity.goToPageNumber);
    }

    private static Intent goTo(MainActivity home, String input, int button)
    {
        // The go-to button opens an AlertDialog rather than an activity.
        assertNull(click(home, R.id.go_to_btn));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(input);
        dialog.getButton(button).performClick();
        // Runs work the button click posted to the main looper, such as the dismissal, before the
        // dialog is checked as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void goToPageOpensPagesUpTo91AndRefusesOthers()
    {
        MainActivity home = home();
        Intent intent = goTo(home, "12", DialogInterface.BUTTON_POSITIVE);
        assertEquals(BookDescription.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("ListCurrentPageSelection", -1));

        // "92" is one past the last page and "abc" is not a number; neither starts an activity,
        // and goToPageNumber keeps 12 from the accepted entry.
        for (String refused : new String[] {"92", "abc"}) {
            // Cleared so the latest toast belongs to this attempt.
            ShadowToast.reset();
            assertNull(goTo(home, refused, DialogInterface.BUTTON_POSITIVE));
            assertEquals(PAGE_RANGE_TOAST, ShadowToast.getTextOfLatestToast());
            assertEquals(12, MainActivity.goToPageNumber);
        }
        ShadowToast.reset();
        // Cancel starts nothing and shows no toast, even for a valid page such as 5.
        assertNull(goTo(home, "5", DialogInterface.BUTTON_NEGATIVE));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void bookmarkListShowsBookmarksAddedInTheReaderOnReturn()
    {
        MainActivity home = home();
        ActivityController<BookMark> controller = open(BookMark.class, click(home, R.id.bookmark_btn));
        BookMark bookmarks = controller.get();
        assertEquals(bookmarks.getString(R.string.pasandeeda), ((TextView) bookmarks.findViewById(R.id.textView)).getText().toString());
        ListView list = bookmarks.findViewById(R.id.bookListView);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.empty_tv).getVisibility());

        // Stopping and then restarting the bookmark screen mirrors leaving it for the reader and
        // coming back; the list must pick up page 25 on resume.
        controller.pause().stop();
        BookDescription reader = open(BookDescription.class, click(home, R.id.start_read_book_btn)).get();
        ((ViewPager) reader.findViewById(R.id.viewpager)).setCurrentItem(25, false);
        reader.findViewById(R.id.bookmarkImageButton).performClick();
        controller.restart().resume();

        // Looked up again, so the check holds whether resume refreshes the adapter or replaces the
        // view.
        list = bookmarks.findViewById(R.id.bookListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.empty_tv).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(BookListView.bookListArray[25], ((TextView) row.findViewById(R.id.titleNameOfEachPageL)).getText().toString());
        assertEquals("25", ((TextView) row.findViewById(R.id.pageNumberL)).getText().toString());
        assertEquals(25, clickRow(bookmarks, 0).getIntExtra("ListCurrentPageSelection", -1));
    }

    @Test
    public void readerShowsMappedPagesAndTheStarOfEachPage()
    {
        // Seeds a bookmark for page 9 before the home screen loads; title and number are stored
        // separately.
        prefs.SetBookMarkArrayListTitle(BookListView.bookListArray[9]);
        prefs.SetBookMarkArrayListNumber("9");
        BookDescription reader = readerAt(8);
        ViewPager pager = reader.findViewById(R.id.viewpager);
        assertEquals(92, pager.getAdapter().getCount());
        assertEquals(8, pager.getCurrentItem());
        assertEquals(R.mipmap.empty_bookmark, starOf(reader));

        // Page 30 shows the number "30" but image_32, following the gaps traced in the mapping
        // test.
        View page = (View) pager.getAdapter().instantiateItem(pager, 30);
        assertEquals("30", ((TextView) page.findViewById(R.id.pageNumberView)).getText().toString());
        ImageView image = page.findViewById(R.id.img);
        assertEquals(R.mipmap.image_32, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The star follows the current page: 9 is bookmarked, 10 is not.
        pager.setCurrentItem(9, false);
        assertEquals(R.mipmap.star_book_fill_bmrk, starOf(reader));
        pager.setCurrentItem(10, false);
        assertEquals(R.mipmap.empty_bookmark, starOf(reader));

        // Brought back from saved state in a new process, where the static book code is 0 again.
        BookDescription.WhichBookRead = 0;
        // A non-null saved-state bundle sends onCreate down its restore path; the unchanged intent
        // must still give 92 pages opened at 8.
        pager = Robolectric.buildActivity(BookDescription.class, reader.getIntent()).setup(new Bundle()).get().findViewById(R.id.viewpager);
        assertEquals(92, pager.getAdapter().getCount());
        assertEquals(8, pager.getCurrentItem());
    }

    @Test
    public void pageNumbersMapToTheBundledImagesAcrossTheGaps()
    {
        // Page index and expected image: pages 0 to 29 add 1 (29 to image_30), 30 to 51 add 2 (30
        // to image_32), 52 to 91 add 5 (52 to image_57). Pages 92 and -1 fall back to image_01.
        int[][] expected = {
                {0, R.mipmap.image_01}, {29, R.mipmap.image_30}, {30, R.mipmap.image_32},
                {51, R.mipmap.image_53}, {52, R.mipmap.image_57}, {91, R.mipmap.image_96},
                {92, R.mipmap.image_01}, {-1, R.mipmap.image_01}};
        for (int[] pair : expected) {
            // The message names the page, so a failure shows which pair broke.
            assertEquals("page " + pair[0], pair[1], BookDescriptionAdapter.getImageAt(pair[0]));
        }
    }

    @Test
    public void bookmarkButtonAddsAndRemovesTheCurrentPage()
    {
        BookDescription reader = readerAt(7);
        ViewPager pager = reader.findViewById(R.id.viewpager);
        View star = reader.findViewById(R.id.bookmarkImageButton);

        star.performClick();
        // The first bookmark, added when none exist, toasts "BookMarked"; a later one toasts
        // "BookMarked Added".
        assertEquals("BookMarked", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.star_book_fill_bmrk, starOf(reader));

        pager.setCurrentItem(9, false);
        star.performClick();
        assertEquals("BookMarked Added", ShadowToast.getTextOfLatestToast());
        // Page and title lists grow in the order added and stay parallel.
        assertEquals(Arrays.asList(7, 9), MainActivity.bookMarkPageNumArrayList);
        assertEquals(Arrays.asList(BookListView.bookListArray[7], BookListView.bookListArray[9]), MainActivity.bookMarkTitleArrayList);

        pager.setCurrentItem(7, false);
        assertEquals(R.mipmap.star_book_fill_bmrk, starOf(reader));
        // Tapping the star on a bookmarked page removes it from both lists and leaves the others
        // in order.
        star.performClick();
        assertEquals("BookMarked Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.empty_bookmark, starOf(reader));
        assertEquals(Collections.singletonList(9), MainActivity.bookMarkPageNumArrayList);
        assertEquals(Collections.singletonList(BookListView.bookListArray[9]), MainActivity.bookMarkTitleArrayList);
    }

    @Test
    public void shareAndSaveRefuseWithoutStoragePermission()
    {
        BookDescription reader = readerAt(7);
        for (int button : new int[] {R.id.shareImageButton, R.id.saveImageButton}) {
            ShadowToast.reset();
            reader.findViewById(button).performClick();
            assertEquals(NO_PERMISSION_TOAST, ShadowToast.getTextOfLatestToast());
        }
        // Drains every started intent; each must be a permission request, so neither button
        // reached a chooser or any other screen.
        for (Intent started; (started = shadowOf(reader).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
        // Where a save of page 7 would land; it must not exist.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "RamzanApp/7.jpeg").exists());
    }

    @Test
    public void shareSendsThePageImageThroughAChooser()
    {
        // Granted on the application before the reader is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookDescription reader = readerAt(7);

        Intent chooser = click(reader, R.id.shareImageButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // The image is shared by a content URI, not a file path.
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(reader.getPackageName()));
    }

    @Test
    public void saveWritesThePageImageToExternalStorage()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BookDescription reader = readerAt(7);

        click(reader, R.id.saveImageButton);
        // Named after the page index; length is 0 for a missing file too, so the check proves a
        // non-empty write.
        File saved = new File(Environment.getExternalStorageDirectory(), "RamzanApp/7.jpeg");
        assertTrue(saved.length() > 0);
        assertEquals(SAVED_TOAST, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastPageAndBookmarksAreKeptForTheNextStart()
    {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<BookDescription> reader =
                open(BookDescription.class, goTo(first.get(), "4", DialogInterface.BUTTON_POSITIVE));
        reader.get().findViewById(R.id.bookmarkImageButton).performClick();
        // Destroying both screens leaves only what was persisted for the next start.
        reader.pause().stop().destroy();
        first.pause().stop().destroy();

        MainActivity second = home();
        // The new home screen fills the static lists back from preferences.
        assertEquals(Collections.singletonList(4), MainActivity.bookMarkPageNumArrayList);
        assertEquals(Collections.singletonList(BookListView.bookListArray[4]), MainActivity.bookMarkTitleArrayList);
        assertEquals(4, click(second, R.id.start_read_book_btn).getIntExtra("ListCurrentPageSelection", -1));

        // With an empty stored title, the next home screen loads no bookmarks, and both lists come
        // out empty.
        prefs.SetBookMarkArrayListTitle("");
        home();
        assertTrue(MainActivity.bookMarkPageNumArrayList.isEmpty());
        assertTrue(MainActivity.bookMarkTitleArrayList.isEmpty());
    }
}
