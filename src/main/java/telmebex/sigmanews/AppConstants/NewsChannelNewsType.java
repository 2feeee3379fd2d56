/*
 * Builds lists of feed descriptors from Android string resources, and keeps the user's saved news
 * items through SharedPrefrences. Each descriptor pairs a channel display name with one feed URL
 * and one tab label. Every builder walks a fixed count of indices and takes the i-th entry of a
 * URL array and the same i-th entry of a tab-name array, so a feed and its tab stay paired by
 * position. getNewsList picks which arrays to read by matching a channel label given in English or
 * Devanagari, and returns null when nothing matches. The instance fields mModel and
 * DainikBhaskarList are overwritten on every build, so calls on the shared instance from different
 * threads write the same fields. SaveNews and DeleteNews each read the whole saved list, change it
 * in memory and then write the whole list back.
 */
package telmebex.sigmanews.AppConstants;

import android.content.Context;

import java.util.ArrayList;

import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.R;

/**
 * The shared instance lives in the static field below, but the constructor is public, so callers
 * can also create separate instances that share no fields with it.
 */
public class NewsChannelNewsType {

    /**
     * The field is created eagerly when the class loads. Because it is volatile, a replacement
     * written by one thread is seen by others. Because it is public and not final, any code can
     * replace it or set it to null, which is the case getInstance checks for.
     */
    public volatile static NewsChannelNewsType newsChannelNewsType = new NewsChannelNewsType();
    /**
     * Scratch reference to the descriptor currently being built. After a build it still points at
     * the last element added. That element is also stored in the returned list, so any later
     * change made through this field also shows up in that list.
     */
    private NewsChannelsModel mModel;
    /**
     * Holds the list most recently returned by one of the per-channel getters. Each getter assigns
     * a brand-new list here before filling it, so lists handed out earlier are never cleared or
     * appended to by later calls. getNewsList builds into a local list and leaves this field as it
     * was.
     */
    ArrayList<NewsChannelsModel> DainikBhaskarList;
    public boolean isUpdateCanceled = false;

    public NewsChannelNewsType() {
        super();
    }



    /**
     * Returns the shared instance. The field is set when the class loads, so the creation branch
     * runs only after something has set the field to null. In that case a new, empty instance
     * takes its place.
     */
    public static NewsChannelNewsType getInstance() {
        if(newsChannelNewsType == null) {
            newsChannelNewsType = new NewsChannelNewsType();
        }
        return newsChannelNewsType;
    }

  /**
   * Builds 7 descriptors, all with the same channel name. Index 0 pairs the first URL with the
   * first tab name, index 1 the second with the second, and so on. If either array has fewer than
   * 7 items, the first index past its end throws ArrayIndexOutOfBoundsException and nothing is
   * returned. Items after the 7th are never read.
   */
  public  ArrayList<NewsChannelsModel> getDainikBhaskarList(Context mContext){
      DainikBhaskarList= new ArrayList<NewsChannelsModel>();
      // The count is fixed in code rather than taken from the array length, so adding a feed to
      // the resources also needs this bound raised.
      for (int i=0;i<7;i++){
          // A new object on each pass is needed because the list stores references. Reusing one
          // object would leave 7 references to the same descriptor, all holding the values from
          // the last pass.
          mModel=new NewsChannelsModel();
          mModel.setChannelName(mContext.getResources().getString(R.string.DAINILBHASKAR));
          // Both string arrays are read again from resources on every pass and indexed with the
          // same i. This shared index is what keeps URL number i and tab name number i in one
          // descriptor.
          mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.DainikBhaskarUrl)[i]);
          mModel.setNewsType(mContext.getResources().getStringArray(R.array.DainikBhaskarTabName)[i]);
          DainikBhaskarList.add(mModel);
      }
      return  DainikBhaskarList;
  }

    /**
     * Same pattern with 9 entries. Both arrays read below must hold at least 9 items, or the loop
     * throws at the first index past the shorter one.
     */
    public  ArrayList<NewsChannelsModel> getGoogleNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<9;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.GOOGLE));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.GoogleUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.GoogleTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 6 entries. Both arrays must hold at least 6 items, and any items from
     * index 6 on are ignored.
     */
    public  ArrayList<NewsChannelsModel> getOneIndiaNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<6;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.ONEINDIA));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.OneIndiaUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.OneIndiaTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }


    /**
     * Same pattern with 6 entries. It builds the same rows as the matching branch in getNewsList,
     * but it stores the result in the shared field rather than a local list.
     */
    public  ArrayList<NewsChannelsModel> getNDTVNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<6;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.NDTV));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NDTVUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.NDTVTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 12 entries, for example indices 0 through 11. A resource array with only
     * 11 items would throw when i reaches 11.
     */
    public  ArrayList<NewsChannelsModel> getTOINewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<12;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.TIMEOFINDIA));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.TOIUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.TOITabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 6 entries. The tab-name array is read with the same index as the URL
     * array, so reordering one array without the other mismatches tabs and feeds.
     */
    public  ArrayList<NewsChannelsModel> getindiatodayNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<6;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.INDIATODAY));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.indiatodayUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.indiatodayTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 11 entries. Each call replaces DainikBhaskarList, so after this returns
     * the field no longer refers to a list built by an earlier getter.
     */
    public  ArrayList<NewsChannelsModel> getZeeNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<11;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.ZEENEWS));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.ZeeUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.ZeeTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 11 entries. The URL and tab-name arrays here have differently cased
     * prefixes in their resource names; both must still hold 11 items.
     */
    public  ArrayList<NewsChannelsModel> getAmarUjalaNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<11;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.AMARUJALA));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.AmarUjalaUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.AmarujalaTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 11 entries, tagged with the channel name string read once per pass.
     */
    public  ArrayList<NewsChannelsModel> getHindustanNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
        for (int i=0;i<11;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.HINDUSTANTIMES));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.HindustanUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.HindustanTabName)[i]);
            DainikBhaskarList.add(mModel);
        }
        return  DainikBhaskarList;
    }

    /**
     * Same pattern with 10 entries. It yields the same rows as the first branch of getNewsList,
     * whose bound must be kept equal to this one for the two to agree.
     */
    public  ArrayList<NewsChannelsModel> getCNNNewsList(Context mContext){
        DainikBhaskarList= new ArrayList<NewsChannelsModel>();
                for (int i=0;i<10;i++){
            mModel=new NewsChannelsModel();
            mModel.setChannelName(mContext.getResources().getString(R.string.CNN));
            mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.CNNUrl)[i]);
            mModel.setNewsType(mContext.getResources().getStringArray(R.array.CNNTabName)[i]);
            DainikBhaskarList.add(mModel);
        }

        return  DainikBhaskarList;
    }

    /**
     * Chooses a feed set by comparing ChannelName, ignoring case, with an English label and a
     * Devanagari label for each channel. The first branch that matches builds and returns a new
     * list, and no later branch is tried. Each comparison is of whole strings, so "News 18" and
     * "News 18(Hindi)" never match each other. A null ChannelName throws NullPointerException at
     * the first comparison. An unknown label matches no branch and returns null, so callers must
     * check the result.
     */
    public ArrayList<NewsChannelsModel> getNewsList(Context mContext,String ChannelName){
        String NewsChannel =ChannelName;
        // Stays null unless a branch matches. It is a local rather than the shared list field, so
        // this method never replaces the list returned by the per-channel getters.
        ArrayList<NewsChannelsModel> DainikBhaskarListNew=null;
        // Any case matches, for example "cnn". The Devanagari label has no case, so it must match
        // exactly.
        if (NewsChannel.equalsIgnoreCase("सीएनएन") || NewsChannel.equalsIgnoreCase("CNN") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 10 entries, the same bound as getCNNNewsList. The arrays must hold at least 10
            // items.
            for (int i=0;i<10;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.CNN));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.CNNUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.CNNTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        } else  if (NewsChannel.equalsIgnoreCase("न्यू\u095b 18") || NewsChannel.equalsIgnoreCase("News 18") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 9 entries. This URL array and tab array are read only here, not by any per-channel
            // getter.
            for (int i=0;i<9;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NEWS18));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NEWS18Url)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.NEWS18TabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        }else  if (NewsChannel.equalsIgnoreCase("गूगल समाचार") || NewsChannel.equalsIgnoreCase("Google News") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 9 entries, the same arrays and bound as getGoogleNewsList.
            for (int i=0;i<9;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.GOOGLE));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.GoogleUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.GoogleTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        }else  if (NewsChannel.equalsIgnoreCase("एन डी टीवी") || NewsChannel.equalsIgnoreCase("NDTV") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 6 entries, matching getNDTVNewsList.
            for (int i=0;i<6;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NDTV));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NDTVUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.NDTVTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        }else  if (NewsChannel.equalsIgnoreCase("दैनिक भास्कर") || NewsChannel.equalsIgnoreCase("Dainik Bhaskar") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 7 entries, matching getDainikBhaskarList.
            for (int i=0;i<7;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.DAINILBHASKAR));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.DainikBhaskarUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.DainikBhaskarTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        }else  if (NewsChannel.equalsIgnoreCase("वन इंडिया") || NewsChannel.equalsIgnoreCase("One India") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 6 entries, matching getOneIndiaNewsList.
            for (int i=0;i<6;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.ONEINDIA));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.OneIndiaUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.OneIndiaTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        }else if (NewsChannel.equalsIgnoreCase("हिंदुस्तान टाइम्स") || NewsChannel.equalsIgnoreCase("Hindustan Times") ){
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            // 11 entries, matching getHindustanNewsList.
            for (int i=0;i<11;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.HINDUSTANTIMES));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.HindustanUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.HindustanTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("टाइम्स ऑफ इंडिया") || NewsChannel.equalsIgnoreCase("Times of India") ){
                // 12 entries, matching getTOINewsList. If the resource arrays hold only 11 items,
                // this throws on the last pass.
                DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<12;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.TIMEOFINDIA));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.TOIUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.TOITabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("जी न्यूज") || NewsChannel.equalsIgnoreCase("Zee News") ){
            // 11 entries. The similar label with " Hindi" appended is a different whole string, so
            // it reaches its own branch further down and not this one.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<11;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.ZEENEWS));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.ZeeUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.ZeeTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("अमर उजाला") || NewsChannel.equalsIgnoreCase("Amar Ujala") ){
            // 11 entries, matching getAmarUjalaNewsList.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<11;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.AMARUJALA));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.AmarUjalaUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.AmarujalaTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("India Today") || NewsChannel.equalsIgnoreCase("इंडिया टुडे") ){
            // The English label is checked first here, unlike some branches above, but with ||
            // either order gives the same result. The bound is 6 entries.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<6;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.INDIATODAY));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.indiatodayUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.indiatodayTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("New Indian Express") || NewsChannel.equalsIgnoreCase("न्यू इंडियन एक्सप्रेस")){
            // 7 entries from arrays read only in this method.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<7;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NEWINDIANEXPRESS));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.newindianexpresUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.newindianexpresTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("Nai Dunia") || NewsChannel.equalsIgnoreCase("नई दुनिया")){
            // 10 entries from arrays read only in this method.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<10;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NAIDUNIA));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NAIDUNIAUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.NAIDUNIATabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("NDTV(Hindi)") || NewsChannel.equalsIgnoreCase("एनडीटीवी (हिन्दी)")){
            // 8 entries. "NDTV(Hindi)" has no space before the parenthesis, so "NDTV (Hindi)" with
            // a space matches no branch and returns null.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<8;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NDTVHINDI));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NDTVHINDIUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.NDTVHINDITabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("News 18(Hindi)") || NewsChannel.equalsIgnoreCase("न्यू\u095b 18(हिन्दी)")){
            // 15 entries, the largest bound here along with one other branch. Both arrays need at
            // least 15 items.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<15;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NEWS18HINDI));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NEWS18HINDIUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.NEWS18HINDITabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }else if (NewsChannel.equalsIgnoreCase("MIX") ){
            // Only one spelling is accepted, in any case, for example "mix" or "Mix". There is no
            // Devanagari alternative.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();

            // 7 entries. The tab-name array's resource name is cased differently from the URL
            // array's, but both are read with the same index.
            for (int i=0;i<7;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.MIXNEWS));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.MixUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.MixUrlTAbName)[i]);
                DainikBhaskarListNew.add(mModel);
            }

        }else if (NewsChannel.equalsIgnoreCase("Business Today") || NewsChannel.equalsIgnoreCase("बिजनेस टुडे")){
            // 7 entries from arrays read only in this method.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<7;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.BUSINESSTODAY));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.BusinessTodayUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.BusinessTodayTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("Reuters") || NewsChannel.equalsIgnoreCase("रायटर")){
            // 10 entries from arrays read only in this method.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<10;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.REUTERS));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.ReutersUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.ReutersTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("India Samvaad English") || NewsChannel.equalsIgnoreCase("इंडिया संवाद")){
            // 14 entries. The English label must include " English"; plain "India Samvaad" matches
            // nothing.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<14;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.INDIASAMVADENG));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.IndiasamvadENGUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.IndiasamvadENGTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("Nav Bharat Times") || NewsChannel.equalsIgnoreCase("नव भारत टाइम्स")){
            // 12 entries from arrays read only in this method.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<12;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.NAVBHARATTIMES));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.NAVBHARATTIMESUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.NAVBHARATTIMESTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("India Samvaad Hindi") || NewsChannel.equalsIgnoreCase("इंडिया संवाद हिंदी")){
            // 14 entries, with arrays separate from the English variant above.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<14;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.INDIASAMVADHI));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.INDIASAMVAADHINUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.INDIASAMVAADHINTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("राजस्थान पत्रिका") || NewsChannel.equalsIgnoreCase("Rajasthan Patrika")){
            // 12 entries. The Devanagari label is tested first; either label gives the same list.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<12;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.RAJASTHANPATRIKA));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.RAJASTHANPATRIKAUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.RAJASTHANPATRIKATabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("Hari Bhoomi") || NewsChannel.equalsIgnoreCase("हरिभूमि")){
            // 11 entries from arrays read only in this method.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<11;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.HARIBHOOMI));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.HARIBHOOMIUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.HARIBHOOMITabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("Zee News Hindi") || NewsChannel.equalsIgnoreCase("जी न्यूज हिंदी")){
            // The channel name comes from the same string resource as the other Zee branch; only
            // the URL and tab arrays differ. Lists from the two branches therefore carry identical
            // channel names and differ only in feed and tab.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<10;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.ZEENEWS));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.ZEENEWSHUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.ZEENEWSHTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("Desh Bhandhu") || NewsChannel.equalsIgnoreCase("देशबंधु")){
            // 14 entries. The English label must match "Desh Bhandhu" exactly apart from case.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<14;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.DESHBHANDHU));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.DESHBHANDHUUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.DESHBHANDHUTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        } else if (NewsChannel.equalsIgnoreCase("Aaj Tak") || NewsChannel.equalsIgnoreCase("आजतक")){
            // 15 entries. The Devanagari label is written without a space, so a spaced form does
            // not match.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<15;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.AAJTAK));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.AAJTAKUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.AAJTAKTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }



        } else if (NewsChannel.equalsIgnoreCase("Jagran") || NewsChannel.equalsIgnoreCase("जागरण")){
            // 9 entries. This is the last branch; any label not matched by now leaves the result
            // null.
            DainikBhaskarListNew= new ArrayList<NewsChannelsModel>();
            for (int i=0;i<9;i++){
                mModel=new NewsChannelsModel();
                mModel.setChannelName(mContext.getResources().getString(R.string.JAGRAN));
                mModel.setRssFeeds(mContext.getResources().getStringArray(R.array.JAGRANUrl)[i]);
                mModel.setNewsType(mContext.getResources().getStringArray(R.array.JAGRANTabName)[i]);
                DainikBhaskarListNew.add(mModel);
            }


        }



        // Returns either a freshly built list or null when no label matched. mModel still points
        // at the last descriptor built, if there was one.
        return  DainikBhaskarListNew;
    }


    /**
     * Appends one item to the stored list and writes the whole list back. The parameter mModel
     * hides the field of the same name, so the field is not changed. There is no duplicate check:
     * saving the same item twice stores it twice. For example, a stored list of 3 becomes 4 after
     * one call.
     */
    public  void SaveNews(NewsItemsModel mModel,Context mCtx){
         ArrayList<NewsItemsModel> mSharredPrefrenceArrayList=SharedPrefrences.getUserSavedNews(mCtx);
        // A null result takes the else path, which starts a one-item list so the first save still
        // stores something.
        if (mSharredPrefrenceArrayList != null)
        {
            mSharredPrefrenceArrayList.add(mModel);
            // The full list, old items plus the new one, is handed back for storage; only the
            // appended item is new in memory.
            SharedPrefrences.savedNews(mSharredPrefrenceArrayList,mCtx);
        }
        else
        {
            // A fresh list holding only the given item, so after this save the stored list has
            // exactly one entry.
            ArrayList<NewsItemsModel> mSharredPrefrenceArrayList1 =new ArrayList<>();
            mSharredPrefrenceArrayList1.add(mModel);
            SharedPrefrences.savedNews(mSharredPrefrenceArrayList1,mCtx);
        }

    }


    /**
     * position is an index in the saved list, not a news item. Because the argument is an int,
     * remove(int) deletes by index. An index outside 0..size-1 throws IndexOutOfBoundsException,
     * and a null list from getUserSavedNews throws NullPointerException at size().
     */
    public  void DeleteNews(int position,Context mCtx){
        // The stored list is read fresh on every call, so position is taken against its current
        // contents, not against any list the caller may still hold.
        ArrayList<NewsItemsModel> mSharredPrefrenceArrayList=SharedPrefrences.getUserSavedNews(mCtx);

        // Prints the size before removal, for example 5. The matching print after removal would
        // show 4.
        System.out.println(mSharredPrefrenceArrayList.size());
        mSharredPrefrenceArrayList.remove(position);
        System.out.println(mSharredPrefrenceArrayList.size());
        // Clearing runs after the in-memory removal and before the write. This makes the write of
        // the shortened list the last step on the stored data; reversing the two calls would clear
        // the list just written.
        SharedPrefrences.deleteUserSavedNews(mCtx);
        SharedPrefrences.savedNews(mSharredPrefrenceArrayList,mCtx);

    }

}
