package androidx.databinding;

/**
 * Root mapper that DataBindingUtil instantiates by name. Written by hand in the generated shape:
 * it merges the app's own mapper, which brings the base adapters mapper in as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.beltezo.app.DataBinderMapperImpl());
    }
}
