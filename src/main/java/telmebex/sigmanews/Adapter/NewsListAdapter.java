/*
 * Binds a list of news items to list rows, reusing inflated rows through a ViewHolder kept in each
 * row's tag. For each position, getView resets the image area and starts a Picasso load of the
 * item's image, then fills in the title and time. The load callback hides the spinner on success,
 * or hides the whole image area on failure. Each bind also sets a save button, which hands the
 * item to NewsChannelNewsType.SaveNews, and a row click, which opens the item's link with
 * AdBlocksWebViewActivity. The list is kept by reference, so count and items follow whatever it
 * holds at each call.
 */
package telmebex.sigmanews.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import telmebex.sigmanews.AppConstants.NewsChannelNewsType;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.R;

public class NewsListAdapter extends BaseAdapter {
    ArrayList<NewsItemsModel> mArraylist;
    private Context mContext;
    private InterstitialAd mInterstitialAd;
    private Boolean isShown = false;
    private String ChannelName;
    private LayoutInflater inflater;
    private Activity mMainActivity;

    /**
     * Arguments come as context, activity, list and channel name. The activity is the one later
     * used to start the web view, and init runs here, so it has already been called before any row
     * exists to be clicked.
     */
    public NewsListAdapter(Context Cont, Activity mActivity, ArrayList<NewsItemsModel> Arraylist, String ChannelNam)
    {
        //initializing global variables
        mArraylist = Arraylist;
        mContext = Cont;
        ChannelName = ChannelNam;
        mMainActivity = mActivity;
        //adblock webview
        AdBlocksWebViewActivity.init(Cont);
        // Fetched once from the context and reused for every row inflated in getView.
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mArraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mArraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a fresh row is inflated and has its children looked up; the holder is stored as the
        // tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.news_list_item_layout, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.mNewImage);
            viewHolder.mTitle = (TextView) convertView.findViewById(R.id.headingTextView);
            viewHolder.mTime = (TextView) convertView.findViewById(R.id.TimeTextView);
            viewHolder.mProgressBar = (ProgressBar)convertView.findViewById(R.id.mProgressBar);
            viewHolder.mImageLayout = (LinearLayout)convertView.findViewById(R.id.imageLayout);
            viewHolder.mAddNewsButton = (Button) convertView.findViewById(R.id.mAddNewsButton);
            viewHolder.mLinearViewHolder = (LinearLayout) convertView.findViewById(R.id.mLinearViewHolder);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A final copy lets the Picasso callbacks and click listeners below refer to this holder.
        final ViewHolder capturedHolder = viewHolder;
        final NewsItemsModel mItemDataObj = mArraylist.get(position);
        System.out.println(mItemDataObj.getImageUrl());
        // A recycled row shows its image area and spinner again, whatever its last item did.
        capturedHolder.mImageLayout.setVisibility(View.VISIBLE);
        capturedHolder.mProgressBar.setVisibility(View.VISIBLE);
        try{

            // A URL containing "http:" or "https:" anywhere is loaded as is; anything else, such
            // as a value starting with "//", is loaded with "https:" put in front.
            if(mItemDataObj.getImageUrl().contains("http:") || mItemDataObj.getImageUrl().contains("https:"))
            {
                Picasso.with(mContext).load(mItemDataObj.getImageUrl()).into(capturedHolder.imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Success hides only the spinner and leaves the image area shown.
                        capturedHolder.mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        // Failure hides the image area, which stays hidden until the row is bound
                        // again.
                        capturedHolder.mImageLayout.setVisibility(View.GONE);
                    }
                });
            }
            else
            {
                Picasso.with(mContext).load("https:"+mItemDataObj.getImageUrl()).into(capturedHolder.imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        capturedHolder.mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        capturedHolder.mImageLayout.setVisibility(View.GONE);
                    }
                });
            }
        }catch (Exception e)
        {
            // Reached when starting the load throws, for example when a null image URL fails on
            // contains. The image area is hidden, but title, time and listeners are still set
            // below.
            capturedHolder.mImageLayout.setVisibility(View.GONE);
        }
            capturedHolder.mTitle.setText(mItemDataObj.getTitle());
            capturedHolder.mTime.setText(mItemDataObj.getTime());
            // Listeners are replaced on every bind, so a recycled row saves and opens its current
            // item, not the one it was first built for.
            capturedHolder.mAddNewsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewsChannelNewsType.getInstance().SaveNews(mItemDataObj,mContext);
                    Toast.makeText(mContext,"News Saved",Toast.LENGTH_SHORT).show();
                }
            });
            capturedHolder.mLinearViewHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdBlocksWebViewActivity.startWebView(mMainActivity,mItemDataObj.getLink(),mContext.getResources().getColor(R.color.Skyblue));
                }
            });

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Holds the child views of one row; it lives in the row's tag for as long as that row is
     * reused.
     */
    public class ViewHolder {
        ImageView imageView;
        TextView mTitle, mTime;
        ProgressBar mProgressBar;
        LinearLayout mImageLayout;
        Button mAddNewsButton;
        LinearLayout mLinearViewHolder;

    }
}
