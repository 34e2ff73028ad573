// Replacement (missing from the tree): the full adaptive ANC state the SDK control reads (mode, each side's status and data).
package com.lorvevel.sdk;

public final class AncStatus {
    private AncStatus() {
    }

    public static class FullAdaptiveAncStatus {
        private final byte dataDirection;
        private final byte mode;
        private final byte agentStatus;
        private final byte partnerStatus;
        private final byte agentData;
        private final byte partnerData;

        public FullAdaptiveAncStatus(byte dataDirection, byte mode, byte agentStatus, byte partnerStatus, byte agentData, byte partnerData) {
            this.dataDirection = dataDirection;
            this.mode = mode;
            this.agentStatus = agentStatus;
            this.partnerStatus = partnerStatus;
            this.agentData = agentData;
            this.partnerData = partnerData;
        }

        public byte getDataDirection() {
            return dataDirection;
        }

        public byte getMode() {
            return mode;
        }

        public byte getAgentStatus() {
            return agentStatus;
        }

        public byte getPartnerStatus() {
            return partnerStatus;
        }

        public byte getAgentData() {
            return agentData;
        }

        public byte getPartnerData() {
            return partnerData;
        }
    }
}
