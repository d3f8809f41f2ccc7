package com.renvirix.app;

/**
 * The application class to declare in the manifest: it keeps the running instance.
 */
public final class SchoolFoxApplication_ extends SchoolFoxApplication {
    private static SchoolFoxApplication INSTANCE_;

    public static SchoolFoxApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }
}
