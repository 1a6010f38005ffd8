// Stand-in for androidx.databinding.DataBinderMapperImpl, the root mapper the databinding compiler writes for
// the app module (not in the first commit; databinding-runtime is not served by Maven Central): the app's
// own mapper, which brings in the mappers of the SDK modules it depends on.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("jp.co.valvilio.slide.DataBinderMapperImpl");
    }
}
