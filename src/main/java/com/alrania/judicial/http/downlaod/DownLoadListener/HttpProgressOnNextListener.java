/*
 * Abstract callback for one download. Subclasses must handle the result, the start, the completion
 * and each progress update. Error, stop and pause default to doing nothing, so a subclass
 * overrides only the ones it needs.
 */
package com.alrania.judicial.http.downlaod.DownLoadListener;

public abstract class HttpProgressOnNextListener<T> {
    /**
     * 成功后回调方法
     * @param t
     */
    public abstract void onNext(T t);
    /**
     * 开始下载
     */
    public abstract void onStart();
    /**
     * 完成下载
     */

    public abstract void onComplete();
    /**
     * 下载进度
     */

    public abstract void updateProgress(long readLength, long countLength);
    /**
     *失败或者错误方法
     * 主动调用，更加灵活
     */

    public void  onError(Throwable e){

    }
    /**
     * 停止正在下载
     */

    public void  onStop(){

    }
    /**
     * 暂停下载
     */
    public void  onPuase(){

    }
}
