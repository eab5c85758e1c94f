/*
 * Lets ShareController ask the view to redraw the collect icon after a toggle.
 */
package com.zxy.studentapp.business.share;

public interface UpdateCallback {

    void updateCollectView(boolean isCollect);
}
