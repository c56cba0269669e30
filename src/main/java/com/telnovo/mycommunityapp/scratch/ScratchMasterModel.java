package com.telnovo.mycommunityapp.scratch;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Scratch-card setting of SCRATCH_MASTER_TEST: the card is offered while status is "A" and
 * wins amount.
 */
@IgnoreExtraProperties
public class ScratchMasterModel {
    private String status;
    private int amount;

    public ScratchMasterModel() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
