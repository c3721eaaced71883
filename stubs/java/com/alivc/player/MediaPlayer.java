// Stand-in for Aliyun player SDK's com.alivc.player.MediaPlayer: the scaling modes and listener types of
// AliVcMediaPlayer (all listeners are called on the main thread).
package com.alivc.player;

public interface MediaPlayer {

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface MediaPlayerPreparedListener {
        void onPrepared();
    }

    interface MediaPlayerPcmDataListener {
        void onPcmData(byte[] pcmData, int size);
    }

    interface MediaPlayerFrameInfoListener {
        void onFrameInfoListener();
    }

    interface MediaPlayerErrorListener {
        void onError(int errorCode, String msg);
    }

    interface MediaPlayerCompletedListener {
        void onCompleted();
    }

    interface MediaPlayerSeekCompleteListener {
        void onSeekCompleted();
    }

    interface MediaPlayerStoppedListener {
        void onStopped();
    }

    interface MediaPlayerCircleStartListener {
        void onCircleStart();
    }
}
