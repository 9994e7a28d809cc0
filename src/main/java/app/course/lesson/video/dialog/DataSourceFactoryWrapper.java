package app.course.lesson.video.dialog;

public final class DataSourceFactoryWrapper implements b.d.a.a.o2.k_2.a {
    public final b.d.a.a.o2.k_2.a upstream;

    /**
     * marker is ignored. Every data source comes from the wrapped factory.
     */
    public DataSourceFactoryWrapper(b.d.a.a.o2.k_2.a factory, d.y.c.f marker) {
        this.upstream = factory;
    }

    @Override
    public b.d.a.a.o2.k_2 a() {
        return this.upstream.a();
    }
}
