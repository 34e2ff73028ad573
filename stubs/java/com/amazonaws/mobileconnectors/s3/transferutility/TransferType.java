// Replacement of the AWS Android SDK's TransferUtility: the kinds of transfer, ANY standing for all.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferType {
    DOWNLOAD,
    ANY
}
