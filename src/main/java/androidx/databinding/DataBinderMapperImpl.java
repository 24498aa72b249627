/*
 * Registers two mappers, the library's base adapters first and then the app's own, so a binding
 * for any layout is found through one or the other.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler generates it into each
 * app. It merges the library's adapters with the app's own layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new myglyd.mahindra.driver.DataBinderMapperImpl());
    }
}
