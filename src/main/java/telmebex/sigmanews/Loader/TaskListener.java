/*
 * Callback contract of two no-argument void methods, execute and updateUI, for implementers.
 */
package telmebex.sigmanews.Loader;

public interface TaskListener {
    void updateUI();
    void execute();
}
