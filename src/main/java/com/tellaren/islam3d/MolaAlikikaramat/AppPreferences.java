/*
 * Keeps three values in one private SharedPreferences file named after the class: an int page
 * number and two strings under bookmark keys. The constructor creates a single editor that every
 * setter reuses. Each setter puts its value and commits at once. Each getter returns 0 or an empty
 * string when its key has never been written.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static final String APP_SHARED_PREFS = AppPreferences.class.getSimpleName();
    private SharedPreferences _sharedPrefs;
    private SharedPreferences.Editor _prefsEditor;

    public static final String KEY_PAGE_NUMBER = "pageNumber";

    public AppPreferences(Context context) {
        this._sharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        this._prefsEditor = _sharedPrefs.edit();
    }

    public int GetPageNumber(){
        return _sharedPrefs.getInt(KEY_PAGE_NUMBER,0);
    }
    public void SavePageNumber(int pageNumVal){
        _prefsEditor.putInt(KEY_PAGE_NUMBER,pageNumVal);
        // commit() writes synchronously on the calling thread; its boolean result is not read
        // here.
        _prefsEditor.commit();
    }

    public static final String KEY_BOOKMARK_ARRAYLIST = "BOOKMARK_ARRAYLIST";
    public String GetBookMarkArrayListTitle(){
        return _sharedPrefs.getString(KEY_BOOKMARK_ARRAYLIST,"");
    }
    public void SetBookMarkArrayListTitle(String title){
        _prefsEditor.putString(KEY_BOOKMARK_ARRAYLIST,title);
        _prefsEditor.commit();
    }

    public static final String KEY_BOOKMARK_ARRAYLIST_PAGENUMBER = "BOOKMARK_ARRAYLIST_PAGENUMBER";
    public String GetBookMarkArrayListNumber(){
        return _sharedPrefs.getString(KEY_BOOKMARK_ARRAYLIST_PAGENUMBER,"");
    }
    public void SetBookMarkArrayListNumber(String num){
        _prefsEditor.putString(KEY_BOOKMARK_ARRAYLIST_PAGENUMBER,num);
        _prefsEditor.commit();
    }
}
