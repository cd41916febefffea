package com.calleno.im_lib.entity;

/**
 * extraParam of a voice message: local file and length in seconds.
 */
public class ExtraParamVoiceBeen {
    private String audioFilePath;
    private int duration;

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
