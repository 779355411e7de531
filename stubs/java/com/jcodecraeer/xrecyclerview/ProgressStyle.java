/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.ProgressStyle), written from the app's
 * calls: the spinner style the app passes.
 */
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
