package telmebex.sigmanews.Loader;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Runs the listener's execute() off the main thread, then its updateUI() on the main thread.
 * When a progress bar is given, it shows while the task runs.
 */
public class CustomAsyncTask extends AsyncTask<Void, Void, Void> {
    private TaskListener mTaskListener;
    private ProgressBar mProgressBar;

    public CustomAsyncTask(TaskListener mTaskListener, Context mContext) {
        this(mTaskListener, null, mContext);
    }

    public CustomAsyncTask(TaskListener mTaskListener, ProgressBar mProgressBar, Context mContext) {
        this.mTaskListener = mTaskListener;
        this.mProgressBar = mProgressBar;
    }

    @Override
    protected void onPreExecute() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        mTaskListener.execute();
        return null;
    }

    /**
     * Not called after cancel, so a cancelled task never touches the screen.
     */
    @Override
    protected void onPostExecute(Void result) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        mTaskListener.updateUI();
    }

    @Override
    protected void onCancelled() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
