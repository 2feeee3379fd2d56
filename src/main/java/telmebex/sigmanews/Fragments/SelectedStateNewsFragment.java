/*
 * Shows one channel's news as a list that grows in steps as the user scrolls to the bottom.
 * onCreateView reads the channel model and a mode number from the arguments and, if online, starts
 * one of two background loads: loadNews for a single feed, or loadPreNews, which merges three
 * feeds. Each load's updateUI passes the fetched list to LoadAdapter or LoadPreNewsAdapter, which
 * put a growing leading slice of it into a fresh adapter. The scroll listener calls the adapter
 * method for the mode again after a three-second footer pause, and ContentCount,
 * ContentPreNewsCount and FirstTimeFlag carry the window size and scroll behaviour between calls.
 */
package telmebex.sigmanews.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import telmebex.sigmanews.Adapter.NewsListAdapter;
import telmebex.sigmanews.ContentManager.ContentManager;
import telmebex.sigmanews.Loader.CustomAsyncTask;
import telmebex.sigmanews.Loader.TaskListener;
import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.R;
import telmebex.sigmanews.Utils.AppUtils;

public class SelectedStateNewsFragment extends Fragment {
    public Activity mMainActivity;
    /**
     * Mode from the MIX argument. A value of 1 fetches a single feed with loadNews, and any other
     * value merges three feeds with loadPreNews. When scrolling, a value of 0 pages with
     * LoadPreNewsAdapter and any other value pages with LoadAdapter.
     */
    private int intentFlag;
    /**
     * Set while the footer's three-second delay is pending, so further idle scroll events at the
     * bottom do not queue a second page step.
     */
    private boolean loadMoreFlag = false;
    private NewsChannelsModel mNewsModel;
    private Context mContext;
    private CustomAsyncTask customAsyncTask;
    private View footerView;
    /**
     * Highest index shown by LoadAdapter; the window holds ContentCount + 1 items and grows by 5
     * on each call, giving 6, 11, 16 and so on.
     */
    int ContentCount = 5;
    /**
     * Same role for LoadPreNewsAdapter, starting at 11 items and growing by 10 per call.
     */
    int ContentPreNewsCount = 10;
    private TaskListener mTaskListener;
    /**
     * Full fetched list. It stays null until a load's execute assigns it, and both the scroll
     * callback and updateUI check for that.
     */
    private ArrayList<NewsItemsModel> mNewsItemsModelArrayList;
    private ListView mListVIewTemp;
    private TextView mNullTextView;
    private ProgressBar mProgressBar;
    private int pageCount = 0;
    /**
     * True until the first windowed adapter is set. The first call leaves the list at the top and
     * later calls jump near the old end. Both adapter methods share this flag.
     */
    private boolean FirstTimeFlag = true;
    private boolean  isInternetConnected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View x =  inflater.inflate(R.layout.news_list_layout, null);
        mContext = getActivity();
        mMainActivity = getActivity();
        // getArguments() must be non-null and carry DATA and MIX, or this line throws.
        mNewsModel = (NewsChannelsModel)getArguments().getSerializable("DATA");
        intentFlag = getArguments().getInt("MIX");
        mListVIewTemp =(ListView)x.findViewById(R.id.mListView);
        mNullTextView = (TextView)x.findViewById(R.id.NullTextView);
        // The footer is a load-more indicator. It is added once and kept hidden and collapsed with
        // negative top padding until a page step starts.
        footerView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.emptyview, null, false);
        mListVIewTemp.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        footerView.setPadding(0, footerView.getHeight() * -1, 0, 0);
        mProgressBar = (ProgressBar)x.findViewById(R.id.mProgressBar);
        mListVIewTemp.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Acts only once scrolling stops with the last row visible; with a threshold of 1
                // that is position count - 1, where count includes the footer row.
                int threshold = 1;
                int count = mListVIewTemp.getCount();
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (mListVIewTemp.getLastVisiblePosition() >= count
                            - threshold) {
                        if(pageCount < 2) {
                            if (!loadMoreFlag) {
                                footerView.setVisibility(View.VISIBLE);
                                footerView.setPadding(0, 0, 0, 0);
                                loadMoreFlag = true;
                                // The next window appears only after 3000 ms, so the footer shows
                                // as a visible pause; loadMoreFlag is cleared before the adapter
                                // method runs.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        footerView.setVisibility(View.GONE);
                                        footerView.setPadding(0, footerView.getHeight() * -1, 0, 0);
                                        loadMoreFlag = false;
                                        // Nothing loaded yet, so there is nothing to page through
                                        if (mNewsItemsModelArrayList == null) {
                                            return;
                                        }
                                        if (intentFlag == 0) {
                                            LoadPreNewsAdapter();
                                        } else {
                                            LoadAdapter();
                                        }
                                    }
                                }, 3000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        try {
            // Nested scrolling exists from API 21 on, and any exception from enabling it is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mListVIewTemp.setNestedScrollingEnabled(true);
            }
        }
        catch (Exception e)
        {}

        // Without a connection no load is started, the list stays null, and later scroll steps
        // return early in the delayed callback.
        isInternetConnected = AppUtils.isConnectingToInternet(mContext);
        if (isInternetConnected) {
            try {
                if(intentFlag == 1) {
                    loadNews(false);
                }
                else {
                    loadPreNews(false);
                }
            }
            catch (Exception c)
            {

            }

        } else {
            Toast.makeText(mContext, "Connect to internet first", Toast.LENGTH_SHORT).show();
        }
        return x;
    }


    public void loadNews(boolean flag) {
        // execute fills the shared list; updateUI then shows it, or reveals mNullTextView when the
        // list is null or empty.
        mTaskListener = new TaskListener() {
            @Override
            public void execute() {

                System.out.println(mNewsModel.getNewsType());
                System.out.println(mNewsModel.getRssFeeds());
                // Channels whose name matches one of six string resources, ignoring case, are read
                // with parseNewsJson; every other channel is parsed from its RSS feed string.
                if(mNewsModel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.NEWS18)) ||mNewsModel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.NEWINDIANEXPRESS))  || mNewsModel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.NDTV))  || mNewsModel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.ONEINDIA)) || mNewsModel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.HINDUSTANTIMES)) || mNewsModel.getChannelName().equalsIgnoreCase(mContext.getResources().getString(R.string.NDTVHINDI)))
                {
                    mNewsItemsModelArrayList = ContentManager.getInstance().parseNewsJson(mContext, mNewsModel);

                }
                else {
                    mNewsItemsModelArrayList = ContentManager.getInstance().parseNews(mContext, mNewsModel.getRssFeeds(), mNewsModel);

                }
            }



            @Override
            public void updateUI() {
                if (mNewsItemsModelArrayList != null) {
                    if (mNewsItemsModelArrayList.size() > 0) {
                        LoadAdapter();
                    } else {
                        mNullTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNullTextView.setVisibility(View.VISIBLE);
                }
            }

        };
        // Any earlier task is cancelled and dropped before the new one is built, so the fragment
        // holds at most one task reference.
        if(customAsyncTask!=null){
            customAsyncTask.cancel(true);
            customAsyncTask =null;
        }
        // When flag is true the task is built without the progress bar; otherwise mProgressBar is
        // handed to it.
        if(flag) {
            customAsyncTask = new CustomAsyncTask(mTaskListener, mContext);
        }
        else {
            customAsyncTask = new CustomAsyncTask(mTaskListener, mProgressBar, mContext);
        }
        customAsyncTask.execute();
    }


    public void LoadAdapter() {
        // Lists of five items or fewer are shown whole, with no paging.
        if (mNewsItemsModelArrayList.size() < 6) {
            NewsListAdapter mAdapter = new NewsListAdapter(mContext, mMainActivity, mNewsItemsModelArrayList,mNewsModel.getChannelName());
            mListVIewTemp.setAdapter(mAdapter);
        } else {
            ArrayList<NewsItemsModel> mNewCountArray = new ArrayList<NewsItemsModel>();
            // Example with 20 items: the first call copies indices 0 to 5 and ContentCount becomes
            // 10. The next call copies 0 to 10 and selects row 2, then 0 to 15 selecting row 7.
            // When ContentCount reaches 20 the size check fails, so the whole list is used and row
            // 12 is selected.
            for(int i=0; i<=ContentCount; i++) {
                // When the list has no more than ContentCount items, get(i) could run past its
                // end, so the whole list is used instead.
                if (mNewsItemsModelArrayList.size() > ContentCount) {
                    mNewCountArray.add(mNewsItemsModelArrayList.get(i));
                } else {
                    mNewCountArray = mNewsItemsModelArrayList;
                }
            }
            NewsListAdapter mAdapter = new NewsListAdapter(mContext, mMainActivity, mNewCountArray,mNewsModel.getChannelName());
            mListVIewTemp.setAdapter(mAdapter);
            // ContentCount - 8 is three rows above the last row of the previous window, so the
            // user lands just before the newly added rows.
            if(!FirstTimeFlag && mNewsItemsModelArrayList.size() > ContentCount-8) {
                mListVIewTemp.setSelection(ContentCount-8);
            }
            else {
                FirstTimeFlag = false;
            }
            ContentCount = ContentCount+5;
        }

    }



    /**
     * Builds one list from three feeds; its updateUI matches the one in loadNews but pages with
     * LoadPreNewsAdapter.
     */
    public void loadPreNews(boolean flag) {
        mTaskListener = new TaskListener() {
            @Override
            public void execute() {

                try {
                    // The merge is built apart and shown only when whole, so the paging callback
                    // on the main thread never reads a list still being filled.
                    ArrayList<NewsItemsModel> mMergedList = new ArrayList<>();
                    // rssFeeds must hold at least three URLs separated by @. With fewer, mUrl[2]
                    // throws, the outer catch prints the error, and the shared list keeps its old
                    // value, which is null on a first load.
                    String[] mUrl = mNewsModel.getRssFeeds().split("@");
                    ArrayList<NewsItemsModel> NewsModel1 = ContentManager.getInstance().parseMixNewsJson(mContext, mUrl[0].trim(), mNewsModel);
                    ArrayList<NewsItemsModel> NewsModel2 = ContentManager.getInstance().parseMixNewsJson(mContext, mUrl[1].trim(), mNewsModel);
                    ArrayList<NewsItemsModel> NewsModel3 = ContentManager.getInstance().parseMixNewsJson(mContext, mUrl[2].trim(), mNewsModel);
                    // Interleaves the three feeds item by item (A0 B0 C0 A1 B1 C1 and so on),
                    // taking at most 30 from each for up to 90 items. A shorter or null feed
                    // throws inside its own try and is skipped at that index.
                    for (int i = 0; i < 30; i++) {
                        try {
                            mMergedList.add(NewsModel1.get(i));
                        } catch (Exception c) {
                        }
                        try {
                            mMergedList.add(NewsModel2.get(i));
                        } catch (Exception c) {

                        }
                        try {
                            mMergedList.add(NewsModel3.get(i));
                        } catch (Exception c) {

                        }

                    }
                    mNewsItemsModelArrayList = mMergedList;
                }
                catch(Exception c)
                {
                    System.out.println(c);
                }

            }

            @Override
            public void updateUI() {
                if (mNewsItemsModelArrayList != null) {
                    if (mNewsItemsModelArrayList.size() > 0) {
                        LoadPreNewsAdapter();
                    } else {
                        mNullTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mNullTextView.setVisibility(View.VISIBLE);
                }
            }

        };

        if(customAsyncTask!=null){
            customAsyncTask.cancel(true);
            customAsyncTask =null;
        }
        if(flag) {
            customAsyncTask = new CustomAsyncTask(mTaskListener, mContext);
        }
        else {
            customAsyncTask = new CustomAsyncTask(mTaskListener, mProgressBar, mContext);
        }
        customAsyncTask.execute();
    }

    public void LoadPreNewsAdapter() {
        // Merged lists of fewer than ten items are shown whole.
        if (mNewsItemsModelArrayList.size() < 10) {
            NewsListAdapter mAdapter = new NewsListAdapter(mContext, mMainActivity, mNewsItemsModelArrayList,mNewsModel.getChannelName());
            mListVIewTemp.setAdapter(mAdapter);
        } else {
            ArrayList<NewsItemsModel> mNewCountArray = new ArrayList<NewsItemsModel>();
            // With 90 items the windows hold 11, 21, 31 items and so on. From the second call the
            // list selects ContentPreNewsCount - 13, three rows above the previous window's last
            // row, for example row 7 when showing 21 items.
            for(int i=0; i<=ContentPreNewsCount; i++) {
                if (mNewsItemsModelArrayList.size() > ContentPreNewsCount) {
                    mNewCountArray.add(mNewsItemsModelArrayList.get(i));
                } else {
                    mNewCountArray = mNewsItemsModelArrayList;
                }
            }
            NewsListAdapter mAdapter = new NewsListAdapter(mContext, mMainActivity, mNewCountArray,mNewsModel.getChannelName());
            mListVIewTemp.setAdapter(mAdapter);
            if(!FirstTimeFlag && mNewsItemsModelArrayList.size() > ContentPreNewsCount-13) {
                mListVIewTemp.setSelection(ContentPreNewsCount-13);
            }
            else {
                FirstTimeFlag = false;
            }
            ContentPreNewsCount = ContentPreNewsCount+10;
        }
    }



}
