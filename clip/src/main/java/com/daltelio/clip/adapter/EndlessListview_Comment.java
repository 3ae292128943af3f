package com.daltelio.clip.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daltelio.clip.bean.CommentBean;

import java.util.ArrayList;

/**
 * ListView endless
 * 
 */
public class EndlessListview_Comment extends ListView implements AbsListView.OnScrollListener {
	/**
	 * ListView that asks its listener for more comments once the last row is visible. isLoading
	 * stops a second request until addNewData receives data.
	 */
	private View footer;
	private boolean isLoading;
	private EndlessListener listener;
	private EndlessAdapter_Comment adapter;

	public EndlessListview_Comment(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		// Every constructor registers the view as its own scroll listener. Setting another scroll
		// listener stops the endless loading.
		setOnScrollListener(this);
	}

	public EndlessListview_Comment(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public EndlessListview_Comment(Context context) {
		super(context);
		setOnScrollListener(this);
	}

	public void setListener(EndlessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		if (getAdapter() == null)
			return;

		if (getAdapter().getCount() == 0)
			return;

		// Example: first visible 15 plus 5 visible rows is 20, which is at least 20 total, so a
		// load starts.
		int l = visibleItemCount + firstVisibleItem;
		if (l >= totalItemCount && !isLoading) {

			// Set before calling the listener, so further scroll events during the request do not
			// ask again.
			isLoading = true;
			addFooterView(footer);

			// It is time to add new data. We call the listener
			listener.loadData();

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}



	/**
	 * Sets the view that will be shown as progress bar
	 */
	public void setLoadingView(int layoutId) {
		footer = ((LayoutInflater) super.getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
	}

	public void setAdapter(EndlessAdapter_Comment adapter) {
		try {
			super.setAdapter(adapter);
			this.adapter = adapter;
			removeFooterView(footer);
		}catch (Exception e){
			Log.e("loi: ",""+e);
		}
	}


	/**
	 * Adds new data to the adapter. Must be called when the new data is ready
	 */
	public void addNewData(ArrayList<CommentBean> data) {

		// A null result only removes the footer and leaves isLoading true, so no further load is
		// requested.
		if (data != null) {

			removeFooterView(footer);

			adapter.addAll(data);
			adapter.notifyDataSetChanged();

			isLoading = false;
		} else {

			removeFooterView(footer);
		}

	}

	public interface EndlessListener {
		// * Call when more data is going to be added
		public  void loadData();
	}
	public EndlessListener getListener() {
		return listener;
	}
}
