/*
 * Runs the app's start screen. It loads saved bookmarks and the last page from AppPreferences into
 * static fields, and it wires buttons that open the reader, the index list, a go-to-page dialog
 * and the bookmark list. onDestroy writes the static fields back. Bookmark titles and page numbers
 * are stored as two comma-joined strings and held in memory as two parallel lists that BookMark
 * reads by index. goToPageNumber is shared with other activities, so whichever screen last sets it
 * decides what onDestroy saves.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends Activity
{


    private Button mStartReadingButton;
    private Button mIndexPageButton;
    private Button mEditTextGoToButton;
    private Button mBookMarkButton;
    private Button mJadedMasailButton;
    private Button mEidButton;


    /**
     * Static so that BookMark can read these lists without a reference to this activity; the title
     * at index i belongs with the page number at index i in the list below.
     */
    public static ArrayList<String> bookMarkTitleArrayList = new ArrayList<>();
    public static ArrayList<Integer> bookMarkPageNumArrayList = new ArrayList<>();

    AppPreferences _appPrefs;

    /**
     * The page to open in the reader. The start button, the go-to dialog and BookMark set it, and
     * onDestroy persists it.
     */
    public static int goToPageNumber=0;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Fresh lists are made on each creation, so loading below never appends to bookmarks
        // already held from an earlier onCreate.
        bookMarkTitleArrayList = new ArrayList<>();
        bookMarkPageNumArrayList = new ArrayList<>();

        //Reading bookmarks from the shared preferences
        _appPrefs=new AppPreferences(getApplicationContext());

        String bookList = _appPrefs.GetBookMarkArrayListTitle();
        // An empty stored title string means no bookmarks were saved, and then the number string
        // is not read. Without this check, split would turn "" into one empty title.
        if(!"".equals(bookList)) {
            bookMarkTitleArrayList = convertToArray(bookList);
            bookList = _appPrefs.GetBookMarkArrayListNumber();
            ArrayList<String> tempBookList = convertToArray(bookList);
            for (int i = 0; i < tempBookList.size(); i++) {
                // Each piece of a string such as "3,17" is parsed in turn, giving 3 then 17. A
                // piece that is not a number makes parseInt throw NumberFormatException out of
                // onCreate.
                bookMarkPageNumArrayList.add(Integer.parseInt(tempBookList.get(i)));
            }
        }

        //Read Book Order
        mStartReadingButton = findViewById(R.id.start_read_book_btn);
        mStartReadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the saved page at click time, so the reader resumes at the goToPageNumber
                // that onDestroy last stored.
                goToPageNumber = _appPrefs.GetPageNumber();
                // When an interstitial is ready, the reader opens only in onAdClosed, after a new
                // ad is requested for the next click; otherwise it opens at once with the same
                // extras.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());

                            Intent mIntent = new Intent(getApplicationContext(), BookDescription.class);
                            // ListCurrentPageSelection carries the page, and BookRead tags which
                            // screen opened the reader.
                            mIntent.putExtra("ListCurrentPageSelection", goToPageNumber);
                            mIntent.putExtra("BookRead", "From_Activity_BookRead");
                            startActivity(mIntent);
                        }
                    });
                } else {
                    Intent mIntent = new Intent(getApplicationContext(), BookDescription.class);
                    mIntent.putExtra("ListCurrentPageSelection", goToPageNumber);
                    mIntent.putExtra("BookRead", "From_Activity_BookRead");
                    startActivity(mIntent);
                }

            }
        });

        //Book Index
        mIndexPageButton = findViewById(R.id.index_page_btn);
        mIndexPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchBookListViewActivity();
            }
        });

        mEditTextGoToButton = findViewById(R.id.go_to_btn);
        // Must run after the button lookup above, because it installs the click listener on
        // mEditTextGoToButton.
        GoToLogic();


        mBookMarkButton = findViewById(R.id.bookmark_btn);
        mBookMarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same ad gating as the start button but opens BookMark.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            Intent intent = new Intent(MainActivity.this, BookMark.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivity.this, BookMark.class);
                    startActivity(intent);
                }

            }
        });

    }

    /**
     * Divides by the system display density and truncates toward zero. For example, 300 px at
     * density 2.0 gives 150 dp, and 3 px gives 1.
     */
    public static int pxToDp(int px)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    /**
     * Multiplies by the system display density and truncates. For example, 10 dp at density 2.75
     * is 27.5, returned as 27 px.
     */
    public static int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Puts the comma before every item except the first, so [a, b, c] becomes "a,b,c". An empty
     * list becomes the empty string, which onCreate treats as no bookmarks.
     */
    private String convertToString(ArrayList<String> list)
    {
        StringBuilder sb = new StringBuilder();
        String delim = "";
        for(String s : list ) {
            sb.append(delim).append(s);
            delim = ",";
        }
        return sb.toString();
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives [a, b], while "" gives a single
     * empty element. Wrapping the result in a new ArrayList makes it growable, unlike the
     * fixed-size Arrays.asList view.
     */
    private ArrayList<String> convertToArray(String string)
    {
        return new ArrayList<String>(Arrays.asList(string.split(",")));
    }


    private void launchBookListViewActivity()
    {
        Intent intent = new Intent(MainActivity.this, BookListView.class);
        startActivity(intent);
    }

    /**
     * On every click, builds a fresh dialog from goto_dialog and reads the typed page when GO is
     * pressed. Input that is not a number or is out of range shows a toast and leaves
     * goToPageNumber unchanged.
     */
    public void GoToLogic()
    {
        mEditTextGoToButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(MainActivity.this);
                View mView = layoutInflaterAndroid.inflate(R.layout.goto_dialog, null);
                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilderUserInput.setView(mView);
                final EditText userInput = mView.findViewById(R.id.editTextDialogUserInput);
                alertDialogBuilderUserInput
                        .setCancelable(false)
                        .setPositiveButton("GO", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialogBox, int id)
                            {

                                int pageNumber;
                                try {
                                    // Empty input or text such as "12a" fails to parse and returns
                                    // after the toast.
                                    pageNumber = Integer.parseInt(userInput.getText().toString());
                                } catch (NumberFormatException e) {
                                    Toast.makeText(MainActivity.this,"براہ مہربانی صفحہ نمبر 1 سے 91 تک دیں", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // Pages run from 0 to 91. Only a page in that range is opened and
                                // kept in goToPageNumber, which onDestroy saves.
                                if(pageNumber>=0 && pageNumber<=91) {
                                    goToPageNumber = pageNumber;
                                    Intent mIntent;
                                    mIntent = new Intent(getApplicationContext(), BookDescription.class);
                                    mIntent.putExtra("ListCurrentPageSelection", goToPageNumber);
                                    mIntent.putExtra("BookRead", "From_Activity_BookRead");
                                    startActivity(mIntent);
                                }
                                else
                                {
                                    Toast.makeText(MainActivity.this,"براہ مہربانی صفحہ نمبر 1 سے 91 تک دیں", Toast.LENGTH_LONG).show();
                                }

                            }
                        })

                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialogBox, int id)
                                    {
                                    }
                                });

                // getButton gives the dialog's buttons only once the dialog has been shown, so the
                // gravity changes below must come after show().
                AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                alertDialogAndroid.show();

                Button dialogButton;
                dialogButton = alertDialogAndroid.getButton(DialogInterface.BUTTON_POSITIVE);
                // Left gravity for GO and right gravity for Cancel push the two buttons to
                // opposite sides; the cast requires the button bar to use LinearLayout params.
                LinearLayout.LayoutParams leftSpacer = (LinearLayout.LayoutParams) dialogButton.getLayoutParams();
                leftSpacer.gravity = Gravity.LEFT;
                dialogButton.setLayoutParams(leftSpacer);

                dialogButton = alertDialogAndroid.getButton(DialogInterface.BUTTON_NEGATIVE);
                LinearLayout.LayoutParams rightSpacer = (LinearLayout.LayoutParams) dialogButton.getLayoutParams();
                rightSpacer.gravity = Gravity.RIGHT;
                dialogButton.setLayoutParams(rightSpacer);
            }
        });
    }

    /**
     * Returns the text with the range from startIndex up to endIndex, end excluded, coloured blue
     * and given the font resource's style flag. For example, "Hello" with 0 and 2 styles "He".
     * Only the style value (normal, bold or italic) is applied, not the typeface itself.
     */
    public static SpannableString setCustomFontTypeSpan(Context context, String text, int startIndex, int endIndex, int font)
    {
        SpannableString span = new SpannableString(text);
        Typeface type = ResourcesCompat.getFont(context, font);
        span.setSpan(new StyleSpan(type.getStyle()), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.BLUE), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Saves the in-memory state: goToPageNumber and both bookmark lists as comma-joined strings.
     * For example, titles [A, B] and pages [4, 9] are stored as "A,B" and "4,9", which onCreate
     * splits back into lists.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //save the BookMark Title and number to the shared preference
        //saving page number to the shared preferences
        _appPrefs=new AppPreferences(getApplicationContext());
        _appPrefs.SavePageNumber(goToPageNumber);

        String booklist = this.convertToString(bookMarkTitleArrayList);
        _appPrefs.SetBookMarkArrayListTitle(booklist);

        ArrayList<String> tempBookMarkPageNumArrayList=new ArrayList<>();
        for(int i=0; i<bookMarkPageNumArrayList.size(); i++)
        {
            // Each number is turned into a string so that convertToString can join the list.
            tempBookMarkPageNumArrayList.add(bookMarkPageNumArrayList.get(i)+"");
        }
        booklist = this.convertToString(tempBookMarkPageNumArrayList);
        _appPrefs.SetBookMarkArrayListNumber(booklist);
    }
}
