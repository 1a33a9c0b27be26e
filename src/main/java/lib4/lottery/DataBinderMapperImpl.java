/*
 * Maps this module's data-binding layouts to their generated binding classes, and gives the
 * framework a list of other modules' mappers to consult. A layout resource id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. The view's tag is then checked
 * against the expected tag before the matching BindingImpl is created. getLayoutId goes the other
 * way, from a tag string to a layout id, and convertBrIdToString turns a numeric variable id into
 * its name through InnerBrLookup. Both lookup tables are static and are filled once, when their
 * class loads.
 */
package lib4.lottery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib4.lottery.databinding.ItemCpSscRightChildBindingImpl;
import lib4.lottery.databinding.ItemLiveLotteryHistory6hBindingImpl;
import lib4.lottery.databinding.ItemLiveLotteryHistoryBindingImpl;

import obfuse.NPStringFog;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * means the layout is not handled here.
   */
  public static final int LAYOUT_ITEMCPSSCRIGHTCHILD = 1;

  public static final int LAYOUT_ITEMLIVELOTTERYHISTORY = 2;

  public static final int LAYOUT_ITEMLIVELOTTERYHISTORY6H = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cp_ssc_right_child, LAYOUT_ITEMCPSSCRIGHTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_lottery_history, LAYOUT_ITEMLIVELOTTERYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_lottery_history_6h, LAYOUT_ITEMLIVELOTTERYHISTORY6H);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_live_lottery_history yields 2 and reaches the second case. A
    // layout from any other module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag is treated as an error rather than a miss, because a layout handled here must
      // carry a tag for the comparison below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(NPStringFog.decode(""));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMCPSSCRIGHTCHILD: {
          // The tag must match exactly. A known layout with a different tag throws
          // IllegalArgumentException with the tag appended, instead of returning null.
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemCpSscRightChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMLIVELOTTERYHISTORY: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemLiveLotteryHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
        case  LAYOUT_ITEMLIVELOTTERYHISTORY6H: {
          if(NPStringFog.decode("").equals(tag)) {
            return new ItemLiveLotteryHistory6hBindingImpl(component, view);
          }
          throw new IllegalArgumentException(NPStringFog.decode("") + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] from
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and no case builds a binding. This method therefore
    // returns null for every input that does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(NPStringFog.decode(""));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 also stands for an unknown tag here, the same convention the layout table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 9, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below. The framework consults these so that
    // bindings from those modules also resolve.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.base.DataBinderMapperImpl());
    result.add(new lib1.refresh.DataBinderMapperImpl());
    result.add(new lib1.sens.DataBinderMapperImpl());
    result.add(new lib2.coremodel.DataBinderMapperImpl());
    result.add(new lib3.common.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, NPStringFog.decode(""));
      sKeys.put(1, NPStringFog.decode(""));
      sKeys.put(2, NPStringFog.decode(""));
      sKeys.put(3, NPStringFog.decode(""));
      sKeys.put(4, NPStringFog.decode(""));
      sKeys.put(5, NPStringFog.decode(""));
      sKeys.put(6, NPStringFog.decode(""));
      sKeys.put(7, NPStringFog.decode(""));
      sKeys.put(8, NPStringFog.decode(""));
      sKeys.put(9, NPStringFog.decode(""));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put(NPStringFog.decode(""), R.layout.item_cp_ssc_right_child);
      sKeys.put(NPStringFog.decode(""), R.layout.item_live_lottery_history);
      sKeys.put(NPStringFog.decode(""), R.layout.item_live_lottery_history_6h);
    }
  }
}
