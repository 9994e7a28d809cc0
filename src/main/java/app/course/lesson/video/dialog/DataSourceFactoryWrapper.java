/*
 * Wraps another ExoPlayer data source factory and forwards each createDataSource call to it
 * unchanged, so callers receive exactly the sources the wrapped factory builds.
 */
package app.course.lesson.video.dialog;

import com.google.android.exoplayer2.upstream.DataSource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataSourceFactoryWrapper implements DataSource.Factory {
    public final DataSource.Factory upstream;

    public DataSourceFactoryWrapper(DataSource.Factory factory, DefaultConstructorMarker marker) {
        this.upstream = factory;
    }

    @Override
    public DataSource createDataSource() {
        return this.upstream.createDataSource();
    }
}
