// Stand-in for the Aliyun player demo's GlobalPlayerConfig: the app-wide play source and player settings, held in static fields.
package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

public class GlobalPlayerConfig {
    public enum PLAYTYPE { AUTH, STS, MPS, LIVE_STS }

    public static final String CACHE_DIR_PATH = "player_cache";

    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.AUTH;
    public static String mVid;
    public static String mRegion;
    public static String mPlayAuth;
    public static int mPreviewTime;
    public static boolean mEnableHardDecodeType = true;
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    public static String mStsAccessKeyId;
    public static String mStsAccessKeySecret;
    public static String mStsSecurityToken;

    public static String mMpsRegion;
    public static String mMpsAccessKeyId;
    public static String mMpsAccessKeySecret;
    public static String mMpsSecurityToken;
    public static String mMpsAuthInfo;
    public static String mMpsHlsUriToken;

    public static String mLiveStsUrl;
    public static String mLiveStsAccessKeyId;
    public static String mLiveStsAccessKeySecret;
    public static String mLiveStsSecurityToken;
    public static String mLiveStsDomain;
    public static String mLiveStsApp;
    public static String mLiveStsStream;

    public static class PlayConfig {
        public static int mStartBufferDuration = 500;
        public static int mHighBufferDuration = 3000;
        public static int mMaxBufferDuration = 50000;
        public static int mMaxDelayTime = 5000;
        public static int mNetworkTimeout = 15000;
        public static int mMaxProbeSize = -1;
        public static String mReferrer;
        public static String mHttpProxy;
        public static int mNetworkRetryCount = 2;
        public static boolean mEnableSei;
        public static boolean mEnableClearWhenStop;
        public static boolean mAutoSwitchOpen;
    }

    public static class PlayCacheConfig {
        public static boolean mEnableCache;
        public static String mDir;
        public static long mMaxDurationS = 100;
        public static int mMaxSizeMB = 200;
    }
}
