package com.alrania.judicial.been;

/**
 * Reply of the SMS code calls (send, check, change password): Result "true" on success, errCode
 * "110" when the phone is already registered.
 */
public class TGSMSCode extends BaseResult {

    /**
     * The server's message for a failed call, sent as errMsg.
     */
    public String getMessage() {
        return geterrMsg();
    }
}
