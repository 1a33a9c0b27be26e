package androidx.databinding;

/** The app-level mapper that DataBindingUtil loads: it lists the app module's mapper, which brings in the others. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.alnonia.module_member.DataBinderMapperImpl());
  }
}
