package com.zxy.studentapp.business.share;

public interface UpdateCallback {

    void updataCollectView(boolean isCollect);
}
