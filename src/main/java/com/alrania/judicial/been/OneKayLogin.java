package com.alrania.judicial.been;

/**
 * Reply of the one-key (carrier) login method. No caller reads more than the common reply
 * fields.
 */
public class OneKayLogin extends BaseResult {
}
