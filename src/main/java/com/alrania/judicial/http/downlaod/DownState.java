package com.alrania.judicial.http.downlaod;

/**
 * 描述：下载状态
 */

public enum DownState {

    /**
     * 开始下载
     */
    START,

    /**
     * 正在下载
     */
    DOWN,

    /**
     * 暂停
     */
    PAUSE,

    /**
     * 停止下载
     */
    STOP,

    /**
     * 出错
     */
    ERROR,

    /**
     * 下载完成
     */
    FINISH
}
