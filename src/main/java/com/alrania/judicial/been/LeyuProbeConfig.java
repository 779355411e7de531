package com.alrania.judicial.been;

/**
 * Reply of AppCommons.CommonConfig.getConfigCommons, the customer-service chat settings. No
 * caller reads more than the common reply fields.
 */
public class LeyuProbeConfig extends BaseResult {
}
