// Stand-in for Aliyun player SDK's com.alivc.player.AliVcMediaPlayer. The real one is a video renderer; this
// one draws nothing and keeps the player's states and callbacks: prepareToPlay checks on a worker thread
// that the stream can be opened (HTTP(S): a GET answered below 400; rtmp/rtsp: a TCP connection; file: the
// file exists), then calls onPrepared on the main thread, or onError with ERROR_INVALID_URL for an empty or
// malformed URL and ERROR_LOADING_FAILED (4008) for a stream that cannot be opened. play/pause/stop drive
// isPlaying; stop calls onStopped. No frames or sound are produced; an HTTP(S) stream is read on that thread
// to its end, then onCompleted is called (a connection cut before the end, by stop or by the server going
// away, reports nothing more).
package com.alivc.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class AliVcMediaPlayer implements MediaPlayer {
    /** Empty or malformed play URL. */
    public static final int ERROR_INVALID_URL = 4003;
    /** The stream could not be opened (unreachable, refused, HTTP error or time-out). */
    public static final int ERROR_LOADING_FAILED = 4008;

    private static final int TIMEOUT_MS = 10000;
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, STOPPED = 5, DESTROYED = 6;

    private static Context appContext;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private Surface surface;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private int state = IDLE;
    /** Bumped by every prepare, stop and destroy, so a late probe result is dropped. */
    private int generation;
    /** The HTTP stream being read, cut by stop and destroy. */
    private HttpURLConnection connection;

    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerPcmDataListener pcmDataListener;
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerStoppedListener stoppedListener;
    private MediaPlayerCircleStartListener circleStartListener;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        this.surfaceView = surfaceView;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceChanged() {
        if (surface == null && surfaceView != null) {
            surface = surfaceView.getHolder().getSurface();
        }
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        if (mode != null) {
            scalingMode = mode;
        }
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setPcmDataListener(MediaPlayerPcmDataListener listener) {
        pcmDataListener = listener;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setCircleStartListener(MediaPlayerCircleStartListener listener) {
        circleStartListener = listener;
    }

    /** Prepares url asynchronously; playback starts only with play() (normally from onPrepared). */
    public void prepareToPlay(final String url) {
        final int myGeneration;
        synchronized (this) {
            if (state == DESTROYED) {
                return;
            }
            state = PREPARING;
            myGeneration = ++generation;
        }
        final Uri uri = TextUtils.isEmpty(url) ? null : Uri.parse(url.trim());
        if (uri == null || TextUtils.isEmpty(uri.getScheme())
                || (!"file".equalsIgnoreCase(uri.getScheme()) && TextUtils.isEmpty(uri.getHost()))) {
            finishPrepare(myGeneration, ERROR_INVALID_URL, "无效的播放地址: " + url);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                    stream(uri, myGeneration);
                    return;
                }
                String failure = probe(uri);
                finishPrepare(myGeneration, failure == null ? 0 : ERROR_LOADING_FAILED, failure);
            }
        }, "AliVcMediaPlayer-prepare").start();
    }

    public synchronized void play() {
        if (state == PREPARED || state == PAUSED) {
            state = PLAYING;
        }
    }

    public synchronized void pause() {
        if (state == PLAYING) {
            state = PAUSED;
        }
    }

    public void stop() {
        synchronized (this) {
            if (state == IDLE || state == STOPPED || state == DESTROYED) {
                return;
            }
            state = STOPPED;
            generation++;
            if (connection != null) {
                connection.disconnect();
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaPlayerStoppedListener listener = stoppedListener;
                if (listener != null) {
                    listener.onStopped();
                }
            }
        });
    }

    public synchronized void destroy() {
        state = DESTROYED;
        generation++;
        if (connection != null) {
            connection.disconnect();
        }
        surface = null;
        preparedListener = null;
        pcmDataListener = null;
        frameInfoListener = null;
        errorListener = null;
        completedListener = null;
        seekCompleteListener = null;
        stoppedListener = null;
        circleStartListener = null;
    }

    public synchronized boolean isPlaying() {
        return state == PLAYING;
    }

    /** Null when the stream opens, else why not. */
    private static String probe(Uri uri) {
        String scheme = uri.getScheme().toLowerCase();
        try {
            if ("file".equals(scheme)) {
                String path = uri.getPath();
                return path != null && new File(path).isFile() ? null : "文件不存在: " + path;
            }
            int port = uri.getPort();
            if (port < 0) {
                port = "rtmp".equals(scheme) ? 1935 : "rtsp".equals(scheme) ? 554 : -1;
            }
            if (port < 0) {
                return "不支持的协议: " + scheme;
            }
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MS);
            } finally {
                socket.close();
            }
            return null;
        } catch (Exception e) {
            return "拉流失败: " + e.getMessage();
        }
    }

    /** Opens an HTTP(S) stream as prepare does and reads it to its end, then reports completion. */
    private void stream(Uri uri, final int myGeneration) {
        boolean opened = false;
        HttpURLConnection stream = null;
        try {
            stream = (HttpURLConnection) new URL(uri.toString()).openConnection();
            synchronized (this) {
                if (myGeneration != generation) {
                    return;
                }
                connection = stream;
            }
            stream.setConnectTimeout(TIMEOUT_MS);
            stream.setReadTimeout(TIMEOUT_MS);
            int code = stream.getResponseCode();
            if (code >= 400) {
                finishPrepare(myGeneration, ERROR_LOADING_FAILED, "拉流失败: HTTP " + code);
                return;
            }
            opened = true;
            finishPrepare(myGeneration, 0, null);
            InputStream in = stream.getInputStream();
            byte[] buffer = new byte[8192];
            while (in.read(buffer) >= 0) {
                // Nothing is drawn.
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlayerCompletedListener completed;
                    synchronized (AliVcMediaPlayer.this) {
                        if (myGeneration != generation) {
                            return;
                        }
                        state = STOPPED;
                        completed = completedListener;
                    }
                    if (completed != null) {
                        completed.onCompleted();
                    }
                }
            });
        } catch (IOException e) {
            if (!opened) {
                finishPrepare(myGeneration, ERROR_LOADING_FAILED, "拉流失败: " + e.getMessage());
            }
        } finally {
            if (stream != null) {
                stream.disconnect();
            }
        }
    }

    private void finishPrepare(final int myGeneration, final int errorCode, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MediaPlayerPreparedListener prepared;
                MediaPlayerErrorListener error;
                synchronized (AliVcMediaPlayer.this) {
                    if (myGeneration != generation || state != PREPARING) {
                        return;
                    }
                    state = errorCode == 0 ? PREPARED : IDLE;
                    prepared = preparedListener;
                    error = errorListener;
                }
                if (errorCode == 0) {
                    if (prepared != null) {
                        prepared.onPrepared();
                    }
                } else if (error != null) {
                    error.onError(errorCode, msg);
                }
            }
        });
    }
}
