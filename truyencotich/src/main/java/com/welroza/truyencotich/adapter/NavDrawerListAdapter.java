/*
 * Turns the category list into drawer rows. getView reuses the recycled row when the list supplies
 * one, or inflates drawer_list_item, then writes the category title at that position into its
 * title view. getCount and getItem read the same list, so the row count and the item lookup stay
 * in step.
 */
package com.welroza.truyencotich.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welroza.truyencotich.bean.CatagroriesBean;
import com.welroza.truyencotich.R;

import java.util.ArrayList;

/**
 * One drawer row per category, showing its title; row n is category n.
 */
public class NavDrawerListAdapter extends BaseAdapter {
	/**
	 * Must be an Activity, since getView takes its layout inflater from it.
	 */
	private Activity context;
	private ArrayList<CatagroriesBean> navDrawerItems;

	public NavDrawerListAdapter(Activity context, ArrayList<CatagroriesBean> navDrawerItems) {
		this.context = context;
		// The caller's list is kept, not copied, so later changes to it change what the adapter
		// reports.
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, not the category's own id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but false attaches nothing here, because ListView adds the
			// row itself.
			convertView = context.getLayoutInflater().inflate(R.layout.drawer_list_item, parent, false);
		}
		TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
		txtTitle.setText(navDrawerItems.get(position).getTitle());
		return convertView;
	}
}
