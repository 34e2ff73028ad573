package com.lorvevel.libfota1562;

/**
 * Compact callbacks with enums passed as ordinals. Reordering those enum constants changes the
 * reported ints.
 */
public interface FotaExListener {

    /* target enabled changed */
    void onEnabledChanged(boolean enabled);

    /* target rebooted */
    void onRebooted();

    void onCompleted();

    void onTransferCompleted();

    /**
     * @param stageEnum ordinal of FotaStageEnum
     * @param errorEnum ordinal of FotaErrorEnum
     */
    void onError(int stageEnum, int errorEnum);

    /**
     * @param partner ordinal of AgentPartnerEnum
     */
    void onPartnerEvent(int partner, int exParam);
}
