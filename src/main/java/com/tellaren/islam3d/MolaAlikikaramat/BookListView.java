/*
 * Shows a scrollable list of fixed Urdu titles and opens the reading screen at the tapped entry's
 * position, with banner and interstitial ads around it. onCreate loads both ads, builds one row
 * item per array entry and hands them to ListViewAdapter. A tap stores the row index in an Intent
 * extra and in the static MainActivity.goToPageNumber, then either shows a ready interstitial and
 * starts BookDescription once it closes, or starts it at once. The mIntent field links the click
 * handler to the ad-close callback.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class BookListView extends Activity {


    /**
     * Array order sets each title's index, and that index is what is passed on as the page
     * selection. Each entry becomes its own row, so a repeated title still gets a distinct
     * position.
     */
    public static String [] bookListArray = {
    "کرامات مولی علی شیر خدا",
            "درود شریف کی فضیلت مولی علی کا خالی ہاتھ پر پھونک",
            "کٹا ہوا ہاتھ جوڑ دیا",
            "کرامت ، معجزہ کی تعریف",
            "دریا کی طغیانی ختم ہو گئی",
            "چشمہ ابل پڑا",
            "چشمہ ابل پڑا",
            "فالج زدہ اچھا ہو گیا",
            "فالج زدہ اچھا ہو گیا",
            "اولاد علی کے ساتھ حسن سلوک کا بدلہ",
            "اولاد علی کے ساتھ حسن سلوک کا بدلہ",
            "نام و القاب",
            "حضرت علی کا مختصر تعارف",
            "شہادت علی",
            "ابو تراب کنیت کیسے ملی",
            "لمحے بھر میں قرآن ختم کر لیتے",
            "مولی علی کے چار درہم خیرات کرنے کے  چار انداز",
            "ہمارا خیرات کرنے کا انداز",
            "احسان کرکے اس کو نہ جتلانے کا انعام",
            "مولی علی کا فرمان سورہ فاتخہ کی تفسیر میں",
            "مولی علی کی شان بزبان نبی کریم صلی اللہ علیہ وآلہ وسلم",
            "عداوت علی کا انجام",
            "مولی علی کے نام کی نسبت سے تین فضیلتیں",
            "صحابہ کی فضیلت میں ترتیب",
            "علم کا شہر اور علی اس کا دروازہ",
            "محبت علی کا تقاضہ",
            "کبھی بھی پیاس نہ لگنے کا انوکھا انداز",
            "سچے مسلمان کی پہچان",
            "علی کی زیارت عبادت ہے",
            "مردوں سے گفتگو",
            "مولی علی پر عطائیں",
            "واہ کیا بات ہے فاتح خیبر کی",
            "قوت حیدری کی ایک جھلک",
            "علی جیسا کوئی بہادر نہیں",
            "مولی علی کااخلاص",
            "30سال کی نمازیں دہرائیں",
            "تم مجھ سے ہو",
            "تم میرے بھائی ہو",
            "شیر خدا کا عشق مصطفی",
            "شیر خدا کی خوبیاں",
            "مومنوں کے ولی",
            "ہر مسلمان کے ولی اور مولی ہیں",
            "اہل بیت سے محبت کی فضیلت",
            "گھرانہ حیدر کی فضیلت",
            "تمہاری داڑھی خون سے سرخ کر دے گا",
            "تین خارجیوں کی تین صحابہ کے بارے سازش",
            "شہادت کی رات",
            "قاتلانہ حملہ",
            "ابن ملجم کی لاش کے ٹکڑے",
            "بعد موت قاتل علی کی سزا",
            "شہوت کی پیروی کا انجام",
            "صحابہ کرام کی شان",
            "غیراللہ سے مدد مانگنے کے بارے سوال جواب",
            "مشکل کشا اور مولی علی کہنا کیسا؟",
            "مولی علی کے معنی",
            "مفسرین کے نزدیک مولی کے معنی",
            "ایاک نستعین کی تفسیر",
            "غیراللہ کو مددگار قرار",
            "حقیقی مدد گار",
            "غیر خدا سے مانگنے کی احادیث",
            "نابینا کو آنکھ مل گئی",
            "یارسول اللہ والی دعا سے کام ہو گیا",
            "بعد وصال آقا نے مدد فرمائی",
            "اے اللہ کے بندو میری مدد کرو",
            "جنگل میں جانور بھاگ جائے تو؟",
            "اللہ کے بندوں سے کون مراد؟",
            "انبیا کرام زندہ ہیں؟",
            "حضرت موسی مزار میں نماز پڑھتے ہوئے",
            "جو اللہ کی راہ میں شہید ہوئے؟",
            "حیات انبیا اور حیات اولیا میں فرق",
            "میت کی امداد قوی تر ہے",
            "شافعی مفتی کا قول",
            "خدا کا ہر پیارا زندہ ہے",
            "یا علی مدد کہنے کا ثبوت",
            "اگر یا علی کہنا شرک ہو تو۔۔۔",
            "یا غوث کہنے کا ثبوت",
            "یا غوث کہنے کا ثبوت",
            "غوث پاک کے تین ایمان افروز ارشادات",
            "جنتی حور کی دوسری زبان سمجھ لینا",
            "جنتی حور کی دوسری زبان سمجھ لینا",
            "جب اللہ مدد کر سکتا ہے تو دوسرے سے مدد کیوں مانگے؟؟",
            "جب اللہ مدد کر سکتا ہے تو دوسرے سے مدد کیوں مانگے؟؟",
            "نبی کا غیراللہ سے دین کی مدد مانگنا",
            "50کی جگہ 5 نمازیں کیسے ہوئیں",
            "جنت میں بھی غیراللہ سے مدد کی حاجت",
            "غیراللہ سے مدد کبھی واجب بھی ہو جاتی؟",
            "وہ مقامات جہاں مدد مانگنا جائز ہے",
            "وہ مقامات جہاں مدد مانگنا جائز ہے",
            "غیراللہ کو پکارنا کیسا؟",
            "مشرکین بتوں اور آپ نبیوں سے مدد مانگنے میں کیا فرق",
                    "بتوں سے مدد مانگنا شرک ہے",
                    "شرک کی تعریف"
};

    /**
     * Kept as a field so the interstitial's close callback can still reach the Intent after
     * onItemClick has returned. Each tap replaces it, so the callback starts whichever Intent the
     * latest tap built.
     */
    Intent mIntent;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_view);


        // Ads are initialized with the app ID before any ad is requested below.
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Requested up front so an interstitial may already be loaded by the first tap.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        ArrayList<BookListViewItems> itemsArrayList = new ArrayList<BookListViewItems>();
        // Builds one item per title, pairing it with its index as a string, so the third title
        // gets "2".
        for (int i=0;i<bookListArray.length;i++)
            itemsArrayList.add(new BookListViewItems(bookListArray[i],i+""));

        ListViewAdapter listViewAdapter = new ListViewAdapter(BookListView.this, itemsArrayList);
        ListView listView = findViewById(R.id.bookListView);
        listView.setAdapter(listViewAdapter);
        // The empty_tv view is displayed in place of the list whenever the adapter reports no
        // rows.
        listView.setEmptyView(findViewById(R.id.empty_tv));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                mIntent = new Intent(getApplicationContext(), BookDescription.class);
                // position is zero-based and matches the title's array index, so tapping the first
                // row sends 0.
                mIntent.putExtra("ListCurrentPageSelection", position);
                mIntent.putExtra("BookRead", "From_Activity_BookRead");
                // Also written to static state on MainActivity, so other code can read the chosen
                // page without the Intent.
                MainActivity.goToPageNumber = position;

                // Show the interstitial first if ready; open the page once it is closed
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // The listener is attached right after show(), and navigation is deferred to
                    // it, so the reading screen opens only once the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            // Requests a fresh interstitial after each close, because a shown one
                            // is spent; without this, later taps would skip the ad.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            startActivity(mIntent);
                        }
                    });
                }
                else
                {
                    // Taken when no ad has finished loading, including fast taps right after
                    // startup, so navigation never waits on the ad network.
                    startActivity(mIntent);
                }


            }
        });
    }
}
