/*
 * Shows one of three image books in a ViewPager, chosen by a numeric code held in a static field:
 * 92, 52 or 57, which is also the page count. The code comes from the "BookRead" extra of the
 * launch intent, and the start page from "ListCurrentPageSelection". Buttons save the current page
 * image to a folder on external storage, share it through a chooser, or toggle a bookmark kept in
 * MainActivity's static page and title lists. Page changes refresh the bookmark star and count
 * swipes toward an interstitial ad. On destroy, MainActivity.goToPageNumber is persisted through
 * AppPreferences.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BookDescription extends Activity {
    ViewPager viewPager;

    /**
     * Static, so it outlives this activity instance within the process; 0 means no book has been
     * chosen yet, and every later branch keys off 92, 57 or 52.
     */
    public static int WhichBookRead;

    private ImageButton mSharePageButton;
    private ImageButton mBookmarkButton;
    private ImageButton mSaveImageToGallaryButton;

    /**
     * Zero-based index of the page on screen, set from the launch intent and then from each page
     * selection; the save, share and bookmark actions all read it.
     */
    private int currentPageIndexPos;

    private static int NUM_PAGES;

    //boolean for bookmarkbuttonclick
    boolean bookmarkUnchanged = true;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Counts page selections since the last interstitial chance; it resets to 0 once it passes 10.
     */
    private int numOfPagesReadOnSwipe = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_description);
        // Mobile Ads is initialized before the banner request below is issued.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // interstitial ad on page read
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad once one is dismissed, so isLoaded() can be true again by
                // the time the swipe counter next triggers.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // The launch intent is read on a fresh start, and on a recreation in a new process, where
        // the static book code is back to 0; otherwise the code from the earlier launch applies.
        if(savedInstanceState == null || WhichBookRead == 0) {
            Intent intent = getIntent();
            currentPageIndexPos = intent.getIntExtra("ListCurrentPageSelection", 0);
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                String BookRead = bundle.getString("BookRead");

                // Maps the caller's tag to the book code; a tag matching none of the three leaves
                // the code as it was.
                if (BookRead.equals("From_Activity_RozonKejadeed"))
                    WhichBookRead = 57;
                else if (BookRead.equals("From_Activity_BookRead"))
                    WhichBookRead = 92;
                else if (BookRead.equals("From_Activity_EidCards"))
                    WhichBookRead = 52;

                // Records the launch page in MainActivity's static field, which onDestroy
                // persists; the swipe listener here does not update it.
                MainActivity.goToPageNumber = currentPageIndexPos;
            }
        }

        // Each branch passes the adapter a String array of nulls whose length is the page count,
        // together with the start page. Only the 92-page book keeps the bookmark button visible;
        // the other two hide it.
        if(WhichBookRead== 92) {
            String[] mImages = new String[92];
            // Getting a reference to ViewPager from the layout
            viewPager = findViewById(R.id.viewpager);

            // Creating the adapter for the pages
            BookDescriptionAdapter adapter = new BookDescriptionAdapter(this, mImages, currentPageIndexPos);
            viewPager.setAdapter(adapter);
            // The listener is attached after this call, so this jump to the start page is not
            // counted as a swipe.
            viewPager.setCurrentItem(currentPageIndexPos,true);

        }else if(WhichBookRead== 52){
            ImageButton mBookmarkButton = findViewById(R.id.bookmarkImageButton);
            mBookmarkButton.setVisibility(View.INVISIBLE);
            String[] mImages = new String[52];
            // Getting a reference to ViewPager from the layout
            viewPager = findViewById(R.id.viewpager);
            // Creating the adapter for the pages
            BookDescriptionAdapter adapter = new BookDescriptionAdapter(this,mImages, currentPageIndexPos);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPageIndexPos,true);

        } else if(WhichBookRead==57){
            ImageButton mBookmarkButton = findViewById(R.id.bookmarkImageButton);
            mBookmarkButton.setVisibility(View.INVISIBLE);
            String[] mImages = new String[57];
            // Getting a reference to ViewPager from the layout
            viewPager = findViewById(R.id.viewpager);
            // Creating the adapter for the pages
            BookDescriptionAdapter adapter = new BookDescriptionAdapter(this,mImages, currentPageIndexPos);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPageIndexPos,true);
        }
        // ViewPager Change Listener, useful for getting selected position on swipe
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                //---set the page as the current page---
                numOfPagesReadOnSwipe++;
                // Example: selections raise the count 1 to 11, and on the 11th the ad shows if
                // loaded. The count resets either way, so a selection made while no ad is ready
                // does not carry over.
                if(numOfPagesReadOnSwipe > 10){
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    numOfPagesReadOnSwipe = 0;
                }

                currentPageIndexPos = pos;
                boolean BookMarkOnPageSelected=true;
                // Sets the filled star if any bookmarked page equals the new page, else the empty
                // one. With no bookmarks at all the icon is left unchanged. This uses the
                // mBookmarkButton field assigned later in onCreate, which is set before any swipe
                // can arrive.
                if(MainActivity.bookMarkPageNumArrayList.size() !=0) {
                    for (int i = 0; i < MainActivity.bookMarkPageNumArrayList.size(); i++) {
                        if (MainActivity.bookMarkPageNumArrayList.get(i) == currentPageIndexPos) {
                            if(BookMarkOnPageSelected) {
                                mBookmarkButton.setImageResource(R.mipmap.star_book_fill_bmrk);
                                BookMarkOnPageSelected=false;
                            }
                        }

                    }
                    if(BookMarkOnPageSelected) {
                        mBookmarkButton.setImageResource(R.mipmap.empty_bookmark);
                        BookMarkOnPageSelected=false;
                    }
                }
                BookMarkOnPageSelected=true;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });


        //Saving Image to Gallary

        mSaveImageToGallaryButton = findViewById(R.id.saveImageButton);
        mSaveImageToGallaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    ActivityCompat.requestPermissions(BookDescription.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                catch(SecurityException se)
                {
                    se.getMessage();
                }
                // The grant state is read right after the request call; the page is saved only
                // when the storage permission already holds.
                if(doesUserHavePermission()) {
                    Toast.makeText(BookDescription.this, "\u0627\u0645\u06cc\u062c \u0645\u062d\u0641\u0648\u0638 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2", Toast.LENGTH_SHORT).show();
                    // Dispatches on the book code to that book's saver.
                    if(WhichBookRead==92)
                        SaveBookImageToGallary();
                    else if(WhichBookRead==57)
                        SaveJadeedMasailImageToGallary();
                    else if(WhichBookRead==52)
                        SaveEidImageToGallary();
                }else{Toast.makeText(BookDescription.this, "\u0627\u0653\u067e \u0646\u06d2 \u067e\u0631\u0645\u06cc\u0634\u0646 \u0646\u06c1\u06cc\u06ba \u062f\u06cc", Toast.LENGTH_LONG).show();}
            }
        });

        //SHare Intent

        mSharePageButton = findViewById(R.id.shareImageButton);
        mSharePageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    ActivityCompat.requestPermissions(BookDescription.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                catch(SecurityException se)
                {
                    se.getMessage();
                }
                if(doesUserHavePermission()) {
                    // Prepare to share image
                    Bitmap bmImg = BitmapFactory.decodeResource(getResources(), BookDescriptionAdapter.getImageAt(currentPageIndexPos));

                    if(WhichBookRead==44)
                        bmImg = BitmapFactory.decodeResource(getResources(), BookDescriptionAdapter.getImageAt(currentPageIndexPos));


                    Toast.makeText(BookDescription.this, "\u0627\u0645\u06cc\u062c \u0634\u06cc\u0626\u0631 \u06c1\u0648 \u0631\u06c1\u0627 \u06c1\u06d2", Toast.LENGTH_SHORT).show();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bmImg.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    // insertImage adds the bitmap to the device's media store and returns its
                    // content URI as a string, which is parsed and attached as the shared stream.
                    String path = MediaStore.Images.Media.insertImage(getContentResolver(), bmImg, "Title", null);
                    Uri imageUri =  Uri.parse(path);
                    // The shared text appends a Play Store link built from this app's package
                    // name.
                    share.putExtra(Intent.EXTRA_TEXT, "\u0627\u0633 \u0627\u06cc\u067e \u06a9\u06cc \u0645\u062f\u062f \u0633\u06d2 \u0653\u0627\u067e \u0628\u06c1\u062a \u0633\u06d2 \u0627\u0648\u0631 \u0645\u0633\u0627\u0626\u0644 \u0628\u06be\u06cc \u0633\u06cc\u06a9\u06be \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba\u06d4 \u0627\u0628\u06be\u06cc \u0688\u0627\u0626\u0648\u0646 \u0644\u0648\u0688 \u06a9\u0631\u06cc\u06ba \u0627\u0648\u0631 \u0645\u0633\u062a\u0646\u062f \u0645\u0639\u0644\u0648\u0645\u0627\u062a \u062d\u0627\u0635\u0644 \u06a9\u0631\u06cc\u06ba "+"https://play.google.com/store/apps/details?id="+getPackageName());
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    share.putExtra(Intent.EXTRA_SUBJECT, "appLinkAction");
                    startActivity(Intent.createChooser(share, "\u06cc\u06c1 \u0645\u0633\u0626\u0644\u06c1 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u06cc \u0635\u0648\u0631\u062a \u0645\u06cc\u06ba \u062f\u0648\u0633\u062a\u0648\u06ba \u06a9\u0648 \u0628\u06be\u06cc\u062c\u06cc\u06ba"));
                }else{Toast.makeText(BookDescription.this, "\u0627\u0653\u067e \u0646\u06d2 \u067e\u0631\u0645\u06cc\u0634\u0646 \u0646\u06c1\u06cc\u06ba \u062f\u06cc", Toast.LENGTH_LONG).show();}
            }
        });

        //BookMarkButtonCliickListener -- On Click When BookMark And Bookmarkworkds--
        mBookmarkButton = findViewById(R.id.bookmarkImageButton);

        // Show the filled star if the current page is already bookmarked
        if(MainActivity.bookMarkPageNumArrayList.size() !=0) {
            // Marks the star filled if the start page is already bookmarked; otherwise the
            // layout's default icon stays.
            for (int i = 0; i < MainActivity.bookMarkPageNumArrayList.size(); i++) {
                if (MainActivity.bookMarkPageNumArrayList.get(i) == currentPageIndexPos) {
                    mBookmarkButton.setImageResource(R.mipmap.star_book_fill_bmrk);
                }
            }
        }
        // The page and title lists are parallel: entry i of one matches entry i of the other. A
        // click on a bookmarked page removes that entry from both; otherwise the page and its
        // title are appended. Example: with pages [3, 7] on page 7, index 1 is removed from both
        // lists. On page 5, 5 and bookListArray[5] are appended.
        mBookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bookmarkCount = MainActivity.bookMarkPageNumArrayList.size();

                if(MainActivity.bookMarkPageNumArrayList.size() !=0) {
                    for (int i = 0; i < bookmarkCount; i++) {
                        // After a removal the size drops below the count captured before the loop,
                        // so later iterations skip get(i). Example: [3, 7] on page 3 removes index
                        // 0, and i = 1 is skipped because size 1 < 2.
                        if(MainActivity.bookMarkPageNumArrayList.size() >= bookmarkCount) {
                            int bookmarkedPage = MainActivity.bookMarkPageNumArrayList.get(i);
                            // bookmarkUnchanged allows at most one removal per click. Clearing it
                            // also stops the add branch below, so a click on a bookmarked page only
                            // removes the bookmark.
                            if (bookmarkedPage == currentPageIndexPos && bookmarkUnchanged) {
                                mBookmarkButton.setImageResource(R.mipmap.empty_bookmark);
                                //delete that page
                                MainActivity.bookMarkPageNumArrayList.remove(i);
                                MainActivity.bookMarkTitleArrayList.remove(i);
                                Toast.makeText(BookDescription.this, "BookMarked Removed", Toast.LENGTH_SHORT).show();
                                //set bookmark condition
                                bookmarkUnchanged = false;
                            }
                        }
                    }
                    // Reached with bookmarkUnchanged still true only when no entry matched the
                    // current page, so the page is added.
                    if(bookmarkUnchanged){
                        mBookmarkButton.setImageResource(R.mipmap.star_book_fill_bmrk);
                        //ADDING CURRENT INDEX POSITION TO ARRAY LIST
                        MainActivity.bookMarkPageNumArrayList.add(currentPageIndexPos);
                        // The title is taken from BookListView.bookListArray at the same page
                        // index, keeping it aligned with the page just added.
                        MainActivity.bookMarkTitleArrayList.add((BookListView.bookListArray[currentPageIndexPos]));
                        Toast.makeText(BookDescription.this, "BookMarked Added", Toast.LENGTH_SHORT).show();
                        //set bookmark condition
                        bookmarkUnchanged = false;
                    }
                }else{
                    //ADDING CURRENT INDEX POSITION TO ARRAY LIST
                    Toast.makeText(BookDescription.this, "BookMarked",Toast.LENGTH_SHORT).show();
                    mBookmarkButton.setImageResource(R.mipmap.star_book_fill_bmrk);
                    MainActivity.bookMarkPageNumArrayList.add(currentPageIndexPos);
                    MainActivity.bookMarkTitleArrayList.add(BookListView.bookListArray[currentPageIndexPos]);
                }
                // Restores the flag so the next click can again remove or add.
                bookmarkUnchanged = true;
            }
        });
    }

    /**
     * Tests WRITE_EXTERNAL_STORAGE through the application context; true only when it is granted.
     */
    private boolean doesUserHavePermission()
    {
        return getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    public void ShareImageAndText() {
    }

    /**
     * Decodes the current page image and writes it at JPEG quality 100 into a RamzanApp folder
     * under the external storage root. The folder and its parents are created if absent. The file
     * is named by page index, so page 12 becomes "12.jpeg" and saving that page again overwrites
     * it. IO errors are printed, and the success toast shows only when no exception is thrown.
     */
    public void SaveBookImageToGallary() {
        Bitmap bm= BitmapFactory.decodeResource(getResources(),BookDescriptionAdapter.getImageAt(currentPageIndexPos));

        File sdCardFile = Environment.getExternalStorageDirectory();
        sdCardFile = new File(sdCardFile + "/RamzanApp/");
        //Make directory if it doesn't exists
        if (!sdCardFile.exists()) {
            sdCardFile.mkdirs();
        }
        //Change the name of the file at the end of this line to whatever is needed
        File file = new File(sdCardFile, currentPageIndexPos + ".jpeg");
        MediaScannerConnection.scanFile(this,
                                        new String[]{file.getPath()},
                        new String[]{"image/jpeg"}, null);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut); // saving the Bitmap to the file as JPEG
            fOut.flush(); // Not really required
            fOut.close(); // do not forget to close the stream
            Toast.makeText(BookDescription.this, "\u0627\u0645\u06cc\u062c \u0645\u062d\u0641\u0648\u0638 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2",Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the same folder and page-index file name as the book saver; its toast shows only if
     * opening and closing the stream throw nothing.
     */
    public void  SaveEidImageToGallary() {
        File mediaFile = new File(Environment.getExternalStorageDirectory() + "/RamzanApp/");
        //Make directory if it doesn't exists
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        //Change the name of the file at the end of this line to whatever is needed
        File file = new File(mediaFile, currentPageIndexPos + ".jpeg");

        MediaScannerConnection.scanFile(this,
                new String[]{file.getPath()},
                new String[]{"image/jpeg"}, null);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            fOut.flush(); // Not really required
            fOut.close(); // do not forget to close the stream
            Toast.makeText(BookDescription.this, "\u0627\u0645\u06cc\u062c \u0645\u062d\u0641\u0648\u0638 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2",Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same folder and file naming as the other savers; the toast text is prefixed with the page
     * index.
     */
    public void SaveJadeedMasailImageToGallary(){
        File mediaFile = new File(Environment.getExternalStorageDirectory() + "/RamzanApp/");
        //Make directory if it doesn't exists
        if (!mediaFile.exists()) {
            mediaFile.mkdirs();
        }
        //Change the name of the file at the end of this line to whatever is needed
        File file = new File(mediaFile, currentPageIndexPos + ".jpeg");

        MediaScannerConnection.scanFile(this,
                new String[]{file.getPath()},
                new String[]{"image/jpeg"}, null);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            fOut.flush(); // Not really required
            fOut.close(); // do not forget to close the stream
            Toast.makeText(BookDescription.this, currentPageIndexPos+"\u0627\u0645\u06cc\u062c \u0645\u062d\u0641\u0648\u0638 \u06c1\u0648 \u06af\u06cc\u0627 \u06c1\u06d2",Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates the directory and any parents when absent, then returns a File for the name joined
     * to that directory with "/".
     */
    private static File fileWithDirectoryAssurance(String directoryName, String fileName) {
        File directoryFile = new File(directoryName);
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
        return new File(directoryName + "/" + fileName);
    }

    /**
     * Persists MainActivity.goToPageNumber each time this activity is destroyed, including on
     * recreation, through a synchronous commit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppPreferences appPreferences = new AppPreferences(getApplicationContext());
        appPreferences.SavePageNumber(MainActivity.goToPageNumber);
    }
}
