/*
 * Feeds news items to a RecyclerView: onCreateViewHolder inflates a row and MyViewHolder finds its
 * children once, then onBindViewHolder resets and fills that holder for each position it is given.
 * Images load through Picasso only for some URLs, with the spinner hidden on success and the image
 * area hidden on failure. The save button hands the item to NewsChannelNewsType.SaveNews, and the
 * row click opens the item's link in AdBlocksWebViewActivity from the stored activity.
 */
package telmebex.sigmanews.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import telmebex.sigmanews.AppConstants.NewsChannelNewsType;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.R;

public class NewsRecycleViewAdapter extends RecyclerView.Adapter<NewsRecycleViewAdapter.MyViewHolder> {
    private ArrayList<NewsItemsModel> mArraylist;
    private Context mContext;
    private Activity mMainActivity;

    /**
     * Looks up the row's children once when the holder is created, so binding only has to set
     * values.
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView mTitle, mTime;
        ProgressBar mProgressBar;
        LinearLayout mImageLayout;
        Button mAddNewsButton;
        LinearLayout mLinearViewHolder;

        public MyViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.mNewImage);
            mTitle = (TextView) view.findViewById(R.id.headingTextView);
            mTime = (TextView) view.findViewById(R.id.TimeTextView);
            mProgressBar = (ProgressBar)view.findViewById(R.id.mProgressBar);
            mImageLayout = (LinearLayout)view.findViewById(R.id.imageLayout);
            mAddNewsButton = (Button) view.findViewById(R.id.mAddNewsButton);
            mLinearViewHolder = (LinearLayout) view.findViewById(R.id.mLinearViewHolder);
        }
    }
    /**
     * Unlike NewsListAdapter, the list comes first, then context and activity; the list is kept by
     * reference, not copied.
     */
    public NewsRecycleViewAdapter(ArrayList<NewsItemsModel> Arraylist, Context Cont, Activity mActivity)
    {
        mArraylist = Arraylist;
        mContext = Cont;
        mMainActivity = mActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView with attachToRoot false, so the root's layout
        // parameters fit the parent while RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_recycleview_item_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder capturedHolder, int position) {
       // Made final so the save and open listeners set below can use this position's item.
       final NewsItemsModel mItemDataObj = mArraylist.get(position);
       System.out.println(mItemDataObj.getImageUrl());
       // A recycled holder drops the previous item's image and pending load, and shows its image
       // area and spinner again.
       Picasso.with(mContext).cancelRequest(capturedHolder.imageView);
       capturedHolder.imageView.setImageDrawable(null);
       capturedHolder.mImageLayout.setVisibility(View.VISIBLE);
       capturedHolder.mProgressBar.setVisibility(View.VISIBLE);
       try{

           // Only "http:" and "https:" URLs ending in a known image extension are loaded; others
           // containing them load nothing and keep the spinner visible.
           if(mItemDataObj.getImageUrl().contains("http:") || mItemDataObj.getImageUrl().contains("https:"))
           {
               // The extension test is a substring match, so "photo.jpeg?w=200" passes while
               // "photo.webp" is skipped without any request.
               if(mItemDataObj.getImageUrl().contains(".png")||mItemDataObj.getImageUrl().contains(".jpg")||mItemDataObj.getImageUrl().contains(".jpeg"))
               {
                   Picasso.with(mContext).load(mItemDataObj.getImageUrl()).into(capturedHolder.imageView, new com.squareup.picasso.Callback() {
                       @Override
                       public void onSuccess() {
                           // Success hides only the spinner and leaves the loaded image in view.
                           capturedHolder.mProgressBar.setVisibility(View.GONE);
                       }

                       @Override
                       public void onError() {
                           // A failed load hides the image area for this holder until it is bound
                           // again.
                           capturedHolder.mImageLayout.setVisibility(View.GONE);
                       }
                   });

               }
           }
           else
           {
               // Other URLs are treated as protocol-relative and given an "https:" prefix.
               Picasso.with(mContext).load("https:"+mItemDataObj.getImageUrl()).into(capturedHolder.imageView, new com.squareup.picasso.Callback() {
                   @Override
                   public void onSuccess() {
                       // These callbacks behave as in the branch above, for the prefixed URL.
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
       }
        // If starting the load throws, for example on a null image URL, the exception is dropped
        // and the image area and spinner stay as reset above; text and listeners are still bound.
        capturedHolder.mTitle.setText(mItemDataObj.getTitle());
        capturedHolder.mTime.setText(mItemDataObj.getTime());
        // Set on every bind so a reused holder always acts on its current item.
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
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list.
        return mArraylist.size();
    }

    /**
     * Static, so it keeps no reference to an adapter instance; it caches only the view found by
     * R.id.mProgressBar.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public  ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.mProgressBar);
        }
    }
}
