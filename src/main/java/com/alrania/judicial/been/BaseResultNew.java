package com.alrania.judicial.been;

/**
 * Reply of the newer api/* calls; MsgCode "001" means success. Read as a public field.
 */
public class BaseResultNew {
    public String MsgCode;
}
