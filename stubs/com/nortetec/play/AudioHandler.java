package com.nortetec.play;

/** Stand-in for the TCP route's native audio player (not rebuilt): it plays nothing. */
public class AudioHandler {
    private int id;
    private boolean paused;

    public void setId(int id) { this.id = id; }
    public void start(DataSource source) { paused = false; }
    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void release() {}
}
