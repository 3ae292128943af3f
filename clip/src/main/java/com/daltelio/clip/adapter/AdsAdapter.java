/*
 * Binds a list of Ads to ListView rows. Each row shows the ad's image, loaded through LoadImages,
 * its text as a name line, and its content in a text view that scrolls inside the row.
 */
package com.daltelio.clip.adapter;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltelio.clip.R;
import com.daltelio.clip.bean.Ads;
import com.daltelio.clip.utils.LoadImages;

import java.util.ArrayList;

public class AdsAdapter extends ArrayAdapter<Ads> {
	private Activity mcontext;
	private ArrayList<Ads> my_arr;
	private int id;
	private LoadImages loadImage;
	public AdsAdapter(Activity context, int resource,
			ArrayList<Ads> arr) {
		super(context, resource, arr);

		mcontext = context;
		my_arr = arr;
		this.id = resource;
	}
	int vitri;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View res = convertView;

		if (res == null) {
			// A recycled row is reused as is. Only when none is given is layout_item_ads inflated,
			// whatever resource id was passed to the constructor.
			res = mcontext.getLayoutInflater().inflate(R.layout.layout_item_ads,
					null);

		}
		 loadImage = new LoadImages(mcontext);
		ImageView img = (ImageView) res.findViewById(R.id.imgIcon);
		loadImage.loadImage(my_arr.get(position).getAds_image(), img);
		TextView content_app = (TextView) res
				.findViewById(R.id.txt_content_app);
		TextView name_app = (TextView) res.findViewById(R.id.txtNameApp);
		// Prefixing with an empty string turns a null field into the text "null" instead of
		// throwing.
		name_app.setText(""+my_arr.get(position).getAds_text());
		content_app.setText(""+my_arr.get(position).getAds_content());
		// Scrolling movement plus the ten-line cap lets long content scroll within the row.
		content_app.setMovementMethod(new ScrollingMovementMethod());
		content_app.setMaxLines(10);
		return res;

	}
	

}
