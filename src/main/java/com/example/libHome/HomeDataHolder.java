package com.example.libHome;

import com.example.libHome.bean.ProductBean;
import com.example.libHome.bean.VideoInfoBean;

import java.util.List;

import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.w_2;

/**
 * All state lives in static fields, so every HomeDataHolder instance and the shared instance read
 * and write the same process-wide values.
 */
public final class HomeDataHolder {

    public static final HomeDataHolder instance=new HomeDataHolder();

    public static final w_2 flow = d0_2.b(0, 0, null, 7, null);

    /**
     * flag, count and the object fields start as false, 0 and null until a setter runs.
     */
    public static boolean flag=false;

    public static ProductBean product=null;

    public static int count=0;

    public static VideoInfoBean videoInfo=null;

    public static List list=null;

    public final w_2 getFlow(){
        return flow;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final int getCount() {
        return count;
    }

    public final VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public final List getList() {
        return list;
    }

    public final void setFlag(boolean value) {
        flag = value;
    }

    public final void setProduct(ProductBean productBean) {
        product = productBean;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final void setVideoInfo(VideoInfoBean videoInfo) {
        HomeDataHolder.videoInfo = videoInfo;
    }

    public final void setList(List list) {
        HomeDataHolder.list = list;
    }
}
