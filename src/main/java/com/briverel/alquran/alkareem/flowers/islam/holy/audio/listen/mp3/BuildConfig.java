package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
}
