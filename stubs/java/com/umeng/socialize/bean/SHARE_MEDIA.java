/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: only the
 * members the app calls. The share service is not available here.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
