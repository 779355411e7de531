/*
 * Finds the required grid RecyclerView in the given root and assigns it to the fragment's field.
 * unbind clears that field, and a second call throws IllegalStateException.
 */
package com.alrania.judicial.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.judicial.R;

public class SelectInterestedFragment_ViewBinding implements Unbinder {
  private SelectInterestedFragment target;

  public SelectInterestedFragment_ViewBinding(SelectInterestedFragment target, View source) {
    this.target = target;

    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectInterestedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelect = null;
  }
}
