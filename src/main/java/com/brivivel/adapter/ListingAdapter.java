package com.brivivel.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The home screen's rows: one line of text each.
 */
public class ListingAdapter extends ArrayAdapter<String> {
    public ListingAdapter(Context context, ArrayList<String> data) {
        super(context, android.R.layout.simple_list_item_1, data);
    }
}
