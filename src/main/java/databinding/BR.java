package databinding;

/** Ids of the bindable properties that observable beans announce (notifyPropertyChanged). */
public class BR {
  public static final int _all = 0;
  public static final int pageAt = 1;
}
