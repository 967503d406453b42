/*
 * Holds the two strings one list row shows: a page title and its page number as text.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

public class BookListViewItems
{

    public String titleNameOfEachPage,pageNumber;
    public BookListViewItems(String title, String pageNum)
    {
        this.titleNameOfEachPage=title;
        this.pageNumber=pageNum;
    }
}
