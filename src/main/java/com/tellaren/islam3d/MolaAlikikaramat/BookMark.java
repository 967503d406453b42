/*
 * Shows saved bookmarks as a list and opens the reader at the chosen bookmark's page. It loads a
 * banner ad, and before navigating it shows an interstitial ad when one is loaded. listViewUpdate
 * builds one row per index of the title list, paired with the number at the same index in the
 * parallel page-number list, so the two lists must stay the same length. Both onCreate and onStart
 * rebuild the list, so changes made elsewhere while this activity was stopped appear on return.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Lists the saved bookmarks from the static lists in MainActivity. Those lists are loaded by
 * MainActivity.onCreate and stay empty until it runs.
 */
public class BookMark extends Activity
{

    private TextView pageTitleText;
    private AdView mAdView;

    private InterstitialAd mInterstitialAd;
    Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_view);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        pageTitleText = findViewById(R.id.textView);
        pageTitleText.setText(R.string.pasandeeda);
        listViewUpdate();
    }

    private void listViewUpdate()
    {
        ArrayList<BookListViewItems> items = new ArrayList<>();
        for(int i=0; i<MainActivity.bookMarkTitleArrayList.size();i++) {
            // The page number is shown through Integer.toString, so 12 becomes "12".
            items.add(new BookListViewItems(MainActivity.bookMarkTitleArrayList.get(i),MainActivity.bookMarkPageNumArrayList.get(i).toString()));
        }
        ListViewAdapter adapter = new ListViewAdapter(this, items);

        final ListView listView = findViewById(R.id.bookListView);
        listView.setAdapter(adapter);

        // When there are no bookmarks, the list is hidden and the empty-state view shows instead.
        listView.setEmptyView(findViewById(R.id.empty_tv));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mIntent = new Intent(getApplicationContext(), BookDescription.class);
                // The row index can index the number list directly because the rows were built in
                // the same order. Setting goToPageNumber also means MainActivity.onDestroy saves
                // this page.
                MainActivity.goToPageNumber=MainActivity.bookMarkPageNumArrayList.get(position);
                mIntent.putExtra("ListCurrentPageSelection", MainActivity.goToPageNumber);
                mIntent.putExtra("BookRead", "From_Activity_BookRead");

                // When an interstitial is ready, navigation waits until it closes, and a new ad is
                // requested at that point for the next click; otherwise the reader opens at once.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        public void onAdClosed() {
                            // Code to be executed when the interstitial ad is closed.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(mIntent);
                        }
                    });
                } else {
                    startActivity(mIntent);
                }

            }
        });
    }

    /**
     * On first start this runs right after onCreate, so the list is built twice then.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        listViewUpdate();
    }

}
