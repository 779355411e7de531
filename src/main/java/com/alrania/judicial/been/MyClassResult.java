package com.alrania.judicial.been;

/**
 * The user's own live classes: the same api/LiveClassList reply as OpenClassResult, asked for
 * with IsMyClass, so its InfoBean is OpenClassResult.InfoBean.
 */
public class MyClassResult extends OpenClassResult {
}
