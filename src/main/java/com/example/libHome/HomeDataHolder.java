package com.example.libHome;

import com.example.libHome.bean.ProductBean;
import com.example.libHome.bean.VideoInfoBean;
import com.example.libHome.bean.VideoListBean;

import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * All state lives in static fields, so every HomeDataHolder instance and the shared instance read
 * and write the same process-wide values.
 */
public final class HomeDataHolder {

    public static final HomeDataHolder instance=new HomeDataHolder();

    public static final MutableSharedFlow<Boolean> flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    // The player pages' signals. Each keeps one value for a collector that is busy, so the
    // non-suspending setters below can hand it over from Java.
    private static final MutableStateFlow<Integer> countFlow = StateFlowKt.MutableStateFlow(0);
    private static final MutableSharedFlow<Boolean> adsFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    private static final MutableSharedFlow<Integer> episodesFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    private static final MutableSharedFlow<Long> playbackFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    /**
     * flag, count and the object fields start as false, 0 and null until a setter runs.
     */
    public static boolean flag=false;

    public static ProductBean product=null;

    public static int count=0;

    public static VideoInfoBean videoInfo=null;

    public static List<VideoListBean> list=null;

    public static MutableSharedFlow<Boolean> getFlow(){
        return flow;
    }

    public static boolean isFlag() {
        return flag;
    }

    /** The episode count as a flow; setCount updates it together with count. */
    public static MutableStateFlow<Integer> getCount() {
        return countFlow;
    }

    public static VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public static List<VideoListBean> getList() {
        return list;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static void setProduct(ProductBean productBean) {
        product = productBean;
    }

    public static void setCount(int value) {
        count = value;
        countFlow.setValue(value);
    }

    public static void setVideoInfo(VideoInfoBean videoInfo) {
        HomeDataHolder.videoInfo = videoInfo;
    }

    public static void setList(List<VideoListBean> list) {
        HomeDataHolder.list = list;
    }

    /** The unlock panel is showing: the current page greys its background. */
    public static MutableSharedFlow<Boolean> getAds() {
        return adsFlow;
    }

    public static void setAdsData(boolean value) {
        adsFlow.tryEmit(value);
    }

    /** The stored episode of the series was read: the current page saves its watch record. */
    public static MutableSharedFlow<Integer> getEpisodes() {
        return episodesFlow;
    }

    public static void setEpisodeData(int episode) {
        episodesFlow.tryEmit(episode);
    }

    /** The player position (ms) when the watch record was read. */
    public static MutableSharedFlow<Long> getPlaybackPosition() {
        return playbackFlow;
    }

    public static void setPlaybackPosition(long position) {
        playbackFlow.tryEmit(position);
    }
}
