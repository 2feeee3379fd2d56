/*
 * Single-method callback contract: implementers define onLoadMore, with no arguments or result.
 */
package telmebex.sigmanews.Interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
