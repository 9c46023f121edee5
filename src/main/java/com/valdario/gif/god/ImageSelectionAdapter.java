/*
 * Lists the names in the platform's one-line rows, each row showing the name as its text;
 * setImageNames clears the list before adding, so a repeat call replaces the rows rather than
 * duplicating them.
 */
package com.valdario.gif.god;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * One row a name. The click listener stays off the rows, so the list's own item click handles a
 * tap.
 */
public class ImageSelectionAdapter extends ArrayAdapter<String> {

    public ImageSelectionAdapter(Context context, View.OnClickListener clickListener) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setImageNames(ArrayList<String> names) {
        clear();
        addAll(names);
    }
}
