package com.zxy.studentapp.business.share;

/**
 * Told the new collected state.
 */
public interface UpdateCallback {

    void updataCollectView(boolean isCollect);
}
