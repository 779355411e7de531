package com.alrania.judicial.customView.nicedialog;

/**
 * Fills in a {@link NiceDialog}'s views once its layout is inflated.
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
