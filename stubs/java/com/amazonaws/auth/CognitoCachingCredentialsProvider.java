// Stand-in for the AWS Android SDK's Cognito credentials (a sign-in service): takes the pool and region, signs in nowhere; the S3 replacement needs no credentials.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    }
}
