package com.alrania.judicial.event;

/**
 * Result of the agreement pages: status 0 means every agreement is signed.
 */
public class CheckAgreementEvent {
    private int status;

    public CheckAgreementEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
