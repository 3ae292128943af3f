/*
 * Shows one list row per Ads entry. The icon is loaded from the entry's image through LoadImages,
 * the entry's text becomes the app name, and its content becomes a description that scrolls within
 * ten lines. Rows always come from R.layout.layout_item_ads, whatever resource id the constructor
 * receives.
 */
package com.welroza.truyencotich.adapter;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroza.truyencotich.R;
import com.welroza.truyencotich.bean.Ads;
import com.welroza.truyencotich.utils.LoadImages;

import java.util.ArrayList;

public class AdsAdapter extends ArrayAdapter<Ads> {
    private Activity mcontext;
    private ArrayList<Ads> my_arr;
    private int id;
    private LoadImages loadImage;
    int vitri;

    public AdsAdapter(Activity context, int resource, ArrayList<Ads> arr) {
        super(context, resource, arr);
        mcontext = context;
        my_arr = arr;
        id = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View res = convertView;
        if (res == null) {
            // Only a fresh row is inflated; a recycled row keeps its views and just gets new
            // values below.
            res = mcontext.getLayoutInflater().inflate(R.layout.layout_item_ads, null);
        }
        loadImage = new LoadImages(mcontext);
        ImageView img = (ImageView) res.findViewById(R.id.imgIcon);
        loadImage.loadImage(my_arr.get(position).getAds_image(), img);
        TextView content_app = (TextView) res.findViewById(R.id.txt_content_app);
        TextView name_app = (TextView) res.findViewById(R.id.txtNameApp);
        // Joining with "" turns a null text into the string "null" instead of throwing.
        name_app.setText("" + my_arr.get(position).getAds_text());
        content_app.setText("" + my_arr.get(position).getAds_content());
        // ScrollingMovementMethod with setMaxLines lets a long description scroll inside a
        // ten-line box rather than stretch the row.
        content_app.setMovementMethod(new ScrollingMovementMethod());
        content_app.setMaxLines(10);
        return res;
    }
}
