package com.welroza.truyencotich.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welroza.truyencotich.bean.CommentBean;
import com.welroza.truyencotich.R;

import java.util.ArrayList;

/**
 * Row adapter for a video's comments; each row shows the comment's content. ArrayAdapter keeps the
 * given list, so addAll also grows the caller's list.
 */
public class EndlessAdapter_Comment extends ArrayAdapter<CommentBean> {
	private Activity ctx;
	private int layoutId;

	public EndlessAdapter_Comment(Activity ctx, ArrayList<CommentBean> itemList, int layoutId) {
		super(ctx, layoutId, itemList);
		this.ctx = ctx;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = ctx.getLayoutInflater().inflate(layoutId, parent, false);
		}
		TextView txt_content = (TextView) v.findViewById(R.id.txt_content_comment);
		txt_content.setText(getItem(position).getContent());
		return v;
	}
}
