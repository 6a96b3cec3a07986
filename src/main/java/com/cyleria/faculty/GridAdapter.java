/*
 * Keeps ChannelAdapter's list, count and ids but draws each movie as a grid cell from grid_item. A
 * cell shows the movie's title text and a thumbnail that Picasso loads from the row's thumbnail
 * URL.
 */
package com.cyleria.faculty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class GridAdapter extends ChannelAdapter {

    public GridAdapter(Context context, ArrayList<HashMap<String, String>> movies) {
        super(context, movies);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        HashMap<String, String> movie = channels.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(movie.get(MainActivity.titleKey));
        // Loading into a recycled ImageView replaces Picasso's earlier request for that view, so
        // an old row's late image does not land in the new cell.
        Picasso.with(context).load(movie.get(MainActivity.thumbKey)).into((ImageView) convertView.findViewById(R.id.thumb));
        return convertView;
    }
}
