// Stand-in for StfalconImageViewer: told the position of each page the viewer settles on.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {
    void onImageChange(int position);
}
