package feis.kuyi6430.magic;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
