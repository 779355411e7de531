package com.alrania.judicial.http;

/**
 * Callbacks a screen implements for request progress, messages and forced logout.
 */
public interface LRCommonView {

//显示进度条
void showProgress();

//取消进度条
void hideProgress();

//显示提示信息

void showInfo(String toastInfo);

//强制退出登录

void exitLogin(String toastInfo);
}
