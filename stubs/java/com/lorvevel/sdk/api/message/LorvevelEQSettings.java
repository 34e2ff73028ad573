// Replacement (missing from the tree): one EQ slot as the PEQ control reports it: category id, whether it is the running one (status 1), and its EQ.
package com.lorvevel.sdk.api.message;

public class LorvevelEQSettings {
    private int categoryId;
    private int status;
    private LorvevelEQPayload eqPayload;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public LorvevelEQPayload getEqPayload() {
        return eqPayload;
    }

    public void setEqPayload(LorvevelEQPayload eqPayload) {
        this.eqPayload = eqPayload;
    }

    @Override
    public String toString() {
        return "LorvevelEQSettings{category=" + categoryId + ", status=" + status + ", " + eqPayload + "}";
    }
}
