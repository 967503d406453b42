/*
 * Binds each BookListViewItems entry to a row inflated from list_view_item and fills its title and
 * page-number text views. A recycled row is reused instead of being inflated again. Passing 0 as
 * the layout resource to ArrayAdapter works because getView is overridden and never uses a default
 * layout.
 */
package com.tellaren.islam3d.MolaAlikikaramat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewAdapter extends ArrayAdapter<BookListViewItems>
{
    public ListViewAdapter(Context context, ArrayList<BookListViewItems> resource)
    {
        super(context, 0, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BookListViewItems item = getItem(position);
        if (convertView == null)
        {
            // Passing the parent with attachToRoot false keeps the row's XML layout params without
            // adding the row; the list view adds it itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_item, parent, false);
        }
        TextView titleNameOfEachPage = convertView.findViewById(R.id.titleNameOfEachPageL);
        TextView pageNumber = convertView.findViewById(R.id.pageNumberL);

        titleNameOfEachPage.setText(item.titleNameOfEachPage);
        pageNumber.setText(item.pageNumber);
        return convertView;
    }
}
