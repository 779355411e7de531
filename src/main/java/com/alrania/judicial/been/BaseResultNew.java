package com.alrania.judicial.been;

/**
 * Reply of the newer api/* calls; MsgCode "001" means success, else ErrMsg tells why. Read as public fields.
 */
public class BaseResultNew {
    public String MsgCode;
    public String ErrMsg;
}
