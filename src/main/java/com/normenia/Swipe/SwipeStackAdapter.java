/*
 * Supplies SwipeStack with one card per content item from a points-to-remember response. Each card
 * renders the item's HTML in a WebView and, when the item has a non-empty image address, loads
 * that image with Picasso through a rounded-corner transformation, painting the image view grey if
 * the load fails. The adapter keeps the list it is given, so its count follows that list's size.
 */
package com.normenia.Swipe;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normenia.SwipeCard.RoundedCornersTransformation;
import com.normenia.api.response.PointsToRememberResponse;
import com.davinder.futuristicschools.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SwipeStackAdapter extends BaseAdapter {

    SwipeCardActivity swipeCardActivity;

    List<PointsToRememberResponse.ParametersBean.ContentsBean> swipeparams;
    public SwipeStackAdapter(SwipeCardActivity swipeCardActivity, List<PointsToRememberResponse.ParametersBean.ContentsBean> swipeparams)
    {
        this.swipeCardActivity = swipeCardActivity;
        this.swipeparams = swipeparams;
        Log.d("coming","SwipeStackAdapter");
    }

    @Override
    public int getCount() {
        Log.d("coming","getCount"+swipeparams.size());
        return  swipeparams.size();
    }

    @Override
    public String getItem(int position) {
        Log.d("coming","getItem");
        // Returns the card's HTML content, not the whole content object.
        return swipeparams.get(position).getContent();
    }

    @Override
    public long getItemId(int position) {
        Log.d("coming","getItemId");
        // The id is just the position, so ids shift whenever the list is rebuilt.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new view is inflated on every call and convertView is never reused.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_card_tips_item_layout, parent, false);
        ImageView mImageView;
        RoundedCornersTransformation cornersTransformation=null;

        Log.d("convertView","getView"+position);
        WebView webView = mView.findViewById(R.id.webview);
        webView.loadData(swipeparams.get(position).getContent(), "text/html", "UTF-8");
        mImageView = mView.findViewById(R.id.item_image);
        TextView mTitle = mView.findViewById(R.id.txt_title);

        cornersTransformation = new RoundedCornersTransformation(20, 0);

            // Skips image loading when the address is null or empty, leaving the image view as the
            // layout defines it.
            if (swipeparams.get(position).getImage() != null && swipeparams.get(position).getImage().length() > 0) {

        // Picasso loads the image asynchronously and applies the transformation before placing it
        // in mImageView.
        Picasso.with(swipeCardActivity).
                load(swipeparams.get(position).getImage())
                .transform(cornersTransformation)
                .into(mImageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // A failed load leaves no image, so the grey background marks the empty
                        // area.
                        mImageView.setBackgroundColor(swipeCardActivity.getResources().getColor(R.color.lite_grey));
                    }
                });

        }



        return mView;
    }

}
