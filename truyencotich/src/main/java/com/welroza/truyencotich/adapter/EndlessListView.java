/*
 * A ListView that asks its EndlessListener for more rows whenever its last row is on screen, and
 * shows a footer while the load runs. The isLoading flag lets only one load run at a time and is
 * cleared only by addNewData with a non-null list. setLoadingView must run before the first load
 * so that the footer exists, and the listener must be set before the list can scroll.
 */
package com.welroza.truyencotich.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.welroza.truyencotich.bean.VideoBean;

import java.util.ArrayList;

/**
 * The videos' twin of EndlessListview_Comment: asks its listener for the next page once the last row
 * is on screen, one request at a time; a null page ends paging.
 */
public class EndlessListView extends ListView implements AbsListView.OnScrollListener {

	public interface EndlessListener {
		public void loadData();
	}

	private EndlessAdapter adapter;
	private View footer;
	private boolean isLoading;
	private EndlessListener listener;

	public EndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setListener(EndlessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// An empty list never asks for data, so the first page has to be loaded by other code.
		if (getAdapter() == null || getAdapter().getCount() == 0)
			return;
		// For example, with the first visible row at 5, 5 rows visible and 10 in total, 5 + 5 >=
		// 10 starts a load.
		if (visibleItemCount + firstVisibleItem >= totalItemCount && !isLoading) {
			isLoading = true;
			addFooterView(footer);
			// The listener is called at once on the scroll callback, so it must not be null.
			listener.loadData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void setLoadingView(int resId) {
		footer = ((LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
	}

	public void setAdapter(EndlessAdapter adapter) {
		try {
			super.setAdapter(adapter);
			this.adapter = adapter;
			// A footer left over from an earlier adapter is removed whenever a new adapter is set.
			removeFooterView(footer);
		} catch (Exception e) {
			Log.e("loi: ", e + "");
		}
	}

	public void addNewData(ArrayList<VideoBean> data) {
		// The footer is removed even when the page is null, but isLoading stays true, so no
		// further load is ever asked for.
		removeFooterView(footer);
		if (data != null) {
			adapter.addAll(data);
			adapter.notifyDataSetChanged();
			isLoading = false;
		}
	}
}
