/*
 * Backs a list view with a list of string maps, one map per row. Each row's title value is shown
 * in a single text view, which is inflated from channel_item, or reused when the list hands back a
 * recycled view.
 */
package com.cyleria.faculty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference exactly as given, and read directly by subclasses such as GridAdapter.
     */
    ArrayList<HashMap<String, String>> channels;

    public ChannelAdapter(Context context, ArrayList<HashMap<String, String>> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false);
        }
        ((TextView) convertView).setText(channels.get(position).get(MainActivity.titleKey));
        return convertView;
    }
}
