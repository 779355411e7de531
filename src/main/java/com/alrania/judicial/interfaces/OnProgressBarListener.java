/*
 * Callback for a progress bar's current value changing relative to its maximum.
 */
package com.alrania.judicial.interfaces;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);

}
