/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.ProgressStyle), written from the app's
 * calls: the spinner style the app passes, also given as the plain number 22.
 */
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
