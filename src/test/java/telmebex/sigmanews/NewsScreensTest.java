/*
 * Exercises the news screens under Robolectric: the list and recycler adapters' image handling,
 * the merged and single-channel tab pagers, opening an article in the ad-blocking web view, and
 * the saved-news dialog. Screen tests first store a user with TestSupport.register, then build
 * MainActivity with a MIX extra, then wait for a tab's list to get its adapter before reading
 * rows. Image tests call fakeImages before building an adapter so the app's Picasso calls reach
 * the local handler, and the @After method clears that singleton again.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmebex.sigmanews.TestSupport.context;
import static telmebex.sigmanews.TestSupport.newsList;
import static telmebex.sigmanews.TestSupport.register;
import static telmebex.sigmanews.TestSupport.startedFrom;
import static telmebex.sigmanews.TestSupport.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import telmebex.sigmanews.Activity.MainActivity;
import telmebex.sigmanews.Adapter.NewsListAdapter;
import telmebex.sigmanews.Adapter.NewsRecycleViewAdapter;
import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Models.NewsItemsModel;

@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    /**
     * setup() drives the activity through create, start and resume, so the tabs and their
     * fragments exist on return; the merged-feeds test passes 0 and the single-channel tests pass
     * 1.
     */
    private static MainActivity main(int mix) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("MIX", mix)).setup().get();
    }

    /**
     * Reads through the list's own adapter, which includes the loading footer, so positions match
     * what the list shows.
     */
    private static NewsItemsModel row(ListView list, int position) {
        return (NewsItemsModel) list.getAdapter().getItem(position);
    }

    /** Rows shown, without the loading footer. */
    private static int rows(ListView list) {
        // Example: 12 entries with one footer give 11 rows, the count the merged-feeds test
        // expects.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * Builds a fresh row without a recycled view, so its click listeners are the ones the adapter
     * sets for this position; the view is never attached to the list.
     */
    private static View rowView(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Picasso as the app calls it, answering here: it keeps the addresses asked for and fails "broken" ones. */
    private static List<String> fakeImages() {
        // A thread-safe list, since Picasso may consult request handlers off the test thread while
        // askedFor streams over it.
        List<String> asked = new CopyOnWriteArrayList<>();
        RequestHandler handler = new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // Records every address and claims every request, so none falls through to
                // Picasso's network handler.
                asked.add(data.uri.toString());
                return true;
            }

            @Override
            public Result load(Request request, int networkPolicy) throws IOException {
                // The tests put "broken" in an address to force a failed load, which they expect
                // the adapters to answer by hiding the image layout.
                if (request.uri.toString().contains("broken")) {
                    throw new IOException("broken");
                }
                // A 1×1 bitmap is enough for a drawable to be set on the ImageView.
                return new Result(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
            }
        };
        // Replaces the static instance Picasso hands out, so app code asking for Picasso gets this
        // one; it must run before an adapter starts loading.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", new Picasso.Builder(context()).addRequestHandler(handler).build());
        return asked;
    }

    /** Waits with the clock running, as Picasso hands its results on in batches. */
    private static void waitForImages(BooleanSupplier condition) {
        waitFor(() -> {
            // idleFor moves the main looper's clock 200 ms each round, so messages posted with a
            // delay come due; plain idle would only run those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** The address asked for the image whose name ends so; rows of other screens may ask too. */
    private static String askedFor(List<String> asked, String name) {
        // Waits first because the request may be recorded on another thread after getView has
        // returned.
        waitFor(() -> asked.stream().anyMatch(url -> url.endsWith(name)));
        // Returns the first match only; two addresses ending in the same name would make the
        // result depend on request order.
        return asked.stream().filter(url -> url.endsWith(name)).findFirst().get();
    }

    @After
    public void defaultImages() {
        // Clearing the field makes Picasso build a new default instance on next use, so the
        // handler does not carry into other tests.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
    }

    /**
     * The address doubles as the title, so every item differs and rows are easy to tell apart.
     */
    private static ArrayList<NewsItemsModel> withImages(String... urls) {
        ArrayList<NewsItemsModel> items = new ArrayList<>();
        for (String url : urls) {
            NewsItemsModel item = new NewsItemsModel();
            item.setTitle(url);
            item.setImageUrl(url);
            items.add(item);
        }
        return items;
    }

    @Test
    public void aRecycledRowShowsItsImageAgainFromItsOwnAddress() {
        List<String> asked = fakeImages();
        // The first item fails to load and the second succeeds; reusing the first row for the
        // second checks that the failure state does not carry over.
        NewsListAdapter adapter = new NewsListAdapter(context(), null,
                withImages("http://img.news.example/broken.jpg", "https://img.news.example/b.jpg"), "CNN");
        ListView parent = new ListView(context());
        View row = adapter.getView(0, null, parent);
        // The row must show the failure (GONE) before recycling, otherwise the VISIBLE check below
        // would prove nothing.
        waitForImages(() -> row.findViewById(R.id.imageLayout).getVisibility() == View.GONE);
        adapter.getView(1, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageLayout).getVisibility());
        // The recycled row must have asked for its own address, not the one from position 0.
        assertEquals("https://img.news.example/b.jpg", askedFor(asked, "/b.jpg"));
    }

    @Test
    public void aRecycledHolderShowsItsOwnImageOrNone() {
        List<String> asked = fakeImages();
        // Three cases in turn: a failing load, a good .png, and an address without an image
        // extension.
        NewsRecycleViewAdapter adapter = new NewsRecycleViewAdapter(withImages("http://img.news.example/broken.jpg",
                "https://img.news.example/c.png", "http://img.news.example/story"), context(), null);
        RecyclerView parent = new RecyclerView(context());
        parent.setLayoutManager(new LinearLayoutManager(context()));
        // One holder is created and rebound to each position, as RecyclerView does when it
        // recycles.
        NewsRecycleViewAdapter.MyViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        ImageView image = holder.itemView.findViewById(R.id.mNewImage);
        adapter.onBindViewHolder(holder, 0);
        waitForImages(() -> holder.itemView.findViewById(R.id.imageLayout).getVisibility() == View.GONE);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.imageLayout).getVisibility());
        waitForImages(() -> image.getDrawable() != null);
        assertEquals("https://img.news.example/c.png", askedFor(asked, "/c.png"));
        adapter.onBindViewHolder(holder, 2);
        // The drawable loaded for position 1 must be gone once position 2 is bound.
        assertNull(image.getDrawable());
    }

    @Test
    public void mixedNewsTabsMergeThreeFeedsInTurn() {
        register("en", null);
        MainActivity main = main(0);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Merged mode expects seven pages, and the tab strip must show one tab per page.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
        assertEquals("Top Stories", pager.getAdapter().getPageTitle(0));

        ListView list = newsList(main, "Top Stories");
        // Rows 0 to 3 cycle through three feed hosts and then return to the first, so the feeds
        // are merged one item from each in turn.
        assertEquals(11, rows(list));
        assertTrue(row(list, 0).getLink().contains("www.hindustantimes.com"));
        assertTrue(row(list, 1).getLink().contains("www.oneindia.com"));
        assertTrue(row(list, 2).getLink().contains("www.bhaskar.com"));
        assertTrue(row(list, 3).getLink().contains("www.hindustantimes.com"));
    }

    @Test
    public void oneChannelShowsItsTabsAndTheNextPageAtTheEnd() {
        register("en", "Reuters");
        MainActivity main = main(1);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(10, pager.getAdapter().getCount());
        ListView list = newsList(main, "Top Stories");
        assertEquals(6, rows(list));
        assertTrue(row(list, 0).getLink().contains("feeds.reuters.com"));

        // Measured and laid out tall enough to hold every row, so the last row counts as visible
        // when the scroll listener checks for the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // AbsListView has no getter for its scroll listener, so the one the fragment installed is
        // read from the private field.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Three seconds of main-looper time lets the work started by the scroll finish; the count
        // grows from 6 to 11 as the next page is appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(11, rows(list));
    }

    @Test
    public void aRowOpensItsArticleInTheWebView() {
        register("en", "Hindustan Times");
        MainActivity main = main(1);
        ListView list = newsList(main, "Top Stories");
        NewsItemsModel first = row(list, 0);
        // The image address comes from the served feed, showing the row holds parsed feed content.
        assertTrue(first.getImageUrl().startsWith("http://img.news.example/"));

        // The click goes to the row's container view, not to a ListView item click.
        rowView(list, 0).findViewById(R.id.mLinearViewHolder).performClick();
        Intent web = startedFrom(main);
        assertEquals(AdBlocksWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Building the web activity from the captured intent checks that the intent alone carries
        // the article link it loads.
        AdBlocksWebViewActivity page = Robolectric.buildActivity(AdBlocksWebViewActivity.class, web).setup().get();
        WebView view = TestSupport.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(first.getLink(), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void savedNewsAreListedOpenedAndDeleted() {
        register("en", "Reuters");
        MainActivity main = main(1);
        ListView list = newsList(main, "Top Stories");
        // The add button saves the row's item and confirms with a toast.
        rowView(list, 0).findViewById(R.id.mAddNewsButton).performClick();
        assertEquals("News Saved", ShadowToast.getTextOfLatestToast());
        rowView(list, 1).findViewById(R.id.mAddNewsButton).performClick();
        ArrayList<NewsItemsModel> saved = SharedPrefrences.getUserSavedNews(context());
        assertEquals(2, saved.size());
        // Saved items keep save order: the second one saved sits at index 1.
        assertEquals(row(list, 1).getTitle(), saved.get(1).getTitle());

        shadowOf(main).clickMenuItem(R.id.menu_saved);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        // A click on position 1 of the dialog list opens the second saved article in the web view.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(AdBlocksWebViewActivity.class.getName(), startedFrom(main).getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.menu_saved);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A long click on position 0 deletes the first saved item; the latest dialog must then
        // list the one left.
        dialog.getListView().getOnItemLongClickListener().onItemLongClick(dialog.getListView(), null, 0, 0);
        saved = SharedPrefrences.getUserSavedNews(context());
        assertEquals(1, saved.size());
        assertEquals(row(list, 1).getTitle(), saved.get(0).getTitle());
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount());
    }

    @Test
    public void savedNewsSaysSoWhenNothingIsSaved() {
        register("en", null);
        MainActivity main = main(0);
        shadowOf(main).clickMenuItem(R.id.menu_saved);
        // With nothing saved, the menu is expected to show the no_saved_news toast.
        assertEquals(main.getString(R.string.no_saved_news), ShadowToast.getTextOfLatestToast());
    }
}
